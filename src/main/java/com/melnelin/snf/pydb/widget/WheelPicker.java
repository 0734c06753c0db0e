/*
 * Draws a list of strings as a five-row wheel on a canvas, with every row placed from one
 * scrollOffset in pixels. While dragging, touch input moves scrollOffset directly. On release a
 * Scroller either flings or eases it to a row, and scrollRunnable copies the scroller's position
 * on each frame until the scroll ends and then calls settle. settle snaps the offset to a whole
 * row and, if that row differs from selectedPosition, stores it and calls the listener. setData
 * and setSelectedItemPosition cancel any scroll and set the offset directly without calling
 * settle.
 */
package com.melnelin.snf.pydb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts with the selected one centred between two lines and highlighted.
 * Dragging, flinging or tapping a row scrolls it; when the wheel settles on an item other than
 * the selected one, that item becomes selected and OnItemSelectedListener is told. Setting the
 * position from code does not call the listener.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_TEXT_COLOR = 0xFFFF5F5F;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int SNAP_DURATION = 250;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float selectedTextSize;
    /**
     * Row pitch in pixels, 2.2 times the selected text size: where 20sp comes to 40 px, rows are
     * 88 px tall.
     */
    private final int itemHeight;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first handled touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    private List<?> data = new ArrayList<Object>();
    private int selectedPosition;
    /** How far the wheel is scrolled, in pixels; position * itemHeight when at rest. */
    private int scrollOffset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * Drives both flings and snaps one animation frame at a time; ending in settle is what commits
     * the final row.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollOffset = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics);
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, metrics);
        itemHeight = Math.round(selectedTextSize * 2.2f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(Math.max(1f, metrics.density));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List data) {
        // A null list becomes an empty one, so the rest of the class never has to check for null.
        this.data = data == null ? new ArrayList<Object>() : data;
        // A running scroll is stopped first, or its next frame would overwrite the offset set
        // below.
        stopScrolling();
        // The old selection is kept but clamped: with 3 items, a previous position of 7 becomes 2.
        selectedPosition = clampPosition(selectedPosition);
        scrollOffset = selectedPosition * itemHeight;
        // Layout is requested because the measured width depends on the longest text.
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        stopScrolling();
        selectedPosition = clampPosition(position);
        scrollOffset = selectedPosition * itemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int clampPosition(int position) {
        // An empty list maps every position to 0.
        if (data.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    private int snap(int offset) {
        // Rounds to the nearest row, then clamps: with itemHeight 88, offset 130 snaps to 88 and
        // offset 140 snaps to 176.
        return clampPosition(Math.round(offset / (float) itemHeight)) * itemHeight;
    }

    private void stopScrolling() {
        // Stops the scroller where it is; the offset may be left between rows, and settle does not
        // run.
        scroller.forceFinished(true);
        removeCallbacks(scrollRunnable);
    }

    private void scrollTo(int targetOffset) {
        // startScroll takes a distance, not an end point, hence the subtraction of the current
        // offset.
        scroller.startScroll(0, scrollOffset, 0, targetOffset - scrollOffset, SNAP_DURATION);
        postOnAnimation(scrollRunnable);
    }

    private void settle() {
        // Uses the same nearest-row rounding and clamping as snap, applied to where the scroll
        // actually stopped.
        int position = clampPosition(Math.round(scrollOffset / (float) itemHeight));
        scrollOffset = position * itemHeight;
        invalidate();
        // Only a real change is reported; coming back to the current row leaves the listener
        // silent.
        if (position != selectedPosition && !data.isEmpty()) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    private float centerY() {
        // Vertical middle of the padded content area; the selected row is centred on it.
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is measured at the larger selected text size, so every item fits when it is
        // centred and selected.
        textPaint.setTextSize(selectedTextSize);
        float maxTextWidth = 0;
        for (Object item : data) {
            maxTextWidth = Math.max(maxTextWidth, textPaint.measureText(String.valueOf(item)));
        }
        int width = (int) Math.ceil(maxTextWidth) + getPaddingLeft() + getPaddingRight();
        // Five rows tall plus padding; resolveSize then applies the parent's constraints.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = centerY();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // The two dividers sit half a row above and half a row below the centre, framing the
        // selected row.
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(), centerY + itemHeight / 2f, dividerPaint);
        if (data.isEmpty()) {
            return;
        }
        // Index of the row nearest the centre at the current offset; it is drawn as selected even
        // in the middle of a scroll.
        int center = Math.round(scrollOffset / (float) itemHeight);
        // Covers one row more than the two visible on each side, so rows sliding in at the edges
        // are drawn too.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = center - half; i <= center + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            // Row i sits i rows down the list, shifted up by scrollOffset; at rest, when
            // scrollOffset is selected * itemHeight, the selected row lands exactly on centerY.
            float itemCenterY = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(itemCenterY - centerY) / itemHeight;
            boolean selected = i == center;
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            // The colour is set before the alpha because setColor also resets alpha; the alpha
            // line then gives 255 at the centre, 109 two rows away and never less than 40.
            textPaint.setColor(selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            // Rows fade towards the edges of the wheel.
            textPaint.setAlpha(Math.max(40, Math.min(255, (int) (255 * (1f - distance / (half + 0.5f))))));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // and centres the glyphs on itemCenterY.
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(String.valueOf(data.get(i)), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel leaves touches to the default View handling.
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Moves that stay within touchSlop of the down point count as a tap, not a drag.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    int maxOffset = (data.size() - 1) * itemHeight;
                    // A finger moving up makes lastY - y positive and scrolls towards later items;
                    // the offset is kept between the first and the last row.
                    scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset + Math.round(lastY - y)));
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because scrollOffset grows as the finger moves
                        // up; the fling is bounded to the list's offset range.
                        scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, (data.size() - 1) * itemHeight);
                        // The fling's end point is moved to the nearest row so it comes to rest
                        // aligned; settle then commits that row.
                        scroller.setFinalY(snap(scroller.getFinalY()));
                        postOnAnimation(scrollRunnable);
                    } else {
                        // A slow release eases to the nearest row.
                        scrollTo(snap(scrollOffset));
                    }
                } else {
                    // A tap brings the tapped row to the centre.
                    int rows = Math.round((event.getY() - centerY()) / itemHeight);
                    // Tapping 100 px below the centre with itemHeight 88 rounds to 1 row, so the
                    // next item is brought to the centre.
                    scrollTo(snap(scrollOffset + rows * itemHeight));
                    // Reports the tap as a click, which click listeners and accessibility services
                    // depend on.
                    performClick();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps, so the wheel never rests between rows.
                scrollTo(snap(scrollOffset));
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        // Every event is consumed while the wheel handles touches, so after the down event the
        // rest of the gesture keeps coming here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
