// Stand-in for com.bafenyi.zh.bafenyilib.util.Enum of the maker's config/update/score/share SDK:
// the answer types of BFYMethod's calls.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    /**
     * Answer of BFYMethod.getUpdateType: no newer version, a newer optional one, or a required one.
     */
    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeNormalUpdate,
        ShowUpdateTypeForceUpdate
    }

    /**
     * Answer of BFYMethod.showScoreOrShare: which prompt the app should show now, if any.
     */
    public enum ShowActiveWindowType {
        ShowActiveWindowTypeNone,
        ShowActiveWindowTypeScore,
        ShowActiveWindowTypeShare
    }

    /**
     * Pages that BFYMethod.openUrl opens; each address comes from the config params.
     */
    public enum UrlType {
        UrlTypeFeedBack,
        UrlTypeUserAgreement,
        UrlTypePrivacy,
        UrlTypeMoreApp
    }
}
