/*
 * Checks the How-to-earn start screen and the wallet's withdrawals, with MainActivity talking to
 * the server that AppTest provides. Each test picks a user with logIn before start opens the
 * activity, and uses waitFor to poll until a background reply lands. A reply can land as a stored
 * preference or as a dialog fragment added under a tag. Results are read from the activity's
 * "prefs" and, for coins, from the server's own user record through server.user(id). The shared
 * helpers start, select, title and message come from MainActivityTest.
 */
package com.app.moneyplantwithgame;

import static com.app.moneyplantwithgame.MainActivityTest.message;
import static com.app.moneyplantwithgame.MainActivityTest.select;
import static com.app.moneyplantwithgame.MainActivityTest.start;
import static com.app.moneyplantwithgame.MainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.app.Fragment.history_fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class HowToEarnAndWalletTest extends AppTest {

    @Test
    public void howToEarnShowsItsTextsAndStoresTheServersSettings() throws Exception {
        // logIn comes before start so that the activity is set up as a logged-in user;
        // MainActivityTest shows that a start without it gives the logged-out menu and screen.
        logIn("1");
        MainActivity activity = start();
        // The How-to-earn texts are set while the activity is set up, so no waiting is needed
        // before reading them.
        assertTrue(((TextView) activity.findViewById(R.id.howearn)).getText().toString().contains("Open the task tab"));
        assertTrue(((TextView) activity.findViewById(R.id.kitnamilega)).getText().toString().startsWith("1 Coin = Rs 0.10/-"));
        // The server settings come back from a background request, so the test polls until the
        // "adarray" key exists before reading the other stored settings.
        waitFor(() -> activity.prefs.contains("adarray"));
        assertEquals("1", activity.prefs.getString("server", ""));
        assertEquals("ca-app-pub-0000000000000000/0000000003", activity.prefs.getString("othermedia", ""));
        assertEquals("Tasks are open today.", activity.prefs.getString("notice", ""));
        assertEquals("1", activity.prefs.getString("request_server", ""));
    }

    @Test
    public void anUnknownUserStoresTheLocalFallbacks() throws Exception {
        // User "99" is unknown to the server, so the activity stores local values instead: server
        // "2", the interstitialother string resource and an empty notice.
        logIn("99");
        MainActivity activity = start();
        waitFor(() -> activity.prefs.contains("server"));
        assertEquals("2", activity.prefs.getString("server", ""));
        assertEquals(activity.getString(R.string.interstitialother), activity.prefs.getString("othermedia", ""));
        // The default "unset" makes this pass only when "notice" is stored as an empty string, not
        // when the key is missing.
        assertEquals("", activity.prefs.getString("notice", "unset"));
    }

    @Test
    public void anEmergancyReplyOffersTheNewApp() throws Exception {
        // Adding emergancy_url to the server's settings makes its reply carry that link, which the
        // activity offers in a dialog.
        server.settings.put("emergancy_url", "https://example.com/new-app");
        logIn("1");
        MainActivity activity = start();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Sorry for inconvenience.", title(ShadowDialog.getLatestDialog()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click work is posted to the main looper, so the looper is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/new-app",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // A missing "server" key shows that the other settings of an emergency reply are not
        // stored.
        assertFalse(activity.prefs.contains("server"));
    }

    /** The server answers while the screen is open; the reply is handled after the user left. */
    @Test
    public void aReplyThatArrivesAfterTheUserLeftIsDropped() throws Exception {
        // Background tasks are collected here instead of being run, so the test decides when each
        // request's work happens.
        List<Runnable> requests = new ArrayList<>();
        // Each collected Runnable is a background request.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        logIn("99");
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class).setup();
        // Each request runs on its own thread and is joined, so its network part ends while the
        // activity is still open. Its result is then only posted to the paused main looper.
        for (Runnable request : requests) {
            Thread answered = new Thread(request);
            answered.start();
            answered.join();
        }
        // The activity is torn down before the main looper runs the posted result, so the reply is
        // handled after the user left.
        opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // No "server" key means the late reply was dropped and nothing was stored.
        assertFalse(opened.get().prefs.contains("server"));
    }

    /**
     * Opens the wallet as a user would: log in, start, then pick the paytm drawer item.
     */
    static MainActivity wallet(String userid) throws Exception {
        logIn(userid);
        MainActivity activity = start();
        select(activity, R.id.paytm);
        return activity;
    }

    @Test
    public void aWithdrawalOfTheFirstHundredSucceedsAndCostsItsCoins() throws Exception {
        // User "2" has enough coins for Rs 100. At 1000 coins per Rs 100 (the refusal text below),
        // 1500 coins drop to 500.
        MainActivity activity = wallet("2");
        ((EditText) activity.findViewById(R.id.amount)).setText("100");
        activity.findViewById(R.id.withdraw_button).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("success") != null);
        DialogFragment success = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("success");
        assertEquals("Success!", title(success.getDialog()));
        // The coins are read from the server's record, because the withdrawal is charged there.
        assertEquals(500, server.user("2").getInt("coins"));
    }

    @Test
    public void withdrawalsAreRefusedWithTheServersMessage() throws Exception {
        MainActivity activity = wallet("1");
        // An empty amount is refused locally with a toast, with no request, so no waiting is
        // needed.
        activity.findViewById(R.id.withdraw_button).performClick();
        assertEquals("Please enter an amount", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.amount)).setText("100");
        activity.findViewById(R.id.withdraw_button).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("withdraw") != null);
        assertEquals("You need 1000 coins for Rs 100.",
                message((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("withdraw")));
        // A refusal shows only the "withdraw" dialog, never the "success" one, and leaves user "1"
        // at 0 coins.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("success"));
        assertEquals(0, server.user("1").getInt("coins"));
    }

    @Test
    public void afterTheFirstWithdrawalOnlyFiftyIsAllowed() throws Exception {
        // One earlier withdrawal on record makes the server cap the next one at Rs 50. The Rs 100
        // request is therefore refused and the 1500 coins stay.
        server.user("2").getJSONArray("withdrawals").put(100);
        MainActivity activity = wallet("2");
        ((EditText) activity.findViewById(R.id.amount)).setText("100");
        activity.findViewById(R.id.withdraw_button).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("withdraw") != null);
        assertEquals("You can withdraw Rs 50 now.",
                message((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("withdraw")));
        assertEquals(1500, server.user("2").getInt("coins"));
    }

    @Test
    public void historyReplacesTheWallet() throws Exception {
        MainActivity activity = wallet("1");
        activity.findViewById(R.id.history_button).performClick();
        // Idling lets the fragment transaction that the click queued take effect before the
        // content frame is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof history_fragment);
    }
}
