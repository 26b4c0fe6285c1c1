/*
 * Holds a text with the color and typeface used to draw it as a frame label or caption; clone
 * shares the typeface.
 */
package app.qrcode;

import android.content.Context;
import android.graphics.Typeface;

public class TextStyle implements Cloneable {
	
	public String text;
	public Typeface typeface;
	public int color;
	
	public TextStyle(int color, String text, Context context, Typeface typeface) {
		this.color = color;
		this.text = text;
        this.typeface = typeface;
	}
	
	public String getText() {
		return text;
	}

	@Override
	public TextStyle clone() throws CloneNotSupportedException {
		return (TextStyle) super.clone();
	}
}
