package com.melnelin.snf.pydb.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds the rows of a WheelView from an item layout holding a TextView (itemTextId, or the layout
 * itself when 0). The row of currentItem gets maxsize text, the others minsize. Every TextView it
 * fills is kept in getTextViews(), so callers can restyle the shown rows.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int currentItem;
    protected int maxsize;
    protected int minsize;
    private final ArrayList<View> textViews = new ArrayList<View>();

    /**
     * maxsize and minsize go to setTextSize(float), so they are in sp.
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * The row for index, reusing cachedView when given; null for an index out of range.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView != null ? cachedView : inflater.inflate(itemResourceId, parent, false);
        // With itemTextResourceId 0, the layout's root must itself be a TextView, or the cast
        // throws.
        TextView textView = itemTextResourceId == 0 ? (TextView) view : view.findViewById(itemTextResourceId);
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        // The size is set on every bind, so a reused row never keeps the size of its previous
        // item.
        textView.setTextSize(index == currentItem ? maxsize : minsize);
        // contains stops a reused row from being listed twice. This class never removes entries,
        // so the list holds every TextView it has filled.
        if (!textViews.contains(textView)) {
            textViews.add(textView);
        }
        return view;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<View> getTextViews() {
        return textViews;
    }
}
