/*
 * Shows a news screen. Once the fragment is attached, it creates a loading dialog, shows a top
 * strip on notched screens, shows the dialog and schedules loadNewsData through a Handler 800 ms
 * later.
 */
package com.melnelin.snf.pydb.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.base.BaseFragment;
import com.melnelin.snf.pydb.util.NotchScreenTool;
import com.melnelin.snf.pydb.widget.DialogHelper;
import com.melnelin.snf.pydb.widget.WaitDialog;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    private WaitDialog mWaitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // isAdded guards the requireActivity calls, which throw when the fragment has no activity.
        if (isAdded()) {
            // 加载等待框
            mWaitDialog = DialogHelper.getWaitDialog(requireActivity(), "loading...");
            if (NotchScreenTool.isNotch(requireActivity())) {
                ll_top.setVisibility(View.VISIBLE);
            }
            showDialog();
            new Handler().postDelayed(() -> loadNewsData(), 800);
        }
    }

    private void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    private void showDialog() {
        // The null and showing checks make repeated calls do nothing.
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    private void loadNewsData() {
    }
}
