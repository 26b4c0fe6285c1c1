/*
 * Callback receiving a TextStyle together with a boolean flag named logoText.
 */
package app.callbacks;

import app.qrcode.TextStyle;

public interface TextSelectionListener {
    void onTextSelected(TextStyle textStyle, boolean logoText);
}
