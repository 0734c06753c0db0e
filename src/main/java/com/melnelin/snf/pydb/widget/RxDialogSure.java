/*
 * Builds a confirm dialog with title, content, confirm and cancel text views, and exposes setters
 * and getters so callers can change their text, visibility and layout after construction. The
 * constructors call initView, which fills the view fields that every setter dereferences, so all
 * of them work once an instance exists. The confirm tap goes to an optional listener or dismisses
 * the dialog; cancel always dismisses.
 */
package com.melnelin.snf.pydb.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnelin.snf.pydb.R;

/** 
 *  Dialog确认框
 */
public class RxDialogSure extends RxDialog {
    private TextView mTvCancle;
    /**
     * Optional; null means the confirm view just dismisses the dialog.
     */
    private ConfirmDialogListener mSmsButtonListener;
    private TextView mTvSure;
    private TextView mTvTitle;
    private TextView mTvContent;

    public void setOnConfirmButtion(ConfirmDialogListener mSmsButtonListener) {
        this.mSmsButtonListener = mSmsButtonListener;
    }
    /**
     * Same effect as setSure: both replace the confirm view's text.
     */
    public void setmTvSure(String sure) {
        this.mTvSure.setText(sure);
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public TextView getTvSure() {
        return mTvSure;
    }
    public TextView getTvContent() {
        return mTvContent;
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }
    public void setSure(String mTvSure) {
        this.mTvSure.setText(mTvSure);
    }
    public void setContent(String mTvContent) {
        this.mTvContent.setText(mTvContent);
    }
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure, null);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvTitle = view.findViewById(R.id.tv_title);
        // Lets the user select and copy the title text.
        mTvTitle.setTextIsSelectable(true);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvCancle = view.findViewById(R.id.tv_cancle);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener takes over fully: the dialog is not dismissed here, so the
                // listener must close it when needed.
                if (mSmsButtonListener != null) {
                    mSmsButtonListener.onClick();
                } else {
                    dismiss();
                }
            }
        });
        mTvCancle.setOnClickListener(view1 -> {
            dismiss();
        });
        setContentView(view);
    }
    /**
     * GONE also frees the cancel view's layout space, unlike INVISIBLE.
     */
    public void setCancleShow(boolean isShow){
        if (isShow){
            mTvCancle.setVisibility(View.VISIBLE);
        }else{
            mTvCancle.setVisibility(View.GONE);
        }
    }

    public void setTitleShow(boolean isShow){
        if (isShow){
            mTvTitle.setVisibility(View.VISIBLE);
        }else{
            mTvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * add is extra spacing in pixels and mult a multiplier on the line height, as in
     * TextView.setLineSpacing.
     */
    public void setContentLineSpacingExtra(float add,float mult){
        mTvContent.setLineSpacing( add,  mult);
    }

    /**
     * Takes Gravity constants, for example Gravity.CENTER, applied to the content text inside its
     * view.
     */
    public void setContentGravity(int gravity){
        mTvContent.setGravity(gravity);
    }

    public RxDialogSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSure(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogSure(Context context) {
        super(context);
        initView();
    }

    public RxDialogSure(Activity context) {
        super(context);
        initView();
    }

    public RxDialogSure(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public interface ConfirmDialogListener {

        public void onClick();
    }
}
