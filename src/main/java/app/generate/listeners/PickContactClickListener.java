/*
 * Opens the system contact picker from the generate screen after checking for the contacts read
 * permission. If the permission is missing, the click only requests it. If the permission is held,
 * a pick intent on the contacts list starts through the fragment with request code 1.
 */
package app.generate.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PickContactClickListener implements View.OnClickListener {
    public final GenerateFragment fragment;

    @Override
    public final void onClick(View view) {
        GenerateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.activity;
        Intrinsics.checkNotNull(activity);
        boolean granted = true;
        // When the permission is missing, granted becomes false, so this click ends after the
        // request and the picker is not opened.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            Activity requestingActivity = fragment.activity;
            Intrinsics.checkNotNull(requestingActivity);
            ActivityCompat.requestPermissions(requestingActivity, new String[]{"android.permission.READ_CONTACTS"}, 445);
            granted = false;
        }
        if (granted) {
            Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            // Because the intent is started through the fragment, the picked contact comes back to
            // the fragment's onActivityResult with request code 1.
            fragment.startActivityForResult(intent, 1);
        }
    }

    public PickContactClickListener(GenerateFragment generateFragment) {
        this.fragment = generateFragment;
    }
}
