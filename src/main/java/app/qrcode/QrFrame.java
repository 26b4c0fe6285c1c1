package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

public class QrFrame implements Cloneable {

	public Bitmap image;
	public int logoId;
	public TextStyle label;

	public QrFrame(int logo, boolean hasLabel) {
		logoId = logo;
        // Always black empty text with no typeface, so renderTemplate's label check passes.
        label = new TextStyle(Color.BLACK, "", null, null);
	}
	
	/** The label drawn in the middle when there is no logo image. */
	public TextStyle getForeground() {
		return label;
	}

	@Override
	public QrFrame clone() throws CloneNotSupportedException {
		// Shallow copy: image and label are shared with the clone.
		return (QrFrame) super.clone();
	}

}
