/*
 * Robolectric test of WevViewActivity's handling of its URL_KEY extra. A URL is loaded as given,
 * while plain text is turned into a Google search with spaces encoded as %20. The same test also
 * checks that the premium button shows a dialog and the back button finishes the activity.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WevViewActivityTest {
    /**
     * Builds and fully sets up a fresh activity for each call, so both pages in the test exist
     * independently.
     */
    private static WevViewActivity open(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WevViewActivity.class).putExtra("URL_KEY", text);
        return Robolectric.buildActivity(WevViewActivity.class, intent).setup().get();
    }

    @Test
    public void webViewLoadsTheUrlAndSearchesForOtherTextWithPremiumAndBack() {
        WevViewActivity page = open("https://www.wikipedia.org/");
        assertEquals("https://www.wikipedia.org/", shadowOf(page.webView).getLastLoadedUrl());

        WevViewActivity search = open("qr code reader");
        assertEquals("https://www.google.com/search?q=qr%20code%20reader", shadowOf(search.webView).getLastLoadedUrl());

        page.findViewById(R.id.web_premium).performClick();
        // The premium dialog only appears after posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        page.findViewById(R.id.web_back).performClick();
        assertTrue(page.isFinishing());
    }
}
