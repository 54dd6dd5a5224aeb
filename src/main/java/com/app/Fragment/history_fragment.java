/*
 * Displays the static history_fragment layout; onCreateView inflates it and adds no data or
 * listeners.
 */
package com.app.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.moneyplantwithgame.R;

public class history_fragment extends Fragment {
    public static final String TITLE = "History";
    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment after a
     * configuration change or process restart.
     */
    public history_fragment() {

    }

    public static history_fragment newInstance() {
        return new history_fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_fragment, container, false);
        return view;
    }

}
