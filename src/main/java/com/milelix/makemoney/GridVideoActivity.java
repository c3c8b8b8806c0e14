/*
 * Shows a grid of video entries received from the launching screen and opens VideoActivity with
 * the tapped entry's URL. onCreate reads the list from the intent, sets up a custom action bar
 * whose back area closes the screen, then builds the grid adapter and finally the ads. The list
 * field is shared by the adapter and the click handler, so both index the same entries. An
 * interstitial ad is loaded at start, shown after a tap if ready, and requested again each time it
 * is closed.
 */
package com.milelix.makemoney;

import adapter.VideoListAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import melritix.Youtube_Model;

public class GridVideoActivity extends AppCompatActivity {

    VideoListAdapter adapter;
    GridView gridview;
    /**
     * Holds the entries shown in the grid; onCreate replaces this empty list with the one passed
     * in the intent before setAdapter uses it.
     */
    ArrayList<Youtube_Model> list = new ArrayList<>();
    ProgressDialog dialog;
    RelativeLayout lay_back;
    TextView text_title;

    InterstitialAd interstitial;
    AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gridvideo);

        // Expects the extra "list_video" holding a serialized ArrayList of Youtube_Model, as
        // SecondActivity sends from App_item.getList(); this must run before setAdapter so the
        // adapter receives this list.
        list = (ArrayList<Youtube_Model>) getIntent().getExtras().getSerializable("list_video");

        ActionBar mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setDisplayShowCustomEnabled(true);

            LayoutInflater mInflater = LayoutInflater.from(this);
            View mCustomView = mInflater.inflate(R.layout.top_layout, null);
            mActionBar.setCustomView(mCustomView);

            mActionBar.setDisplayShowTitleEnabled(false);

            // The custom view's parent is the support Toolbar behind the action bar; zeroing its
            // content insets lets the custom bar span the full width.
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


        dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait..");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        gridview = findViewById(R.id.gridview);

        // gridview must be found first, because setAdapter attaches the adapter and click listener
        // to it.
        setAdapter();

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

            // An interstitial is shown once per load, so a new ad is requested on close to have
            // one ready for the next tap.
            public void onAdClosed() {
                interstitial.loadAd(adRequest);
            }

            public void onAdLeftApplication() {

            }
        });


        interstitial.loadAd(adRequest);
    }

    /**
     * If loading has not finished or has failed, nothing is shown and the tap only opens the
     * video.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void setAdapter() {

        adapter = new VideoListAdapter(GridVideoActivity.this, list);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent i = new Intent(GridVideoActivity.this, VideoActivity.class);
                i.putExtra("url", list.get(position).getUrl());

                startActivity(i);
                displayInterstitial();

            }
        });

    }

}
