/*
 * Loads an interstitial ad and shows it as soon as it loads. It then lists the
 * English_attitude_status strings. A tap starts DisplayEnglishActivity with the tapped entry, the
 * whole list as one string and the row position.
 */
package com.app.Status;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.moneyplantwithgame.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the English_attitude_status strings; a tap passes the tapped entry to
 * DisplayEnglishActivity.
 */
public class EnglishAttitudeStatus extends AppCompatActivity {
    ListView list;
    /**
     * A copy of the resource array. Adapter rows and tap lookups both index into it.
     */
    ArrayList<String> list_Shayari;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.englishlovestatus);
        getSupportActionBar().hide();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitialother));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The ad appears only on load, whatever the list is doing at that moment.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        list_Shayari = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.English_attitude_status)));
        list = (ListView) findViewById(R.id.listView1);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_Shayari));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(getApplicationContext(), DisplayEnglishActivity.class);
                in.putExtra("shayari", list_Shayari.get(position));
                // The list's toString form is bracketed and comma separated: entries "A" and "B"
                // give "[A, B]".
                in.putExtra("shayariURL", list_Shayari.toString());
                // Put as an int, so a reader must use getIntExtra.
                in.putExtra("position", position);
                startActivity(in);
            }
        });
    }
}
