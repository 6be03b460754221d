// Stand-in for Google Mobile Ads (not served by the registry): the app only declares a field of it.
package com.google.android.gms.ads;

public class AdView {
}
