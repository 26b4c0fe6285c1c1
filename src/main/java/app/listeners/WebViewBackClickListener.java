package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.brinotix.qr.code.reader.scanner.barcode.activity.WevViewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back button on the web view screen. The click is forwarded to
 * getOnBackPressedDispatcher().onBackPressed(), the same call the feedback back button makes.
 */
public final class WebViewBackClickListener implements View.OnClickListener {

    private final WevViewActivity activity;

    public WebViewBackClickListener(WevViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
