// Stand-in for per.goweii.anylayer.AnyLayer (AnyLayer 2.5.0): an overlay dialog laid over the activity's
// content frame, with only the members the app calls.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Builds an overlay over the activity's android.R.id.content frame: the setters only store
 * settings, and show() applies them, inflating the content layout once into a full-screen
 * LayerRoot that later shows reuse. Each show() rebinds the click listeners, runs the data binder
 * and onShow, then defers the in-animation to the root's first pre-draw. dismiss() marks the layer
 * as dismissing, drops a pending in-animation and plays the out-animator through the shared
 * mRunningAnim slot; removeLayer() runs when that animator ends, or at once if there is none.
 * removeLayer() then detaches the root, hands focus to the topmost LayerRoot left in the frame and
 * calls onDismiss. LayerRoot consumes the back key and the touches that reach it, dismissing on a
 * back-key release or on a touch released outside the content when those options are enabled.
 */
public class AnyLayer {

    private final Activity mActivity;
    private int mContentLayoutId;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mGravity = Gravity.CENTER;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private LayerManager.IDataBinder mDataBinder;
    private LayerManager.OnVisibleChangeListener mOnVisibleChangeListener;
    private LayerManager.IAnim mContentAnim;
    private final SparseArray<LayerManager.OnLayerClickListener> mClickListeners = new SparseArray<>();

    private LayerRoot mRoot;
    private View mContent;
    private Animator mRunningAnim;
    private ViewTreeObserver.OnPreDrawListener mPendingInAnim;
    private boolean mDismissing = false;

    private AnyLayer(Activity activity) {
        mActivity = activity;
    }

    public static AnyLayer with(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("AnyLayer needs an Activity context");
        }
        return new AnyLayer((Activity) c);
    }

    public AnyLayer contentView(int layoutId) {
        mContentLayoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        mBackgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder dataBinder) {
        mDataBinder = dataBinder;
        return this;
    }

    public AnyLayer onVisibleChangeListener(LayerManager.OnVisibleChangeListener listener) {
        mOnVisibleChangeListener = listener;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        mContentAnim = anim;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        mClickListeners.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId) {
        return onClick(viewId, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
                anyLayer.dismiss();
            }
        });
    }

    /**
     * A view of the content layout, or null while the layer has never been shown.
     */
    public <V extends View> V getView(int viewId) {
        if (mContent == null) {
            return null;
        }
        return mContent.findViewById(viewId);
    }

    public boolean isShow() {
        return mRoot != null && mRoot.getParent() != null;
    }

    public void show() {
        if (isShow() || mActivity.isFinishing()) {
            return;
        }
        ViewGroup parent = mActivity.findViewById(android.R.id.content);
        if (mRoot == null) {
            mRoot = new LayerRoot(mActivity);
            mContent = LayoutInflater.from(mActivity).inflate(mContentLayoutId, mRoot, false);
            mRoot.addView(mContent);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContent.getLayoutParams();
        lp.gravity = mGravity;
        mContent.setLayoutParams(lp);
        mRoot.setBackgroundColor(mBackgroundColor);
        mDismissing = false;
        parent.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRoot.requestFocus();
        for (int i = 0; i < mClickListeners.size(); i++) {
            final LayerManager.OnLayerClickListener listener = mClickListeners.valueAt(i);
            View view = mContent.findViewById(mClickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(AnyLayer.this, v);
                    }
                });
            }
        }
        if (mDataBinder != null) {
            mDataBinder.bind(this);
        }
        if (mOnVisibleChangeListener != null) {
            mOnVisibleChangeListener.onShow(this);
        }
        if (mContentAnim != null) {
            // The animators need the laid-out size, so they start just before the first draw.
            mPendingInAnim = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    cancelPendingInAnim();
                    if (isShow() && !mDismissing) {
                        startAnim(mContentAnim.inAnim(mContent), null);
                    }
                    return true;
                }
            };
            mRoot.getViewTreeObserver().addOnPreDrawListener(mPendingInAnim);
        }
    }

    /**
     * Plays the out animation, if any, then removes the layer and calls onDismiss.
     */
    public void dismiss() {
        if (!isShow() || mDismissing) {
            return;
        }
        mDismissing = true;
        cancelPendingInAnim();
        startAnim(mContentAnim == null ? null : mContentAnim.outAnim(mContent), new Runnable() {
            @Override
            public void run() {
                removeLayer();
            }
        });
    }

    private void removeLayer() {
        if (mRunningAnim != null) {
            mRunningAnim.cancel();
            mRunningAnim = null;
        }
        ViewGroup parent = (ViewGroup) mRoot.getParent();
        if (parent != null) {
            parent.removeView(mRoot);
            // A layer still open below this one takes the back key again.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof LayerRoot) {
                    parent.getChildAt(i).requestFocus();
                    break;
                }
            }
        }
        mDismissing = false;
        if (mOnVisibleChangeListener != null) {
            mOnVisibleChangeListener.onDismiss(this);
        }
    }

    private void startAnim(Animator anim, final Runnable onEnd) {
        if (mRunningAnim != null) {
            mRunningAnim.cancel();
        }
        mRunningAnim = anim;
        if (anim == null) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        if (onEnd != null) {
            anim.addListener(new AnimatorListenerAdapter() {
                private boolean mCanceled = false;

                @Override
                public void onAnimationCancel(Animator animation) {
                    mCanceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!mCanceled && mRunningAnim == animation) {
                        mRunningAnim = null;
                        onEnd.run();
                    }
                }
            });
        }
        anim.start();
    }

    private void cancelPendingInAnim() {
        if (mPendingInAnim != null) {
            mRoot.getViewTreeObserver().removeOnPreDrawListener(mPendingInAnim);
            mPendingInAnim = null;
        }
    }

    /**
     * Full-screen holder of the content: takes every touch so the screen below cannot be used, and
     * takes the back key while it holds the focus.
     */
    private final class LayerRoot extends FrameLayout {

        LayerRoot(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && mCancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && mCancelableOnTouchOutside) {
                float x = event.getX();
                float y = event.getY();
                boolean inside = x >= mContent.getLeft() && x < mContent.getRight()
                        && y >= mContent.getTop() && y < mContent.getBottom();
                if (!inside) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
