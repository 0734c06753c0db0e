/*
 * Hosts a two-page history pager and decides, from purchase and ad flags, which upgrade prompts
 * and banner ad show above it. finishCreateView builds the pages, applies that decision once and
 * keeps page swipes and the two tab buttons in step. onViewClicked handles taps on the tabs and on
 * the upgrade and ad controls, handing purchases to the host HomeActivity. The public
 * setCapsuleGone, setAdGone and setAdAndProGone let outside code change the ad views later and
 * tolerate unbound views.
 */
package com.melnelin.snf.pydb.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.activity.HomeActivity;
import com.melnelin.snf.pydb.adapter.MyFragmentPagerAdapter;
import com.melnelin.snf.pydb.base.BaseFragment;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.melnelin.snf.pydb.util.NotchScreenTool;
import com.melnelin.snf.pydb.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class LogFragment extends BaseFragment {
    @BindView(R.id.vp_cycle)
    ViewPager vp_cycle;
    private List<Fragment> list;
    private MyFragmentPagerAdapter adapter;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_cycle_pro)
    TextView tv_cycle_pro;
    @BindView(R.id.rbt_history_certificate)
    RadioButton rbt_history_certificate;
    @BindView(R.id.rbt_history_image)
    RadioButton rbt_history_image;

    /**
     * Page order is fixed: index 0 is cycleFragment and index 1 is newLogFragment, which the tab
     * handlers and onPageSelected both assume.
     */
    private CycleFragment cycleFragment = new CycleFragment();
    private NewLogFragment newLogFragment = new NewLogFragment();

    @BindView(R.id.banner_container)
    FrameLayout banner_container;
    @BindView(R.id.csl_log_banner)
    ConstraintLayout csl_log_banner;
    @BindView(R.id.rl_pro)
    RelativeLayout rl_pro;
    @BindView(R.id.iv_care_ad)
    ConstraintLayout iv_care_ad;
    @BindView(R.id.tv_setting_price)
    TextView tv_setting_price;
    @BindView(R.id.iv_capsule_home)
    ImageView iv_capsule_home;
    /**
     * Time in milliseconds of the last accepted guarded tap, shared by the paid-ad, close and
     * upgrade buttons, so a tap on any of them blocks all three for one second. It starts at 0, so
     * the first tap always passes.
     */
    private long currentTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Only notched screens get the top strip made visible; otherwise its layout visibility
        // stands.
        if (NotchScreenTool.isNotch(requireActivity())) {
            ll_top.setVisibility(View.VISIBLE);
        }
        list = new ArrayList<>();
        list.add(cycleFragment);
        list.add(newLogFragment);
        // The adapter is built on the activity's fragment manager, and the list order sets the
        // page positions.
        adapter = new MyFragmentPagerAdapter(requireActivity().getSupportFragmentManager(), list);
        vp_cycle.setAdapter(adapter);

        // A stored pro flag or ads being switched off hides every upgrade and ad view at once;
        // otherwise the upgrade area stays and the branches below pick which parts of it show.
        if (PreferenceUtil.getBoolean("isPro", false) || !CommonUtil.isShowAd()) {
            rl_pro.setVisibility(View.GONE);
            csl_log_banner.setVisibility(View.GONE);
            tv_cycle_pro.setVisibility(View.GONE);
            iv_care_ad.setVisibility(View.GONE);
        } else {
            rl_pro.setVisibility(View.VISIBLE);
            // A day pass or the first launch shows only the upgrade link, with no banner block and
            // no paid-ad button.
            if (CommonUtil.isDayPro()) {
                csl_log_banner.setVisibility(View.GONE);
                tv_cycle_pro.setVisibility(View.VISIBLE);
                iv_care_ad.setVisibility(View.GONE);
            } else if (CommonUtil.isFirstLaunch()) {
                csl_log_banner.setVisibility(View.GONE);
                tv_cycle_pro.setVisibility(View.VISIBLE);
                iv_care_ad.setVisibility(View.GONE);
            } else {
                // When the weekly check passes, a live banner ad is loaded into banner_container
                // in place of the capsule image; otherwise the capsule image is shown instead.
                if (CommonUtil.isShowDialogWeekly()) {
                    banner_container.setVisibility(View.VISIBLE);
                    iv_capsule_home.setVisibility(View.GONE);
                    BFYAdMethod.showBannerAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), banner_container);
                } else {
                    banner_container.setVisibility(View.GONE);
                    iv_capsule_home.setVisibility(View.VISIBLE);
                }
                csl_log_banner.setVisibility(View.VISIBLE);
                tv_cycle_pro.setVisibility(View.VISIBLE);
                iv_care_ad.setVisibility(View.GONE);
                // The current date is stored under showWeeklyDialog each time this branch runs,
                // whether or not a banner ad was loaded.
                PreferenceUtil.put("showWeeklyDialog", CommonUtil.getDateToString(System.currentTimeMillis()));
            }
        }

        // The price from CommonUtil follows a yen sign, so a price of 18 shows as ¥18.
        tv_setting_price.setText("¥" + CommonUtil.getPrice());

        vp_cycle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the first tab and any other position the second, so swipes
                // keep the same highlight as taps.
                if (position == 0) {
                    rbt_history_certificate.setBackgroundResource(R.drawable.rg_history_s);
                    rbt_history_image.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    rbt_history_image.setBackgroundResource(R.drawable.rg_history_s);
                    rbt_history_certificate.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.rbt_history_certificate, R.id.rbt_history_image, R.id.tv_cycle_pro, R.id.iv_close_ad, R.id.iv_care_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_care_ad:
                // Taps within 1000 ms of the last guarded tap are dropped: with currentTime at
                // 5000, a tap at 5600 gives 600 < 1000 and returns, while one at 6000 gives 1000
                // and proceeds.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Logs an analytics event, then hands the purchase to the host; the host must be a
                // HomeActivity or the cast throws ClassCastException.
                CommonUtil.mobclickAnalytics(requireActivity(), "014_.2.0.0_paid1");
                ((HomeActivity) requireActivity()).buy();
                break;
            case R.id.iv_close_ad:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Only the banner block is hidden; the upgrade link and the paid-ad button keep
                // their state.
                csl_log_banner.setVisibility(View.GONE);
                break;
            case R.id.tv_cycle_pro:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Same host cast as above; the upgrade goes through clearAllAdPro with the prompt
                // text, a null second argument and 0.
                CommonUtil.mobclickAnalytics(requireActivity(), "009_.2.0.0_ad9");
                ((HomeActivity) requireActivity()).clearAllAdPro("视频结束后立马升级！", null, 0);
                break;
            // Tab taps are not throttled and do not touch currentTime. The background is set here
            // as well as in onPageSelected, so the highlight is right even when the page does not
            // change.
            case R.id.rbt_history_certificate:
                rbt_history_certificate.setBackgroundResource(R.drawable.rg_history_s);
                rbt_history_image.setBackgroundColor(Color.TRANSPARENT);
                vp_cycle.setCurrentItem(0);
                break;
            case R.id.rbt_history_image:
                rbt_history_image.setBackgroundResource(R.drawable.rg_history_s);
                rbt_history_certificate.setBackgroundColor(Color.TRANSPARENT);
                vp_cycle.setCurrentItem(1);
                break;
        }
    }

    /**
     * Only the capsule is null-checked, but csl_log_banner and banner_container are bound and
     * cleared together with it. The banner block fades to full opacity over 1400 ms and is made
     * visible only when the fade ends, while the banner ad loads in place of the capsule at once.
     */
    public void setCapsuleGone() {
        if (iv_capsule_home != null) {
            csl_log_banner.animate().alpha(1f).setDuration(1400).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    csl_log_banner.setVisibility(View.VISIBLE);
                }
            });
            banner_container.setVisibility(View.VISIBLE);
            iv_capsule_home.setVisibility(View.GONE);
            BFYAdMethod.showBannerAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), banner_container);
        }
    }

    /**
     * Hides the banner block and the upgrade link but leaves the paid-ad button; each null check
     * makes this a no-op before binding or after unbind.
     */
    public void setAdGone() {
        if (csl_log_banner != null) {
            csl_log_banner.setVisibility(View.GONE);
        }
        if (tv_cycle_pro != null) {
            tv_cycle_pro.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setAdGone and also hides the paid-ad button.
     */
    public void setAdAndProGone() {
        if (csl_log_banner != null) {
            csl_log_banner.setVisibility(View.GONE);
        }
        if (tv_cycle_pro != null) {
            tv_cycle_pro.setVisibility(View.GONE);
        }
        if (iv_care_ad != null) {
            iv_care_ad.setVisibility(View.GONE);
        }
    }
}
