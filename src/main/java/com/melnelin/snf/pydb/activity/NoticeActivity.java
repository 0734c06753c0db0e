/*
 * Shows three fixed tip pages in a swipeable ViewPager, each built from a drawable, a title string
 * and a text string and drawn by NoticeAdapter. The back arrow closes the screen.
 */
package com.melnelin.snf.pydb.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.adapter.NoticeAdapter;
import com.melnelin.snf.pydb.base.BaseActivity;
import com.melnelin.snf.pydb.bean.CameraSkillBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of tips (picture, title, text) opened by HomeActivity's bell.
 */
public class NoticeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarDarkFont(true, 0f).init();
        // The order of the adds is the page order, so the first tip opens first.
        List<CameraSkillBean> list = new ArrayList<>();
        list.add(new CameraSkillBean(R.drawable.page_notice_1, getString(R.string.page_notice_title_1), getString(R.string.page_notice_content_1)));
        list.add(new CameraSkillBean(R.drawable.page_notice_2, getString(R.string.page_notice_title_2), getString(R.string.page_notice_content_2)));
        list.add(new CameraSkillBean(R.drawable.page_notice_3, getString(R.string.page_notice_title_3), getString(R.string.page_notice_content_3)));
        ViewPager vp_notice = findViewById(R.id.vp_notice);
        vp_notice.setAdapter(new NoticeAdapter(list, this));
        // The back arrow is wired by hand, since this screen binds no ButterKnife click methods.
        findViewById(R.id.iv_notice_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
