// Stand-in for com.bfy.adlibrary.impl.HomePopAdCallback of the maker's ad SDK: events of the home
// screen's pop-up ad.
package com.bfy.adlibrary.impl;

public interface HomePopAdCallback {
    void getPopAdSuccess();

    void onClickClose();

    void onCompleteHomePopAd();

    void onShowHomePopAd();
}
