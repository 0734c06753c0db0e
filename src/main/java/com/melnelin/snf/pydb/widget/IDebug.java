/*
 * Declares one hook that turns an implementer's debug mode on or off.
 */
package com.melnelin.snf.pydb.widget;

public interface IDebug {
    void setDebug(boolean isDebug);
}
