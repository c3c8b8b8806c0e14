/*
 * Shows the app list in a grid. On start it shows a blocking progress dialog, fetches JSON from
 * Constant.url on a background thread, parses each element of "all_app_data" into an App_item and
 * hands the list to AppCategoryAdapter. Tapping a cell opens SecondActivity with the position as
 * "app_number" and the item as "app_item", then tries to show a preloaded interstitial ad. A
 * banner ad loads alongside.
 */
package com.milelix.makemoney;

import adapter.AppCategoryAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import melritix.App_item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Constant;
import utils.GetData;

public class AppCategoryActivity extends AppCompatActivity {

    InterstitialAd interstitial;
    AdRequest adRequest;

    /**
     * The adapter shares this list by reference, and it is only ever appended to. loadData runs
     * once per onCreate.
     */
    ArrayList<App_item> list = new ArrayList<>();

    ProgressDialog dialog;

    AppCategoryAdapter adapter;

    GridView gridView;

    RelativeLayout lay_back;
    TextView text_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appcategory);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);

            View v = LayoutInflater.from(this).inflate(R.layout.top_layout, null);

            actionBar.setCustomView(v);

            actionBar.setDisplayShowTitleEnabled(false);

            // After setCustomView, the custom view's parent is the support Toolbar. Zeroing its
            // content insets lets the custom bar span the full width.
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

        // The dialog can't be cancelled by back press or outside touch, so it stays up until
        // onPostExecute dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait..");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        gridView = findViewById(R.id.gridview);

        initAdMobComponent();

        loadData();
    }

    private void initAdMobComponent() {
        interstitial = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_add_unit_id));

        AdView adView = findViewById(R.id.adView);

        //Add Admob banner
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("").build();
        adView.loadAd(adRequest);

        // Only onAdClosed acts: it requests a fresh ad so the next grid tap has one ready.
        interstitial.setAdListener(new AdListener() {

            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {

            }

            public void onAdClosed() {
                interstitial.loadAd(adRequest);
            }

            @Override
            public void onAdLeftApplication() {

            }
        });

        // The first load happens here. displayInterstitial shows nothing until this or a later
        // load has finished.
        interstitial.loadAd(adRequest);
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void loadData() {
        new getData_Detail().execute();
    }

    /**
     * Runs on the background thread. Any exception from the request becomes a null result, which
     * onPostExecute reports to the user as a network problem.
     */
    public String postData() {
        String final_result = null;
        try {
            GetData getdata = new GetData();

            final_result = getdata.GET(Constant.url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return final_result;
    }

    class getData_Detail extends AsyncTask<Void, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

        }

        protected String doInBackground(Void... arg0) {
            return postData();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog is dismissed before parsing, so every outcome, including a parse error,
            // leaves it closed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            try {
                if (result != null) {
                    JSONObject jsonObject = new JSONObject(result);

                    int status = jsonObject.getInt("status");

                    // Only status 1 fills the grid. Any other status shows the server's "error"
                    // text. A JSONException, including a missing key, leaves the grid empty and
                    // tells the user.
                    if (status == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("all_app_data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            App_item app_item = new App_item(jsonArray.getJSONObject(i));

                            list.add(app_item);
                        }
                        setAdapter();
                    } else {
                        Toast.makeText(AppCategoryActivity.this, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AppCategoryActivity.this, "Please confirm your network and try again", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(AppCategoryActivity.this, "Could not read the app list, please try again", Toast.LENGTH_LONG).show();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called only after a status 1 response. It binds the grid to the filled list and sets the tap
     * handler.
     */
    public void setAdapter() {
        adapter = new AppCategoryAdapter(this, list);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is both the list index and the "app_number" that DownloadActivity and
                // EarnActivity use to choose a layout, e.g. tapping the third cell sends 2.
                Intent intent = new Intent(AppCategoryActivity.this, SecondActivity.class);
                intent.putExtra("app_number", position);
                intent.putExtra("app_item", list.get(position));
                startActivity(intent);

                // Runs after startActivity. When no interstitial has finished loading yet, the tap
                // only navigates.
                displayInterstitial();

            }
        });
    }
}
