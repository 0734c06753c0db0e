/*
 * Draws the month grid of a calendar view: today gets a blurred filled circle with a ring around
 * it, and day numbers are coloured by selection, scheme and month. onPreviewHook sizes both
 * circles from the current cell size, and the draw callbacks reuse those radii with the paints set
 * up in the constructor.
 */
package com.melnelin.snf.pydb.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SingleMonthView extends MonthView {
    private int mRadius;
    private Paint mDisablePaint = new Paint();
    private int mH;

    public SingleMonthView(Context context) {
        super(context);
        // Blur mask filters are not drawn under hardware acceleration, so the view is switched to
        // a software layer before the filters are set.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID));

        mRingPaint.setAntiAlias(true);
        // Copies the scheme colour once, at construction; later changes to mSchemePaint do not
        // recolour the ring.
        mRingPaint.setColor(mSchemePaint.getColor());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setFakeBoldText(true);//设置是否为粗体文字
        mRingPaint.setStrokeWidth(dipToPx(context, 2));

        // Inset from the cell corners for the line drawn across disabled dates.
        mH = dipToPx(context, 18);
    }

    /**
     * dp to pixel
     *
     * @param context context
     * @param dpValue dp
     * @return pixel
     */
    private static int dipToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel: 18 dp at density 2.75 is 49.5, plus 0.5 gives 50.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //气泡画笔
    private Paint mRingPaint = new Paint();
    private int mRingRadius;

    @Override
    protected void onPreviewHook() {
        // Integer division truncates first: a min side of 100 gives 100 / 6 = 16, doubled to 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        // Floating-point math here: a min side of 100 gives 44 after truncation, so the ring sits
        // outside the filled circle.
        mRingRadius = (int) (Math.min(mItemWidth, mItemHeight) / 4.5 * 2);
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRingRadius, mRingPaint);
        }

        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        // Today's circles are drawn here too, so today is marked even when it is not the selected
        // day.
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRingRadius, mRingPaint);
        }

        if (isSelected) {
            // A scheme colour of 0 is fully transparent, so a fixed colour is used to keep the
            // number visible.
            if (calendar.getSchemeColor() == 0) {
                mSchemeTextPaint.setColor(0xFF7A2E30);
            } else {
                mSchemeTextPaint.setColor(calendar.getSchemeColor());
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSchemeTextPaint);


        } else {
            if (hasScheme) {
                mSchemeTextPaint.setColor(calendar.getSchemeColor());
                // Scheme text uses the scheme paint for today and for this month; other-month days
                // keep the other-month paint, whose colour this code never changes.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mSchemeTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                // Days of the month on show are drawn in full colour, the padding days of the
                // months around it dimmed.
                if (calendar.isCurrentMonth()) {
                    mCurDayTextPaint.setColor(0xFF7A2E30);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mCurDayTextPaint);
                } else {
                    // Same RGB as the line above with a smaller alpha byte.
                    mCurDayTextPaint.setColor(0x997A2E30);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mCurDayTextPaint);
                }
            }

        }

        if (onCalendarIntercept(calendar)) {
            //不可选的日期画一条斜线
            canvas.drawLine(x + mH, y + mH, x + mItemWidth - mH, y + mItemHeight - mH, mDisablePaint);
        }
    }
}
