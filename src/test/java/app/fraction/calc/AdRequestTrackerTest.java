/*
 * Checks two rules of AdRequestTracker, both read and written in the "prefID" preferences.
 * Constructing it on a day other than the stored one zeroes its four counters and stores today.
 * shouldShowAd needs the Facebook request and click counts under their resource limits and the
 * Ad_delay to have passed since RequestPoint. Each test edits the preferences directly before a
 * call and reads them back after it, so those values are the whole input and output.
 */
package app.fraction.calc;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import scrat.math.decimal.to.fraction.converter.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The daily limits on ad requests and clicks
@RunWith(RobolectricTestRunner.class)
public class AdRequestTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("prefID", 0);
    /**
     * Day of the year from the "D" pattern, the value the tracker is expected to store under
     * currentDay.
     */
    private final int today = Integer.parseInt(new SimpleDateFormat("D").format(new Date()));

    @Test
    public void countersResetOnAnotherDayOnly() {
        // Both an earlier and a later stored day count as another day, so each one must reset all
        // four counters.
        for (int storedDay : new int[]{today - 1, today + 1}) {
            prefs.edit().putInt("currentDay", storedDay).putInt("NoRequest", 3).putInt("NoClick", 1)
                    .putInt("NoRequestFacebook", 4).putInt("NoClickFacebook", 2).commit();
            new AdRequestTracker(context);
            assertEquals(today, prefs.getInt("currentDay", 0));
            assertEquals(0, prefs.getInt("NoRequest", -1) + prefs.getInt("NoClick", -1)
                    + prefs.getInt("NoRequestFacebook", -1) + prefs.getInt("NoClickFacebook", -1));
        }
        // currentDay now holds today, so this counter must survive the next construction
        // unchanged.
        prefs.edit().putInt("NoRequestFacebook", 4).commit();
        new AdRequestTracker(context);
        assertEquals(4, prefs.getInt("NoRequestFacebook", 0));
    }

    @Test
    public void adShowsOnlyUnderTheDailyLimitsAndAfterTheDelay() {
        int requestLimit = context.getResources().getInteger(R.integer.Standard_No_Request);
        int clickLimit = context.getResources().getInteger(R.integer.Standard_No_click);
        long delay = context.getResources().getInteger(R.integer.Ad_delay);
        AdRequestTracker tracker = new AdRequestTracker(context);
        // One below each limit and a RequestPoint one second past the delay gives a state where an
        // ad is due; each later step breaks one of the three conditions.
        prefs.edit().putInt("NoRequestFacebook", requestLimit - 1).putInt("NoClickFacebook", clickLimit - 1)
                .putLong("RequestPoint", System.currentTimeMillis() - delay - 1000).commit();
        assertTrue(tracker.shouldShowAd());

        // Reaching the limit, not only exceeding it, already blocks the ad.
        prefs.edit().putInt("NoRequestFacebook", requestLimit).commit();
        assertFalse(tracker.shouldShowAd());
        prefs.edit().putInt("NoRequestFacebook", 0).putInt("NoClickFacebook", clickLimit).commit();
        assertFalse(tracker.shouldShowAd());
        prefs.edit().putInt("NoClickFacebook", 0).putLong("RequestPoint", System.currentTimeMillis()).commit();
        assertFalse(tracker.shouldShowAd());
    }
}
