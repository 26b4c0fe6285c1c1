/*
 * Loads one page into a web view after turning the "URL_KEY" extra into an address. A full http or
 * https URL is kept, bare host-like text gets https in front, and anything else becomes a search
 * query.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.base.LoggingActivity;
import app.listeners.WebViewBackClickListener;
import app.listeners.WebViewPremiumClickListener;

/**
 * Shows the page of "URL_KEY" in a web view; text that is no web address is searched for.
 */
public class WevViewActivity extends LoggingActivity {
    public static int REQUEST_CODE = 4;

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
        // With a WebViewClient set, links tapped in the page load in this view instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        findViewById(R.id.web_back).setOnClickListener(new WebViewBackClickListener(this));
        findViewById(R.id.web_premium).setOnClickListener(new WebViewPremiumClickListener(this));
        String url = getIntent().getStringExtra("URL_KEY");
        if (url == null) url = "";
        if (!URLUtil.isNetworkUrl(url)) {
            url = url.matches("[\\w-]+(\\.[\\w-]+)+(/\\S*)?") ? "https://" + url
                    : "https://www.google.com/search?q=" + Uri.encode(url);
        }
        webView.loadUrl(url);
    }
}
