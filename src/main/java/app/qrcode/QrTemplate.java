/*
 * Holds everything one code image is drawn from: the data to encode, a frame with a logo image or
 * label, foreground and background fills, a bottom caption, and whether Code 128 is drawn instead
 * of QR.
 */
package app.qrcode;

public class QrTemplate implements Cloneable {

    public QrFrame frame;
    public ColorFilter foreground;
    public ColorFilter background;
	public String content;
	public TextStyle caption;
    public boolean barcode = false;
    /** The screen's style when a template was applied to this one. */
    public QrTemplate customization;

    public QrTemplate(QrFrame frame, ColorFilter foreground,
               ColorFilter background, String content, TextStyle caption) {
        this.frame = frame;
        this.foreground = foreground;
        this.background = background;
        this.content = content;
        this.caption = caption;
    }

    public QrTemplate() {
    }

    public QrFrame getFrame() {
        return frame;
    }

    public TextStyle getCaption() {
        return caption;
    }

    /**
     * The copy is shallow: frame, fills, caption and customization stay shared with the original.
     */
    @Override
    public QrTemplate clone() throws CloneNotSupportedException {
        return (QrTemplate) super.clone();
    }
}
