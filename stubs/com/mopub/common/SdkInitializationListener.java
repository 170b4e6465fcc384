// Stand-in for the MoPub ads SDK, which is not rebuilt here: no ad server is reachable.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
