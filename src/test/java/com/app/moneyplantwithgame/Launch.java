package com.app.moneyplantwithgame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.AppServer;
import standin.SdkApiServer;

/**
 * The app's start here: MainActivity opened in its host, Robolectric, as a user opens the app,
 * with the stand-in servers running. Prints the screen's visible texts and the drawer's items and
 * saves a picture of the screen to target/screen.png. The normal test run leaves it out; run it
 * with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        System.setProperty("melsavel.api", SdkApiServer.BASE);
        AppServer server = AppServer.start();
        SdkApiServer api = SdkApiServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppTest.waitFor(() -> !api.devices.isEmpty());
            // a few frames, so the first screen's list is laid out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View screen = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getString(R.string.app_name) + ": MainActivity ==");
            printTexts(screen);
            System.out.println("== Drawer ==");
            Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
            for (int i = 0; i < menu.size(); i++) System.out.println("  " + menu.getItem(i).getTitle());

            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Picture: target/screen.png ==");
        } finally {
            server.stop();
            api.stop();
        }
    }

    /** The texts a user sees: shown TextViews outside the closed drawer. */
    static void printTexts(View view) {
        if (view instanceof NavigationView || !view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
