/*
 * Checks that ListPrefs stores a string list under a key and reads it back, and what an empty or
 * null list does to what is stored.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListPrefsTest {
    @Test
    public void historyListIsStoredAndReadBack() {
        // Cleared so getInstance builds a new instance for this test's application.
        ListPrefs.instance = null;
        ListPrefs prefs = ListPrefs.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(new ArrayList<String>(), prefs.getList("scanned"));
        prefs.putList("scanned", new ArrayList<>(Arrays.asList("https://a.b", "x\u203cy")));
        // The one-character double exclamation mark comes back as two exclamation marks.
        assertEquals(Arrays.asList("https://a.b", "x!!y"), prefs.getList("scanned"));
        prefs.putList("scanned", new ArrayList<>());
        // Putting an empty list leaves the two stored entries in place; only null clears the key.
        assertEquals(2, prefs.getList("scanned").size());
        prefs.putList("scanned", null);
        assertEquals(0, prefs.getList("scanned").size());
    }
}
