/*
 * Waits for the ad SDK to report that initialization has finished, then tells the main activity's
 * ad view to load an ad.
 */
package app.fraction.calc;

import com.mopub.common.SdkInitializationListener;

import fenrivia.math.decimal.fraction.converter.Dec_to_Frac_Main;

public class AdInitListener implements SdkInitializationListener {
    public final Dec_to_Frac_Main mainActivity;

    public AdInitListener(Dec_to_Frac_Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onInitializationFinished() {
        // adView is read from the activity only when this callback fires, so it must be set by
        // then.
        mainActivity.adView.loadAd();
    }
}
