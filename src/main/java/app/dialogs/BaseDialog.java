/*
 * Dialog subclass whose protected constructor limits creation to subclasses and package code.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public static final int DEFAULT_THEME = 0;

    protected BaseDialog(Context context) {
        super(context);
    }
}
