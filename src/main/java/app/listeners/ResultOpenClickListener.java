/*
 * On click, hands the result screen's current data to CodeUtils.export. The listener keeps no
 * state besides its activity.
 */
package app.listeners;

import android.view.View;

import app.util.CodeUtils;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

public final class ResultOpenClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultOpenClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every value is read at click time, so whatever text the result view shows at that moment
        // is what gets passed.
        ResultActivity resultActivity = this.activity;
        // Passes the text as shown on screen, together with the stored content, item type and
        // mode.
        CodeUtils.export(resultActivity, resultActivity.binding.resultText.getText().toString(), resultActivity.content, resultActivity.parsedResult.type, resultActivity.resultMode);
    }
}
