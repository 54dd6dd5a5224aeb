/*
 * Fills the status home list with category names. On a tap, the row's position indexes a parallel
 * array that chooses between a fragment transaction and an activity start.
 */
package com.app.moneyplantwithgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.Fragment.LatestFragment;
import com.app.Status.EnglishAttitudeStatus;
import com.app.Status.EnglishMorningStatus;
import com.app.Status.EnglishMotherStatus;
import com.app.Status.EnglishNightStatus;
import com.app.Status.EnglishSadStatus;

/**
 * The status home: one row a category. Latest Shayari replaces the content frame; each English
 * category opens its own list.
 */
public class Status extends Fragment {

    /**
     * Row titles. Position n here matches position n in screens.
     */
    final String[] categories = {LatestFragment.TITLE, "English Sad Status", "English Mother Status",
            "English Morning Status", "English Night Status", "English Attitude Status"};

    // Same order as categories; the first row is a fragment, not an activity.
    final Class<?>[] screens = {null, EnglishSadStatus.class, EnglishMotherStatus.class,
            EnglishMorningStatus.class, EnglishNightStatus.class, EnglishAttitudeStatus.class};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.status_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.left_drawer);
        // Each row inflates customlist and sets its textView1 to a category name.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.customlist, R.id.textView1, categories));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both arrays must keep the same length and order. Position 5 starts
                // EnglishAttitudeStatus, and position 0, the null entry, takes the fragment path.
                if (screens[position] == null) {
                    // The activity's fragment manager swaps the frame that holds this list, and
                    // the back stack entry lets Back return to it.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, LatestFragment.newInstance())
                            .addToBackStack(null)
                            .commit();
                } else {
                    startActivity(new Intent(getActivity(), screens[position]));
                }
            }
        });
        return view;
    }
}
