/*
 * Shows an invitation dialog with a close icon and a share button; the share tap goes to an
 * optional listener, or dismisses the dialog when none is set.
 */
package com.melnelin.snf.pydb.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melnelin.snf.pydb.R;

public class RxDialogShare extends RxDialog {

    /**
     * Typed as RxDialogSure's listener, so callers pass an RxDialogSure.ConfirmDialogListener here
     * rather than this class's own nested interface.
     */
    private RxDialogSure.ConfirmDialogListener mSmsButtonListener;

    public void setOnConfirmButtion(RxDialogSure.ConfirmDialogListener mSmsButtonListener) {
        this.mSmsButtonListener = mSmsButtonListener;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invited, null);
        // The close icon uses the data-error dialog's view id and always dismisses, whatever the
        // listener.
        ImageView ivClose = view.findViewById(R.id.iv_data_error_close);
        Button btnShare = view.findViewById(R.id.btn_share);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set the dialog is left open; the listener has to dismiss it
                // if sharing should close it.
                if (mSmsButtonListener != null) {
                    mSmsButtonListener.onClick();
                } else {
                    dismiss();
                }
            }
        });
        setContentView(view);
    }

    /**
     * Each constructor passes its arguments to RxDialog and then builds the view, so the listener
     * can only be attached after construction.
     */
    public RxDialogShare(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogShare(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogShare(Context context) {
        super(context);
        initView();
    }

    public RxDialogShare(Activity context) {
        super(context);
        initView();
    }

    public RxDialogShare(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public interface ConfirmDialogListener {
        public void onClick();
    }
}
