/*
 * Shows a fixed list of verses, one per row, above a banner ad. onCreateView inflates the
 * status_list layout and starts the banner request. It then binds the web array to the list
 * through an ArrayAdapter that puts each string into the textView1 view of the customlist row
 * layout. The banner's pause, resume and destroy calls follow the fragment's own lifecycle, and
 * newInstance gives callers a no-argument way to create the fragment.
 */
package com.app.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.moneyplantwithgame.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LatestFragment extends Fragment implements
       View.OnClickListener {
   /**
    * Public label string for this screen's title, readable without an instance.
    */
   public static final String TITLE = "Latest Shayari";
    ArrayAdapter<String> englishbb;
    /**
     * Rows appear in this array's order, so row i shows web[i]. Each entry is one string whose \n
     * breaks split it into lines inside a single row, so adding a verse means adding one element
     * with its own line breaks. The number of rows equals the array length.
     */
    String[] web = {
            "Kabhi aisi bhi berukhi dekhi hai humne\n" +
                    "Ke log aap se tum tak,\n" +
                    "Aur tum se jaan tak,\n" +
                    "Fir jaan se anjaan tak ho jate hain..",
            "Zindagi ne kuch is tarah ka rukh liya,\n" +
                    "Jisne jis taraf chaha mod diya,\n" +
                    "Jisko jitni thi zaroorat saath chala,\n" +
                    "Aur phir ek lamhe mein tanha chod diya.",
            "Nadan inaki baato ka etabaar na kar,\n" +
                    "Bhoolkar bhi in zaalim se pyaar na kar\n" +
                    "Wo qayaamat talak tere paas na aayenge,\n" +
                    "Inake aane ka nadan tu intajaar na kar!",
            "Kabhi usne bhi hume chahat ka paigam likha tha,\n" +
                    "Sab kuch usne apna humare naam likha tha,\n" +
                    "Suna hai aaj unko humare jikar se bhi nafrat hai,\n" +
                    "Jisne kbhi apne dil par humara naam likha tha.",
            "Hath pakad kar rok lete agar,\n" +
                    "Tujh par jara bhi zor hota mera,\n" +
                    "Na rote hum yu tere liye..\n" +
                    "Agar hamari zindagi me tere siwa koi aur hota!",
            "Kaash unhen chahane ka aramaan na hota,\n" +
                    "main hosh mein hote hue anajaan na hota,\n" +
                    "ye pyaar na hota, patthar dil se hamen,\n" +
                    "ya vo patthar dil inasaan na hota!",
            "Bahut mehngi hui ab to wafa,\n" +
                    "log kaha milte hai.. jo sachcha pyar kare,\n" +
                    "mohabbat to ban gai hai ab saza,\n" +
                    "aashiq kaha milte hai, jo sang-sang ishq ka dariya paar kare!",
            "Khuda ne jab ishq banaya hoga,\n" +
                    "To khud ajmaya hoga,\n" +
                    "Hamari to aukaat hi kya hai,\n" +
                    "Is ishq ne khuda ko bhi rulaya hoga.",
            "Koi achchi si saja do mujhko..\n" +
                    "chalo bhula do mujhko..\n" +
                    "Tumse dosti tute us din maut aa jaye mujhko..\n" +
                    "dil ki gahraiyon se dua do mujhko.",
            "Koi chupata hai, koi batata hai..\n" +
                    "Koi rulata hai to koi hasata hai..\n" +
                    "Pyar to har kisiko hai kisi na kisi se..\n" +
                    "Fark itna hai.. Koi azmaata hai aur koi nibhaata hai!!",
            "Dil se roye magar honto se muskura beithe,\n" +
                    "yunhi hum kisi se wafa nibha beithe,\n" +
                    "wo hame ek lamha na de paye apne pyar ka,\n" +
                    "aur hum unke liye apni zindagi gawa beithe.",
            "Gujarish hamari woh maan na sake,\n" +
                    "Majburi hamari woh jaan na sake,\n" +
                    "Kehte hain marne ke baad bhi yaad rakhenge,\n" +
                    "Jeete ji jo hame pehchan na sake.",
            "Humse pucho kya hota hai pal pal bitana,\n" +
                    "Bahut mushkil hota hai dil ko samjana,\n" +
                    "Yaar zindagi toh beet jayegi,\n" +
                    "Bus mushkil hota hai kuch logo ko bhul pana.",
            "Haqikat jaan lo juda hone se pahle,\n" +
                    "Meri sun lo apni sunane se pahle,\n" +
                    "Ye soch lena bhulane se pahle,\n" +
                    "Bahut royi hain ye aankhen muskurane se pahle.",
            "Ishq sabhi ko jena sikha deta hai,\n" +
                    "wafa ke naam par marna sikha deta hai,\n" +
                    "ishq nahi kiya to karke dekho,\n" +
                    "zalim har dard sehna sikha deta hai!",
            "Unki mohabbat ka abhi nishan baki hai,\n" +
                    "Naam hothon par hai, Jaan abhi baki hai\n" +
                    "Kya hua agar dekh kar muh pher leti hai wo..\n" +
                    "Tasalli toh hai ki Chehre ki pehchaan abhi baki hai!",
            "Na wo aa sake na hum kabhi ja sake,\n" +
                    "Na dard dil ka, Kisi ko suna sake,\n" +
                    "Bus baithe hai yadon me unki..\n" +
                    "Na unhone yaad kiya or na hum unko bhula sake.",
            "Dard hi sahi mere ishq ka inaam to aaya,\n" +
                    "khali hi sahi hathon me jaam to aaya\n" +
                    "main hoon bewafa sabko bataya usne,\n" +
                    "yun hi sahi uske labon pe mera naam to aaya!",
            "Anjane Mein Hum Apna Dil Gawa Baithe,\n" +
                    "Is Pyar Me Kaisa Dhoka Kar Baithe,\n" +
                    "Unse Kya Gila Kare… Bhool Hamari Thi,\n" +
                    "Jo Bina Dilwalon Se Dil Laga Baithe.",
            "Toota ho dil to dukh hota hai,\n" +
                    "Karke mohabbat kisi se ye dil rota hai,\n" +
                    "Dard ka ehsaas to tab hota hai,\n" +
                    "Jab kisi se mohabbat ho aur uske dil mei koi aur hota hai.",
            "Tere pyaar ka sila har haalmein denge,\n" +
                    "Khuda bhi maange ye dil toh nikaal denge,\n" +
                    "Agar dil ne kaha tum bewafa ho,\n" +
                    "Toh is dil ko bhi seene se nikaal denge!!",
            "Ulfat ka aksar yehi dastur hota hai,\n" +
                    "jise chaho wahi apne se dur hota hai,\n" +
                    "Dil tutkar bikharta hai is kadar jaise\n" +
                    "koi kanch ka khilona chur-chur hota hai.",
            "Ek din ham aapse itni door ho jaayenge,\n" +
                    "ke aasmaan ke en taaro me kahi kho jaayenge,\n" +
                    "aaj meri parwah nahi aapko,\n" +
                    "par dekhna ek din had se jyada.. ham aapko yaad ayenge!",
            "Kadam kadam pe baharon ne saath chhoda,\n" +
                    "zaroorat padne par yaaron ne saath chhoda,\n" +
                    "vaada kiya sitaron ne saath dene ka,\n" +
                    "subah hone par sitaron ne bhi saath chhoda.",
            "Humne Bhi Kisi Se Pyar Kiya Tha,\n" +
                    "Hatho Me Phool Lekar Intezarr Kiya Tha,\n" +
                    "Bhul Unki Nahi Bhul Toh Humari Thi..\n" +
                    "Kyon Ki Unho Ne Nahi, Humne Unse Pyar Kiya Tha..!!",
            "Hasino ne haseen bankar gunaah kiya,\n" +
                    "auro ko to kya humko bhi tabah kiya,\n" +
                    "Pesh kiya jab shayari mein humne unki bewafai ko,\n" +
                    "auro ne to kya unhone bhi wah-wah kiya.",
            "Aag Dil Me Lagi Jab Wo khafa Hue,\n" +
                    "Mehsoos hua Tab, Jab Wo Juda Hue,\n" +
                    "Kar K Wafa Kuch De Na Sake Wo,\n" +
                    "Per Bahut Kuch De Gaye Jab Wo Bewafa Hue.",
            "Bewafa To Woh Khud Thi..\n" +
                    "Par Ilzaam Kisi Aur Ko Deti Hai..\n" +
                    "Pehle Naam Tha Mera Uske Hothon Par..\n" +
                    "Ab Woh Naam Kisi Aur Ka Leti Hai..\n" +
                    "Kabhi Leti Thi Wada Mujhse Saath Na Chorne Ka..\n" +
                    "Ab Yehi Wada Kisi Aur Se Leti Hai.",
            "Samet Kar Le Jao..\n" +
                    "Apne Jhoothe Waadon Ke Adhure Kisse..\n" +
                    "Agli Mohabbat Me Tumhein Phir..\n" +
                    "Inki Zarurat Padegi..",
            "Lage he ilzaam dil pe jo mujh ko rulate hai,\n" +
                    "Kisi ki berukhi aur kisi aur ko satate he,\n" +
                    "Dil tod ke mera wo badi asani se keh gaye alvida,\n" +
                    "Lekin halaat mujhe bewafa thehraate hai",
            "Kya ajeeb si zid hai..\n" +
                    "hum dono ki..\n" +
                    "teri tamanna mujhse judaa hone ki,\n" +
                    "aur meri tamanna tere Liye tabah hone ki..",
            "Hum to tere dil ki mehfil sajane aye the,\n" +
                    "Teri kasam tujhe apna banane aye the.\n" +
                    "Kis baat ki saza di tune hum ko,\n" +
                    "Bewafa hum to tere dard ko apnane aye the.",
            "Chand tare zameen par lane ki zid thi,\n" +
                    "Hamein unko apna banane ki zid thi,\n" +
                    "Achcha hua woh pehle hi ho gayi bewafa,\n" +
                    "Warna unhe pane ko zamana jalane ki zid thi.",
            "Gam Nahi Ke Tum Bewafa Nikli,\n" +
                    "Magar Afsos Iss Baat Ka Hai,\n" +
                    "Wo Sab Log Sach Nikle,\n" +
                    "Jinse Main Tere Liye Lada karta Tha.",
            "Hum To Jal Gaye Uski Mohabbat Mein\n" +
                    "Moam Ki Tarah…\n" +
                    "Agar Phir Bhi Koi Humen Bewafa Kahe…To\n" +
                    "Uski Wafa Ko Salam..",
            "Toote Hue Pyaale Mein Jaam Nahi Aata,\n" +
                    "Ishq Mein Mareej Ko Aaraam Nahi Aata,\n" +
                    "Ae Bewafa Dil Todne Se Pehle Ye Soch Liya Hota,\n" +
                    "Ki Toota Hua Dil Kisi Ke Kaam Nahi Aata.",
            "Pathar Ki Yeh Duniya Jazbat Nahi Samajhti,\n" +
                    "Dil Me Hai Jo Woh Bat Nahi Samajhti,\n" +
                    "Tanha Toh Chand Bhi Hai Sitaron Ke Beech,\n" +
                    "Magar Chand Ka Dard Bewafa Raat Nahi Samajhti.",
            "Tumhari Har Ek Baat Bewfai Ki Kahani Hai,\n" +
                    "Lekin\n" +
                    "Teri Har Saans Meri Zindagi Ki Nishani Hai,\n" +
                    "Tum Aaj Tak Samajh Nahi Sake Mere Pyar Ko,\n" +
                    "Isliye Mere Aansoo Bhi Tere Liye Pani Hai.",
            "Chaha tha jise use bhulaya na gaya,\n" +
                    "Zakhm dil ka logo se chupaya na gaya,\n" +
                    "Bewafai ke baad bhi itna pyar karta hai dil unse,\n" +
                    "Ki bewafai ka ilzaam bhi uss par lagaya na gaya.",
            "Aaj Achanak Teri Yaad Ne Mujhe Rula Diya,\n" +
                    "Kya Karu tumne Jo Mujhe Bhula Diya,\n" +
                    "Na Karti Wafa Na Milti Ye Saza,\n" +
                    "Shayad Meri Wafao Ne hi tujhe Bewafa bana diya.",
            "Mohabbat Ki Baat Mat Karo,\n" +
                    "Mujhe Accha Nahi Lagta ..\n" +
                    "Ab Kisi Ki Mohabbat Par Aitbaar Karna,\n" +
                    "Mujhe Accha Nahi Lagta .."


    };

    /**
     * Set in onCreateView; the null checks in the lifecycle methods cover calls that arrive before
     * a view has been created.
     */
    private AdView mAdView;

    @Override
    public void onClick(View view) {

    }

    /**
     * Returns a new fragment with no arguments bundle. This is the same as calling the default
     * constructor, which the framework also uses when it recreates the fragment.
     */
    public static LatestFragment newInstance() {
        return new LatestFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false gives the root view layout parameters from
        // its parent, while the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.status_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.left_drawer);
        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request goes out on every view creation, so coming back to this screen from
        // the back stack loads a fresh ad.
        mAdView.loadAd(adRequest);
        // ArrayAdapter inflates customlist for each row it builds and writes that row's string
        // into the view with id textView1. That id must name a TextView in customlist, or the
        // adapter throws when it builds a row.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.customlist, R.id.textView1, web));
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener()
                {
                    public void onItemClick (AdapterView < ? > parent, View view,
                                             int position, long id)
                    {
                    }
                });
        return view;
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pausing the banner before super.onPause stops its work while the fragment is not in
        // front.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Resuming only after super.onResume restarts the ad once the fragment is active again.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // Destroying the banner before super.onDestroy ends its work before the fragment is torn
        // down; no ad call should follow this.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
