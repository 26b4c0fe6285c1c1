/*
 * Applies a template batch on the customize screen when its item is tapped. A looping batch is
 * refused without premium and brings up the premium popup. Otherwise the batch receives the
 * screen's current customization and is rendered either as a GIF task or as one static frame. A
 * static frame is shown in qrImage and then decoded again by ML Kit, whose listeners report back
 * to the activity. State is shared through CustomizeActivity's static customization and isBarcode
 * and through its isCustomized and isGifGenerating fields.
 */
package app.customize.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import app.billing.ui.PremiumDialogHelper;
import app.listeners.BarcodeVisibilityListener;
import app.listeners.CustomizeGifCallback;
import app.listeners.CustomizeScanFailureListener;
import app.qrcode.QrBatch;
import app.qrcode.QrBitmaps;

import java.util.List;

public final class TemplateClickListener implements View.OnClickListener {
    public final TemplateAdapter host;
    public final QrBatch item;

    public TemplateClickListener(TemplateAdapter host, QrBatch item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        QrBatch item = this.item;
        // The adapter's activity is cast to CustomizeActivity, so under any other activity the
        // click fails with a ClassCastException.
        CustomizeActivity this0 = (CustomizeActivity) this.host.activity;
        // Cleared on every click, before the premium check, so a blocked click also resets it.
        this0.isCustomized = false;
        // Looping batches need premium. If neither premiumManager nor the "premium" flag in PREFS
        // grants it, the popup is shown and nothing is rendered.
        if (!this0.premiumManager.isPremium() && item.loopForever) {
            SharedPreferences prefs = this0.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            prefs = this0.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
            editor = prefs.edit();
            // A missing "premium" key counts as false and shows the popup. When the flag is true,
            // the click does nothing further: no template is applied and nothing is rendered.
            boolean premium = prefs.getBoolean("premium", false);
            if (!premium) {
                // A new helper is built on every refused click.
                new PremiumDialogHelper(this0).showPremiumPopup(true);
            }
        } else {
            // Copy the current static customization into the template before rendering, so the
            // output reflects the latest settings.
            item.template.customization = CustomizeActivity.customization;
            // Pending batches render asynchronously; a new task is not started while gifLoading is
            // set.
            if (item.pending) {
                // While isGifGenerating is true, a tap on a pending batch is ignored rather than
                // queued; this listener reads the flag but never sets it.
                if (!this0.isGifGenerating) {
                    CustomizeGifCallback callback = new CustomizeGifCallback(this0);
                    // Rendering runs in QrGifTask, and the result reaches the activity through
                    // CustomizeGifCallback.
                    new QrBitmaps.QrGifTask(item, callback, false, CustomizeActivity.isBarcode).execute();
                }
            } else {
                // Static frames are composed synchronously and shown in qrImage.
                Bitmap bitmap = QrBitmaps.composeFrame(item, CustomizeActivity.isBarcode);
                this0.binding.qrImage.setImageBitmap(bitmap);

                // A scanner with default options, created on each click, recognizes every
                // supported barcode format.
                BarcodeScanner scanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().build());

                ImageView image = this0.binding.qrImage;
                Drawable drawable = image.getDrawable();
                // Reads the bitmap back from qrImage, so its drawable must be the BitmapDrawable
                // set just above.
                bitmap = ((BitmapDrawable) drawable).getBitmap();

                // Scan the rendered code back to check that it is still readable.
                Task<List<Barcode>> task = scanner.process(InputImage.fromBitmap(bitmap, 0));

                BarcodeVisibilityListener listener = new BarcodeVisibilityListener(this0);
                // Results go to BarcodeVisibilityListener and failures to CustomizeScanFailureListener,
                // both bound to the activity.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);

                CustomizeScanFailureListener failureListener = new CustomizeScanFailureListener(this0);
                // Both listeners run on the main thread, so they may update the activity's views
                // directly.
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
            }
        }
    }
}
