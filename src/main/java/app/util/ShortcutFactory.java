package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.MainActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.SplashActivity;

public final class ShortcutFactory {
    public final ShortcutInfo createShortcut(final int iconId, String nameShortcut, String actionFromShortcut, Activity activity) {
        String name = "";
        // The hash comparisons only pre-filter; equals() decides the match, and any other action
        // leaves name empty.
        int hashCode = actionFromShortcut.hashCode();
        if (hashCode != -939083931) {
            if (hashCode != -165287827) {
                if (hashCode == 1253884036 && actionFromShortcut.equals("SHORTCUT_ACTION_HISTORY")) {
                    name = "EXTRA_NAVIGATE_FROM_CHOOSER_HISTORY";
                }
            } else if (actionFromShortcut.equals("SHORTCUT_ACTION_SCAN")) {
                name = "EXTRA_NAVIGATE_FROM_CHOOSER_SCANNER";
            }
        } else if (actionFromShortcut.equals("SHORTCUT_ACTION_GENERATE")) {
            name = "EXTRA_NAVIGATE_FROM_CHOOSER_GENERATE";
        }
        // nameShortcut serves as both the shortcut id and its labels, so it must be unique per
        // shortcut.
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(activity, nameShortcut)
                .setShortLabel(nameShortcut)
                .setLongLabel(nameShortcut)
                .setIcon(Icon.createWithResource(activity, iconId))
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN, Uri.EMPTY, activity, SplashActivity.class).setFlags(0),
                        new Intent(activity, ChooseActivity.class).setAction(actionFromShortcut),
                        new Intent(activity, MainActivity.class).setAction(actionFromShortcut).putExtra("EXTRA_NAVIGATE_FROM_CHOOSER", name)
                })
                .build();
        return shortcutInfo;
    }
}
