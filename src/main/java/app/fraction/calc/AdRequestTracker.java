/*
 * Keeps per-day ad request and click counters in the "prefID" shared preferences and decides
 * whether another ad may be requested. Building the tracker stores today's day-of-year and zeroes
 * four counters when the stored day differs. shouldShowAd then compares two of those counters and
 * the last request time against integer resources.
 */
package app.fraction.calc;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import scrat.math.decimal.to.fraction.converter.R;

public class AdRequestTracker {
    public Context context;
    public SharedPreferences prefs;
    public Date currentDate;

    public AdRequestTracker(Context context) {
        currentDate = new Date();
        this.context = context;
        prefs = this.context.getSharedPreferences("prefID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("currentDay")) {
            editor.putInt("currentDay", Integer.parseInt(new SimpleDateFormat("D").format(currentDate)));
            editor.apply();
        } else {
            // Pattern "D" gives the day of the year, so a stored 45 and a current 46 restart every
            // counter at zero.
            if (prefs.getInt("currentDay", 0) != Integer.parseInt(new SimpleDateFormat("D").format(currentDate))) {
                editor.putInt("currentDay", Integer.parseInt(new SimpleDateFormat("D").format(currentDate)));
                editor.apply();
                SharedPreferences.Editor editor1 = prefs.edit();
                editor1.putInt("NoRequest", 0);
                editor1.putInt("NoClick", 0);
                editor1.putInt("NoRequestFacebook", 0);
                editor1.putInt("NoClickFacebook", 0);
                editor1.apply();
            }
        }
    }

    public boolean shouldShowAd() {
        int facebookRequests = prefs.getInt("NoRequestFacebook", 0);
        int facebookClicks = prefs.getInt("NoClickFacebook", 0);
        // Defaults to 0 when no request time was stored, so the elapsed-time check passes.
        long lastRequestTime = prefs.getLong("RequestPoint", 0);
        long delay =context.getResources().getInteger(R.integer.Ad_delay);

        // True only when both Facebook counters are under their limits and more than Ad_delay
        // milliseconds have passed since RequestPoint.
        if (facebookRequests < context.getResources().getInteger(R.integer.Standard_No_Request) &&
                facebookClicks < context.getResources().getInteger(R.integer.Standard_No_click)) {
            if ((System.currentTimeMillis() - lastRequestTime) > delay)
            {
                return true;
            }
            else
                return false;
        }
        else return false;
    }
}
