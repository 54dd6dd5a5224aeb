package com.app.moneyplantwithgame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the quote handed under "local" by the quote lists.
 */
public class zoomlist extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_text);
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("local"));
    }
}
