/*
 * Carries the inputs for one GIF or composed frame: code template, background image, frames, and
 * the code's size and offset.
 */
package app.qrcode;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class QrBatch {
	
	public QrTemplate template = new QrTemplate();
	public Bitmap backgroundImage;
	public ArrayList<Bitmap> frames;
	public int qrWidth;
	public int qrHeight;
	public int offsetX;
	public int offsetY;
	public int category = 0;
	public boolean loopForever = false;
	public boolean pending = false;

}
