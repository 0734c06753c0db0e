package com.melnelin.snf.pydb.util;

/**
 * Process-wide flags.
 */
public class AppConstant {
    /**
     * True while an activity is being recreated; HomeActivity then does not store the tab position.
     */
    public static boolean isRecreate = false;
}
