// Stand-in for Google Mobile Ads (an ad service that is not served here): only the members this
// app calls. There is no ad network, so initialization does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
