/*
 * Saves the customized code image to the shared Pictures storage when invoked as a Kotlin
 * one-argument callback; the argument is ignored and null is always returned. On API 30 and below
 * it needs the storage write permission and, without it, requests it with code 445 and stops. A
 * GIF template's bytes go to a Pictures subfolder through MediaStore from API 29, or as a plain
 * file before that. Any other template is saved as the bitmap shown in the preview.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import app.util.CodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class SaveQrCallback implements Function1 {
    public final CustomizeActivity activity;

    public SaveQrCallback(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final Object invoke(Object it) {
        CustomizeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Log.d("tagDataSave", "saveBtn showInterWithChance");
        // canWrite stays true on API 31 and up, where no permission check is made.
        boolean canWrite = true;
        // Up to API 30 writing to the shared Pictures folder needs the storage permission
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            canWrite = false;
            // The request completes asynchronously; this invocation does not wait for it and saves
            // nothing.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 445);
        }
        if (!canWrite) {
            Log.d("tagDataSave", "saveBtn checkWritePermission else");
        } else {
            Log.d("tagDataSave", "saveBtn checkWritePermission true");
            if (activity.isTemplateGif) {
                Log.d("tagDataSave", "saveBtn isTemplateGif true");
                // The name is qr_ followed by the current epoch milliseconds, so saves made at
                // different moments get distinct names.
                String imageName = "qr_" + System.currentTimeMillis();
                byte[] bytes = activity.gifBytes;
                Log.d("tagDataSave", "saveGif start");
                // Dots become underscores and slashes and colons are removed so the name is usable
                // as a file name. A timestamp name contains none of these, so it passes through
                // unchanged.
                String name = imageName.replace(".", "_").replace("/", "").replace(":", "");
                OutputStream fos;
                String path;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Log.d("tagDataSave", "saveGif > Q");
                        // From API 29, a MediaStore row with display name, MIME type and relative
                        // path is inserted, and the returned URI is opened for writing.
                        String pictures = Environment.DIRECTORY_PICTURES;
                        path = pictures + File.separator + "QR_Barcode_scanner";
                        ContentResolver resolver = activity.getContentResolver();
                        ContentValues values = new ContentValues();
                        values.put("_display_name", name);
                        values.put("mime_type", "image/gif");
                        values.put("relative_path", path);
                        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        // insert can return null; this check stops the save there with
                        // NullPointerException instead of opening a null URI.
                        Objects.requireNonNull(imageUri);
                        fos = resolver.openOutputStream(imageUri);
                    } else {
                        Log.d("tagDataSave", "saveGif < Q");
                        // Before API 29, the folder path is built from the public Pictures
                        // directory and the file is written directly.
                        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "QR_Barcode_scanner";
                        File file = new File(path);
                        if (!file.exists()) {
                            // mkdir creates only the final folder level, so it relies on Pictures
                            // already existing.
                            file.mkdir();
                        }
                        // The .gif extension is added only on this path; the MediaStore path
                        // relies on the MIME type instead.
                        File image = new File(path, name + ".gif");
                        fos = new FileOutputStream(image);
                    }
                    Log.d("tagDataSave", "saveGif " + path + File.separator + name + ".png");
                    Log.d("tagDataSave", "saveGif before saved");
                    // An IOException while writing is logged and ends the save there: no saved toast,
                    // and the screen stays open.
                    try {
                        fos.write(bytes);
                        fos.close();
                        Log.d("tagDataSave", "saveGif fos.close()");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.d("tagDataSave", "saveGif IOException " + e.getMessage());
                        return null;
                    }
                    // The activity closes after a GIF save.
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.saved_to) + " '" + Environment.DIRECTORY_PICTURES + File.separator + "QR_Barcode_scanner'", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                    Log.d("tagDataSave", "saveGif FileNotFoundException " + e2.getMessage());
                }
            } else {
                Log.d("tagDataSave", "saveBtn isTemplateGif false");
                // The saved image is whatever the preview ImageView currently displays; the cast
                // expects its drawable to be a BitmapDrawable.
                CodeUtils.saveBitmap(activity, "qr_" + System.currentTimeMillis(), ((BitmapDrawable) activity.binding.qrImage.getDrawable()).getBitmap());
            }
        }
        return null;
    }
}
