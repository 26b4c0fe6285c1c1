/*
 * Single-method callback that DialogConfirmListener runs after cancelling its dialog.
 */
package app.util;

public interface Action {
    void onConfirm();
}
