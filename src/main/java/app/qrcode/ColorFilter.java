package app.qrcode;

import android.graphics.Bitmap;

/**
 * A fill for a code's foreground or background: a solid colour, a gradient (gradientColors, two
 * or more) or an image. A pick that asks for an action instead ("ADD_IMAGE", "PALETTE") has only
 * its type.
 */
public class ColorFilter {

	public String type;
	public int color;
	public boolean gradient = false;
	public int[] gradientColors;
	public boolean useImage = false;
	public Bitmap image;

	public ColorFilter(int color) {
		this.type = "COLOR";
		this.color = color;
	}

	public ColorFilter(String type) {
		this.type = type;
	}

}
