/*
 * Lists the English_morning_status strings in a plain ListView and opens DisplayEnglishActivity
 * with the tapped entry. onCreate does all the setup in order: it requests an interstitial ad,
 * reads the array twice, binds one copy to the list, and looks up taps in the other. Both copies
 * come from the same resource, so a row position names the same entry in each.
 */
package com.app.Status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.moneyplantwithgame.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the English_morning_status strings; a tap passes the tapped entry to
 * DisplayEnglishActivity.
 */
public class EnglishMorningStatus extends AppCompatActivity {
    /**
     * The array the adapter displays; its order sets the positions that taps report.
     */
    String[] list_shayari1;
    ArrayList<String> list_shayari = new ArrayList<>();
    ListView list;
    ArrayAdapter<String> adpt;
    /**
     * A second copy of the same array that the click handler indexes by position; it must keep the
     * same order as list_shayari1.
     */
    ArrayList<String> list_Shayari;

    private InterstitialAd mInterstitialAd;

    private void startMainActivity() {
        Intent startApp = new Intent(EnglishMorningStatus.this, EnglishAttitudeStatus.class);
        startActivity(startApp);
        finish();
    }

    @SuppressLint("ResourceType")
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.englishlovestatus);
        getSupportActionBar().hide();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitialother));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener shows the ad as soon as it loads, so it can appear over the list at any
        // time after creation.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        list_Shayari = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.English_morning_status)));
        list_shayari1 = getResources().getStringArray(R.array.English_morning_status);
        Log.v("uri11111", list_shayari1.toString());
        list = (ListView) findViewById(R.id.listView1);


        // simple_list_item_1 gives one TextView per row, which is why the click handler can cast
        // the row view to TextView.
        adpt = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_shayari1);
        list.setAdapter(adpt);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view;
                String shays = textView.getText().toString();
                Intent in = new Intent(getApplicationContext(), DisplayEnglishActivity.class);
                // list_Shayari holds the shown array, so the position picks the tapped entry.
                in.putExtra("shayari", list_Shayari.get(position));
                // Sends the whole list as one string in List.toString form, so the entries "a" and
                // "b" arrive as "[a, b]".
                in.putExtra("shayariURL", list_Shayari.toString());
                // The zero-based row index, for example 0 for the first row.
                in.putExtra("position", position);
                startActivity(in);

            }
        });

    }
    class CustomAdpter extends ArrayAdapter<String> {

        public CustomAdpter(Context context, int textViewResourceId, List<String> objects) {
            super(EnglishMorningStatus.this, R.layout.custom_row, list_shayari);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View rowView = getLayoutInflater().inflate(R.layout.custom_row, null);


            TextView titleTV = (TextView) rowView.findViewById(R.id.textView1);

            titleTV.setText(list_shayari.get(position));


            return rowView;
        }

    }

}
