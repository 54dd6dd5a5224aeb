/*
 * Shows fixed instructions about earning and withdrawing coins with a banner and an interstitial
 * ad, and asks the server for ad settings each time the view is created. onCreateView reads the
 * stored user id from the "userdata" preferences. If a network is connected it runs PostTask,
 * which posts that id and, depending on the reply's status, writes server, other-media, notice and
 * ad-array keys back into the same preferences; with no network it shows an alert instead. A
 * status of "emergancy" opens a blocking dialog that offers a link or reloads this screen.
 */
package com.app.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.moneyplantwithgame.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class How_to_earn extends Fragment {
    TextView howearn,pay,withdraw;
    String userid, otheradbnr;
    /**
     * Opened in onCreateView under the private "userdata" name and used again by
     * PostTask.onPostExecute to save the reply, so the task must start only after this is set, as
     * onCreateView does.
     */
    SharedPreferences sh;
    /**
     * Created in onCreateView right before PostTask runs; doInBackground uses it for its single
     * request.
     */
    OkHttpClient client;
String bodyData="";
    private AdView mAdView;
    InterstitialAd mInterstitialAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.how_to_earn, null);
        withdraw=(TextView)view.findViewById(R.id.withdraw);
        howearn=(TextView)view.findViewById(R.id.howearn);
        pay=(TextView)view.findViewById(R.id.kitnamilega);
        Resources res = getResources();
        String[] array = res.getStringArray(R.array.fullmedia);
        // nextInt(n) returns 0 to n-1, so an array of 3 entries yields index 0, 1 or 2, and an
        // empty array would make nextInt throw. The chosen entry is only written to the log.
        int  index = new Random().nextInt(array.length);
        String test=array[index];
        sh = getActivity().getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Falls back to an empty string when no id has been stored, and that empty value is still
        // posted in the "server" form field.
        userid = sh.getString("id", "");
        client = new OkHttpClient();
        // The request is tried only with a connected network; otherwise the user gets the blocking
        // alert and no preference changes on this visit.
        if(isNetworkAvailable(getActivity())) {
            PostTask task = new PostTask();
            task.execute();
        }
        else {
            dialog();
        }
        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
            }
        });


        Log.i("media",test);
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstial));

        // Set an AdListener for the interstitial ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });


        // Shows the interstitial as soon as it finishes loading, so a full-screen ad appears on
        // its own each time this view is created; isLoaded keeps show() from being called on an ad
        // that is not ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
            }
        });
        // Starting the load here is what triggers onAdLoaded above; the listener is set before
        // loading begins, so the callback cannot be missed.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        howearn.setText("* Hey friends,hope you are going to task regularly,but you can earn by doing more task which we have in this application"+"\n" +" 1. Open the task tab."+"\n" +" 2. You can show task list and clik on Task 1."+"\n" +" 3.You Should seen one tabs like as Impresion  "+"\n" +" 4.Complete to the impresion task.During impresion time you can see adss this adss must be close."+"\n" +" 5.You completed impresion task you are gets 10 points. "+"\n" +" 7.You must completed remember 5 task."+"\n"+"8.Ten point equal to one rupees.and you are earning six reupess in one day."+"\n"+"9. Please wait! sometime you can't seen task deatail"+" "+"after wait sometimes beacuse g@@gle can't be response. ");

        pay.setText("1 Coin = Rs 0.10/-"+" \n"+ "Example"+" \n "+"100 Coin = 10/-Rs ");
        withdraw.setText("* open the paytm wallet menu."+"\n* Input withdraw amount(100)"+"\n* You can input one number take to withdraw and press button."+"\n-first time 100Rs = 1000 Coin withdraw"+"\n-Second withdraw 50Rs = 500 Coin"+"\n-We provided only phone recharge."+"\n-You reached 100Rs after you give us one request for phone recharge. ");

        return view;
    }
    /**
     * Inner, non-static class, so it reads the fragment's userid and client on the background
     * thread and writes through sh on the main thread, holding a reference to the fragment while
     * it runs.
     */
    public class PostTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                RequestBody formBody = new FormEncodingBuilder().add("server", userid).build();
                Request request = new Request.Builder()
                        .url(getResources().getString(R.string.server_media))
                        .post(formBody)
                        .build();

                // execute() blocks this background thread until the reply arrives, and the body is
                // read in full as a string. Any exception, such as a failed connection, is printed
                // and falls through to return null.
                return client.newCall(request).execute().body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A reply that arrives after the user has left the screen is dropped, since the
            // fragment then has no activity or resources; the next visit asks again.
            if (!isAdded()) return;
            SharedPreferences.Editor editor = sh.edit();
            // A null result or a body of "[]", "" or "{}" counts as no answer, so nothing is
            // written or committed.
            if (result != null && !(result.toString().equals("[]") || result.toString().equals("") || result.toString().equals("{}"))) {
                try {
                    Log.i("server",result);
                    // A reply that is not a JSON object, or that lacks "status", throws
                    // JSONException; the catch below then skips commit, so the stored values stay
                    // as they were.
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    Log.i("status",status);
                    // "wrong" and "failed" store the same values: server "2", the local
                    // other-media resource and the reply's notice, "" when it has none.
                    if (status.equals("wrong")) {
                        String server = "2";
                        editor.putString("server", server);
                        editor.putString("othermedia", getResources().getString(R.string.interstitialother));
                        editor.putString("notice",json.optString("notice"));
                    } else if (status.equals("failed")) {

                        String server = "2";
                        editor.putString("server", server);
                        editor.putString("othermedia", getResources().getString(R.string.interstitialother));
                        editor.putString("notice",json.optString("notice"));

                    }

                    else if (status.equals("emergancy")){

                        // An "emergancy" status needs a "url" field; the dialog is shown and no
                        // preference value is put.
                        String uri=json.getString("url");
                        onUpdateNeeded(uri);
                    }

                    else if (status.equals("ok")) {
                        // Every field in this branch is read with getString, so a missing one
                        // throws partway through. For example, if "request_server" is absent, the
                        // server, othermedia and notice puts already made are lost because commit
                        // is never reached.
                        String server = json.getString("server");

                        editor.putString("server", server);
                        editor.putString("othermedia", json.getString("otherad"));
                        editor.putString("notice",json.getString("notice"));
                        editor.putString("request_server", json.getString("request_server"));
                        editor.putString("adarray", json.getString("array"));
                        Log.i("adarray", json.getString("array"));
                        Log.i("notice",json.getString("notice"));

                    }
                    // commit writes synchronously on the main thread; after an unrecognised status
                    // nothing was put, so the stored values stay unchanged.
                    editor.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onPause() {
        // The banner is paused before the fragment itself pauses and resumed only after
        // super.onResume, so it does no work while the screen is not in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Releases the banner when the fragment is destroyed; onPause has already paused it by
            // this point.
            mAdView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Builds a non-cancelable alert, so back and outside taps do not close it. OK only dismisses
     * it, because AlertDialog buttons close the dialog after their listener runs.
     */
    private void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Something went Wrong.");
        builder.setMessage("please,check internet connection!")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }
    /**
     * Shows a blocking prompt for the reply's url, and both choices end the dialog. One opens the
     * url through an ACTION_VIEW intent; the other reloads this screen.
     */
    public void onUpdateNeeded(final String updateUrl) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Sorry for inconvenience.")
                .setMessage("We are soory to say, this application face some techinal issues, so we are launching new application. In this application all data are previous, therfore you don't lost your work.One most import think, is that you login with your previous user name and password. So please download our new application and keep it up.If you have any trouble for this please contact us without any hesitation.Thank you!")
                .setPositiveButton("Download New",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(updateUrl));
                                startActivity(intent);
                            }
                        })
                .setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Replacing content_frame with a fresh How_to_earn runs
                                // onCreateView again, which posts a new request; if the server
                                // still answers "emergancy", this dialog appears again.
                                Fragment fragment = new How_to_earn();
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.content_frame, fragment);
                                fragmentTransaction.commit();

                            }
                        }).create();
        // Without this, the user could close the prompt with back and skip both choices.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Reports true only when an active network exists and is connected. A null network info, or
     * any exception such as a SecurityException when the network-state permission is missing,
     * yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try{
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = connectivity.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        }
        catch (Exception ex){
            return false;
        }
    }

}
