// Stand-in for the MoPub ads SDK, which is not rebuilt here: no ad server is reachable.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
