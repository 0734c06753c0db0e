package com.melnelin.snf.pydb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.base.BaseActivity;
import com.melnelin.snf.pydb.util.PreferenceUtil;

/**
 * Settings page opened by HomeActivity's gear: rows to My status and About, with the
 * privacy-policy dot on the About row.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private View iv_policy_tips;
    /**
     * Blocks a second tap from opening a page twice; onResume clears it.
     */
    private boolean isButtonClick = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarDarkFont(true, 0f).init();
        iv_policy_tips = findViewById(R.id.iv_policy_tips);
        findViewById(R.id.iv_setting_back).setOnClickListener(this);
        findViewById(R.id.rl_setting_status).setOnClickListener(this);
        findViewById(R.id.rl_setting_about).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every return, so the rows respond again after the page they opened closes.
        isButtonClick = false;
        // Same rule as HomeActivity: the dot shows while the stored policy value differs from the
        // config's; AboutActivity stores it when the policy is opened.
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the dot keeps its space and the About row does not
            // shift when it hides.
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_back:
                finish();
                break;
            case R.id.rl_setting_status:
                // One flag guards both rows, so a quick tap on the other row does not open a
                // second page either.
                if (isButtonClick) return;
                isButtonClick = true;
                startActivity(new Intent(this, MyStatusActivity.class));
                break;
            case R.id.rl_setting_about:
                if (isButtonClick) return;
                isButtonClick = true;
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }
}
