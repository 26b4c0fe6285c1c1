// Stand-in of Google Mobile Ads (the SDK cannot be had here): the screen of a full-screen ad, a
// plain page that says "Ad" with a "Close" button. It reports the ad shown when it is created and
// dismissed when it is closed (the button, back, or the screen going away).
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.internal.FullScreenAd;

public final class AdActivity extends Activity {
    private FullScreenContentCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(48);
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        callback = FullScreenAd.takeStarting();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onDestroy() {
        dismissed();
        super.onDestroy();
    }

    private void close() {
        dismissed();
        finish();
    }

    /** Reports the dismissal once. */
    private void dismissed() {
        FullScreenContentCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onAdDismissedFullScreenContent();
        }
    }
}
