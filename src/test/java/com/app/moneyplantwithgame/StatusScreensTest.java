/*
 * Checks the status lists reached from MainActivity. Rows of the categories list
 * (R.id.left_drawer) or quote drawer items start list screens, and tapping a row starts
 * DisplayEnglishActivity or zoomlist with that row's text. The helper row reads a row's text
 * through the adapter, tap clicks a row and returns the intent it started, and shown opens a
 * screen from an intent and reads its R.id.text. Started intents are never run by the tap itself;
 * each is rebuilt with Robolectric to check what it shows.
 */
package com.app.moneyplantwithgame;

import static com.app.moneyplantwithgame.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.app.Fragment.LatestFragment;
import com.app.Status.DisplayEnglishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StatusScreensTest extends AppTest {

    static String row(ListView list, int position) {
        // getView with a null convertView builds a fresh row, and the row view must be a TextView
        // for this cast to work.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /** Taps a row of a list and returns the screen that the tap starts. */
    static Intent tap(Activity activity, ListView list, int position) {
        // populateItems lays out the list's rows, which performItemClick needs to find the tapped
        // child.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String shown(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void eachEnglishListHandsOnTheTappedStatus() {
        MainActivity main = start();
        ListView categories = main.findViewById(R.id.left_drawer);
        // Category 0 is the Latest entry, which opens a fragment instead of a screen, so the loop
        // starts at 1.
        for (int category = 1; category < categories.getCount(); category++) {
            Intent list = tap(main, categories, category);
            Activity screen = Robolectric.buildActivity(classOf(list), list).setup().get();
            ListView statuses = screen.findViewById(R.id.listView1);
            // The third row (position 2) of each category's list is the one compared.
            String tapped = row(statuses, 2);
            Intent display = tap(screen, statuses, 2);
            assertEquals(DisplayEnglishActivity.class.getName(), display.getComponent().getClassName());
            // The list screen's short class name is the failure message, so a failure names the
            // category.
            assertEquals(list.getComponent().getShortClassName(), tapped, shown(DisplayEnglishActivity.class, display));
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The screen class is resolved from the intent's component name so that it can be
            // built. An unknown name becomes an AssertionError, which fails the test without a
            // checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void latestShayariListsItsTexts() {
        MainActivity main = start();
        ListView categories = main.findViewById(R.id.left_drawer);
        // Row 0 of the categories list is titled with LatestFragment.TITLE.
        assertEquals(LatestFragment.TITLE, row(categories, 0));
        shadowOf(categories).performItemClick(0);
        // Idling commits the fragment transaction that the click queued, so the content frame
        // holds LatestFragment.
        shadowOf(Looper.getMainLooper()).idle();
        LatestFragment latest = (LatestFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The list is looked up inside the fragment's view, because the activity's categories list
        // carries the same left_drawer id.
        ListView texts = latest.getView().findViewById(R.id.left_drawer);
        // The Latest list has 41 texts, and the first begins "Kabhi aisi bhi berukhi".
        assertEquals(41, texts.getCount());
        assertTrue(row(texts, 0).startsWith("Kabhi aisi bhi berukhi"));
    }

    @Test
    public void eachQuoteListHandsTheTappedQuoteToZoomlist() {
        MainActivity main = start();
        // Each of the three quote drawer items starts its own list screen, and each is checked the
        // same way.
        for (int item : new int[] {R.id.lovestatus, R.id.alonestatus, R.id.Birthdaystatus}) {
            MainActivityTest.select(main, item);
            Intent list = shadowOf(main).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(classOf(list), list).setup().get();
            ListView quotes = screen.findViewById(R.id.left_drawer);
            int spaced = 0;
            while (!row(quotes, spaced).startsWith(" ")) spaced++;
            String tapped = row(quotes, spaced);
            Intent zoom = tap(screen, quotes, spaced);
            assertEquals(zoomlist.class.getName(), zoom.getComponent().getClassName());
            // The zoom screen must show exactly the tapped row's text, leading space included.
            assertEquals(tapped, shown(zoomlist.class, zoom));
        }
    }
}
