package com.melnelin.snf.pydb.util;

import android.app.Activity;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;

/**
 * Tells whether the screen has a cutout (notch), so pages can add room under the status bar.
 */
public class NotchScreenTool {

    /**
     * False before API 28 (P), where the cutout API does not exist, and for a null activity.
     */
    public static boolean isNotch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // The display knows its cutout from API 29 even before the window is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (display != null && display.getCutout() != null) {
                return true;
            }
        }
        // Root insets are null until the decor view is attached, so an early call before API 29
        // reads false.
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
