/*
 * Shows a rating prompt with a close icon and two buttons, and hands the button taps to an
 * optional ConfirmDialogListener set through setOnConfirmButtion. Without a listener both buttons
 * simply dismiss the dialog; with one, the dialog stays open and the listener decides what
 * happens.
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

public class RxDialogScore extends RxDialog {
    /**
     * Null until setOnConfirmButtion is called; it is read at click time, so setting it after
     * construction still takes effect.
     */
    private ConfirmDialogListener mSmsButtonListener;

    public void setOnConfirmButtion(ConfirmDialogListener mSmsButtonListener) {
        this.mSmsButtonListener = mSmsButtonListener;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_score, null);
        ImageView ivClose = view.findViewById(R.id.iv_data_error_close);
        Button btnNotNow = view.findViewById(R.id.btn_not_now);
        Button btnWellReceived = view.findViewById(R.id.btn_well_received);
        // The close icon dismisses in every case and never reaches the listener.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With a listener set, the tap goes to onComplaint and nothing here dismisses the dialog,
        // so the listener must call dismiss itself if the dialog should close.
        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSmsButtonListener != null) {
                    mSmsButtonListener.onComplaint();
                } else {
                    dismiss();
                }
            }
        });
        // Same rule as the other button, routed to onClick instead.
        btnWellReceived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSmsButtonListener != null) {
                    mSmsButtonListener.onClick();
                } else {
                    dismiss();
                }
            }
        });
        setContentView(view);
    }

    public RxDialogScore(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogScore(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogScore(Context context) {
        super(context);
        initView();
    }

    public RxDialogScore(Activity context) {
        super(context);
        initView();
    }

    public RxDialogScore(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public interface ConfirmDialogListener {

        public void onClick();

        public void onComplaint();
    }
}
