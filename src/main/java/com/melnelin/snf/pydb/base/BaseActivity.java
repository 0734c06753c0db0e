package com.melnelin.snf.pydb.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of every screen: sets the layout, binds its views, prepares the status bar builder, then
 * hands over to initView and initAnylayerShow. The views are unbound in onDestroy, so delayed
 * work must check them for null.
 */
public abstract class BaseActivity extends BFYBaseActivity {

    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, because ButterKnife finds the required
        // views in it.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        // Only creates the builder; each screen configures it and calls init() in its initView.
        mImmersionBar = ImmersionBar.with(this);
        initView(savedInstanceState);
        initAnylayerShow();
    }

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Runs once after initView; subclasses that show dialogs on start override it.
     */
    protected void initAnylayerShow() {
    }

    /**
     * The view shrinks to 90% while pressed and springs back on release or cancel. The listener
     * returns false, so the view's own click handling still runs.
     */
    public void addScaleTouch(View view) {
        // A null view is ignored, so a findViewById result that may be null can be passed straight
        // in.
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getActionMasked keeps a second finger's down and up events out of these cases.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after the first unbind, because the generated bindings throw on a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
