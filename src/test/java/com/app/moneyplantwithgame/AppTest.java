package com.app.moneyplantwithgame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.melsavel.sdk.ui.RestrictionManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppServer;
import standin.SdkApiServer;

/**
 * Base of the app's tests: both server stand-ins run on this machine for each test, and static
 * state that the app keeps between screens is cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer server;
    protected SdkApiServer api;

    @Before
    public void startServers() throws Exception {
        System.setProperty("melsavel.api", SdkApiServer.BASE);
        server = AppServer.start();
        api = SdkApiServer.start();
    }

    @After
    public void stopServers() throws Exception {
        server.stop();
        api.stop();
        System.clearProperty("remoteconfig.file");
        Field instance = FirebaseRemoteConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RestrictionManager.restrictionDisplayed = false;
        RestrictionManager.activeRestriction = null;
    }

    /** Runs the main looper until the background requests have answered and done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Stores the user as a login through login_fragment would. */
    protected static void logIn(String id) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit()
                .putString("email", "demo@example.com").putString("password", "demo123")
                .putString("username", "Demo User").putString("mobile_no", "9000000001")
                .putString("id", id).commit();
    }
}
