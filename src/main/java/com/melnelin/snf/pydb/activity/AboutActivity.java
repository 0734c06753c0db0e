/*
 * About screen that shows the app name, icon and version text. It checks for updates on open and
 * again when the user taps the update row. An update shows a bottom dialog; in force mode the
 * cancel button is hidden and the back key cannot close it. Other rows open scoring, sharing, the
 * user agreement and the privacy policy. A tip icon stays visible until the stored PrivacyPolicy
 * value matches the current config value, which is written when the policy link is opened.
 */
package com.melnelin.snf.pydb.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melnelin.snf.pydb.BuildConfig;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.base.BaseActivity;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.melnelin.snf.pydb.util.PreferenceUtil;

import java.text.SimpleDateFormat;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * AboutActivity 界面
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_about_icon)
    ImageView iv_about_icon;
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;
    @BindView(R.id.tv_about_title_zh)
    TextView tv_about_title_zh;   //app name
    @BindView(R.id.tv_about_version)
    TextView tv_about_version;  //app 版本号
    @BindView(R.id.tv_about_score_zh)
    TextView tv_about_score_zh;   //手机显示评价
    @BindView(R.id.tv_about_invited_zh)
    TextView tv_about_invited_zh;  //手机显示邀请
    @BindView(R.id.tv_update_zh)
    TextView tv_update_zh;  //版本更新

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Shared guard for the two link rows, so only one URL page opens per visit; it is reset in
     * onResume.
     */
    private boolean buttonClick = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置 状态栏字体颜色
        initTitle();
        //手机上显示的应用名称
        tv_about_title_zh.setText(AppUtils.getAppName());
        iv_about_icon.setImageResource(CommonUtil.getAppIcon());

        //版本信息
        String version = "Version " + CommonUtil.getVersionName(this);
        // The BuildConfig dependency list goes to BFYMethod.getRelyVersion, and the result is
        // appended after the version name with a slash.
        version += " / " + BFYMethod.getRelyVersion(BuildConfig.relyVersion);
        tv_about_version.setText(version);  //app 版本号
        //获取升级类型
        BFYMethod.getUpdateType(false, false, type -> {
            //此处可自行处理升级类型
            if (type != ShowUpdateType.ShowUpdateTypeNone) {
                // Only non-None results open the dialog. The force flag is true exactly when the
                // type is ShowUpdateTypeForceUpdate.
                showUpdateDialog(type == ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
        });

        //隐私政策提示
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            // The tip shows while the locally saved value differs from the config value. It is
            // cleared when tv_yszc stores the config value.
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE instead of GONE keeps the icon's space, so the layout does not shift.
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from an opened URL page makes both link rows clickable again.
        buttonClick = false;
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        mImmersionBar.statusBarDarkFont(true, 0f)
                .init();
    }

    /**
     * 自定义弹窗 升级对话框弹窗
     */
    private void showUpdateDialog(boolean is_force) {
        // The dialog sits at the bottom on a dim background, and outside taps do not close it, in
        // either mode.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_update)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black33))
                .cancelableOnTouchOutside(false) //点击空白区域不关闭
                .gravity(Gravity.BOTTOM)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        Button btn_update = anyLayer.getView(R.id.btn_update_zh);
                        Button btn_update_cancel = anyLayer.getView(R.id.btn_update_cancel_zh);
                        //增加 按钮缩放动画
                        addScaleTouch(btn_update_cancel);
                        addScaleTouch(btn_update);
                        // In force mode the cancel button is gone and back is disabled, so tapping
                        // update is the only action left.
                        if (is_force) {
                            btn_update_cancel.setVisibility(View.GONE);
                            anyLayer.cancelableOnClickKeyBack(false);
                        }
                    }
                })
                .onClick(R.id.btn_update_cancel_zh, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.btn_update_zh, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        //升级点击
                        BFYMethod.updateApk(AboutActivity.this);
                        // A forced dialog stays open after update is tapped; a normal one closes.
                        if (!is_force) {
                            anyLayer.dismiss();
                        }
                    }
                })
                .show();
    }
    private long currentTime = 0L;
    @OnClick({R.id.iv_about_back, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_update, R.id.tv_sytk, R.id.tv_yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:  //返回上一页
                finish();
                break;
            case R.id.rl_setting_score:
                BFYMethod.score(this);
                break;
            case R.id.rl_setting_invited:
                BFYMethod.share(this);
                break;
            case R.id.rl_about_update:
                // Taps within 1000 ms of the last accepted one are dropped. For example, an
                // accepted tap at 5000 blocks a tap at 5600, since 600 is less than 1000. A tap at
                // 6200 is then accepted, because the blocked tap did not update currentTime.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                //获取升级类型
                BFYMethod.getUpdateType(false, true, type -> {
                    //此处可自行处理升级类型
                    if (type == ShowUpdateType.ShowUpdateTypeNone) {
                        // Unlike the check on open, a manual check gives feedback when no update
                        // exists.
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));

                    } else {
                        showUpdateDialog(type == ShowUpdateType.ShowUpdateTypeForceUpdate);
                    }
                });
                break;
            case R.id.tv_sytk:
                //用户手册
                if (buttonClick) {
                    return;
                } else {
                    buttonClick = true;
                }
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.tv_yszc:
                if (buttonClick) {
                    return;
                } else {
                    buttonClick = true;
                }
                // Hides the tip now and saves the current config value, so the check in initView
                // matches on the next visit.
                iv_policy_tips.setVisibility(View.INVISIBLE);
                PreferenceUtil.put("PrivacyPolicy",BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
        }
    }
}
