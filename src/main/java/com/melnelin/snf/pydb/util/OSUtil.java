/*
 * Converts dp to pixels and checks network connectivity through Android system services.
 */
package com.melnelin.snf.pydb.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Screen density and network helpers.
 */
public class OSUtil {

    public static int dpToPixel(float dp) {
        // Uses the system-wide density, so no Context is needed; at density 1.5, 10 dp gives 15 px
        // after rounding.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * True when there is an active, connected network (needs ACCESS_NETWORK_STATE).
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
