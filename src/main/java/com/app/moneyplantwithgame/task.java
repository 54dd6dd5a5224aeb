/*
 * Shows a list of five tasks that unlock one at a time, based on the progress a server reports for
 * the stored user, with banner and interstitial ads around it. onCreate reads the user id, ad unit
 * and notice flag from the "userdata" preferences, sets up the ads, progress dialog and adapter,
 * then starts PostTask. PostTask posts the user id, parses the JSON reply and fills the shared
 * list lst, which the adapter draws and the click listener reads. Each entry's status string
 * decides both how it is drawn and what a tap does: "1" is active, "ok" is done, anything else is
 * locked. Connectivity or reply failures go through dialog or notice, whose OK button opens
 * MainActivity.
 */
package com.app.moneyplantwithgame;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen keeps its state in fields because the adapter, the click listener, the menu callbacks
 * and PostTask all run as separate callbacks that share the same list and views.
 */
public class task extends AppCompatActivity
{
    ListView listView;
    OkHttpClient client;
    /**
     * Coin counter view found by id in onPrepareOptionsMenu; onPostExecute writes the balance into
     * it only when it is non-null.
     */
    View view1;
    /**
     * Action view of the coin menu item, assigned in onCreateOptionsMenu only when the coin menu
     * is inflated.
     */
    View view;
    SharedPreferences sh;
    String userid;
    String[] arrayid;
    String ad_array;
   SweetAlertDialog pDialog;
    /**
     * Backed directly by lst, so entries PostTask appends to lst become rows once the adapter is
     * set on the list again.
     */
    ArrayAdapter<thumb_pojo> aa;
    public List<thumb_pojo> lst;
    /**
     * Reassigned in getView for every row bound, so it holds the frame of the most recently drawn
     * row, not of a fixed one.
     */
    FrameLayout frame;
    /**
     * Empty when no "notice" value is stored; onCreate then shows the notice dialog instead of
     * requesting tasks.
     */
    String notice;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Ad unit id for the Google interstitial, read from preferences rather than fixed in code.
     */
    String othermedia;
    private InterstitialAd interstitialAdone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        sh=getSharedPreferences("userdata",MODE_PRIVATE);
        othermedia=sh.getString("othermedia","");
        notice=sh.getString("notice","");
        mAdView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Banner Ads
        mAdView.loadAd(adRequest);
        // Set the AdListener.
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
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


        // Assigns the field declared near the end of the class.
        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as it loads, so the interstitial appears over the list without any
                // user action.
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        });

        interstitialAd.loadAd();

        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new UnityAdsListener());
        UnityAds.isReady("video");

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The unit id must be set before loadAd below; the id comes from the "othermedia"
        // preference read above.
        mInterstitialAd.setAdUnitId(othermedia);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){

            @Override
            public void onAdLoaded() {
                // Rechecks the loaded state before showing, as show() is only useful on a loaded
                // ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        });

        listView=(ListView)findViewById(R.id.thumb_list);
        invalidateOptionsMenu();
        // Must exist before the adapter is built below, since the adapter holds this same list
        // instance.
        lst=new ArrayList<>();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        client=new OkHttpClient();
        userid=sh.getString("id","");

        pDialog=new SweetAlertDialog(task.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Processing");
        pDialog.setCancelable(false);

        aa = new ArrayAdapter<thumb_pojo>(getApplicationContext(), R.layout.item_odd_listview, lst) {

            @Override
            @NonNull
            public View getView(int position, View convertView, ViewGroup parent) {

                // Recycled rows are reused as they are, so every branch below must reset whatever
                // an earlier row may have set.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_odd_listview, null);
                }

                TextView tv_Name = (TextView) convertView.findViewById(R.id.cat_name);
                TextView tv_info=(TextView)convertView.findViewById(R.id.info);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.list_image);
                frame=(FrameLayout) convertView.findViewById(R.id.frame_change);
                thumb_pojo c = lst.get(position);
                // The image is chosen from the task number, 1 to 5; any other number leaves
                // whatever image the recycled row already had.
                if(c.getNo()==1)
                {
                    imageView.setImageResource(R.drawable.one);
                }
                else if(c.getNo()==2)
                {
                    imageView.setImageResource(R.drawable.two);
                }
                else if(c.getNo()==3)
                {
                    imageView.setImageResource(R.drawable.three);
                }
                else if(c.getNo()==4)
                {
                    imageView.setImageResource(R.drawable.four);
                }
                else if(c.getNo()==5)
                {
                    imageView.setImageResource(R.drawable.five);
                }
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                final double amplitude = 0.2;
                final double frequency = 20;
                // Amplitude 0.2 and frequency 20 are handed to MyBounceInterpolator, which shapes
                // the bounce animation's timing.
                anim.setInterpolator(new MyBounceInterpolator(amplitude, frequency));


                // Setting text view title
                tv_Name.setText(c.getName());
                // Status "1" marks the single active task: it gets the highlight background and,
                // after the bounce, a shake that is started on the same view.
                if(c.getSt().equals("1"))
                {
                    frame.setBackgroundResource(R.drawable.active_task_background);
                    tv_info.setText("Active Task");
                    convertView.startAnimation(anim);
                    convertView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                }
                else if(c.getSt().equals("ok"))
                {
                    // Resource 0 clears the highlight a recycled active row may still carry.
                    frame.setBackgroundResource(0);
                    tv_info.setText("Completed Task");
                    convertView.startAnimation(anim);
                }
                else
                {
                    frame.setBackgroundResource(0);
                    tv_info.setText("First Complete Above Task");
                    convertView.startAnimation(anim);

                }
                return convertView;
            }

        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Connectivity is checked again on every tap; without it the same dialog as in
                // onCreate leads back to MainActivity.
                if(isNetworkAvailable(getApplicationContext())) {
                    String name=lst.get(i).getName();
                    String st=lst.get(i).getSt();
                    int no=lst.get(i).getNo();
                    if(st.equals("1")) {
                        Intent intent = new Intent(getBaseContext(), task_detail.class);
                        intent.putExtra("task_no", name);
                        // The number travels as a string, e.g. task 3 is sent as "3", alongside
                        // the name "Task 3".
                        intent.putExtra("number",""+no);
                        startActivity(intent);
                    }
                    else if(st.equals("ok")) {
                        Toast.makeText(getApplicationContext(), "Completed Task :)", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "Please first complete above task", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    dialog();
                }

            }
        });
       // Without a stored "notice" value, the server-unavailable notice is shown and no task list
       // is requested. Otherwise the task status is fetched for this user, once the window is
       // attached and the menu that invalidateOptionsMenu queued has been built.
       if(isNetworkAvailable(this)) {
           if(notice.equals(""))
           {
               notice();
           }
           else {
               listView.post(new Runnable() {
                   @Override
                   public void run() {
                       new PostTask().execute();
                   }
               });
           }
        }
        else
        {
            dialog();
        }

        // Attached even when no request runs, so the list simply stays empty after a dialog is
        // shown.
        listView.setAdapter(aa);

    }
    /**
     * Runs the single status request for the user; started only from onCreate, after the list view
     * has been attached.
     */
    public class PostTask extends AsyncTask<String,Integer,String >{
        @Override
        protected void onPreExecute() {
            // The progress dialog was made non-cancelable, so it blocks the screen until
            // onPostExecute dismisses it.
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                // Form body with just the stored user id; the endpoint address comes from the task
                // string resource.
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("userid", userid)
                        .build();
                Request request = new Request.Builder()
                        .url(getResources().getString(R.string.task))
                        .post(requestBody)
                        .build();

                Response response = client.newCall(request).execute();
                // Any exception, including no network or a failed read, makes this method return
                // null, which onPostExecute treats as a failed reply.
                return response.body().string();
            }
            catch(Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismissWithAnimation();
            // A null reply, an empty string, "[]" or "{}" all count as a server problem and show
            // the notice dialog.
            if(s != null && !s.toString().equals("[]")&& !s.toString().equals("") && !s.toString().equals("{}")) {
                try {
                    Log.i("aa", "aa");
                    JSONObject jsonObject = new JSONObject(s);
                    Log.i("aa2", jsonObject.getString("status"));
                    String status = jsonObject.getString("status");
                    // "all" is a fresh start: Task 1 is active and Tasks 2 to 5 are locked; "rs"
                    // carries the coin balance.
                    if (status.equals("all")) {
                        int coin=jsonObject.getInt("rs");
                        // view1 is null when the coin menu was not inflated, so the balance is
                        // then not shown.
                        if (view1 != null) ((TextView)view1).setText(""+coin);
                        thumb_pojo thumb3 = new thumb_pojo("Task 1", R.drawable.one, "1", 1);
                        lst.add(thumb3);
                        thumb_pojo thumb4 = new thumb_pojo("Task 2", R.drawable.two, "0", 2);
                        lst.add(thumb4);
                        thumb_pojo thumb6 = new thumb_pojo("Task 3", R.drawable.three, "0", 3);
                        lst.add(thumb6);
                        thumb_pojo thumb7 = new thumb_pojo("Task 4", R.drawable.four, "0", 4);
                        lst.add(thumb7);
                        thumb_pojo thumb8 = new thumb_pojo("Task 5", R.drawable.five, "0", 5);
                        lst.add(thumb8);
                        // Setting the adapter again makes the list redraw with the entries just
                        // appended.
                        listView.setAdapter(aa);
                    } else if (status.equals("working")) {
                        // For "working", "task" holds the number of finished tasks; with "2",
                        // Tasks 1 and 2 become "ok", Task 3 "1", Tasks 4 and 5 "0". Any status
                        // other than "all" or "working" adds nothing and shows no dialog.
                        String tasks = jsonObject.getString("task");

                        int coin=jsonObject.getInt("rs");
                        if (view1 != null) ((TextView)view1).setText(""+coin);
                        for(int i=1;i<=Integer.parseInt(tasks);i++)
                        {
                            // Every entry here is given the same drawable; getView still picks the
                            // image from the task number, so each row shows its own picture.
                            thumb_pojo thumb6 = new thumb_pojo("Task "+i, R.drawable.one,"ok", i);
                            lst.add(thumb6);
                        }
                        // When "task" is "5", this loop's start is 6 and it adds nothing, so all
                        // five tasks show as completed.
                        for(int j=Integer.parseInt(tasks)+1;j<=5;j++)
                        {
                            // Only the first unfinished task is active; later ones stay locked
                            // until it is done.
                            if(j==Integer.parseInt(tasks)+1) {
                                thumb_pojo thumb7 = new thumb_pojo("Task " + j, R.drawable.one, "1",j);
                                lst.add(thumb7);

                            }
                            else {
                                thumb_pojo thumb7 = new thumb_pojo("Task " + j, R.drawable.one, "0",j);
                                lst.add(thumb7);

                            }

                        }


                                listView.setAdapter(aa);


                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without the keys read above is a server-side problem too.
                    notice();
                }
            }
            else
            {
                notice();
            }

        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The coin counter menu is only added for users with a stored email. Otherwise the menu
        // stays empty and the list shows without the balance.
        if(sh.contains("email"))
        {
        // Inflating this menu gives the coin item whose view onPrepareOptionsMenu later finds by
        // id.
        this.getMenuInflater().inflate(R.menu.display_coin, menu);
            MenuItem coin = menu.findItem(R.id.coin);
            view = coin.getActionView();
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        boolean val = super.onPrepareOptionsMenu(menu);
        // Caches the coin menu view so onPostExecute can write the balance into it; it is null
        // when there is no coin menu.
        // invalidateOptionsMenu in onCreate makes this run before the request, which onCreate posts
        // to the list view, starts.
        view1 = findViewById(R.id.coin);

        return val;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int menuId = item.getItemId();

        // The Up button starts MainActivity as a new screen instead of finishing this one; the
        // event is still passed on to the superclass afterwards.
        if(menuId == android.R.id.home)
        {
            task.this.startActivity(new Intent(task.this,MainActivity.class));
        }


        return super.onOptionsItemSelected(item);
    }
    /**
     * Non-cancelable, so the only way out is OK, which starts MainActivity; this activity is not
     * finished and stays on the back stack.
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Something went Wrong.");
        builder.setMessage("please,check internet connection!")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent mainintent = new Intent(task.this, MainActivity.class);
                        task.this.startActivity(mainintent);
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Left cancelable, so Back can dismiss it and leave the user on the empty list; OK starts
     * MainActivity.
     */
    private void notice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sorry for inconvenience.");
        builder.setMessage("Sorry to say, We are working on technical issues please support us,please wait few moments. Thank you.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent mainintent = new Intent(task.this, MainActivity.class);
                        task.this.startActivity(mainintent);
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Static so any context can be passed; any exception while querying connectivity counts as
     * offline, and a missing or not connected active network returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Only errors reach the user, shown as a toast carrying the message text from the ad SDK; the
     * other callbacks do nothing.
     */
    private class UnityAdsListener implements IUnityAdsListener{

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Toast.makeText(getApplicationContext(),s,Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Declared here but created in onCreate; the lifecycle methods below forward pause, resume and
     * destroy to this banner.
     */
    private AdView mAdView;
    private InterstitialAd interstitialAd;
    @Override
    public void onPause() {
        // The null checks keep these lifecycle methods usable if the banner view was not found in
        // the layout.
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
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
