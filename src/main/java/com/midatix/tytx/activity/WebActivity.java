/*
 * Activity that shows one web page inside the app, taking both the page address and the title bar
 * text from the extras of its starting intent.
 */
package com.midatix.tytx.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows the page given by the "url" extra under the "title" extra.
 */
@ContentView(R.layout.activity_web)
public class WebActivity extends xxBaseActivity {

    /**
     * Filled by xUtils from the activity_web layout before InitView uses it.
     */
    @ViewInject(R.id.wv_web)
    WebView wv_web;

    @Override
    protected void InitView() {
        InitTitle(getIntent().getStringExtra("title"));
        // Scripts are turned on so that pages relying on JavaScript work in this view.
        wv_web.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of handing the URL to a browser.
        wv_web.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void InitData() {
        wv_web.loadUrl(getIntent().getStringExtra("url"));
    }
}
