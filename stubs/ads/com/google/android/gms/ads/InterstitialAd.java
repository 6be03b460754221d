// Stand-in for Google Mobile Ads (not served by the registry): a load gives a blank ad at once;
// show closes it at once and tells the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean cargado;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        cargado = true;
    }

    public boolean isLoaded() {
        return cargado;
    }

    /**
     * This closes even when nothing is loaded; the real show then does nothing.
     */
    public void show() {
        cargado = false;
        listener.onAdClosed();
    }
}
