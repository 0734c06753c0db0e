// Stand-in for com.bafenyi.zh.bafenyilib.BFYMethodListener of the maker's config/update/score/share
// SDK: the callbacks through which BFYMethod answers.
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

public interface BFYMethodListener {

    interface GetUpdateResult {
        void onResult(Enum.ShowUpdateType showUpdateType);
    }

    interface GetActiveWindowResult {
        void onResult(Enum.ShowActiveWindowType showType);
    }
}
