/*
 * Shows one of four earn layouts, chosen by the "app_number" extra (0 to 3). It then attaches the
 * same custom top bar as the other screens, whose back control finishes the activity, and loads a
 * banner ad.
 */
package com.milelix.makemoney;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class EarnActivity extends AppCompatActivity {

    AdRequest adRequest;

    RelativeLayout lay_back;
    TextView text_title;

    int app_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before setContentView because it decides which layout to set. getExtras assumes the
        // launching intent carried extras.
        app_number = getIntent().getExtras().getInt("app_number");

        if (app_number == 0) {
            setContentView(R.layout.activity_earn_champcash);
        } else if (app_number == 1) {
            setContentView(R.layout.activity_earn_cashpirate);
        } else if (app_number == 2) {
            setContentView(R.layout.activity_earn_whaff);
        } else if (app_number == 3) {
            setContentView(R.layout.activity_earn_mcent);
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);

            View v = LayoutInflater.from(this).inflate(R.layout.top_layout, null);

            actionBar.setCustomView(v);

            actionBar.setDisplayShowTitleEnabled(false);

            // Zero insets let the custom bar fill the Toolbar edge to edge.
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

        // Runs after setContentView so findViewById can find the adView in the chosen layout.
        initAdMobComponent();
    }

    private void initAdMobComponent() {
        AdView adView = findViewById(R.id.adView);

        //Add Admob banner
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("").build();
        adView.loadAd(adRequest);
    }
}
