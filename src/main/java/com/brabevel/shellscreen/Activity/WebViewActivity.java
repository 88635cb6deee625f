/*
 * Shows one web page full-screen under a title bar, using the "title" and "url" extras of the
 * launching intent. The back button finishes the activity, and the WebViewClient keeps every link
 * the page follows inside the same view.
 */
package com.brabevel.shellscreen.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabevel.shellscreen.R;
import com.brabevel.shellscreen.Util.StateBarUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {
    private String mUrl;
    private TitleBarView mIdYyouyiTitleBar;
    private WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // initView must run first, because the status bar padding and the title and listener calls
        // below all use the views it looks up.
        initView();
        StateBarUtil.immersive(WebViewActivity.this);
        StateBarUtil.setPadding(this, mIdYyouyiTitleBar);
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdYyouyiTitleBar.setTitle(title);
        mIdYyouyiTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        // Scripts on the loaded pages only run because JavaScript is switched on here.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each followed link is loaded into this same view. Returning true tells the
                // WebView that the navigation has been handled here, so no other app is asked to
                // open it.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.loadUrl(mUrl);
    }

    private void initView(){
        mIdYyouyiTitleBar = findViewById(R.id.id_brabevel_title_bar);
        mWebView = findViewById(R.id.webView);
    }
}
