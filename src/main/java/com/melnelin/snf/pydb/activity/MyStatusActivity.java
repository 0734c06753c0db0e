/*
 * Shows the stored last period date, cycle length and period length, and routes each row to the
 * screen that edits it. BaseActivity binds the views with ButterKnife before initView runs, so
 * initView only sets dark status-bar text. The texts are filled in onResume rather than initView
 * so they refresh after an editing screen returns.
 */
package com.melnelin.snf.pydb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.base.BaseActivity;
import com.melnelin.snf.pydb.util.PreferenceUtil;

/**
 * Shows the stored last period date, cycle length and period length; each row opens the screen
 * that changes it.
 */
public class MyStatusActivity extends BaseActivity {
    @BindView(R.id.iv_status_back)
    ImageView iv_status_back;
    @BindView(R.id.tv_my_status_last)
    TextView tv_my_status_last;
    @BindView(R.id.tv_my_status_cycle)
    TextView tv_my_status_cycle;
    @BindView(R.id.tv_my_status_period)
    TextView tv_my_status_period;
    @BindView(R.id.native_container)
    FrameLayout container;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_status;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarDarkFont(true, 0f).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every return, so a date stored by LastPeriodActivity shows at once.
        tv_my_status_last.setText(PreferenceUtil.getString("lastDate", ""));
        // A missing cycle or period length shows as 0 in the page_days text, since 0 is the read
        // default.
        tv_my_status_cycle.setText(getString(R.string.page_days, PreferenceUtil.getInt("cycleLength", 0)));
        tv_my_status_period.setText(getString(R.string.page_days, PreferenceUtil.getInt("periodLength", 0)));
    }

    /**
     * ButterKnife routes taps on these four ids to this method, so no other id reaches the switch.
     */
    @OnClick({R.id.iv_status_back, R.id.rl_last, R.id.rl_cycle, R.id.rl_period})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_status_back:
                finish();
                break;
            case R.id.rl_last:
                startActivity(new Intent(this, LastPeriodActivity.class));
                break;
            // Both rows fall through to the same screen, because CycleLengthActivity edits the
            // cycle and period lengths together.
            case R.id.rl_cycle:
            case R.id.rl_period:
                startActivity(new Intent(this, CycleLengthActivity.class));
                break;
            default:
                break;
        }
    }
}
