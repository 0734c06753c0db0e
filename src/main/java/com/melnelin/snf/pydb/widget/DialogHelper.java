package com.melnelin.snf.pydb.widget;

import android.app.Activity;

/**
 * Factory of the app's loading dialogs.
 */
public class DialogHelper {

    public static WaitDialog getWaitDialog(Activity activity, String message) {
        // A new dialog on each call; the caller shows and dismisses it.
        return new WaitDialog(activity, message);
    }
}
