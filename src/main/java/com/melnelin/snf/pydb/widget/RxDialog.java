package com.melnelin.snf.pydb.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: no title and a transparent window, so the content layout draws its
 * own background.
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog();
    }

    public RxDialog(Context context) {
        super(context);
        initDialog();
    }

    public RxDialog(Activity context) {
        super(context);
        initDialog();
    }

    /**
     * alpha is how dark the screen behind gets (0 clear, 1 black); gravity places the window.
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initDialog();
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // FLAG_DIM_BEHIND must be set for the dim amount to take effect.
            window.setDimAmount(alpha);
            window.setGravity(gravity);
        }
    }

    private void initDialog() {
        // Must run before any content is set, which is why every constructor calls it right after
        // super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background replaces the theme's default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
