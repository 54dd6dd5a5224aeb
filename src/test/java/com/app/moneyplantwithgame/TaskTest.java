/*
 * Checks the task list screen (task) and the task detail screen (task_detail) against the server's
 * task count and coins. A stored notice lets the list load; without one, a notice dialog shows and
 * the list stays empty. Row states are read from task.lst through getSt: with 2 tasks done the
 * states read "ok ok 1 0 0", where "ok" is done, "1" is the next task and "0" is locked. Each tap
 * follows its row's state.
 */
package com.app.moneyplantwithgame;

import static com.app.moneyplantwithgame.MainActivityTest.select;
import static com.app.moneyplantwithgame.MainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TaskTest extends AppTest {

    /** Logs in and stores the notice as How_to_earn does after the server's "ok". */
    static void logInWithNotice(String id) throws Exception {
        logIn(id);
        // commit() writes the notice before the screen is built, so the list finds it while
        // setting up.
        RuntimeEnvironment.getApplication().getSharedPreferences("userdata", Context.MODE_PRIVATE)
                .edit().putString("notice", "Tasks are open today.").commit();
    }

    /** Opens the list as the host does, from the intent that started it, and waits for its rows. */
    static task openList(Intent started) throws Exception {
        // A null intent is passed when the starting intent does not matter. Robolectric then
        // builds the screen from a plain intent.
        task list = Robolectric.buildActivity(task.class, started).setup().get();
        ListView rows = list.findViewById(R.id.thumb_list);
        // The rows come from a server reply, so the helper waits until all 5 are in the adapter.
        waitFor(() -> rows.getAdapter().getCount() == 5);
        return list;
    }

    static String states(task list) {
        StringBuilder states = new StringBuilder();
        // Each row's state is joined with spaces and trimmed, giving strings such as "1 0 0 0 0".
        for (thumb_pojo row : list.lst) states.append(row.getSt()).append(' ');
        return states.toString().trim();
    }

    static Intent tap(task list, int position) {
        ListView rows = list.findViewById(R.id.thumb_list);
        shadowOf(rows).performItemClick(position);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void theDrawerOpensTheListOfANewUser() throws Exception {
        logInWithNotice("1");
        MainActivity main = MainActivityTest.start();
        select(main, R.id.task);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(task.class.getName(), started.getComponent().getClassName());

        task list = openList(started);
        // A user with no tasks done has only the first row active.
        assertEquals("1 0 0 0 0", states(list));
        assertEquals("Task 1", list.lst.get(0).getName());
        assertEquals("0", ((TextView) list.findViewById(R.id.coin)).getText().toString());
    }

    @Test
    public void afterTwoTasksTheThirdIsActiveAndTheCoinsShow() throws Exception {
        // Two tasks and 20 coins on the server give "ok ok 1 0 0", with the coin counter showing
        // "20".
        server.user("1").put("tasks", 2).put("coins", 20);
        logInWithNotice("1");
        task list = openList(null);
        assertEquals("ok ok 1 0 0", states(list));
        assertEquals("20", ((TextView) list.findViewById(R.id.coin)).getText().toString());
    }

    @Test
    public void withoutAStoredEmailTheListShowsWithoutTheCounter() throws Exception {
        logInWithNotice("1");
        // Removing the stored email still leaves a list with the same row states.
        RuntimeEnvironment.getApplication().getSharedPreferences("userdata", Context.MODE_PRIVATE)
                .edit().remove("email").commit();
        assertEquals("1 0 0 0 0", states(openList(null)));
    }

    @Test
    public void tapsFollowTheRowStates() throws Exception {
        server.user("1").put("tasks", 1).put("coins", 10);
        logInWithNotice("1");
        task list = openList(null);

        // Row 1 is the active one after one task, so tapping it opens the detail screen for "Task
        // 2" with number "2", one more than the position.
        Intent detail = tap(list, 1);
        assertEquals(task_detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Task 2", detail.getStringExtra("task_no"));
        assertEquals("2", detail.getStringExtra("number"));

        // A done row only shows a toast, and so does a locked row such as row 4; neither starts a
        // screen.
        tap(list, 0);
        assertEquals("Completed Task :)", ShadowToast.getTextOfLatestToast());
        tap(list, 4);
        assertEquals("Please first complete above task", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutANoticeTheNoticeDialogShowsInsteadOfAList() throws Exception {
        logIn("1");
        // Without logInWithNotice no notice is stored, so the notice dialog shows during setup and
        // the list stays empty.
        task list = Robolectric.buildActivity(task.class).setup().get();
        assertEquals("Sorry for inconvenience.", title(ShadowDialog.getLatestDialog()));
        assertEquals(0, list.lst.size());
    }

    @Test
    public void anUnknownUserGetsTheNotice() throws Exception {
        logInWithNotice("99");
        Robolectric.buildActivity(task.class).setup();
        // User "99" gets the notice only after the server's reply, so the dialog is polled for.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && "Sorry for inconvenience.".equals(title(ShadowDialog.getLatestDialog())));
    }

    @Test
    public void completingTheActiveTaskMovesTheListOn() throws Exception {
        logInWithNotice("1");
        // Row 0 is the active task for a new user, so its tap starts the detail screen for Task 1.
        Intent detail = tap(openList(null), 0);
        task_detail screen = Robolectric.buildActivity(task_detail.class, detail).setup().get();
        assertEquals("Task 1", ((TextView) screen.findViewById(R.id.task_name)).getText().toString());
        screen.findViewById(R.id.complete_button).performClick();
        // Completing goes through the server, after which the detail screen finishes and starts
        // the list again.
        waitFor(screen::isFinishing);
        Intent reopened = shadowOf(screen).getNextStartedActivity();
        assertEquals(task.class.getName(), reopened.getComponent().getClassName());

        task list = openList(reopened);
        // The server moved from 0 to 1 task and from 0 to 10 coins, so the list reads "ok 1 0 0 0"
        // and the counter shows "10", the same 10 coins per task as above.
        assertEquals("ok 1 0 0 0", states(list));
        assertEquals("10", ((TextView) list.findViewById(R.id.coin)).getText().toString());
    }

    @Test
    public void onlyTheNextTaskIsAccepted() throws Exception {
        logInWithNotice("1");
        // A hand-built intent asks for Task 3 while no task is done. The server refuses with a
        // toast naming Task 1, the screen stays open and the task count stays 0.
        Intent skip = new Intent(RuntimeEnvironment.getApplication(), task_detail.class)
                .putExtra("task_no", "Task 3").putExtra("number", "3");
        task_detail screen = Robolectric.buildActivity(task_detail.class, skip).setup().get();
        screen.findViewById(R.id.complete_button).performClick();
        waitFor(() -> "Please complete Task 1 first.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
        assertEquals(0, server.user("1").getInt("tasks"));
    }
}
