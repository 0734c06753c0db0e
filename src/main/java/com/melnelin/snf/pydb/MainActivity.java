/*
 * Entry screen that shows the app icon and a start button. Tapping the button opens
 * LastPeriodActivity and closes this screen. The status bar is tinted with the theme color, and
 * swipe-back is turned off, so this screen can only be left through the button or the system back
 * key.
 */
package com.melnelin.snf.pydb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.snf.pydb.activity.LastPeriodActivity;
import com.melnelin.snf.pydb.base.BaseActivity;
import com.melnelin.snf.pydb.util.CommonUtil;

public class MainActivity extends BaseActivity {

    @BindView(R.id.btn_get_started)
    Button btn_get_started;

    @BindView(R.id.iv_about_icon)
    ImageView iv_about_icon;  //大图标

    /**
     * Layout resource id that the base class uses for this screen's content.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Status bar styling runs before the icon is set; it does not depend on any bound view.
        initTitle();
        //设置图标
        iv_about_icon.setImageResource(CommonUtil.getAppIcon());
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // Theme-colored bar with dark status icons, so the icons stay readable on that color.
        mImmersionBar.statusBarColor(R.color.theme_color)//沉浸状态栏颜色
                .statusBarDarkFont(true, 0f)
                .init();
        //设置是否手势返回界面   true：可以通过手势返回界面
        getSwipeBackLayout().setEnableGesture(false);
    }


    @OnClick({R.id.btn_get_started})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_started:
                // finish() right after startActivity removes this screen from the back stack, so
                // pressing back in LastPeriodActivity does not return here.
                Intent intent = new Intent(MainActivity.this, LastPeriodActivity.class);
                startActivity(intent);//启动 Intent
                finish();//当前活动（Activity）的销毁
                break;

            // Any other id is ignored; only one view is registered for this handler.
            default:
                break;
        }
    }
}
