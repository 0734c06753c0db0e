/*
 * Builds a transparent, untitled loading dialog from the dialog_wait layout and keeps its message
 * view, so the text can be changed after creation.
 */
package com.melnelin.snf.pydb.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnelin.snf.pydb.R;

/**
 * Loading dialog: a spinner over the message. Touching outside does not close it; back does.
 */
public class WaitDialog extends RxDialog {
    private TextView tvMessage;

    public WaitDialog(Context context, String message) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait, null);
        tvMessage = view.findViewById(R.id.tv_wait_message);
        setMessage(message);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
        // A null or empty message hides the text view, so no blank text takes up space.
        tvMessage.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
