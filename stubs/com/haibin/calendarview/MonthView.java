// Stand-in for the calendar library com.haibin.calendarview (CalendarView): the month grid view.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Six weeks (Sunday first) around one month. Subclasses draw each day through the hooks;
 * a tap selects a day, a horizontal swipe turns to the month before or after.
 */
public abstract class MonthView extends View {
    private static final int ROWS = 6;

    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    private final List<Calendar> mItems = new ArrayList<>();
    private float mDownX;
    private float mDownY;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        Paint[] textPaints = {mCurDayTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint};
        for (Paint paint : textPaints) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(15 * density);
            paint.setColor(0xFF333333);
        }
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFFFE4E4);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFD999C);
    }

    /** Fills the grid with the weeks of the given month (1-12). */
    void setup(int year, int month) {
        mItems.clear();
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < ROWS * 7; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.getYear() == now.get(java.util.Calendar.YEAR)
                    && day.getMonth() == now.get(java.util.Calendar.MONTH) + 1
                    && day.getDay() == now.get(java.util.Calendar.DAY_OF_MONTH));
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = (int) (56 * getResources().getDisplayMetrics().density);
        int height = resolveSize(rowHeight * ROWS, heightMeasureSpec);
        mItemWidth = width / 7;
        mItemHeight = height / ROWS;
        Paint.FontMetrics metrics = mCurDayTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty() || mCalendarView == null) {
            return;
        }
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            Calendar scheme = mCalendarView.mSchemeDates == null ? null : mCalendarView.mSchemeDates.get(day.toString());
            boolean hasScheme = scheme != null;
            day.setSchemeColor(hasScheme ? scheme.getSchemeColor() : 0);
            day.setScheme(hasScheme ? scheme.getScheme() : null);
            boolean isSelected = mCalendarView.mSelected != null && day.toString().equals(mCalendarView.mSelected.toString());
            boolean drawScheme = !isSelected;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, day, x, y, hasScheme);
            }
            if (hasScheme && drawScheme) {
                if (day.getSchemeColor() != 0) {
                    mSchemePaint.setColor(day.getSchemeColor());
                }
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || mCalendarView == null || mItemWidth == 0 || mItemHeight == 0) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - mDownX;
        // Unlike the library, which turns months by swiping a ViewPager page, this stub turns a
        // month only when the finger moves sideways farther than one cell width and farther than
        // it moves up or down.
        if (Math.abs(dx) > mItemWidth && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
            if (dx < 0) {
                mCalendarView.scrollToNext();
            } else {
                mCalendarView.scrollToPre();
            }
            return true;
        }
        int column = (int) (event.getX() / mItemWidth);
        int row = (int) (event.getY() / mItemHeight);
        if (column >= 0 && column < 7 && row >= 0 && row < ROWS && row * 7 + column < mItems.size()) {
            performClick();
            mCalendarView.onDayClick(mItems.get(row * 7 + column));
        }
        return true;
    }

    /** Whether the calendar's intercept listener blocks this day. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mCalendarView != null && mCalendarView.mInterceptListener != null
                && mCalendarView.mInterceptListener.onCalendarIntercept(calendar);
    }

    /** Called before each draw, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /**
     * Draws the selected day's background; returning true lets onDrawScheme draw as well.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the mark of a day that is in the scheme map; mSchemePaint holds its colour. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day number. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
