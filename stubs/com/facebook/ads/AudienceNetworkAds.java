// Stand-in for Facebook's Audience Network SDK, which is not rebuilt here: no ad server is reachable.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialize");
    }
}
