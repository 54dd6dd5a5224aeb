/*
 * Shows an interstitial ad whose unit id is read from the "userdata" preferences, and lists the
 * fixed quotes in custom rows. A tap sends the text of the tapped row to zoomlist under "local".
 */
package com.app.moneyplantwithgame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows a fixed list of love quotes; tapping one opens zoomlist with that quote's text.
 */
public class ActivityLoveStatus extends AppCompatActivity {

    SharedPreferences prefs;
    /**
     * Read under "othermedia" in onCreate. A later change in the preferences is seen only when the
     * activity is created again.
     */
    String othermedia;
    InterstitialAd mInterstitialAd;

    /**
     * Array order is row order: position 0 is the first quote.
     */
    final String[] elename = {
            "You are my favourite hello and my hardest goodbye.",
            " Every love story is beautiful, but ours is my favourite.",
            "With you, even the ordinary days feel like a holiday.",
            "I looked for home and found it in your smile.",
            " Love is not finding someone to live with, it is finding someone you cannot live without.",
            "You had me at your first good morning."
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__view);

        prefs = getSharedPreferences("userdata", MODE_PRIVATE);
        // The ad unit id comes from whatever was last stored under this key, with no check before
        // use.
        othermedia = prefs.getString("othermedia", "");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(othermedia);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Shows the ad at once when it loads.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        ListView list = (ListView) findViewById(R.id.left_drawer);
        // Each row inflates customlist and puts elename[position] into its textView1, which the
        // tap listener reads back.
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.customlist, R.id.textView1, elename));
        // As in its siblings, the text comes from the tapped row, leading spaces included.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityLoveStatus.this, zoomlist.class);
                // Reading the row's view gives the same text as elename[position].
                TextView textView = (TextView) view.findViewById(R.id.textView1);
                intent.putExtra("local", textView.getText().toString());
                startActivity(intent);
            }
        });
    }
}
