/*
 * Applies a color picked in the dialog to the code on the result screen, then stores it in the
 * saved color list for that item's source. The color goes into a static field on the bitmap task
 * before the code is regenerated, so the new image uses it. Which list is updated, and at what
 * index, depends on the activity's source type, position and history size. The dialog is closed
 * last.
 */
package app.listeners;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

import app.prefs.ListPrefs;
import com.pes.androidmaterialcolorpickerdialog.ColorPickerCallback;
import app.util.QrBitmapTask;

import java.util.ArrayList;
import java.util.Collections;

public final class ColorSelectedListener implements ColorPickerCallback {
    public final ResultActivity activity;

    public ColorSelectedListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorChosen(int color) {
        ResultActivity resultActivity = this.activity;
        // The color is read from the dialog rather than from the callback argument, and must be
        // set before generateCode runs.
        QrBitmapTask.color = resultActivity.colorPickerDialog.getColor();
        // The barcode: marker is stripped from the stored content so generateCode gets the raw
        // text, and the stripped value stays on the activity.
        if (resultActivity.content.contains("barcode:")) {
            resultActivity.content = resultActivity.content.replace("barcode:", "");
        }
        resultActivity.generateCode(resultActivity.content);
        int sourceType = resultActivity.sourceType;
        String scannedKey = "color_list_of_scanned";
        ArrayList<String> colors;
        // Stored color lists are newest-last, so they are reversed around the update.
        switch (sourceType) {
            // Any other source type changes only the displayed code, not the stored colors.
            default:
                break;
            case 3:
                colors = ListPrefs.getInstance(resultActivity).getList("color_list_of_created");
                // After reversal index 0 is the newest entry, so position counts from newest; e.g.
                // with five stored colors, position 0 replaces the last stored one. An index
                // outside the list throws.
                Collections.reverse(colors);
                colors.set(resultActivity.position, Integer.toString(resultActivity.colorPickerDialog.getColor()));
                Collections.reverse(colors);
                ListPrefs.getInstance(resultActivity).putList("color_list_of_created", colors);
                break;
            // Types 2 and 1 both write the scanned list; type 2 indexes by position like type 3.
            case 2:
                colors = ListPrefs.getInstance(resultActivity).getList(scannedKey);
                Collections.reverse(colors);
                colors.set(resultActivity.position, Integer.toString(resultActivity.colorPickerDialog.getColor()));
                Collections.reverse(colors);
                ListPrefs.getInstance(resultActivity).putList(scannedKey, colors);
                break;
            case 1:
                colors = ListPrefs.getInstance(resultActivity).getList(scannedKey);
                Collections.reverse(colors);
                // Index is history size minus one in the reversed list; e.g. a history of 4 with
                // four stored colors gives index 3, the first entry in stored order.
                colors.set(resultActivity.history.size() - 1, Integer.toString(resultActivity.colorPickerDialog.getColor()));
                Collections.reverse(colors);
                ListPrefs.getInstance(resultActivity).putList(scannedKey, colors);
                break;
        }
        resultActivity.colorPickerDialog.dismiss();
    }
}
