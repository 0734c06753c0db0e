/*
 * Runs the app's main screen. A bottom bar of radio buttons swaps four fragments inside the
 * container R.id.tb, and the rest of the class drives dialogs and reward-video flows on top of
 * them. At startup, initFragment rolls the stored period dates forward and shows the log fragment,
 * then update, share and home-ad popups follow on timers. Reward flows go through
 * showRewardVideoAd; their callbacks write preference flags, tell the log, care and setting
 * fragments to hide ads or pro prompts, and play a glow overlay that a later delayed step hides
 * again. Delayed steps are posted with Handler timers and null-check the shared layer and smasher
 * fields before use.
 */
package com.melnelin.snf.pydb.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.InterstitialCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.fadai.particlesmasher.ParticleSmasher;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.base.BaseActivity;
import com.melnelin.snf.pydb.bean.HistogramBean;
import com.melnelin.snf.pydb.fragment.CareFragment;
import com.melnelin.snf.pydb.fragment.LogFragment;
import com.melnelin.snf.pydb.fragment.NewLogFragment;
import com.melnelin.snf.pydb.fragment.NewsFragment;
import com.melnelin.snf.pydb.fragment.SettingFragment;
import com.melnelin.snf.pydb.listener.RewardCallBack;
import com.melnelin.snf.pydb.util.AppConstant;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.melnelin.snf.pydb.util.OSUtil;
import com.melnelin.snf.pydb.util.PreferenceUtil;
import com.melnelin.snf.pydb.widget.DialogHelper;
import com.melnelin.snf.pydb.widget.LightningView;
import com.melnelin.snf.pydb.widget.WaitDialog;
import com.plattysoft.leonids.ParticleSystem;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class HomeActivity extends BaseActivity {

    /**
     * Indexes into the list from getFragments, which must add the fragments in this same order: 0
     * news, 1 log, 2 care, 3 setting.
     */
    private static final int NEWSFRAGMENT = 0;
    private static final int LOGFRAGMENT = 1;
    private static final int CAREFRAGMENT = 2;
    private static final int SETTINGFRAGMENT = 3;
    @BindView(R.id.rbt_main_cycle)
    RadioButton rbt_main_cycle;

    @BindView(R.id.rbt_main_log)
    RadioButton rbt_main_log;
    @BindView(R.id.rbt_main_care)
    RadioButton rbt_main_care;

    @BindView(R.id.rbt_main_setting)
    RadioButton rbt_main_setting;

    /**
     * Index of the fragment now on screen; toggleFragment hides the fragment at this index before
     * showing the next one, so it has to match what is visible.
     */
    int lastSelectedPosition = 0;


    private FragmentManager fm;
    private ArrayList<Fragment> fragments;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * These fragments are created with the activity and reused for its lifetime; reward callbacks
     * call hide methods on these same instances.
     */
    private NewsFragment newsFragment = new NewsFragment();
    private LogFragment logFragment = new LogFragment();
    /**
     * Package-private so UnlockCareRunnable can reach it; the same goes for loadingAnyLayer, which
     * holds the current loading dialog so delayed steps can dismiss it.
     */
    CareFragment careFragment = new CareFragment();
    AnyLayer loadingAnyLayer;

    private SettingFragment settingFragment = new SettingFragment();
    private NewLogFragment newLogFragment;
    private String localeLanguage = "";
    /**
     * Which purchase action to rerun after the phone-state permission is granted: 1 means buy, 2
     * means restore, and any other value reruns nothing.
     */
    private int clickButton = 0;
    /**
     * Created in initView; showDialog and hideDialog toggle it around each reward-video request.
     */
    private WaitDialog mWaitDialog;
    private VideoView mVideoView;

    private int mAdError = 0;
    /**
     * Blocks a second tap on the notice or setting icon from starting that screen twice before
     * onResume clears it.
     */
    private boolean isButtonClick = false;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;

    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.ll_tips2)
    LinearLayout ll_tips2;

    @BindView(R.id.rl_main_log)
    RelativeLayout rl_main_log;

    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.iv_tips2)
    ImageView iv_tips2;
    /**
     * Replaced by a new instance in each reward or glow flow except showGoPro, which reuses
     * whatever an earlier flow left here; every use is null-checked, so smash and restore steps
     * are skipped while it is null.
     */
    ParticleSmasher smasher;
    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.cl_show_ad_over_tips2)
    ConstraintLayout cl_show_ad_over_tips2;
    @BindView(R.id.tv_main_tip)
    TextView tv_main_tip;
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;
    @BindView(R.id.iv_notice)
    ImageView iv_notice;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.lv_light)
    LightningView lv_light;

    @BindView(R.id.iv_comic)
    ImageView iv_comic;

    private IntentFilter intentFilter;
    private BroadcastReceiver mReceiver;
    /**
     * Holds the latest ad-to-pro dialog so reward callbacks can dismiss it; each new dialog
     * overwrites it.
     */
    private AnyLayer adAnyLayer;


    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    /**
     * Starts the update check after the base implementation has run.
     */
    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
        setBaseConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // Must come first, because it sets fm and fragments, which toggleFragment needs on every
        // tab change.
        initFragment();
        mWaitDialog = DialogHelper.getWaitDialog(this, "loading...");
        // Disables the swipe-back gesture on the home screen.
        getSwipeBackLayout().setEnableGesture(false);
        localeLanguage = CommonUtil.localeLanguage();
        //显示弹窗view
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a 200 ms delay the library decides whether a score or share prompt is due;
                // only the share result opens a dialog here, and the score result does nothing.
                BFYMethod.showScoreOrShare(HomeActivity.this, null, new BFYMethodListener.GetActiveWindowResult() {
                    @Override
                    public void onResult(ShowActiveWindowType showType) {
                        if (showType == ShowActiveWindowType.ShowActiveWindowTypeScore) {

                        } else if (showType == ShowActiveWindowType.ShowActiveWindowTypeShare) {
                            showHomeShareDialog();
                        }
                    }
                });
            }
        }, 200);

        //首页广告

        if (PreferenceUtil.getBoolean("isPro", false) || !CommonUtil.isShowAd() || CommonUtil.isDayPro()) {

        } else {
            // Reached only when the user is not pro, ads are enabled and isDayPro is false; when
            // ads are skipped, initView never calls showLightAnimation. Each remote switch must
            // equal "on" exactly.
            if (BFYConfig.getOtherParamsForKey("newSplashType", "").equals("on"))
                BFYAdMethod.MainShowEyeData(this);
            // With the pop ad on, the glow flow waits until the pop ad is closed or completes;
            // otherwise it starts 1500 ms after startup.
            if (BFYConfig.getOtherParamsForKey("PopAd", "").equals("on")) {
                //首页弹窗广告
                BFYAdMethod.showHomePopAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), false, "on", new HomePopAdCallback() {
                    @Override
                    public void getPopAdSuccess() {

                    }

                    @Override
                    public void onClickClose() {
                        showLightAnimation();
                    }

                    @Override
                    public void onCompleteHomePopAd() {
                        showLightAnimation();
                    }

                    @Override
                    public void onShowHomePopAd() {

                    }
                });

            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLightAnimation();
                    }
                }, 1500);
            }

        }
    }


    private void setBaseConfig() {
        goUpdate();
    }

    private void goUpdate() {
        // Asks the library which update is due; a none result shows nothing, and a forced update
        // gets a dialog that cannot be cancelled.
        BFYMethod.getUpdateType(true, false, new BFYMethodListener.GetUpdateResult() {
            @Override
            public void onResult(ShowUpdateType showUpdateType) {
                if (showUpdateType != ShowUpdateType.ShowUpdateTypeNone) {
                    showUpdateDialog(showUpdateType == ShowUpdateType.ShowUpdateTypeForceUpdate);

                }
            }
        });
    }


    /**
     * 升级版本
     */
    private void showUpdateDialog(boolean is_force) {
        // Bottom dialog that outside touches cannot dismiss. For a forced update the cancel button
        // is removed, back is disabled, and tapping update calls BFYMethod.updateApk without
        // dismissing, so the dialog stays on screen.
        AnyLayer.with(this).contentView(R.layout.dialog_update)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black33))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        Button button = anyLayer.getView(R.id.btn_update_zh);
                        Button buttonCancel = anyLayer.getView(R.id.btn_update_cancel_zh);
                        addScaleTouch(buttonCancel);
                        addScaleTouch(button);
                        if (is_force) {
                            buttonCancel.setVisibility(View.GONE);
                            anyLayer.cancelableOnClickKeyBack(false);
                        }
                    }
                }).onClick(R.id.btn_update_cancel_zh, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
                anyLayer.dismiss();
            }
        }).onClick(R.id.btn_update_zh, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
                BFYMethod.updateApk(HomeActivity.this);
                if (!is_force) {
                    anyLayer.dismiss();
                }
            }
        })
                .show();
    }

    /**
     * Rolls the stored lastDate forward by whole cycles, based on the day gap that
     * CommonUtil.getGapCount reports, then shows the log fragment. Example with cycleLength 28: a
     * gap of 70 days is at least 56, so lastDate moves 70 / 28 * 28 = 56 days; a gap of 30 is at
     * least 28, so it moves 28 days; a gap under 28 leaves it alone.
     */
    private void initFragment() {
        String lastDate = PreferenceUtil.getString("lastDate", null);
        int cycleLength = PreferenceUtil.getInt("cycleLength", 0);
        int periodLength = PreferenceUtil.getInt("periodLength", 0);
        // First launch only advances the date, copies periodLength into nowPeriodLength and sets
        // the flag; it records no history.
        if (!PreferenceUtil.getBoolean("isNotFirstInto", false)) {
            if (CommonUtil.getGapCount(lastDate) >= PreferenceUtil.getInt("cycleLength", 0) * 2) {
                PreferenceUtil.put("lastDate", CommonUtil.getDateAfter(lastDate, (CommonUtil.getGapCount(lastDate) / PreferenceUtil.getInt("cycleLength", 0)) * PreferenceUtil.getInt("cycleLength", 0)));
            } else if (CommonUtil.getGapCount(lastDate) >= PreferenceUtil.getInt("cycleLength", 0)) {
                PreferenceUtil.put("lastDate", CommonUtil.getDateAfter(lastDate, PreferenceUtil.getInt("cycleLength", 0)));
            }
            PreferenceUtil.put("nowPeriodLength", periodLength);
            PreferenceUtil.put("isNotFirstInto", true);
        } else {
            if (CommonUtil.getGapCount(lastDate) >= PreferenceUtil.getInt("cycleLength", 0) * 2) {
                PreferenceUtil.put("lastDate", CommonUtil.getDateAfter(lastDate, (CommonUtil.getGapCount(lastDate) / PreferenceUtil.getInt("cycleLength", 0)) * PreferenceUtil.getInt("cycleLength", 0)));

                // The bound uses the local lastDate read before the update. With a 70-day gap and
                // cycle 28, the loop runs for i = 0 and 1 and saves records dated lastDate and
                // lastDate + 28, each with the stored cycle and period lengths.
                for (int i = 0; i < (CommonUtil.getGapCount(lastDate) / PreferenceUtil.getInt("cycleLength", 0)); i++) {

                    String realLastDate = CommonUtil.getDateAfter(lastDate, PreferenceUtil.getInt("cycleLength", 0) * i);
                    Log.e("2006", "realLastDate: " + realLastDate);

                    HistogramBean histogramBean = new HistogramBean();
                    histogramBean.setMonth(realLastDate);
                    histogramBean.setCycle(cycleLength);
                    histogramBean.setPeriod(periodLength);
                    histogramBean.save();
                }

            } else if (CommonUtil.getGapCount(lastDate) >= PreferenceUtil.getInt("cycleLength", 0)) {
                PreferenceUtil.put("lastDate", CommonUtil.getDateAfter(lastDate, PreferenceUtil.getInt("cycleLength", 0)));

                // One missed cycle: the record carries the old lastDate, because the local
                // variable still holds the value from before the preference moved forward.
                HistogramBean histogramBean = new HistogramBean();
                histogramBean.setMonth(lastDate);
                histogramBean.setCycle(cycleLength);
                histogramBean.setPeriod(periodLength);
                histogramBean.save();
            }
        }
        Log.e("1902", "2099-12-31: " + CommonUtil.getGapCount("2099-12-31"));
        Log.e("1902", "lastDate: " + lastDate + " ,cycleLength: " + cycleLength + " ,periodLength: " + periodLength);


        //初始化Fragment
        fragments = getFragments();

        //将默认显示的fragment添加到FragmentManager的事务中
        fm = getSupportFragmentManager();
        rl_main_log.setVisibility(View.GONE);

        // Startup shows index 1 with replace instead of add; toggleFragment adds each of the other
        // three the first time it is picked.
        lastSelectedPosition = LOGFRAGMENT;
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));
        transaction.commit();


        // toggleState takes its flags in the order log, cycle, care, setting, so this call checks
        // the cycle button.
        toggleState(false, true, false, false);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted; nothing is rerun.
        if (grantResults.length == 0) {
            return;
        }
        // Handles only a single READ_PHONE_STATE request. When it is granted, clickButton picks
        // the action to rerun; when it is denied, a no-permission toast is shown.
        if (permissions.length == 1 && permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (clickButton == 1) {
                    buy();
                } else if (clickButton == 2) {
                    restore();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every caller in this class passes exactly one true flag, so exactly one bottom button ends
     * up checked.
     */
    private void toggleState(boolean log, boolean cycle, boolean care, boolean setting) {
        rbt_main_log.setChecked(log);
        rbt_main_cycle.setChecked(cycle);
        rbt_main_care.setChecked(care);
        rbt_main_setting.setChecked(setting);
    }


    /**
     * 生成fragment数组
     */
    public ArrayList<Fragment> getFragments() {

        // Builds a new list on each call, but it holds the same shared fragment instances; the
        // order of the adds defines the index constants.
        ArrayList<Fragment> fragments = new ArrayList<>();
        newLogFragment = new NewLogFragment();
        fragments.add(newsFragment);
        fragments.add(logFragment);
        fragments.add(careFragment);
        fragments.add(settingFragment);
        return fragments;
    }


    /**
     * Does nothing when initFragment has not built the list yet or when the index is at or past
     * the end of the list.
     */
    private void selectFragment(int position) {
        if (fragments == null || position >= fragments.size()) {
            return;
        }
        toggleFragment(position);
    }


    /**
     * Bottom dialog that the close icon or the share button dismisses; either way, onDismiss
     * resets showAdComplete to false.
     */
    private void showCompleteTaskDialog() {
        AnyLayer.with(this).contentView(R.layout.dialog_complete_task)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black33))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        Button button = anyLayer.getView(R.id.btn_share);
                        addScaleTouch(button);

                    }
                })
                .onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismiss(AnyLayer anyLayer) {
                        PreferenceUtil.put("showAdComplete", false);
                    }
                })
                .onClick(R.id.btn_share, (anyLayer, view) -> {
                    anyLayer.dismiss();
                })
                .show();
    }


    /**
     * Starts the care unlock. Setting isClickClose stops the delayed ad-to-pro popups from
     * showLightAnimation, the loading dialog shows placeName, and after 3000 ms UnlockCareRunnable
     * dismisses it and plays the reward video with the given task.
     */
    public void unlockCareData(String placeName, int task) {
        isClickClose = true;
        showIDProductionDialog(placeName);
        ll_tips.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new UnlockCareRunnable(this, task), 3000);
    }

    /**
     * 光球动画
     */
    final void showAdOverTipsDialog1() {
        // Timeline: the tip box grows from 30% to full size over 500 ms. At 100 ms, 130 particles
        // burst from iv_tips, each living 450 ms. 500 ms after the growth ends, about 1000 ms in,
        // ll_tips is smashed if the overlay is still visible and a smasher exists.
        // UnlockCareEffectRunnable restores everything at 2000 ms.
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY); //两动画同时开始
        animatorSet.start();

        //特效1
        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips == null) return;
            new ParticleSystem(this, 130, R.drawable.circle_white_8, 450L)
                    .setSpeedRange(0.2f, 0.35f)
                    .setScaleRange(0.8f, 1.3f)
                    .setAcceleration(0.0001f, 90)
                    .setRotationSpeedRange(90, 180)
                    .setFadeOut(200, new AccelerateInterpolator())
                    .oneShot(iv_tips, 100);
        }, 100);


        //特效2
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(() -> {
                    // Visibility is checked again because a restore step may already have hidden
                    // the overlay by the time this runs.
                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                        if (smasher != null) {
                            smasher.with(ll_tips)
                                    .setStyle(1)
                                    .setHorizontalMultiple(1.3f)
                                    .setVerticalMultiple(6f)
                                    .start();
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * Runs the same grow, burst and smash timeline as showAdOverTipsDialog1, applied to ll_tips2
     * and iv_tips2, and returns at once when the second overlay is not bound.
     */
    private void showAdOverTipsDialog2() {
        if (cl_show_ad_over_tips2 == null) return;
        cl_show_ad_over_tips2.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips2, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips2, "scaleY", 0.3f, 1.0f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY); //两动画同时开始
        animatorSet.start();

        //特效1
        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips2 == null) return;
            new ParticleSystem(this, 130, R.drawable.circle_white_8, 450L)
                    .setSpeedRange(0.2f, 0.35f)
                    .setScaleRange(0.8f, 1.3f)
                    .setAcceleration(0.0001f, 90)
                    .setRotationSpeedRange(90, 180)
                    .setFadeOut(200, new AccelerateInterpolator())
                    .oneShot(iv_tips2, 100);
        }, 100);


        //特效2
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cl_show_ad_over_tips2 != null && cl_show_ad_over_tips2.getVisibility() == View.VISIBLE) {
                            if (smasher != null) {
                                // The smash is skipped while ll_tips2 has no laid-out width or
                                // height.
                                if (ll_tips2 != null && ll_tips2.getWidth() > 0 && ll_tips2.getHeight() > 0) {
                                    smasher.with(ll_tips2)
                                            .setStyle(1)
                                            .setHorizontalMultiple(1.3f)
                                            .setVerticalMultiple(6f)
                                            .start();
                                }
                            }
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * Grants pro. Setting isPro true makes initView skip home ads from then on, and the three
     * fragments hide both ads and pro prompts. The second overlay then plays, and at 2000 ms
     * ll_tips2 is restored and the overlay hidden. No smasher is created here.
     */
    private void showGoPro() {
        PreferenceUtil.put("isPro", true);
        if (logFragment != null) {
            logFragment.setAdAndProGone();
        }
        if (careFragment != null) {
            careFragment.setAdAndProGone();
        }
        if (settingFragment != null) {
            settingFragment.setProAndAdGone();
        }
        showAdOverTipsDialog2();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (smasher != null && ll_tips2 != null) {
                    smasher.reShowView(ll_tips2);
                }
                if (cl_show_ad_over_tips2 != null) {
                    cl_show_ad_over_tips2.setVisibility(View.INVISIBLE);
                    ll_tips2.clearAnimation();
                }

            }
        }, 2000);
    }

    /**
     * Plays a reward video with task 8, which falls into the last analytics branch of
     * showRewardVideoAd. Once the ad closes, it dismisses the ad-to-pro dialog, stores today's
     * date in yyyy-MM-dd form as buyTime, and grants pro.
     */
    public void adToPro() {
        showRewardVideoAd(new RewardCallBack() {
            @Override
            public void onRewardSuccessShow() {
                if (adAnyLayer != null && adAnyLayer.isShow()) {
                    adAnyLayer.dismiss();
                }
                PreferenceUtil.put("buyTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                showGoPro();
            }

        }, 8);
    }

    /**
     * Returns without showing anything when isExecutive is set on a first launch. Type 0 and type
     * 1 log different analytics events, and other types log none. Outside taps and back are
     * disabled, so the fading dialog closes only through its close icon or after a reward.
     */
    public void showAdToProDialog(int type, boolean isExecutive) {
        if (isExecutive && CommonUtil.isFirstLaunch()) return;

        if (type == 0) {
            CommonUtil.mobclickAnalytics(this, "001_.2.0.0_ad1");
        } else if (type == 1) {
            CommonUtil.mobclickAnalytics(this, "025_.2.2.0_ad17");
        }
        // Stored in the field so the reward callback in adToPro can dismiss this dialog.
        adAnyLayer = AnyLayer.with(this);
        adAnyLayer.contentView(R.layout.dialog_ad_to_pro_2)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onClick(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.btn_update, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        adToPro();
                    }
                })
                .show();
    }

    /**
     * Set once the user starts an unlock or ad-removal flow; the delayed popups from
     * showLightAnimation and ShowWeeklyAdRunnable check it and stay hidden. Nothing in this class
     * sets it back to false.
     */
    boolean isClickClose = false;

    /**
     * Variant that plays a looping intro video. Its reward uses task 2 for type 0 and task 3
     * otherwise, and instead of granting pro it sets showAdComplete and freeMonth and hides ads in
     * the fragments.
     */
    public void showAdToProDialog2(int type, boolean isExecutive) {
        if (isExecutive && CommonUtil.isFirstLaunch()) return;

        if (type == 0) {
            CommonUtil.mobclickAnalytics(this, "001_.2.0.0_ad1");
        } else if (type == 1) {
            CommonUtil.mobclickAnalytics(this, "025_.2.2.0_ad17");
        }
        adAnyLayer = AnyLayer.with(this);
        adAnyLayer.contentView(R.layout.dialog_ad_to_pro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onClick(R.id.tv_today_no_ad, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // Kept in mVideoView so onPause and onResume can pause and restart the
                        // video.
                        mVideoView = anyLayer.getView(R.id.videoview);
                        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + "raw/video_start"));
                        mVideoView.start();
                        // Restarting the same raw resource on completion makes the video loop;
                        // exceptions from the restart are only printed.
                        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                try {
                                    mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + "raw/video_start"));
                                    mVideoView.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                })
                .onClick(R.id.btn_update, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // The reward flow starts only when the network is available; otherwise a
                        // toast appears and the dialog stays open.
                        if (OSUtil.isNetworkAvailable(HomeActivity.this)) {
                            if (type == 0) {
                                CommonUtil.mobclickAnalytics(HomeActivity.this, "004_.2.0.0_ad4");
                            } else {
                                CommonUtil.mobclickAnalytics(HomeActivity.this, "027_.2.2.0_ad19");
                            }

                            showRewardVideoAd(() -> {
                                if (anyLayer != null) {
                                    anyLayer.dismiss();
                                }
                                ll_tips.setVisibility(View.VISIBLE);
                                if (type == 0) {
                                    CommonUtil.mobclickAnalytics(HomeActivity.this, "006_.2.0.0_ad6");

                                } else {
                                    CommonUtil.mobclickAnalytics(HomeActivity.this, "029_.2.2.0_ad21");
                                }
                                // showAdComplete marks the reward as earned, and freeMonth stores
                                // the current time as the string from CommonUtil.getDateToString.
                                PreferenceUtil.put("showAdComplete", true);
                                PreferenceUtil.put("freeMonth", CommonUtil.getDateToString(System.currentTimeMillis()));
                                if (logFragment != null) {
                                    logFragment.setAdGone();
                                }
                                if (careFragment != null) {
                                    careFragment.setAdGone();
                                }
                                if (settingFragment != null) {
                                    settingFragment.setProGone();
                                }
                                if (adAnyLayer != null && adAnyLayer.isShow()) {
                                    adAnyLayer.dismiss();
                                }
                                tv_main_tip.setText("成功领取无广告特权");
                                // Each run makes a new smasher. The overlay and its lightning stay
                                // up for 3000 ms here, against 1400 ms in the clearAllAd flows,
                                // then ll_tips is restored and the lightning stopped.
                                smasher = new ParticleSmasher(HomeActivity.this);
                                showAdOverTipsDialog();
                                new Handler().postDelayed(() -> {
                                    if (smasher != null) {
                                        smasher.reShowView(ll_tips);
                                    }
                                    if (cl_show_ad_over_tips != null) {
                                        cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                                        ll_tips.clearAnimation();
                                    }
                                    if (lv_light != null) {
                                        lv_light.stopAnimation();
                                    }
                                }, 3000);
                            }, type == 0 ? 2 : 3);
                        } else {
                            Toast.makeText(HomeActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Shows a full-screen loading layer on a black background that the user cannot cancel, with
     * its box spinning at linear speed. It is stored in loadingAnyLayer, replacing any earlier
     * one, so the caller's delayed step can dismiss it.
     */
    private void showIDProductionDialog(String loadingStr) {
        loadingAnyLayer = AnyLayer.with(this);
        loadingAnyLayer.contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    LinearLayout ll_dialog = anyLayer.getView(R.id.ll_dialog_production);
                    Animation loadingAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.rotate);
                    loadingAnimation.setInterpolator(new LinearInterpolator());  //线性速率插值器
                    ll_dialog.startAnimation(loadingAnimation);
                    TextView textView = anyLayer.getView(R.id.tv_id_content);
                    textView.setText(loadingStr);

                })
                .show();
    }

    /**
     * Shows the loading text for 2100 ms, then dismisses it and starts adToPro, unless the
     * activity is finishing by then.
     */
    public void clearAllAdPro(String loadingStr, AnyLayer anyLayer, int task) {
        showIDProductionDialog(loadingStr);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingAnyLayer != null && loadingAnyLayer.isShow()) {
                    loadingAnyLayer.dismiss();
                }
                if (isFinishing()) return;
                adToPro();
            }
        }, 2100);
    }


    /**
     * The first call ever, tracked by isShow_ad_toast_free, shows the loading dialog for 3000 ms
     * before the reward video; later calls go straight to the video. After the reward, the passed
     * layer is dismissed, task 2 or task 0 picks the tip text (other tasks keep the old text), the
     * fragments hide ads, and the glow shows for 1400 ms.
     */
    public void clearAllAdForFree(String loadingStr, AnyLayer anyLayer, int task) {
        isClickClose = true;
        if (!PreferenceUtil.getBoolean("isShow_ad_toast_free", false)) {
            PreferenceUtil.put("isShow_ad_toast_free", true);
            showIDProductionDialog(loadingStr);
            ll_tips.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingAnyLayer != null && loadingAnyLayer.isShow()) {
                        loadingAnyLayer.dismiss();
                    }

                    showRewardVideoAd(() -> {
                        if (anyLayer != null) {
                            anyLayer.dismiss();
                        }
                        if (task == 2) {
                            tv_main_tip.setText("成功领取无广告特权");
                            CommonUtil.mobclickAnalytics(HomeActivity.this, "006_.2.0.0_ad6");
                        } else if (task == 0) {
                            tv_main_tip.setText("成功去除应用内所有广告1周");
                            CommonUtil.mobclickAnalytics(HomeActivity.this, "012_.2.0.0_ad12");
                        }
                        PreferenceUtil.put("showAdComplete", true);
                        PreferenceUtil.put("freeMonth", CommonUtil.getDateToString(System.currentTimeMillis()));
                        if (logFragment != null) {
                            logFragment.setAdGone();
                        }
                        if (careFragment != null) {
                            careFragment.setAdGone();
                        }
                        if (settingFragment != null) {
                            settingFragment.setProGone();
                        }
                        if (adAnyLayer != null && adAnyLayer.isShow()) {
                            adAnyLayer.dismiss();
                        }
                        smasher = new ParticleSmasher(HomeActivity.this);
                        showAdOverTipsDialog();
                        new Handler().postDelayed(() -> {
                            if (smasher != null) {
                                smasher.reShowView(ll_tips);
                            }
                            if (cl_show_ad_over_tips != null) {
                                cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                                ll_tips.clearAnimation();
                            }
                            if (lv_light != null) {
                                lv_light.stopAnimation();
                            }
                        }, 1400);
                    }, task);


                }
            }, 3000);
        } else {
            showRewardVideoAd(() -> {
                if (anyLayer != null) {
                    anyLayer.dismiss();
                }
                if (task == 2) {
                    tv_main_tip.setText("成功领取无广告特权");
                    CommonUtil.mobclickAnalytics(this, "006_.2.0.0_ad6");
                } else if (task == 0) {
                    tv_main_tip.setText("成功去除应用内所有广告1周");
                    CommonUtil.mobclickAnalytics(this, "012_.2.0.0_ad12");
                }
                PreferenceUtil.put("showAdComplete", true);
                PreferenceUtil.put("freeMonth", CommonUtil.getDateToString(System.currentTimeMillis()));
                if (logFragment != null) {
                    logFragment.setAdGone();
                }
                if (careFragment != null) {
                    careFragment.setAdGone();
                }
                if (settingFragment != null) {
                    settingFragment.setProGone();
                }
                if (adAnyLayer != null && adAnyLayer.isShow()) {
                    adAnyLayer.dismiss();
                }
                smasher = new ParticleSmasher(this);
                showAdOverTipsDialog();
                new Handler().postDelayed(() -> {
                    if (smasher != null) {
                        smasher.reShowView(ll_tips);
                    }
                    if (cl_show_ad_over_tips != null) {
                        cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                        ll_tips.clearAnimation();
                    }
                    if (lv_light != null) {
                        lv_light.stopAnimation();
                    }
                }, 1400);
            }, task);
        }

    }

    /**
     * Same flow as clearAllAdForFree but with its own first-time flag, isShow_ad_toast, so each
     * method shows its loading step once, independently of the other.
     */
    public void clearAllAd(String loadingStr, AnyLayer anyLayer, int task) {
        isClickClose = true;
        if (!PreferenceUtil.getBoolean("isShow_ad_toast", false)) {
            PreferenceUtil.put("isShow_ad_toast", true);
            showIDProductionDialog(loadingStr);
            ll_tips.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingAnyLayer != null && loadingAnyLayer.isShow()) {
                        loadingAnyLayer.dismiss();
                    }

                    showRewardVideoAd(() -> {
                        if (anyLayer != null) {
                            anyLayer.dismiss();
                        }
                        if (task == 2) {
                            tv_main_tip.setText("成功领取无广告特权");
                            CommonUtil.mobclickAnalytics(HomeActivity.this, "006_.2.0.0_ad6");
                        } else if (task == 0) {
                            tv_main_tip.setText("成功去除应用内所有广告1周");
                            CommonUtil.mobclickAnalytics(HomeActivity.this, "012_.2.0.0_ad12");
                        }
                        PreferenceUtil.put("showAdComplete", true);
                        PreferenceUtil.put("freeMonth", CommonUtil.getDateToString(System.currentTimeMillis()));
                        if (logFragment != null) {
                            logFragment.setAdGone();
                        }
                        if (careFragment != null) {
                            careFragment.setAdGone();
                        }
                        if (settingFragment != null) {
                            settingFragment.setProGone();
                        }
                        if (adAnyLayer != null && adAnyLayer.isShow()) {
                            adAnyLayer.dismiss();
                        }
                        smasher = new ParticleSmasher(HomeActivity.this);
                        showAdOverTipsDialog();
                        new Handler().postDelayed(() -> {
                            if (smasher != null) {
                                smasher.reShowView(ll_tips);
                            }
                            if (cl_show_ad_over_tips != null) {
                                cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                                ll_tips.clearAnimation();
                            }
                            if (lv_light != null) {
                                lv_light.stopAnimation();
                            }
                        }, 1400);
                    }, task);


                }
            }, 3000);
        } else {
            showRewardVideoAd(() -> {
                if (anyLayer != null) {
                    anyLayer.dismiss();
                }
                if (task == 2) {
                    tv_main_tip.setText("成功领取无广告特权");
                    CommonUtil.mobclickAnalytics(this, "006_.2.0.0_ad6");
                } else if (task == 0) {
                    tv_main_tip.setText("成功去除应用内所有广告1周");
                    CommonUtil.mobclickAnalytics(this, "012_.2.0.0_ad12");
                }
                PreferenceUtil.put("showAdComplete", true);
                PreferenceUtil.put("freeMonth", CommonUtil.getDateToString(System.currentTimeMillis()));
                if (logFragment != null) {
                    logFragment.setAdGone();
                }
                if (careFragment != null) {
                    careFragment.setAdGone();
                }
                if (settingFragment != null) {
                    settingFragment.setProGone();
                }
                if (adAnyLayer != null && adAnyLayer.isShow()) {
                    adAnyLayer.dismiss();
                }
                smasher = new ParticleSmasher(this);
                showAdOverTipsDialog();
                new Handler().postDelayed(() -> {
                    if (smasher != null) {
                        smasher.reShowView(ll_tips);
                    }
                    if (cl_show_ad_over_tips != null) {
                        cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                        ll_tips.clearAnimation();
                    }
                    if (lv_light != null) {
                        lv_light.stopAnimation();
                    }
                }, 1400);
            }, task);
        }

    }


    /**
     * When CommonUtil.isShowDialogWeekly is true, only the type 0 ad-to-pro popup is scheduled,
     * 1000 ms later. Otherwise the current date string is stored as showWeeklyDialog, the glow
     * plays for 1400 ms, and 1000 ms after that ShowWeeklyAdRunnable may show the type 1 popup.
     * Both popups also need isShowAdOrPro and are suppressed once isClickClose is set.
     */
    public void showLightAnimation() {
        if (CommonUtil.isShowDialogWeekly()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CommonUtil.isShowAdOrPro() && !isClickClose)
                        showAdToProDialog(0, true);
                }
            }, 1000);
        } else {
            PreferenceUtil.put("showWeeklyDialog", CommonUtil.getDateToString(System.currentTimeMillis()));

            ll_tips.setVisibility(View.GONE);
            smasher = new ParticleSmasher(this);
            showAdOverTipsDialog();
            new Handler().postDelayed(() -> {
                if (smasher != null) {
                    smasher.reShowView(ll_tips);
                }
                if (cl_show_ad_over_tips != null) {
                    cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                    ll_tips.clearAnimation();
                }
                if (lv_light != null) {
                    lv_light.stopAnimation();
                }
                new Handler().postDelayed(new ShowWeeklyAdRunnable(this), 1000);
            }, 1400);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Timeout for the current reward request; each call to showRewardVideoAd replaces it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Grows ll_tips from 30% to full size in 500 ms and starts the lightning; callers hide the
     * overlay and stop the lightning after their own delay.
     */
    private void showAdOverTipsDialog() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY); //两动画同时开始
        animatorSet.start();
        lv_light.startAnimation();


    }

    /**
     * Both this and showDialog check isShowing first, so repeated calls change nothing.
     */
    private void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    private void showDialog() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }


    /**
     * Shows the wait dialog and starts a 4000 ms timeout that ticks each second; if the ad has not
     * started by then, the dialog is hidden and a try-again toast is shown. runController runs 500
     * ms after the ad closes, for any isFinishClick value. task only picks the analytics event
     * logged when the ad shows.
     */
    final void showRewardVideoAd(RewardCallBack runController, int task) {
        showDialog();
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                hideDialog();
                Toast.makeText(HomeActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        };
        // Started before the ad request so the timeout covers the whole load.
        countDownTimer.start();
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {


            @Override
            public void onShowRewardVideo() {
                // Runs on the UI thread before touching the timer and dialog. Tasks 2, 0 and 4
                // have their own events, and any other task, such as 3 or 8, uses the last one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (task == 2) {
                            CommonUtil.mobclickAnalytics(HomeActivity.this, "005_.2.0.0_ad5");
                        } else if (task == 0) {
                            CommonUtil.mobclickAnalytics(HomeActivity.this, "011_.2.0.0_ad11");
                        } else if (task == 4) {
                            CommonUtil.mobclickAnalytics(HomeActivity.this, "020_.2.1.0_ad15");
                        } else {
                            CommonUtil.mobclickAnalytics(HomeActivity.this, "028_.2.2.0_ad20");
                        }
                        CommonUtil.tencentAnalytics(HomeActivity.this, "reward_load_success_of_first_task");
                        // Cancelling here is what keeps the try-again toast from appearing once
                        // the ad is on screen.
                        countDownTimer.cancel();
                        hideDialog();
                    }
                });

            }

            @Override
            public void onCloseRewardVideo(boolean isFinishClick) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runController.onRewardSuccessShow();
                    }
                }, 500);

            }

            @Override
            public void onErrorRewardVideo(boolean errorReport, String errorMsgType, int errorCode, boolean canRetry) {
                // Errors without errorReport are ignored. Reported errors log one event plus a
                // one-entry map whose key depends on whether errorMsgType equals "tt", with the
                // error code as a string. The timeout is not cancelled here, so the try-again
                // toast still follows.
                if (!errorReport) {
                    return;
                }
                CommonUtil.mobclickAnalytics(HomeActivity.this, "013_.2.0.0_ad13");
                Map<String, Object> map = new HashMap<>();
                map.put(errorMsgType.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(errorCode));
                MobclickAgent.onEventObject(HomeActivity.this, "ad_error", map);

            }

            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    private void showScoreDialog() {
        // Centered prompt: the positive button calls BFYMethod.score and the other opens the
        // feedback URL; both then dismiss it.
        AnyLayer.with(this).contentView(R.layout.dialog_score)
                .gravity(Gravity.CENTER)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black33))
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(anyLayer -> {
                    Button buttonNotNow = anyLayer.getView(R.id.btn_not_now);
                    Button button = anyLayer.getView(R.id.btn_well_received);
                    addScaleTouch(buttonNotNow);
                    addScaleTouch(button);
                })
                .onClick(R.id.btn_well_received, (anyLayer, view) -> {
                    BFYMethod.score(this);
                    anyLayer.dismiss();
                })
                .onClick(R.id.btn_not_now, (anyLayer, view) -> {
                    BFYMethod.openUrl(this, UrlType.UrlTypeFeedBack);
                    anyLayer.dismiss();
                })
                .show();
    }

    /**
     * 弹出邀请分享弹窗
     */
    private void showHomeShareDialog() {
        // Opened from initView when the library picks the share prompt; the share button calls
        // BFYMethod.share and closes the dialog.
        AnyLayer.with(this).contentView(R.layout.dialog_invited)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black33))
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        Button button = anyLayer.getView(R.id.btn_share);
                        addScaleTouch(button);
                    }
                })
                .onClick(R.id.btn_share, (anyLayer, view) -> {
                    BFYMethod.share(this);
                    anyLayer.dismiss();
                })
                .show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits only when pressed twice within 2000 ms. A first press, or one more than 2000
        // ms after the last toast, shows a toast and records the time; because mExitTime starts at
        // 0, the very first press never exits. The back event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mExitTime = 0;

    private String getGoodsCode() {
        return "lovely_pro";
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rbt_main_log, R.id.rbt_main_cycle, R.id.rbt_main_care, R.id.rl_main_setting,
            R.id.iv_notice, R.id.iv_setting, R.id.iv_comic, R.id.cl_show_ad_over_tips, R.id.cl_show_ad_over_tips2})
    public void onViewClicked(View view) {
        // Notice and setting are guarded by isButtonClick, while comic has no guard. The two
        // overlay ids fall to default, so tapping them does nothing here.
        switch (view.getId()) {
            case R.id.iv_notice:
                if (isButtonClick) return;
                isButtonClick = true;
                startActivity(new Intent(this, NoticeActivity.class));
                break;
            case R.id.iv_setting:
                if (isButtonClick) return;
                isButtonClick = true;
                Intent intent = new Intent(this, SettingActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_comic:
                startActivity(new Intent(this, MyWebViewActivity.class));
                break;


            case R.id.rl_main_setting:

                // toggleFragment already stores the new position, so the assignment below writes
                // the same value.
                toggleFragment(SETTINGFRAGMENT);
                toggleState(false, false, false, true);
                lastSelectedPosition = SETTINGFRAGMENT;
                break;
            case R.id.rbt_main_cycle:

                // The cycle button shows the log fragment, the one shown at startup.
                toggleFragment(LOGFRAGMENT);
                toggleState(false, true, false, false);
                lastSelectedPosition = LOGFRAGMENT;
                tv_home_title.setText(getResources().getString(R.string.period_cycle));
                break;
            case R.id.rbt_main_care:

                // The interstitial shows only when this is not the first launch, isShowAdOrPro
                // holds and isShowInsertAD is false; a successful show stores the current date
                // string as showInsertAD. The tab switches right away whether or not the ad shows.
                if (!CommonUtil.isFirstLaunch() && CommonUtil.isShowAdOrPro() && !CommonUtil.isShowInsertAD()) {
                    BFYAdMethod.showInterstitialAd(this, BFYConfig.getAdServer(),
                            BFYConfig.getOtherParamsForKey("adJson", ""), true, new InterstitialCallback() {
                                @Override
                                public void onInterstitialSuccess() {
                                    PreferenceUtil.put("showInsertAD", CommonUtil.getDateToString(System.currentTimeMillis()));
                                }

                                @Override
                                public void onInterstitialError(int code, String msg) {

                                }

                                @Override
                                public void onInterstitialClose() {
                                    CommonUtil.mobclickAnalytics(HomeActivity.this, "008_.2.0.0_ad8");
                                }
                            });

                }
                toggleFragment(CAREFRAGMENT);
                toggleState(false, false, true, false);
                lastSelectedPosition = CAREFRAGMENT;
                tv_home_title.setText(getResources().getString(R.string.period_care));
                break;
            case R.id.rbt_main_log:

                CommonUtil.mobclickAnalytics(HomeActivity.this, "018_.2.0.0_section1");

                // The log radio button opens the news fragment.
                toggleFragment(NEWSFRAGMENT);
                toggleState(true, false, false, false);
                lastSelectedPosition = NEWSFRAGMENT;
                break;
            default:
                break;
        }
    }

    /**
     * Hides the fragment at lastSelectedPosition, then adds the target on its first visit or shows
     * it on later ones, all in one transaction. Committing with allowed state loss means a tab
     * change after state is saved does not throw. Example: from startup (log, index 1), tapping
     * care hides log and adds care; tapping cycle later hides care and shows log again. Needs fm
     * and fragments from initFragment.
     */
    private void toggleFragment(int position) {
        FragmentTransaction transaction = fm.beginTransaction();


        //得到position位置对应的fragment
        Fragment fragment = fragments.get(position);
        /*在每次选择后，判断下当前fragment是否已经被添加到了事务中，没有则添加到
        事务中。*/
        if (!fragment.isAdded()) {

            transaction.hide(fragments.get(lastSelectedPosition)).add(R.id.tb, fragment);
            /*若之前已经添加过，则直接显示出来就可以了。不必重复添加*/
        } else {
            transaction.hide(fragments.get(lastSelectedPosition)).show(fragment);
        }

        /*每次选择之前，应该把之前显示的fragment隐藏掉呀*/
        /*提交事务*/
        transaction.commitAllowingStateLoss();
        lastSelectedPosition = position;
        // The position is saved as lastPosition only when AppConstant.isRecreate is false.
        if (!AppConstant.isRecreate) {
            PreferenceUtil.put("lastPosition", lastSelectedPosition);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The policy hint stays visible while the stored PrivacyPolicy value differs from the
        // remote config value.
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
        // Coming back from the notice or setting screen re-enables those icons.
        isButtonClick = false;
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    /**
     * buy and restore only set clickButton, which onRequestPermissionsResult reads after a granted
     * phone-state request.
     */
    public void buy() {
        clickButton = 1;
    }

    public void restore() {
        clickButton = 2;
    }


    private void notification() {
        // Shows the prompt only when CommonUtil.isNotification reports false, and back cannot
        // close it. Confirm opens settings through CommonUtil.toSetting; cancel stores the current
        // time as the first-set date.
        if (!CommonUtil.isNotification(this)) {
            AnyLayer.with(this).contentView(R.layout.dialog_jupsh_layout)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                    .onClick(R.id.btn_update, (layer, view) -> {
                        CommonUtil.toSetting(this);
                        layer.dismiss();
                    })
                    .onClick(R.id.btn_update_cancel, (layer, view) -> {
                        CommonUtil.setFirstSetNotificationDate(new Date().getTime());
                        layer.dismiss();
                    })
                    .show();
        }
    }

}
