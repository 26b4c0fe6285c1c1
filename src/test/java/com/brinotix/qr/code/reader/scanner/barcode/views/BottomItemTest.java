package com.brinotix.qr.code.reader.scanner.barcode.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomItemTest {
    @Test
    public void tabReadsItsLabelsFromTheLayoutAndHandsATapOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        View main = activity.getLayoutInflater().inflate(R.layout.activity_main, null);
        BottomItem history = main.findViewById(R.id.tab_history);
        assertEquals(2, history.selectedIndex);
        assertEquals("History", history.labels[history.selectedIndex]);
        assertEquals("Settings", history.labels[3]);
        List<BottomItem> tapped = new ArrayList<>();
        history.setOnItemChangeListener(tapped::add);
        history.performClick();
        assertEquals(1, tapped.size());
        assertSame(history, tapped.get(0));
    }
}
