// Stand-in for Google's ads SDK MobileAds: no ad server to reach.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        // Nothing to reach.
    }
}
