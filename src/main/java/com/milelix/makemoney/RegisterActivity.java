/*
 * Shows a registration screen whose layout is picked by the app_number extra, topped by the shared
 * custom action bar, with a banner ad at the end.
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

public class RegisterActivity extends AppCompatActivity {
    RelativeLayout lay_back;
    TextView text_title;
    AdRequest adRequest;

    /**
     * Index taken from the launching intent; each value from 0 to 3 picks its own layout.
     */
    int app_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app_number = getIntent().getExtras().getInt("app_number");
        // A value outside 0 to 3 sets no content view, so the adView lookup below depends on
        // app_number being in that range.
        if (app_number == 0) {
            setContentView(R.layout.activity_register_champcash);
        } else if (app_number == 1) {
            setContentView(R.layout.activity_register_cashpirate);
        } else if (app_number == 2) {
            setContentView(R.layout.activity_register_whaff);
        } else if (app_number == 3) {
            setContentView(R.layout.activity_register_mcent);
        }


        ActionBar mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setDisplayShowCustomEnabled(true);

            LayoutInflater mInflater = LayoutInflater.from(this);
            View mCustomView = mInflater.inflate(R.layout.top_layout, null);
            mActionBar.setCustomView(mCustomView);

            mActionBar.setDisplayShowTitleEnabled(false);

            Toolbar parent = (Toolbar) mCustomView.getParent();
            parent.setContentInsetsAbsolute(0, 0);


            lay_back = mCustomView.findViewById(R.id.lay_back);
            text_title = mCustomView.findViewById(R.id.text_title);
            text_title.setText(R.string.app_name);

            lay_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }


        // Runs after setContentView so the adView lookup finds the banner inside the chosen
        // layout.
        initAdMobComponent();
    }

    private void initAdMobComponent() {
        AdView mAdView = findViewById(R.id.adView);
        // Only a banner is loaded on this screen; registering the emulator as a test device makes
        // it receive test ads there.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
        mAdView.loadAd(adRequest);

    }
}
