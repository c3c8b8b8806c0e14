/*
 * Acts as a menu for one selected entry: the app_number and App_item extras choose a layout and
 * feed four buttons that open the registration, earning, download and video-grid screens. onCreate
 * picks the layout first, then sets up the custom action bar, binds the buttons and finally the
 * ads. Each button passes app_number on, and the download and video buttons also pass data from
 * app_item, so both extras are needed. After starting the next screen each button calls
 * displayInterstitial, which shows the interstitial only if it has loaded; the ad is requested
 * again whenever it is closed.
 */
package com.milelix.makemoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import melritix.App_item;

public class SecondActivity extends AppCompatActivity {

    RelativeLayout lay_register, lay_video, lay_earn, lay_download, lay_back;
    TextView text_main, text_title;

    int app_number;
    /**
     * Parsed entry from the previous screen; the item itself and its video list are forwarded to
     * later screens.
     */
    App_item app_item;

    InterstitialAd interstitial;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are read before setContentView because app_number decides which layout is
        // used.
        app_number = getIntent().getExtras().getInt("app_number");
        app_item = (App_item) getIntent().getExtras().getSerializable("app_item");

        // Values 0 to 3 select one of four layouts; each must contain the four button ids and the
        // adView looked up below.
        if (app_number == 0) {
            setContentView(R.layout.activity_second_champcash);
        } else if (app_number == 1) {
            setContentView(R.layout.activity_second_cashpirate);
        } else if (app_number == 2) {
            setContentView(R.layout.activity_second_whaff);
        } else if (app_number == 3) {
            setContentView(R.layout.activity_second_mcent);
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

        // These lookups only work after the layout above has been set.
        lay_video = findViewById(R.id.lay_video);
        lay_register = findViewById(R.id.lay_register);
        lay_earn = findViewById(R.id.lay_earn);
        lay_download = findViewById(R.id.lay_download);

        text_main = findViewById(R.id.text_main);


        lay_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SecondActivity.this, RegisterActivity.class);
                intent.putExtra("app_number", app_number);
                startActivity(intent);
                // Same pattern in all four handlers: start the screen, then try the interstitial;
                // when none is loaded the tap only navigates.
                displayInterstitial();
            }
        });

        lay_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SecondActivity.this, EarnActivity.class);
                intent.putExtra("app_number", app_number);
                startActivity(intent);
                displayInterstitial();
            }
        });

        lay_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SecondActivity.this, DownloadActivity.class);
                intent.putExtra("app_number", app_number);
                // The whole App_item can travel as an extra because it implements Serializable.
                intent.putExtra("app_item", app_item);
                startActivity(intent);
                displayInterstitial();
            }
        });

        lay_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SecondActivity.this, GridVideoActivity.class);
                intent.putExtra("app_number", app_number);
                // Sends the item's list of Youtube_Model entries; GridVideoActivity reads it back
                // under the same "list_video" key.
                intent.putExtra("list_video", app_item.getList());
                startActivity(intent);
                displayInterstitial();
            }
        });


        initAdMobComponent();

    }

    private void initAdMobComponent() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_add_unit_id));


        AdView mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
        mAdView.loadAd(adRequest);


        interstitial.setAdListener(new AdListener() {

            public void onAdLoaded() {

            }

            public void onAdFailedToLoad(int errorCode) {

            }

            // Reloading on close keeps an ad ready for the next tap; a failed load is not retried
            // here, so later taps navigate without an ad.
            public void onAdClosed() {
                interstitial.loadAd(adRequest);
            }

            public void onAdLeftApplication() {

            }
        });


        interstitial.loadAd(adRequest);
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
