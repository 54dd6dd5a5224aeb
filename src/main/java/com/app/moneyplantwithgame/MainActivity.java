/*
 * Acts as the app's home screen, a navigation-drawer activity whose content and menus depend on
 * whether a user is stored. onCreate sets up the toolbar and the AdColony, Unity Ads and Melsavel
 * SDKs, and starts the update check. It then reads user fields from the "userdata" preferences and
 * uses the presence of the "email" key to choose the first fragment and the drawer menus. Drawer
 * taps either swap a fragment into content_frame, adding it to the back stack, or launch another
 * activity. Logout clears the stored keys and relaunches this activity so onCreate rebuilds
 * everything as logged out.
 */
package com.app.moneyplantwithgame;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.app.Fragment.How_to_earn;
import com.app.Fragment.login_fragment;
import com.app.Fragment.paytm_wallet_fragment;
import com.squareup.okhttp.OkHttpClient;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.core.logger.LogLevel;

/**
 * Serves as its own drawer item listener and as the callback that ForceUpdateChecker calls when an
 * update is required.
 */
public class MainActivity extends AppCompatActivity
                                 implements NavigationView.OnNavigationItemSelectedListener,ForceUpdateChecker.OnUpdateNeededListener {
    /**
     * Copies of the stored user fields, filled from preferences in onCreate; name and email are
     * shown in the drawer header.
     */
    String email,password,name,phone,userid;
    SharedPreferences prefs;
    TextView uname,ename;
    ImageView img;
    View view;
    View view1;

    OkHttpClient client;
    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
        private final String TAG = "AdColony";
        private AdColonyInterstitial interstitialAd;
        private AdColonyAdOptions adOptions;
                private AdColonyInterstitialListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A new OkHttpClient is created each time the activity is created.
        client = new OkHttpClient();

        // The user id is attached to the AdColony app options before configure is called, so it
        // applies from configuration onward.
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID("unique_user_id"); // Optional user id.

        AdColony.configure(this, appOptions, APP_ID,
                ZONE_ID);
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new UnityAdsListener());


        // Shows the "video" placement only if it already reports ready right after initialize;
        // otherwise nothing is shown at this point.
        if (UnityAds.isReady("video")) {
            UnityAds.show(this, "video");
        }
        // Passes this activity as the listener, so onUpdateNeeded below receives the store URL
        // when an update is required.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        prefs = getSharedPreferences("userdata",
                MODE_PRIVATE);
        email  = prefs.getString("email", "");

         name  = prefs.getString("username", "");

        password  = prefs.getString("password", "");
        phone=prefs.getString("mobile_no","");
        userid=prefs.getString("id","");
        Melsavel.run("YOUR_MELSAVEL_KEY", getApplicationContext());
        Melsavel.logger.setLogLevel(LogLevel.VERBOSE);

        Log.i("name",name);
        // Presence of the "email" key is the logged-in test used throughout this class; logout
        // removes that key. Logged-in users start on How_to_earn and everyone else on Status.
        if (prefs.contains("email")) {
            Fragment fragment = null;
            fragment = new How_to_earn();
            android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The first fragment is placed without addToBackStack, so back from it leaves the
            // activity instead of showing an empty frame.
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit();

        } else {
            Fragment fragment = null;
            fragment = new Status();
            android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView inflatedLayout = (NavigationView) findViewById(R.id.nav_view);
        // Removes header 0 and inflates nav_header_main in its place, so the username and email
        // views found below come from this fresh header.
        inflatedLayout.removeHeaderView(inflatedLayout.getHeaderView(0));

         View view1 = inflatedLayout.inflateHeaderView(R.layout.nav_header_main);

         uname = (TextView) view1.findViewById(R.id.username);
        ename = (TextView) view1.findViewById(R.id.useremail);
        // Concatenating with "" sets the text to the stored value; a key missing from preferences
        // was already read as "".
        uname.setText(""+name);
        ename.setText(""+email);
        inflatedLayout.inflateMenu(R.menu.log_in);

        // Logged-in users get the menus in this order: task, main drawer, wallet, log out. The
        // menu is cleared first in each branch so groups from earlier inflation are not repeated.
        if (prefs.contains("email")) {
            inflatedLayout.getMenu().clear();
            inflatedLayout.inflateMenu(R.menu.task);
            inflatedLayout.inflateMenu(R.menu.activity_main_drawer);
            inflatedLayout.inflateMenu(R.menu.paytm_wallet);
            inflatedLayout.inflateMenu(R.menu.log_out);
            inflatedLayout.setNavigationItemSelectedListener(this);

            // The connectivity check and its dialog run only for logged-in users.
            if(!isNetworkAvailable(MainActivity.this))
            {
                dialog();
            }
        } else {
            inflatedLayout.getMenu().clear();
            inflatedLayout.inflateMenu(R.menu.activity_main_drawer);
            inflatedLayout.inflateMenu(R.menu.log_in);
            inflatedLayout.setNavigationItemSelectedListener(this);
        }

    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only falls through to the normal back handling when
        // the drawer is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (prefs.contains("email"))
        {
            getMenuInflater();
            return true;
        }
        else {
            return true;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        Fragment fragment = null;


         // Branches that set fragment swap content inside this activity. Branches that build an
         // Intent start another activity and leave fragment null.
         if (id == R.id.login) {

            fragment = new login_fragment();

        } else if (id == R.id.logout) {
            // Removes the five keys this class reads at startup. commit writes synchronously, so
            // the relaunched instance already sees no "email" key and builds the logged-out menus.
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("email");
            editor.remove("password");
            editor.remove("username");
            editor.remove("mobile_no");
            editor.remove("id");
            editor.commit();
            // Reuses the intent that started this activity, finishing the current instance and
            // starting a new one so onCreate runs again.
            Intent intent = getIntent();
            finish();
            startActivity(intent);

        } else if (id == R.id.rate)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A market: URI for this app's own package name, which opens its store listing.
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);

      } else if (id == R.id.how_earn)
        {

            fragment = new How_to_earn();

        }

         else if (id == R.id.lovestatus) {


            Intent intent = new Intent(MainActivity.this, ActivityLoveStatus.class);
            startActivity(intent);

        } else if (id == R.id.alonestatus) {


            Intent intent = new Intent(MainActivity.this, Alonestatus.class);
            startActivity(intent);

        }
        else if (id == R.id.Birthdaystatus) {


            Intent intent = new Intent(MainActivity.this, BirthdayStatus.class);
            startActivity(intent);

        }
        else if (id == R.id.task)
        {


            Intent intent=new Intent(MainActivity.this,task.class);
            startActivity(intent);


        }

        else if (id == R.id.status)
        {

            fragment = new Status();

        }

        else if (id == R.id.paytm)
        {

            fragment = new paytm_wallet_fragment();

        }

        // Only fragment branches reach this transaction. addToBackStack means back returns to the
        // previously shown fragment rather than leaving the activity.
        if (fragment != null)
        {
            android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment).addToBackStack(null);
            fragmentTransaction.commit();

        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes after every selection, whether a fragment was swapped or an activity
        // was launched.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns true only when an active network exists and reports connected. Any exception during
     * the lookup yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Offline notice that cannot be dismissed by back or by touching outside; OK only closes it.
     */
    private void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Something went Wrong.");
        builder.setMessage ("please,check internet connection!")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("Please, update app to new version to continue reposting otherwise your task don't work proper.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.super.onBackPressed();
                            }
                        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // FLAG_ACTIVITY_NEW_TASK opens the update URL in its own task, separate from this app's
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onRestart() {
        super.onRestart();
       }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Callbacks for the Unity Ads SDK. Only errors have a visible effect, shown as a short toast
     * with the SDK's message; finish results take no action.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {
        }

        public void onUnityAdsStart(String zoneId) {
        }

        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            switch (result) {
                case COMPLETED:
                    break;
                case SKIPPED:
                    break;
            }
        }

        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
private  void loadRewardedVideo()
{
}


}
