package com.melnelin.snf.pydb.wheelview;

/**
 * Told when the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {
    /**
     * Both are item indexes; WheelView calls this only when they differ, after its rows are
     * rebuilt.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
