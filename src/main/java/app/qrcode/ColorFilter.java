/*
 * A mutable value for one fill choice. Each constructor sets a different subset of fields, and
 * every field left unset keeps its Java default (0, false or null).
 */
package app.qrcode;

import android.graphics.Bitmap;

/**
 * A fill for a code's foreground or background: a solid colour, a gradient (gradientColors, two
 * or more) or an image. A pick that asks for an action instead ("ADD_IMAGE", "PALETTE") has only
 * its type.
 */
public class ColorFilter implements Cloneable {

	public String type;
	public int color;
	public boolean gradient = false;
	public int[] gradientColors;
	public boolean useImage = false;
	public Bitmap image;
	/** The swatch's outline, set apart from the fill so that a white swatch shows. */
	public int borderColor;
	/** The fill is for premium users. */
	public boolean premium = false;
	/** useImage and image under the names that the colour grid reads; the image constructor sets both. */
	public boolean photo = false;
	public Bitmap bitmap;

	/**
	 * A plain colour: type becomes "COLOR", and the gradient and image flags stay false.
	 */
	public ColorFilter(int color) {
		this.type = "COLOR";
		this.color = color;
	}

	/**
	 * Only type is set, so color is 0 and every other field keeps its default.
	 */
	public ColorFilter(String type) {
		this.type = type;
	}

	/** An image fill; color stands for it where a plain colour is needed. */
	public ColorFilter(int color, Bitmap image) {
		this(color);
		this.useImage = this.photo = true;
		this.image = this.bitmap = image;
	}

	/**
	 * Cannot actually throw CloneNotSupportedException, since the class implements Cloneable, yet
	 * callers still have to handle it.
	 */
	@Override
	public ColorFilter clone() throws CloneNotSupportedException {
		// Shallow copy: gradientColors and image are shared.
		return (ColorFilter) super.clone();
	}

}
