// Stand-in for the calendar library com.haibin.calendarview (CalendarView): the container around it.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A plain container (vertical unless the layout says otherwise) for the CalendarView and the content below it.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, never folds into weeks.
     */
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }
}
