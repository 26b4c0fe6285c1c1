package app.listeners;

import android.graphics.Bitmap;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

import app.util.QrBitmapTask;

/**
 * Keeps the rendered bitmap. Until this runs, resultImage holds its earlier value.
 */
public final class ResultBitmapCallback implements QrBitmapTask.ResultCallback{
    public final ResultActivity activity;

    public ResultBitmapCallback(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onBitmapReady(Bitmap it) {
        this.activity.resultImage = it;
        this.activity.binding.qrImage.setImageBitmap(it);
    }
}
