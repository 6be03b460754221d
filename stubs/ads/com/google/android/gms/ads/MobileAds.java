// Stand-in for Google Mobile Ads (not served by the registry): no ad server is contacted.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
