/*
 * Shows a vertical window of adapter rows centred on a current index and moves that index by
 * finger drags. setViewAdapter and setCurrentItem clamp the index to the adapter's range and then
 * call buildRows, which asks the adapter to refill the child views already present and adds only
 * the missing ones. onTouchEvent turns vertical finger travel into whole-row steps passed to
 * setCurrentItem, and the change callbacks fired there fall between the scroll start and finish
 * callbacks.
 */
package com.melnelin.snf.pydb.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple wheel: a column of visibleItems rows from the adapter with the current item in the
 * middle (rows past either end stay blank). Dragging by one row height moves the current item
 * by one. Listeners hear every change of the current item and the start and end of a drag.
 */
public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    /**
     * Finger y at the last applied step; only whole rows are subtracted from it, so part of a row
     * of travel carries over into the next move event.
     */
    private float lastY;
    /**
     * True from the first move that shifts the wheel until the next up or cancel, so start and
     * finish are each reported once per drag.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        // Counts below 1 become 1; rows are rebuilt at once, and buildRows trims any surplus
        // children.
        visibleItems = Math.max(1, count);
        buildRows();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        adapter = viewAdapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Keeps currentItem within 0..count-1; with no adapter or an empty one, count - 1 is -1
        // and the outer max gives 0.
        currentItem = Math.max(0, Math.min(count - 1, currentItem));
        // Children filled by the previous adapter are dropped instead of being reused as cached
        // rows.
        removeAllViews();
        buildRows();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range requests land on the nearest end, e.g. 12 on a 10-item adapter becomes 9.
        index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Rows are refreshed before listeners run, so a listener already sees the new item shown.
        buildRows();
        // Iterating over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException; listeners added that way are not called this time.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Fills the rows around the current item, reusing the rows already shown.
     */
    private void buildRows() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            removeAllViews();
            return;
        }
        // Drops surplus rows when visibleItems has shrunk; missing rows are added by addView in
        // the loop below.
        while (getChildCount() > visibleItems) {
            removeViewAt(getChildCount() - 1);
        }
        // Centres the current item: with 5 visible rows and currentItem 1, first is -1, so row 0
        // is blank and rows 1 to 4 show items 0 to 3.
        int first = currentItem - visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            int index = first + row;
            boolean inRange = index >= 0 && index < adapter.getItemsCount();
            // A row view already attached is handed back to the adapter, which refills and returns
            // that same view, so only new rows need adding.
            View cached = row < getChildCount() ? getChildAt(row) : null;
            // A blank row keeps the layout of a real one: it shows item 0, invisible.
            View view = adapter.getItem(inRange ? index : 0, cached, this);
            view.setVisibility(inRange ? View.VISIBLE : View.INVISIBLE);
            if (cached == null) {
                addView(view);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || getChildCount() == 0) {
            return super.onTouchEvent(event);
        }
        // Each row gets an equal share of the view height, at least 1 px so the step division
        // stays finite before layout.
        float rowHeight = Math.max(1f, getHeight() / (float) getChildCount());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Consuming ACTION_DOWN is what makes the framework deliver the later move and up
                // events to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives positive steps and later items; the cast truncates
                // toward zero, so with rowHeight 40 a 90 px upward drag gives 2 steps and leaves
                // 10 px pending.
                int steps = (int) ((lastY - event.getY()) / rowHeight);
                if (steps != 0) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                            listener.onScrollingStarted(this);
                        }
                    }
                    setCurrentItem(currentItem + steps);
                    lastY -= steps * rowHeight;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
