/*
 * Builds a screen whose action bar is replaced by the top_layout view and whose body is a WebView.
 * onCreate puts the custom bar in first, with the app name as its title and a back area that
 * finishes the activity. It then loads the url extra with JavaScript on.
 */
package com.milelix.makemoney;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows the web page at the "url" extra inside the app.
 */
public class WebviewActivity extends AppCompatActivity {

    RelativeLayout lay_back;
    TextView text_title;

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        ActionBar actionBar = getSupportActionBar();

        // With no support action bar, the custom bar is skipped and lay_back and text_title stay
        // null.
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);

            View v = LayoutInflater.from(this).inflate(R.layout.top_layout, null);

            actionBar.setCustomView(v);

            actionBar.setDisplayShowTitleEnabled(false);

            // The custom view gets its Toolbar parent only after setCustomView. Zeroing the insets
            // lets it span the whole bar.
            Toolbar parent = (Toolbar) v.getParent();
            parent.setContentInsetsAbsolute(0, 0);

            lay_back = v.findViewById(R.id.lay_back);
            text_title = v.findViewById(R.id.text_title);

            text_title.setText(R.string.app_name);

            lay_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        webview = findViewById(R.id.webview);
        // Links are followed inside this view rather than handed to a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        // Callers must put a String extra named url; VideoActivity inherits this and is started
        // the same way.
        webview.loadUrl(getIntent().getExtras().getString("url"));
    }
}
