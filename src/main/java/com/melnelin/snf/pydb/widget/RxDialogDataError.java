/*
 * Shows a data-error dialog whose only control is a close icon that dismisses it.
 */
package com.melnelin.snf.pydb.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melnelin.snf.pydb.R;

public class RxDialogDataError extends RxDialog {

    /**
     * Inflates the layout with no parent, wires the close icon, then installs the view as the
     * dialog content; each constructor calls it after super, so getContext() is already available.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_data_error, null);
        ImageView ivClose = view.findViewById(R.id.iv_data_error_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * Every constructor forwards its arguments unchanged to RxDialog and then builds the same
     * view.
     */
    public RxDialogDataError(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogDataError(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogDataError(Context context) {
        super(context);
        initView();
    }

    public RxDialogDataError(Activity context) {
        super(context);
        initView();
    }

    public RxDialogDataError(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }
}
