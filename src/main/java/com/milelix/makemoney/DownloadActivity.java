/*
 * Shows referral details for one app. It reads the item and its position from the intent, picks
 * one of four layouts by that position, fills the id, link and web text views, and loads a banner
 * ad. The id text cycles colour on a main-thread Handler until onDestroy. Tapping the id copies it
 * to the clipboard, the link opens in any app that handles the URI, and the web address opens in
 * WebviewActivity.
 */
package com.milelix.makemoney;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import melritix.App_item;

public class DownloadActivity extends AppCompatActivity {

    App_item app_item;
    AdRequest adRequest;

    ProgressDialog dialog;

    TextView text_id, text_link, text_web;

    TextView text_title;
    RelativeLayout lay_back;

    int app_number;

    /**
     * Colour state for the id cycle, stepping 0, 1, 2 and back to 0.
     */
    int number = 0;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait..");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Both extras come from the launching intent's bundle. The layout choice below depends on
        // app_number being 0 to 3.
        app_item = (App_item) getIntent().getExtras().getSerializable("app_item");
        app_number = getIntent().getExtras().getInt("app_number");

        if (app_number == 0) {
            setContentView(R.layout.activity_download_champcash);
        } else if (app_number == 1) {
            setContentView(R.layout.activity_download_cashpirate);
        } else if (app_number == 2) {
            setContentView(R.layout.activity_download_whaff);
        } else if (app_number == 3) {
            setContentView(R.layout.activity_download_mcent);
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);

            View v = LayoutInflater.from(this).inflate(R.layout.top_layout, null);

            actionBar.setCustomView(v);

            actionBar.setDisplayShowTitleEnabled(false);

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

        text_id = findViewById(R.id.text_id);
        text_link = findViewById(R.id.text_link);
        text_web = findViewById(R.id.text_web);

        // init must come after the findViewById calls above, because it writes into those views.
        // It also starts the colour cycle.
        init();
        initAdMobComponent();
    }

    private void initAdMobComponent() {
        AdView adView = findViewById(R.id.adView);

        //Add Admob banner
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("").build();
        adView.loadAd(adRequest);
    }

    public void init() {
        text_id.setText(app_item.getReferal_id());
        text_link.setText(app_item.getLink());
        text_web.setText(app_item.getWeb_url());

        // Created on the UI thread, so posted runnables run on the main looper and may touch
        // views.
        handler = new Handler();

        // Cycles the referral id text colour every 1.5 seconds, until onDestroy removes it
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each run moves one step and sets that step's colour: from 0 the first colour,
                // from 1 the second, from 2 black. With 1.5 s between runs, a full cycle takes 4.5
                // s.
                if (number == 0) {
                    number = 1;
                    text_id.setTextColor(0xFF61F833);
                } else if (number == 1) {
                    number = 2;
                    text_id.setTextColor(0xFFFF8245);
                } else if (number == 2) {
                    number = 0;
                    text_id.setTextColor(Color.BLACK);
                }
                handler.postDelayed(this, 1500);
            }
        };

        // Runs once right away, so the first colour is set before any delay. Each run then
        // schedules the next step itself.
        runnable.run();

        text_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied text is whatever the id view currently shows, which init set from
                // getReferal_id.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Clipboard",
                        text_id.getText().toString());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(DownloadActivity.this, "Copy referral id to clipboard successfully!",
                        Toast.LENGTH_LONG).show();
            }
        });

        text_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure, such as no app able to handle the URI, is caught and told to the user.
                try {
                    Uri uri = Uri.parse(text_link.getText().toString());
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(uri);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DownloadActivity.this, "No app can open this link", Toast.LENGTH_LONG).show();
                }
            }
        });

        text_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri.parse(text_web.getText().toString());
                    // WebviewActivity receives the raw web text under the "url" key.
                    Intent intent = new Intent(DownloadActivity.this, WebviewActivity.class);
                    intent.putExtra("url", text_web.getText().toString());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A null token drops every pending callback on this handler. This ends the colour cycle so
        // it can't touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
