/*
 * Shares the current result by handing the displayed text, raw content and parsed type to the
 * shared export routine with the activity's share action.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

import app.util.CodeUtils;

public final class ResultShareClickListener implements android.view.View.OnClickListener {
    public final ResultActivity activity;

    public ResultShareClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ResultActivity resultActivity = this.activity;
        String text = resultActivity.binding.resultText.getText().toString();
        String content = resultActivity.content;
        // Identical to the save listener's call apart from the action passed last.
        CodeUtils.export(resultActivity, text, content, resultActivity.parsedResult.type, resultActivity.shareAction);
    }
}
