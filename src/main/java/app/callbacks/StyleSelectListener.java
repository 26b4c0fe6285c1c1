/*
 * Callback that passes a chosen ColorFilter to whoever implements onStyleSelected.
 */
package app.callbacks;

import app.qrcode.ColorFilter;

public interface StyleSelectListener {
    void onStyleSelected(ColorFilter colorFilter);
}
