/*
 * Stores string lists in the private "qr_bar" preferences file as one string joined by a separator
 * character; getInstance creates the shared instance, putList writes, getList splits back.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;

public class ListPrefs {
    public static Context appContext;
    public static ListPrefs instance;

    /**
     * Runs before the constructor body and reads appContext, so appContext must be set first;
     * getInstance does that.
     */
    public final SharedPreferences preferences = appContext.getSharedPreferences("qr_bar", Context.MODE_PRIVATE);

    public final SharedPreferences.Editor editor;

    public ListPrefs() {
        PreferenceManager.getDefaultSharedPreferences(appContext);
        editor = preferences.edit();
    }

    /**
     * Only the first call's context is used; later calls ignore their argument.
     */
    public static ListPrefs getInstance(Context context) {
        if (instance == null) {
            appContext = context;
            instance = new ListPrefs();
        }
        return instance;
    }


    public ArrayList<String> getList(String key) {
        ArrayList<String> list = new ArrayList<>();

        String stored = preferences.getString(key, null);

        if (stored != null) {
            // split drops trailing empty strings, so a list saved as ["a", ""] reads back as
            // ["a"].
            list = new ArrayList<>(Arrays.asList(stored.split("\u203c")));
        }

        return list;
    }

    public void putList(String key, ArrayList<String> list) {
        if (list != null && !list.isEmpty()) {
            String value = "";
            for (String item : list) {
                // Items must not contain the separator, so it is escaped
                if (item.contains("\u203c")) {
                    item = item.replace("\u203c", "!!");
                }
                if (value.isEmpty()) {
                    value = item;
                } else {
                    value += "\u203c" + item;
                }
            }

            editor.putString(key, value);

        } else if (list == null) {
            // A null value removes the key, so getList then returns an empty list.
            editor.putString(key, null);
        } else {
            // An empty list leaves any stored value unchanged.
            return;
        }

        editor.commit();

    }
}
