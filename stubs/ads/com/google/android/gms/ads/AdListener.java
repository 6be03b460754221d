// Stand-in for Google Mobile Ads (not served by the registry): the events the app listens to.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
