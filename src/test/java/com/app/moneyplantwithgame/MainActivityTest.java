/*
 * Checks MainActivity's drawer menus, its first screen, the login and logout flows and the rate
 * item. It also holds the static helpers that the other activity tests import. Login and logout
 * finish the activity and start a fresh MainActivity. The tests rebuild that fresh activity from
 * the recorded intent to check the state it comes up in. Logged-in state is chosen with AppTest's
 * logIn before start and read back from the activity's "prefs".
 */
package com.app.moneyplantwithgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import com.app.Fragment.How_to_earn;
import com.app.Fragment.login_fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so the returned activity
     * already shows its first screen and drawer menu.
     */
    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a drawer item, as the drawer's listener hears it. */
    static void select(MainActivity activity, int id) {
        // The listener is called directly with the menu item, skipping the drawer's opening
        // animation. The id must be in the menu for the current login state, because findItem only
        // finds items shown there.
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(id));
        // Idling runs any fragment transaction or start the selection queued, so callers can check
        // the result right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(Dialog dialog) {
        // The title is read from the alertTitle view of the support AlertDialog's layout, so this
        // works only for such dialogs once they are created.
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    static String message(DialogFragment fragment) {
        // The fragment's dialog must already exist, that is, the fragment must have been shown, or
        // getDialog gives nothing to search.
        return ((TextView) fragment.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loggedOutStartShowsStatusAndTheLoginMenu() {
        MainActivity activity = start();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.login));
        assertNotNull(menu.findItem(R.id.status));
        // The logged-out menu has login and status but neither logout nor task.
        assertNull(menu.findItem(R.id.logout));
        assertNull(menu.findItem(R.id.task));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Status);
    }

    @Test
    public void loggedInStartShowsHowToEarnTheHeaderAndTheUserMenus() throws Exception {
        logIn("1");
        MainActivity activity = start();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.task));
        assertNotNull(menu.findItem(R.id.paytm));
        assertNotNull(menu.findItem(R.id.logout));
        assertNull(menu.findItem(R.id.login));
        assertEquals("Demo User", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        assertEquals("demo@example.com", ((TextView) activity.findViewById(R.id.useremail)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof How_to_earn);
        // The latest dialog may be null, so the check passes when there is none or when it is not
        // showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loggedInStartWithoutNetworkShowsTheNotice() throws Exception {
        logIn("1");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity see no connection. The "Something went Wrong."
        // dialog then shows during start, with no waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertEquals("Something went Wrong.", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void loginStoresTheUserAndRestartsLoggedIn() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.login);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof login_fragment);
        ((EditText) activity.findViewById(R.id.email)).setText("demo@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("demo123");
        // The login result comes from the server, so the test waits for the activity to finish,
        // which it does after storing the user.
        activity.findViewById(R.id.login_button).performClick();
        waitFor(activity::isFinishing);

        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent is rebuilt into a new activity, as the system would start it, to
        // check the stored user and the logged-in menu.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Demo User", ((TextView) again.findViewById(R.id.username)).getText().toString());
        assertEquals("1", again.prefs.getString("id", ""));
        // The mobile number is not typed into the form, so it shows that the server's user record
        // was stored.
        assertEquals("9000000001", again.prefs.getString("mobile_no", ""));
        assertNotNull(((NavigationView) again.findViewById(R.id.nav_view)).getMenu().findItem(R.id.logout));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.login);
        ((EditText) activity.findViewById(R.id.email)).setText("demo@example.com");
        // A missing password is refused locally with a toast, before any request.
        activity.findViewById(R.id.login_button).performClick();
        assertEquals("Please enter email and password", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.password)).setText("wrong");
        activity.findViewById(R.id.login_button).performClick();
        // A wrong password brings the server's message in a dialog fragment tagged "login". The
        // activity stays open and no email is stored.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("login") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("login");
        assertEquals("Wrong email or password.", message(dialog));
        assertFalse(activity.isFinishing());
        assertFalse(activity.prefs.contains("email"));
    }

    @Test
    public void logoutClearsTheUserAndRestartsLoggedOut() throws Exception {
        logIn("1");
        MainActivity activity = start();
        select(activity, R.id.logout);
        // Logout finishes at once, with no request, so no waitFor is needed here.
        assertTrue(activity.isFinishing());
        assertFalse(activity.prefs.contains("email"));
        assertFalse(activity.prefs.contains("id"));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertNotNull(((NavigationView) again.findViewById(R.id.nav_view)).getMenu().findItem(R.id.login));
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity activity = start();
        select(activity, R.id.rate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is opened through a market URI built on the app's package name.
        assertEquals("market://details?id=com.app.moneyplantwithgame", intent.getDataString());
    }
}
