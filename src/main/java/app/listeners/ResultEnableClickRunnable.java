/*
 * Runnable that makes the result screen's button clickable again when run; it reads the activity's
 * binding directly, with no null check.
 */
package app.listeners;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

public final class ResultEnableClickRunnable implements Runnable {

    private final ResultActivity activity;

    public ResultEnableClickRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.button.setClickable(true);
    }
}
