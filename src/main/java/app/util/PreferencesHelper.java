/*
 * Wraps the private "PREFS" SharedPreferences to read and write a premium flag, which defaults to
 * false.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdConfig;

public class PreferencesHelper {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferencesHelper(Context context) {
        this.preferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public boolean isPremium() {
        return this.preferences.getBoolean("premium", false);
    }

    public void setPremium(boolean value) {
        // Saving also copies the flag into the static AdConfig.isDebugMode; apply writes
        // asynchronously through the one editor kept since construction.
        AdConfig.isDebugMode = value;
        this.editor.putBoolean("premium", value);
        this.editor.apply();
    }
}
