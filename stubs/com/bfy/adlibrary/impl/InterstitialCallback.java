// Stand-in for com.bfy.adlibrary.impl.InterstitialCallback of the maker's ad SDK: events of an
// interstitial ad.
package com.bfy.adlibrary.impl;

public interface InterstitialCallback {
    void onInterstitialSuccess();

    void onInterstitialError(int code, String msg);

    void onInterstitialClose();
}
