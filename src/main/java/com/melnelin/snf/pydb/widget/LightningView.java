/*
 * Draws a moving diagonal highlight over the view. onSizeChanged builds a gradient that runs
 * transparent, half-white, transparent across one third of the width. startAnimation drives
 * progress from 0 to 1 every 1200 ms and invalidates on each frame, and onDraw shifts the gradient
 * sideways by progress and fills the whole view with it. The clamped transparent ends keep
 * everything outside the band clear.
 */
package com.melnelin.snf.pydb.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A slanted band of translucent white light that sweeps across the view from left to right and
 * repeats, between startAnimation() and stopAnimation(). Nothing is drawn while stopped.
 */
public class LightningView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix gradientMatrix = new Matrix();
    /**
     * Set only in onSizeChanged, so onDraw draws nothing until the view has been given a size.
     */
    private LinearGradient gradient;
    private ValueAnimator animator;
    /** Position of the band, 0 before the left edge to 1 past the right edge. */
    private float progress;
    private boolean running;

    public LightningView(Context context) {
        this(context, null);
    }

    public LightningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One third of the width, at least 1 px so that a zero-width view still gets a usable
        // gradient.
        float band = Math.max(w / 3f, 1f);
        // The band is diagonal: it spans `band` pixels across and leans by the view's height.
        gradient = new LinearGradient(0, 0, band, h / 2f,
                new int[]{0x00FFFFFF, 0x88FFFFFF, 0x00FFFFFF}, new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    public void startAnimation() {
        // Cancels any earlier animator first, so repeated starts never leave two animators
        // invalidating the view.
        stopAnimation();
        running = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setInterpolator(new LinearInterpolator());
        // Repeats without end until stopAnimation cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        running = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redraws once so the band vanishes at once instead of staying frozen on the last frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running || gradient == null) {
            return;
        }
        float band = Math.max(getWidth() / 3f, 1f);
        // Moves the band from fully off the left edge to fully off the right edge: width 300 and
        // band 100 give x = -100 at progress 0, 100 at 0.5 and 300 at 1.
        float x = -band + progress * (getWidth() + band);
        gradientMatrix.setTranslate(x, 0);
        gradient.setLocalMatrix(gradientMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it does not keep running and invalidating a view that has left the
        // window.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
