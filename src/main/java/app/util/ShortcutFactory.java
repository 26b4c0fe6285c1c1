/*
 * Builds a launcher shortcut whose action string selects the screen MainActivity opens. The switch
 * maps each of the three known shortcut actions to a navigation extra value. The shortcut's id and
 * both of its labels all use nameShortcut.
 */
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
        // Any other action leaves name empty.
        switch (actionFromShortcut) {
            case "SHORTCUT_ACTION_HISTORY":
                name = "EXTRA_NAVIGATE_FROM_CHOOSER_HISTORY";
                break;
            case "SHORTCUT_ACTION_SCAN":
                name = "EXTRA_NAVIGATE_FROM_CHOOSER_SCANNER";
                break;
            case "SHORTCUT_ACTION_GENERATE":
                name = "EXTRA_NAVIGATE_FROM_CHOOSER_GENERATE";
                break;
        }
        // The intent array forms a back stack: the last intent, MainActivity with the action and
        // the extra, is the one opened, with ChooseActivity and then the SplashActivity launch
        // intent beneath it. For example, SHORTCUT_ACTION_SCAN puts
        // EXTRA_NAVIGATE_FROM_CHOOSER_SCANNER into EXTRA_NAVIGATE_FROM_CHOOSER.
        return new ShortcutInfo.Builder(activity, nameShortcut)
                .setShortLabel(nameShortcut)
                .setLongLabel(nameShortcut)
                .setIcon(Icon.createWithResource(activity, iconId))
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN, Uri.EMPTY, activity, SplashActivity.class).setFlags(0),
                        new Intent(activity, ChooseActivity.class).setAction(actionFromShortcut),
                        new Intent(activity, MainActivity.class).setAction(actionFromShortcut).putExtra("EXTRA_NAVIGATE_FROM_CHOOSER", name)
                })
                .build();
    }
}
