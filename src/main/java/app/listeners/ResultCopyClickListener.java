/*
 * Copies the shown scan result to the clipboard. A click logs an event, places the text of
 * resultText on the clipboard as plain text with the label "label", and shows the "copied" toast.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import app.util.CodeUtils;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

public final class ResultCopyClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultCopyClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View view) {
        ResultActivity resultActivity = this.activity;
        // The event is logged before the copy, so it is recorded even if copying then fails.
        resultActivity.logEvent("Resultqr_copy_link");
        // Copies the text as shown in resultText, not content.
        String charSequence = resultActivity.binding.resultText.getText().toString();
        ((ClipboardManager) resultActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", charSequence));
        // The toast text comes from the "copied" string resource.
        CodeUtils.showToast(resultActivity, resultActivity.getResources().getString(R.string.copied));
    }
}
