/*
 * Inflates activity_pri_policy, then finds its WebView and loads the privacy_link string as a URL
 * with default WebView settings; the lookup must follow setContentView or it finds nothing.
 */
package com.telderio.musiccallertune;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page named by R.string.privacy_link.
 */
public class pri_policy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pri_policy);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(getString(R.string.privacy_link));
    }
}
