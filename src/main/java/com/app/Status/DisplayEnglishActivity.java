package com.app.Status;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.app.moneyplantwithgame.R;

/**
 * Shows the status handed under "shayari" by the English status lists.
 */
public class DisplayEnglishActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_text);
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("shayari"));
    }
}
