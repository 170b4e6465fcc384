/*
 * Sets up a three-tab pager screen and clears stored counters when the day of the year changes. On
 * connected Wi-Fi only, it initializes the Audience Network SDK and, after a delay from a
 * resource, sets up the MoPub banner. onCreate posts adInitTask to the shared handler, and
 * onDestroy removes it and destroys the banner if one was bound. The popup menu recolors both
 * layouts, the exit button opens the home screen, and the banner callbacks only log.
 */
package fenrivia.math.decimal.fraction.converter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.tabs.TabLayout;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import app.fraction.calc.AdInitListener;
import app.fraction.calc.DecimalFractionFragment;
import app.fraction.calc.FractionError;
import app.fraction.calc.NetworkChecker;
import app.fraction.calc.TabPageSelectionListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import scrat.math.decimal.to.fraction.converter.R;

public class Dec_to_Frac_Main extends AppCompatActivity
        implements MoPubView.BannerAdListener, DecimalFractionFragment.OnFragmentInteractionListener{

    // Declare some variable
    public TabLayout tabLayout;
    /**
     * Stays null until initBannerAd runs, which never happens off Wi-Fi or if the activity is
     * destroyed before the delay ends, so onDestroy checks it first.
     */
    public MoPubView adView;
    public LinearLayout mainLayout, exitLayout;
    public NetworkChecker networkChecker = new NetworkChecker();
    /**
     * Binds to the looper of the thread that constructs the activity, so the delayed ad task runs
     * on that same thread.
     */
    public Handler handler = new Handler();
    // Task handle init Banner Add
    public Runnable adInitTask = new Runnable() {
        @Override
        public void run() {
            // Runs only from the postDelayed call in onCreate, passing the enclosing activity.
            initBannerAd(Dec_to_Frac_Main.this);
        }
    };

    // Init Add interface when Network Connected
    public static void initBannerAd(final Dec_to_Frac_Main activity) {
        // Declare some variable for Add
        String adUnitId;
        SdkConfiguration sdkConfiguration;

        // Declare Mopub SDK
        adUnitId = activity.getApplicationContext().getResources().getString(R.string.ad_unit_id);
        // The same ad unit id string configures the SDK here and the banner view below.
        sdkConfiguration = new SdkConfiguration.Builder(adUnitId).build();
        // The listener is handed the activity, so SDK startup and the banner setup below both
        // refer to the same screen.
        MoPub.initializeSdk(activity, sdkConfiguration, new AdInitListener(activity));

        // Initial find view id from xml interface
        activity.adView = activity.findViewById(R.id.adView);
        // Set id Add for MopubView
        activity.adView.setAdUnitId(activity.getApplicationContext().getResources().getString(R.string.ad_unit_id));
        // Show adView when Add loaded
        activity.adView.setBannerAdListener(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Declare the Date of today
        Date date;

        //  Call in Parent methods and initial Interface
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dec_to_frac_main);
        // Initial Background on Top Layout
        mainLayout = findViewById(R.id.main_layout);
        mainLayout.setBackgroundResource(R.color.gray_mod);
        exitLayout = findViewById(R.id.lo_exit_layout);
        exitLayout.setBackgroundResource(R.color.gray_mod);

        // Initial ViewPager for Tab Layout
        ViewPager viewPager = findViewById(R.id.pager);

        // Creat some Tab in Tab Layout
        tabLayout = findViewById(R.id.tablayout);
        // The second argument is true only while no tab exists yet, so only "Dec to Frac" starts
        // selected.
        tabLayout.addTab(tabLayout.newTab().setText("Dec to Frac"), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab().setText("Simplify Frac"), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab().setText("Calculation Frac"), tabLayout.getTabCount() == 0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Creat a Pager adapter and set respectively to View
        final FractionError adapter = new FractionError
                (getSupportFragmentManager(), tabLayout.getTabCount(), "Dec to Frac");
        // The adapter was built with the tab count, 3, so pages and tabs line up one to one.
        viewPager.setAdapter(adapter);

        // Set and control the page change listener and Tab selection listener
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Paired with the page change listener above, so swipes update the tabs and tab taps move
        // the pager.
        tabLayout.setOnTabSelectedListener(new TabPageSelectionListener(this, viewPager));

        // One Date is reused for every day-of-year format below, so all comparisons use the same
        // moment.
        date = new Date();

        // Reset Day count and Mod Adv request function
        SharedPreferences pref = this.getSharedPreferences("prefID",
                Context.MODE_PRIVATE);
        Editor editor = pref.edit();

        // On the first launch only the day is stored, and the counters are left as they are.
        if(!pref.contains("currentDay")){
            // Pattern "D" formats the day of the year, 1 to 366, so February 1 gives "32" and then
            // 32.
            editor.putInt("currentDay", Integer.parseInt(new SimpleDateFormat("D").format(date)));
            editor.apply();
        }else {
            // The default 0 is never a day of the year, but contains() has already confirmed the
            // key exists.
            int lastCountDay = pref.getInt("currentDay", 0);
            // Any other day of the year (also after a new year starts) resets the counters
            if(lastCountDay != Integer.parseInt(new SimpleDateFormat("D").format(date))){
                editor.putInt("currentDay", Integer.parseInt(new SimpleDateFormat("D").format(date)));
                editor.apply();
                // For example, a stored 365 and today's 1 differ, so the day is saved and all four
                // counters are set to 0 in a second edit.
                Editor editor1 = pref.edit();
                editor1.putInt("NoRequest", 0);
                editor1.putInt("NoClick", 0);
                editor1.putInt("NoRequestFacebook", 0);
                editor1.putInt("NoClickFacebook", 0);
                editor1.apply();
            }
        }

        // If Wifi Enable and Connected, Initial Add Fan and Mo Pub
        if (networkChecker.isWifiEnabled(this) && networkChecker.isWifiConnected(this)) {
            AudienceNetworkAds.initialize(this);
            // The delay is read from an integer resource and taken in milliseconds by postDelayed.
            handler.postDelayed(adInitTask, getResources().getInteger(R.integer.Ad_pre_delay));
        }
    }

    @Override
    public void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        // Removing the pending task stops initBannerAd from running on a destroyed activity when
        // it closes within the delay.
        handler.removeCallbacks(adInitTask);
        if (adView != null) {
            // Releases the banner view's resources before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    // Method handle when Press exit button
    public void btn_exit(View view) {
        // Starts the home screen rather than calling finish(), so this activity stays in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // Method handle when Press menu button, follow by user selection Color will apply to Interface
    public void btn_menu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.standard_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // When user click on pop up menu choice and
                // set the choice Color to Layout Theme
                switch(item.getItemId()){
                    // Colors are not saved, so onCreate brings back gray whenever the activity is
                    // recreated.
                    case R.id.Gray: mainLayout.setBackgroundResource(R.color.gray_mod);
                        exitLayout.setBackgroundResource(R.color.gray_mod);
                        break;
                    case R.id.Brown: mainLayout.setBackgroundResource(R.color.brown_mod);
                        exitLayout.setBackgroundResource(R.color.brown_mod);
                        break;
                    case R.id.Cyan: mainLayout.setBackgroundResource(R.color.cyan_mod);
                        exitLayout.setBackgroundResource(R.color.cyan_mod);
                        break;
                    // The Blue item applies the teal_mod color.
                    case R.id.Blue: mainLayout.setBackgroundResource(R.color.teal_mod);
                        exitLayout.setBackgroundResource(R.color.teal_mod);
                        break;
                    case R.id.Dark_Green: mainLayout.setBackgroundResource(R.color.green_dark_mod);
                        exitLayout.setBackgroundResource(R.color.green_dark_mod);
                        break;
                }
                // An id not matched above leaves the colors unchanged, yet the click is still
                // reported as handled.
                return true;
            }
        });
        popup.show();
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // All five banner callbacks only log at error level and do not change the screen.
        Log.e("Mopub Banner ", "Loaded !!!");
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Log.e("Mopub Banner ", "Failed !!! " + errorCode);
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        Log.e("Mopub Banner ", "Clicked !!!");
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        Log.e("Mopub Banner ", "Expanded !!!");
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        Log.e("Mopub Banner ", "Collapsed !!!");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs after the superclass call, like onResume below.
        Log.e("onPause", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }
}
