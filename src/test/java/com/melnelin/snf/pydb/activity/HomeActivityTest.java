/*
 * Tests HomeActivity with Robolectric: date rolling and history rows at start, tab switching, ad
 * and reward flows, back-to-exit, the share and update dialogs, and the header icons. setUp stores
 * a 28-day cycle, a 5-day period and a last date three days ago. The helpers either start the
 * activity fully idled or leave its posted work pending. until() then steps the main looper one
 * task at a time, so each test can measure on the looper clock when a view appears or a preference
 * changes. Tap guards and back-to-exit read wall time, so those tests use Thread.sleep instead.
 */
package com.melnelin.snf.pydb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.bean.HistogramBean;
import com.melnelin.snf.pydb.fragment.CareFragment;
import com.melnelin.snf.pydb.fragment.LogFragment;
import com.melnelin.snf.pydb.fragment.NewsFragment;
import com.melnelin.snf.pydb.fragment.SettingFragment;
import com.melnelin.snf.pydb.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** HomeActivity's jobs, each started as the app starts the screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Holds the controller of the latest start, so a test can pause and resume that activity. Each
     * start overwrites it.
     */
    private ActivityController<HomeActivity> controller;

    /** The date `ago` days before today in the given pattern. */
    private static String day(int ago, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -ago);
        // Uses the default locale and time zone. "yyyy-M-d" is unpadded and "yyyy-MM-dd" is
        // padded, and each key is compared in the form the app stores it.
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static String ymd(int ago) {
        return day(ago, "yyyy-M-d");
    }

    private static String today() {
        return day(0, "yyyy-MM-dd");
    }

    private static long now() {
        // Under Robolectric this clock moves only when the looper runs delayed tasks or idleFor is
        // called.
        return SystemClock.uptimeMillis();
    }

    /** Runs the main looper task by task until cond holds (at most 8 s); returns the clock then. */
    private static long until(String what, BooleanSupplier cond) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = now() + 8000;
        while (!cond.getAsBoolean()) {
            // Fails with `what` once 8 s of looper time pass, or when no task is left (the next
            // scheduled time is zero), so a condition that never holds cannot spin forever.
            // runOneTask moves the clock to each task's time, so the returned time shows the
            // delay.
            assertTrue(what, now() < end && !looper.getNextScheduledTaskTime().isZero());
            looper.runOneTask();
        }
        return now();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void setUp() {
        PreferenceUtil.put("lastDate", ymd(3));
        PreferenceUtil.put("cycleLength", 28);
        PreferenceUtil.put("periodLength", 5);
    }

    /** Not the day of first use, as isFirstLaunch reads it. */
    private static void notFirstLaunch() {
        // Ten days ago, padded, in the form isFirstLaunch compares.
        PreferenceUtil.put("firstLaunchDate", day(10, "yyyy-MM-dd"));
    }

    private HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs the tasks that are due now. Delayed ones stay queued for idle(ms) or until().
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Started and resumed, its posted work not yet run. */
    private HomeActivity startUnshown() {
        // Skips setup's visible() step and the idle, so the delayed start-up work can be stepped
        // through task by task.
        controller = Robolectric.buildActivity(HomeActivity.class).create().start().postCreate(null).resume();
        return controller.get();
    }

    private static void click(HomeActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(HomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean visible(HomeActivity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /** The weekly pro offer (dialog_ad_to_pro_2) is on screen. */
    private static boolean offerShown(HomeActivity a) {
        TextView b = a.findViewById(R.id.btn_update);
        // The same id appears in other dialogs with other labels, so the button text marks which
        // dialog is showing.
        return b != null && b.getText().toString().equals(a.getString(R.string.ad_to_pro_2_watch));
    }

    private static Fragment shown(HomeActivity a) {
        Fragment found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Counts only visible fragments in the tb container, and asserts that at most one is
            // shown.
            if (f.getId() == R.id.tb && f.isVisible()) {
                assertNull("one tab at a time", found);
                found = f;
            }
        }
        return found;
    }

    private static List<String> rows() {
        List<String> months = new ArrayList<>();
        for (HistogramBean b : DataSupport.findAll(HistogramBean.class)) {
            // Each saved row must carry the cycle and period stored in setUp.
            assertEquals(28, b.getCycle());
            assertEquals(5, b.getPeriod());
            months.add(b.getMonth());
        }
        return months;
    }

    @Test
    public void firstStartRollsDateWithoutRowsAndShowsCycleTab() {
        // A 28-day cycle moves a date 30 days back forward to 2 days ago (30-28). The first entry
        // saves no history row and sets isNotFirstInto.
        PreferenceUtil.put("lastDate", ymd(30));
        HomeActivity a = start();
        assertEquals(ymd(2), PreferenceUtil.getString("lastDate", null));
        assertTrue(rows().isEmpty());
        assertEquals(5, PreferenceUtil.getInt("nowPeriodLength", 0));
        assertTrue(PreferenceUtil.getBoolean("isNotFirstInto", false));
        assertTrue(shown(a) instanceof LogFragment);
        assertTrue(((RadioButton) a.findViewById(R.id.rbt_main_cycle)).isChecked());
        assertEquals(a.getString(R.string.period_cycle), text(a, R.id.tv_home_title));
    }

    @Test
    public void laterStartsSaveOneRowPerSkippedCycle() {
        PreferenceUtil.put("isNotFirstInto", true);
        PreferenceUtil.put("lastDate", ymd(27));
        start();
        // 27 days is less than a full cycle, so neither the date nor the rows change.
        assertEquals(ymd(27), PreferenceUtil.getString("lastDate", null));
        assertTrue(rows().isEmpty());

        // One full cycle has passed: the date becomes 2 days ago and the old start is saved as a
        // row.
        PreferenceUtil.put("lastDate", ymd(30));
        start();
        assertEquals(ymd(2), PreferenceUtil.getString("lastDate", null));
        assertEquals(Arrays.asList(ymd(30)), rows());

        // 65-28=37 and 37-28=9, so the date becomes 9 days ago. Rows for 65 and 37 are added after
        // the earlier one, in save order.
        PreferenceUtil.put("lastDate", ymd(65));
        start();
        assertEquals(ymd(9), PreferenceUtil.getString("lastDate", null));
        assertEquals(Arrays.asList(ymd(30), ymd(65), ymd(37)), rows());
    }

    @Test
    public void tabsShowTheirFragmentAddedOnceAndKept() {
        HomeActivity a = start();
        Fragment log = shown(a);
        View logView = log.getView();
        click(a, R.id.rbt_main_log);
        assertTrue(shown(a) instanceof NewsFragment);
        assertTrue(((RadioButton) a.findViewById(R.id.rbt_main_log)).isChecked());
        click(a, R.id.rbt_main_care);
        Fragment care = shown(a);
        assertTrue(care instanceof CareFragment);
        assertEquals(a.getString(R.string.period_care), text(a, R.id.tv_home_title));
        assertFalse(((RadioButton) a.findViewById(R.id.rbt_main_cycle)).isChecked());
        View careView = care.getView();
        click(a, R.id.rl_main_setting);
        assertTrue(shown(a) instanceof SettingFragment);
        assertTrue(((RadioButton) a.findViewById(R.id.rbt_main_setting)).isChecked());
        click(a, R.id.rbt_main_cycle);
        assertSame(log, shown(a));
        assertSame(logView, log.getView());
        assertEquals(a.getString(R.string.period_cycle), text(a, R.id.tv_home_title));
        click(a, R.id.rbt_main_care);
        assertSame(care, shown(a));
        assertSame(careView, care.getView());
        // The same instances and views come back each time, and exactly four tab fragments exist
        // after visiting every tab. Switching shows and hides fragments rather than replacing
        // them.
        int inTabs = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.tb) inTabs++;
        }
        assertEquals(4, inTabs);
    }

    @Test
    public void careTabInterstitialOnlyWhenAdsApplyAfterFirstDay() {
        HomeActivity a = start();
        click(a, R.id.rbt_main_care);
        // An empty showInsertAD means no interstitial was recorded. None is shown on the first
        // day, nor 6 days into the free week.
        assertEquals("first launch", "", PreferenceUtil.getString("showInsertAD", ""));

        notFirstLaunch();
        PreferenceUtil.put("freeMonth", day(6, "yyyy-MM-dd"));
        click(a, R.id.rbt_main_cycle);
        click(a, R.id.rbt_main_care);
        assertEquals("ad-free week", "", PreferenceUtil.getString("showInsertAD", ""));

        PreferenceUtil.put("freeMonth", day(7, "yyyy-MM-dd"));
        click(a, R.id.rbt_main_cycle);
        click(a, R.id.rbt_main_care);
        // With freeMonth 7 days old the free week is over, so the care tab records today's date.
        assertEquals(today(), PreferenceUtil.getString("showInsertAD", ""));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        HomeActivity a = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true each time. A press 2.1 s after the first counts as a new first
        // press, and the next press within 1 s finishes the activity.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app reads wall time
        ShadowToast.reset();
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        Thread.sleep(1000);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareInvitationOnTheConfiguredStartAndShares() {
        // Every startIdle is a fresh launch. Only the third shows the share button; tapping it
        // opens a chooser and dismisses it, and a fourth start shows none.
        assertNull(startIdle().findViewById(R.id.btn_share));
        assertNull(startIdle().findViewById(R.id.btn_share));
        HomeActivity a = startIdle();
        assertNotNull("third start (activeWindowLaunch=3) invites", a.findViewById(R.id.btn_share));
        click(a, R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(a.findViewById(R.id.btn_share));
        assertNull(startIdle().findViewById(R.id.btn_share));
    }

    private HomeActivity startIdle() {
        HomeActivity a = start();
        idle(300);
        return a;
    }

    @Test
    public void updateDialogWhenInstalledVersionIsOlder() {
        assertNull("newestVersionCode equals the app's", start().findViewById(R.id.btn_update_zh));
        Context app = RuntimeEnvironment.getApplication();
        // Re-initialising BFYConfig with version code 30 makes the next start show an update
        // dialog that can be cancelled.
        BFYConfig.init("app", app.getPackageName(), "id", "secret", "2.10103.1", "30", "qh360", RuntimeEnvironment.getApplication());
        HomeActivity a = start();
        assertTrue(visible(a, R.id.btn_update_cancel_zh));
        click(a, R.id.btn_update_zh);
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertNull(a.findViewById(R.id.btn_update_zh));
    }

    @Test
    public void offerOneSecondAfterStartWhenShownThisWeekThenAdToPro() {
        notFirstLaunch();
        // showWeeklyDialog was set 6 days ago. The offer must appear at least 1 s after the start,
        // and the effect overlay must stay hidden the whole time.
        PreferenceUtil.put("showWeeklyDialog", day(6, "yyyy-MM-dd"));
        long t0 = now();
        HomeActivity a = startUnshown();
        assertTrue(until("offer without the effect", () -> {
            assertFalse(visible(a, R.id.cl_show_ad_over_tips));
            return offerShown(a);
        }) - t0 >= 1000);

        t0 = now();
        a.findViewById(R.id.btn_update).performClick();
        // Tapping the offer makes the user pro at least 500 ms later and records today's buyTime.
        // It hides the cycle pro entry and shows the second overlay, which lasts until at least
        // 2.5 s after the tap.
        assertTrue(until("pro", () -> PreferenceUtil.getBoolean("isPro", false)) - t0 >= 500);
        assertEquals(today(), PreferenceUtil.getString("buyTime", ""));
        assertEquals(View.GONE, a.findViewById(R.id.tv_cycle_pro).getVisibility());
        assertTrue(visible(a, R.id.cl_show_ad_over_tips2));
        until("offer closed", () -> !offerShown(a));
        assertTrue(until("effect ends", () -> !visible(a, R.id.cl_show_ad_over_tips2)) - t0 >= 2500);
    }

    @Test
    public void firstDayEffectStoresTodayThenOffersOnlyWhenNotFirstDay() {
        HomeActivity a = startUnshown();
        // With no firstLaunchDate the effect overlay plays, stores today as showWeeklyDialog and
        // stays at least 1.4 s.
        long shown = until("effect shows", () -> visible(a, R.id.cl_show_ad_over_tips));
        assertEquals(today(), PreferenceUtil.getString("showWeeklyDialog", ""));
        long hidden = until("effect ends", () -> !visible(a, R.id.cl_show_ad_over_tips));
        assertTrue(hidden - shown >= 1400);
        // The day turns while the effect plays, so ShowWeeklyAdRunnable may offer.
        notFirstLaunch();
        assertTrue(until("offer", () -> offerShown(a)) - hidden >= 1000);
    }

    @Test
    public void noOfferWhenProInAdFreeWeekOrOnFirstDay() {
        notFirstLaunch();
        // For a pro user no offer or effect appears within 5 s, and showWeeklyDialog stays empty.
        PreferenceUtil.put("isPro", true);
        HomeActivity a = start();
        idle(5000);
        assertFalse(offerShown(a) || visible(a, R.id.cl_show_ad_over_tips));
        assertEquals("", PreferenceUtil.getString("showWeeklyDialog", ""));

        PreferenceUtil.put("isPro", false);
        // The same holds while freeMonth is 6 days old.
        PreferenceUtil.put("freeMonth", day(6, "yyyy-MM-dd"));
        a = start();
        idle(5000);
        assertFalse(offerShown(a) || visible(a, R.id.cl_show_ad_over_tips));
        assertEquals("", PreferenceUtil.getString("showWeeklyDialog", ""));

        PreferenceUtil.put("freeMonth", "");
        PreferenceUtil.put("firstLaunchDate", "");
        // On a first day, with both dates cleared, the effect still plays but the offer never
        // follows.
        HomeActivity c = startUnshown();
        until("the effect still plays", () -> visible(c, R.id.cl_show_ad_over_tips));
        idle(5000);
        assertFalse(offerShown(c));
    }

    @Test
    public void cycleProLoadsTwoSecondsThenGoesPro() {
        HomeActivity a = start();
        long t0 = now();
        a.findViewById(R.id.tv_cycle_pro).performClick();
        // The loading layer goes after at least 2.1 s, and pro is set at least 2.6 s after the
        // tap.
        assertEquals("视频结束后立马升级！", text(a, R.id.tv_id_content));
        assertTrue(until("loading ends", () -> a.findViewById(R.id.tv_id_content) == null) - t0 >= 2100);
        assertTrue(until("pro", () -> PreferenceUtil.getBoolean("isPro", false)) - t0 >= 2600);
        assertEquals(today(), PreferenceUtil.getString("buyTime", ""));
    }

    @Test
    public void careRemoveAdLoadsOnceThenFreeWeekWithTip() {
        notFirstLaunch();
        HomeActivity a = start();
        click(a, R.id.rbt_main_care);
        assertTrue(visible(a, R.id.tv_care_remove_ad));
        long t0 = now();
        a.findViewById(R.id.tv_care_remove_ad).performClick();
        assertEquals(a.getString(R.string.page_care_remove_ad_loading), text(a, R.id.tv_id_content));
        // The reward comes at least 3.5 s after the tap. It stores today as freeMonth, sets
        // showAdComplete, shows the tip, hides the entry and banner, and plays the effect.
        assertTrue(until("reward", () -> today().equals(PreferenceUtil.getString("freeMonth", ""))) - t0 >= 3500);
        assertNull(a.findViewById(R.id.tv_id_content));
        assertTrue(PreferenceUtil.getBoolean("showAdComplete", false));
        assertEquals("成功领取无广告特权", text(a, R.id.tv_main_tip));
        assertFalse(visible(a, R.id.tv_care_remove_ad) || visible(a, R.id.care_banner_container));
        assertTrue(visible(a, R.id.cl_show_ad_over_tips));
        until("effect ends", () -> !visible(a, R.id.cl_show_ad_over_tips));
        assertFalse("no weekly offer during the flow", offerShown(a));

        // A week later the entry is back; the loading layer is not.
        PreferenceUtil.put("freeMonth", day(7, "yyyy-MM-dd"));
        HomeActivity b = start();
        click(b, R.id.rbt_main_care);
        t0 = now();
        b.findViewById(R.id.tv_care_remove_ad).performClick();
        assertNull(b.findViewById(R.id.tv_id_content));
        // On a second use no loading layer appears, and the reward comes within 1 s.
        assertTrue(until("reward", () -> today().equals(PreferenceUtil.getString("freeMonth", ""))) - t0 < 1000);
    }

    @Test
    public void settingFreeWeekLoadsOnlyTheFirstTime() throws Exception {
        HomeActivity a = start();
        click(a, R.id.rl_main_setting);
        long t0 = now();
        a.findViewById(R.id.rl_setting_free).performClick();
        assertEquals(a.getString(R.string.page_setting_free_loading), text(a, R.id.tv_id_content));
        // The first use shows a loading layer, and the reward tip appears at least 3.5 s later.
        // Afterwards the pro row is hidden while the free row stays.
        assertTrue(until("reward", () -> "成功去除应用内所有广告1周".equals(text(a, R.id.tv_main_tip))) - t0 >= 3500);
        assertEquals(today(), PreferenceUtil.getString("freeMonth", ""));
        assertFalse(visible(a, R.id.rl_setting_pro));
        assertTrue(visible(a, R.id.rl_setting_free));

        PreferenceUtil.put("freeMonth", "");
        Thread.sleep(1100); // the row ignores taps within 1 s of wall time
        t0 = now();
        a.findViewById(R.id.rl_setting_free).performClick();
        assertNull(a.findViewById(R.id.tv_id_content));
        // With freeMonth cleared again, a later tap skips loading and stores today within 1 s.
        assertTrue(until("reward", () -> today().equals(PreferenceUtil.getString("freeMonth", ""))) - t0 < 1000);
    }

    @Test
    public void careUnlockVideoThenStatsUnlockedToday() {
        HomeActivity a = start();
        click(a, R.id.rbt_main_care);
        assertTrue(visible(a, R.id.ll_care_lock));
        long t0 = now();
        a.findViewById(R.id.btn_care_unlock).performClick();
        assertEquals(a.getString(R.string.page_care_unlock_loading), text(a, R.id.tv_id_content));
        long done = until("unlock", () -> PreferenceUtil.getBoolean("isUnlockCare", false));
        // The unlock comes at least 3.5 s after the tap and records today as newUnlockDay. It
        // removes the lock and shows the tip and the effect, which lasts at least 2 s.
        assertTrue(done - t0 >= 3500);
        assertEquals(today(), PreferenceUtil.getString("newUnlockDay", ""));
        assertFalse(visible(a, R.id.ll_care_lock));
        assertEquals("已解锁统计功能！", text(a, R.id.tv_main_tip));
        assertTrue(visible(a, R.id.cl_show_ad_over_tips));
        assertTrue(until("effect ends", () -> !visible(a, R.id.cl_show_ad_over_tips)) - done >= 2000);

        HomeActivity b = start();
        click(b, R.id.rbt_main_care);
        // A new HomeActivity on the same day reads the stored unlock and shows no lock.
        assertFalse("still unlocked today", visible(b, R.id.ll_care_lock));
    }

    @Test
    public void settingProDialogNeedsNetworkThenFreeWeek() {
        HomeActivity a = start();
        click(a, R.id.rl_main_setting);
        click(a, R.id.rl_setting_pro);
        assertNotNull(a.findViewById(R.id.videoview));
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // With no active network the button only shows the net_error toast and opens no dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(a, R.id.btn_update);
        assertEquals(a.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(cm).setActiveNetworkInfo(wifi);
        a.findViewById(R.id.btn_update).performClick();
        // With the network back, a wait dialog shows until the reward is stored, then closes. The
        // pro dialog holding the videoview is later removed.
        assertTrue("wait dialog", ShadowDialog.getLatestDialog().isShowing());
        until("reward", () -> today().equals(PreferenceUtil.getString("freeMonth", "")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(PreferenceUtil.getBoolean("showAdComplete", false));
        assertEquals("成功领取无广告特权", text(a, R.id.tv_main_tip));
        assertFalse(visible(a, R.id.rl_setting_pro));
        until("dialog closed", () -> a.findViewById(R.id.videoview) == null);
    }

    @Test
    public void iconsOpenTheirScreensOnce() {
        HomeActivity a = start();
        click(a, R.id.iv_notice);
        assertEquals(NoticeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Pause and resume re-arm the icons. The second settings tap before that starts nothing.
        controller.pause().resume();
        click(a, R.id.iv_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.iv_setting);
        assertNull("second tap before coming back", shadowOf(a).getNextStartedActivity());
        controller.pause().resume();
        click(a, R.id.iv_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.iv_comic);
        assertEquals(MyWebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyDotFollowsStoredAndConfiguredPolicy() {
        HomeActivity a = start();
        // With nothing stored the dot shows. "1" hides it (INVISIBLE) and "0" shows it again, each
        // read on resume.
        assertTrue(visible(a, R.id.iv_policy_tips));
        PreferenceUtil.put("PrivacyPolicy", "1");
        controller.pause().resume();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_policy_tips).getVisibility());
        PreferenceUtil.put("PrivacyPolicy", "0");
        controller.pause().resume();
        assertTrue(visible(a, R.id.iv_policy_tips));
    }
}
