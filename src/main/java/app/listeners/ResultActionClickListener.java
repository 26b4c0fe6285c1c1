/*
 * Exports the scanned result once for each style the user has marked on the result screen. The
 * four style marks are checked independently, from fourth down to first, so any combination,
 * including none, gives that many export calls.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

import app.util.CodeUtils;

public final class ResultActionClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultActionClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View it) {
        ResultActivity activity = this.activity;
        // every style whose mark is shown is exported
        if (activity.binding.fourthStyleMark.getVisibility() == View.VISIBLE) {
            // Each call passes the same result text, raw content and parsed type; only the style
            // differs. For example, with the second and fourth marks visible, export runs twice:
            // with fourthStyle, then with secondStyle.
            CodeUtils.export(activity, activity.binding.resultText.getText().toString(), activity.content, activity.parsedResult.type, activity.fourthStyle);
        }
        if (activity.binding.thirdStyleMark.getVisibility() == View.VISIBLE) {
            CodeUtils.export(activity, activity.binding.resultText.getText().toString(), activity.content, activity.parsedResult.type, activity.thirdStyle);
        }
        if (activity.binding.secondStyleMark.getVisibility() == View.VISIBLE) {
            CodeUtils.export(activity, activity.binding.resultText.getText().toString(), activity.content, activity.parsedResult.type, activity.secondStyle);
        }
        if (activity.binding.firstStyleMark.getVisibility() == View.VISIBLE) {
            CodeUtils.export(activity, activity.binding.resultText.getText().toString(), activity.content, activity.parsedResult.type, activity.firstStyle);
        }
    }
}
