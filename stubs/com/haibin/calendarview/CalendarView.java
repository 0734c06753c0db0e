// Stand-in for the calendar library com.haibin.calendarview (CalendarView): the calendar itself.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Map;

/**
 * A week bar over one month grid. The grid is the MonthView subclass named by the layout's
 * {@code app:month_view} attribute. Months run 1-12; getCurYear/getCurMonth are today's.
 */
public class CalendarView extends LinearLayout {
    private final MonthView mMonthView;
    private int mMinKey = 19710101;
    private int mMaxKey = 20551231;
    private int mYear;
    private int mMonth;
    Calendar mSelected;
    Map<String, Calendar> mSchemeDates;
    OnCalendarInterceptListener mInterceptListener;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnYearChangeListener mYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String className = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                className = attrs.getAttributeValue(i);
            }
        }
        if (className == null) {
            // Unlike the library, which uses its default month view when app:month_view is absent,
            // this stub throws.
            throw new IllegalArgumentException("CalendarView needs app:month_view naming a MonthView subclass");
        }
        try {
            mMonthView = (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create month view " + className, e);
        }
        mMonthView.mCalendarView = this;

        LinearLayout weekBar = new LinearLayout(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView label = new TextView(context);
            label.setText(names[i]);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(0xFF999999);
            weekBar.addView(label, new LayoutParams(0, (int) (32 * getResources().getDisplayMetrics().density), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSelected = today();
        showMonth(mSelected.getYear(), mSelected.getMonth(), false);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** Limits the months that can be shown and the days that can be picked. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        mMaxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        int shown = mYear * 100 + mMonth;
        if (shown < mMinKey / 100) {
            showMonth(minYear, minYearMonth, false);
        } else if (shown > mMaxKey / 100) {
            showMonth(maxYear, maxYearMonth, false);
        }
    }

    /** Marks days; keys are Calendar.toString() of the day. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        mMonthView.invalidate();
    }

    public void scrollToPre() {
        int year = mMonth == 1 ? mYear - 1 : mYear;
        int month = mMonth == 1 ? 12 : mMonth - 1;
        if (year * 100 + month >= mMinKey / 100) {
            changeMonth(year, month, firstOrToday(year, month), false, false);
        }
    }

    public void scrollToNext() {
        int year = mMonth == 12 ? mYear + 1 : mYear;
        int month = mMonth == 12 ? 1 : mMonth + 1;
        if (year * 100 + month <= mMaxKey / 100) {
            changeMonth(year, month, firstOrToday(year, month), false, false);
        }
    }

    /** Shows and selects today; the month listener hears of it even when the month stays. */
    public void scrollToCurrent() {
        changeMonth(getCurYear(), getCurMonth(), today(), true, false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        mMonthView.invalidate();
    }

    /** Turns to a month, selects the given day and tells the listeners. */
    private void changeMonth(int year, int month, Calendar selected, boolean always, boolean isClick) {
        boolean changed = showMonth(year, month, true);
        mSelected = selected;
        mMonthView.invalidate();
        if ((changed || always) && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(selected, isClick);
        }
    }

    private boolean showMonth(int year, int month, boolean notifyYear) {
        if (year == mYear && month == mMonth) {
            return false;
        }
        boolean yearChanged = year != mYear;
        mYear = year;
        mMonth = month;
        mMonthView.setup(year, month);
        if (notifyYear && yearChanged && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
        return true;
    }

    /** A tap on a day of the grid. */
    void onDayClick(Calendar calendar) {
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (calendar.toKey() < mMinKey || calendar.toKey() > mMaxKey) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (!calendar.isCurrentMonth()) {
            // A day of the month before or after turns to that month.
            changeMonth(calendar.getYear(), calendar.getMonth(), day(calendar.getYear(), calendar.getMonth(), calendar.getDay()), false, true);
            return;
        }
        mSelected = calendar;
        mMonthView.invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setCurrentMonth(true);
        java.util.Calendar now = java.util.Calendar.getInstance();
        calendar.setCurrentDay(year == now.get(java.util.Calendar.YEAR)
                && month == now.get(java.util.Calendar.MONTH) + 1 && day == now.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    /** Today when it lies in that month, else the month's first day. */
    private static Calendar firstOrToday(int year, int month) {
        Calendar now = today();
        return now.getYear() == year && now.getMonth() == month ? now : day(year, month, 1);
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
