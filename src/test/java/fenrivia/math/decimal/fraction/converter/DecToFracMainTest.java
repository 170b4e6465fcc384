/*
 * Starts the tabbed Dec_to_Frac_Main under Robolectric and checks it as a user sees it. It covers
 * three tabs kept in step with a ViewPager, a popup menu that colours the main and exit layouts,
 * an exit button that opens the home screen, the daily counters in "prefID" and the banner ad.
 * Each test builds a fresh activity, and the main looper is idled wherever the screen acts through
 * posted messages. The banner test reads log tags: AudienceNetworkAds.initialize logs under its
 * own tag, and MoPubView.loadAd reports NO_FILL to its listener.
 */
package fenrivia.math.decimal.fraction.converter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.fraction.calc.DecimalFractionFragment;
import app.fraction.calc.FractionCalculatorFragment;
import scrat.math.decimal.to.fraction.converter.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The tabbed main screen: pages, colour menu, exit, day counters and banner ads
@RunWith(RobolectricTestRunner.class)
public class DecToFracMainTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Dec_to_Frac_Main start() {
        return Robolectric.buildActivity(Dec_to_Frac_Main.class).setup().get();
    }

    /**
     * The ViewPager keeps neighbouring pages attached, so the shown page is the fragment both
     * marked visible to the user and a direct child of the pager; null if none is.
     */
    private Fragment shownPage(Dec_to_Frac_Main activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView().getParent() == pager) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirPages() {
        Dec_to_Frac_Main activity = start();
        // The third tab has index 2 and carries the calculator.
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("Calculation Frac", activity.tabLayout.getTabAt(2).getText().toString());
        assertTrue(shownPage(activity) instanceof DecimalFractionFragment);

        activity.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownPage(activity) instanceof FractionCalculatorFragment);

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void countersResetOnAnotherDayOnly() {
        int today = Integer.parseInt(new SimpleDateFormat("D").format(new Date()));
        SharedPreferences prefs = context.getSharedPreferences("prefID", Context.MODE_PRIVATE);
        // a stored day after today: the year has turned since
        prefs.edit().putInt("currentDay", today + 1).putInt("NoRequest", 3).putInt("NoClick", 1)
                .putInt("NoRequestFacebook", 4).putInt("NoClickFacebook", 2).commit();
        // Starting the activity runs the day check, so a stored day after today resets all four
        // counters.
        start();
        assertEquals(today, prefs.getInt("currentDay", 0));
        assertEquals(0, prefs.getInt("NoRequest", -1) + prefs.getInt("NoClick", -1)
                + prefs.getInt("NoRequestFacebook", -1) + prefs.getInt("NoClickFacebook", -1));

        // currentDay now equals today, so a second start must keep these values.
        prefs.edit().putInt("NoRequest", 3).putInt("NoClickFacebook", 2).commit();
        start();
        assertEquals(3, prefs.getInt("NoRequest", 0));
        assertEquals(2, prefs.getInt("NoClickFacebook", 0));
    }

    @Test
    public void menuColoursTheScreen() {
        Dec_to_Frac_Main activity = start();
        // Two colours in turn; only the last one chosen, dark green, must remain on both layouts.
        for (int colour : new int[]{R.id.Cyan, R.id.Dark_Green}) {
            activity.findViewById(R.id.btn_menu).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            // The item goes straight to the listener that the button's click set on the latest
            // popup.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(colour));
        }
        int darkGreen = context.getColor(R.color.green_dark_mod);
        assertEquals(darkGreen, ((ColorDrawable) activity.mainLayout.getBackground()).getColor());
        assertEquals(darkGreen, ((ColorDrawable) activity.exitLayout.getBackground()).getColor());
    }

    @Test
    public void exitGoesToTheHomeScreen() {
        Dec_to_Frac_Main activity = start();
        activity.findViewById(R.id.btn_exit).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void bannerAdLoadsOnlyOnWifi() {
        // Idling for Ad_pre_delay with no Wi-Fi connection must leave no AudienceNetworkAds log,
        // so that SDK was never initialized.
        Duration preDelay = Duration.ofMillis(context.getResources().getInteger(R.integer.Ad_pre_delay));
        start();
        shadowOf(Looper.getMainLooper()).idleFor(preDelay);
        assertTrue(ShadowLog.getLogsForTag("AudienceNetworkAds").isEmpty());

        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With Wi-Fi enabled and connected, setup alone initializes the Audience Network SDK once,
        // while the MoPub banner has logged nothing yet.
        ActivityController<Dec_to_Frac_Main> controller = Robolectric.buildActivity(Dec_to_Frac_Main.class).setup();
        assertEquals(1, ShadowLog.getLogsForTag("AudienceNetworkAds").size());
        assertTrue(ShadowLog.getLogsForTag("Mopub Banner ").isEmpty());

        // After the pre-delay the banner loads, and the NO_FILL reported by MoPubView.loadAd shows
        // up as this log message.
        shadowOf(Looper.getMainLooper()).idleFor(preDelay);
        assertEquals("Failed !!! NO_FILL", ShadowLog.getLogsForTag("Mopub Banner ").get(0).msg);

        // Destroying the activity must reach MoPubView.destroy, which is what sets the listener to
        // null.
        controller.destroy();
        assertNull(controller.get().adView.bannerAdListener);
    }
}
