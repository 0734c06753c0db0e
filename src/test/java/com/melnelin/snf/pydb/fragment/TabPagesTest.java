/*
 * Drives HomeActivity's cycle, calendar, statistics, settings and news tabs, NoticeActivity and
 * the RxDialog widgets under Robolectric, asserting view visibility, texts, scheme colours and
 * stored preferences. Each scenario starts through home(), which wipes the preference file, writes
 * lastDate 3 days ago with cycle 28 and period 5, applies the given key/value pairs, then builds
 * and idles the activity. The main looper is paused, so every click is followed by idle() and the
 * timed video flows are finished by advancing the fake clock with idle(ms). Calendar marks are
 * read by reflection from CalendarView's scheme map and compared day by day against the expected
 * cycle layout. Histogram rows saved in a test outlive later home() calls, since only preferences
 * are cleared.
 */
package com.melnelin.snf.pydb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.activity.HomeActivity;
import com.melnelin.snf.pydb.activity.NoticeActivity;
import com.melnelin.snf.pydb.bean.HistogramBean;
import com.melnelin.snf.pydb.util.PreferenceUtil;
import com.melnelin.snf.pydb.widget.RxDialogDataError;
import com.melnelin.snf.pydb.widget.RxDialogScore;
import com.melnelin.snf.pydb.widget.RxDialogShare;
import com.melnelin.snf.pydb.widget.RxDialogSure;
import com.melnelin.snf.pydb.widget.WaitDialog;
import com.ms.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The tab pages of HomeActivity (cycle, calendar, statistics, settings, news), NoticeActivity and the RxDialogs. */
@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {
    /**
     * Scheme colours the calendar is expected to give ovulation days (OVU) and the period days of
     * a saved history row (HIST); a day with no scheme reads as 0 through color().
     */
    private static final int OVU = 0xFFFFDD81, HIST = 0xFFFF5F5F;

    // ---------------------------------------------------------------- cycle tab (LogFragment)

    @Test
    public void logPageAreasFollowProWeekFirstLaunchAndWeeklyRules() {
        // For a pro user none of the upsell or ad areas show on the cycle tab.
        HomeActivity a = home("isPro", true);
        vis(a, View.GONE, R.id.rl_pro, R.id.csl_log_banner, R.id.tv_cycle_pro, R.id.iv_care_ad);
        // A free week granted today, and a start with no preferences at all, both show the pro
        // prompts but no ad areas; ads appear in these tests only with a past firstLaunchDate and
        // no running free week.
        for (HomeActivity b : new HomeActivity[]{home("freeMonth", iso(0), "firstLaunchDate", iso(-10)), home()}) {
            vis(b, View.VISIBLE, R.id.rl_pro, R.id.tv_cycle_pro);
            vis(b, View.GONE, R.id.csl_log_banner, R.id.iv_care_ad);
        }
        // With the weekly marker 3 days old the banner container shows and the capsule image
        // hides; after the page starts the marker reads today.
        a = home("firstLaunchDate", iso(-10), "showWeeklyDialog", iso(-3));
        vis(a, View.VISIBLE, R.id.csl_log_banner, R.id.banner_container, R.id.tv_cycle_pro);
        vis(a, View.GONE, R.id.iv_capsule_home, R.id.iv_care_ad);
        assertEquals(iso(0), PreferenceUtil.getString("showWeeklyDialog", ""));
        // Once the marker is 8 days old, past a week, the capsule replaces the banner container,
        // and the settings price label carries its fixed text.
        a = home("firstLaunchDate", iso(-10), "showWeeklyDialog", iso(-8));
        vis(a, View.VISIBLE, R.id.csl_log_banner, R.id.iv_capsule_home);
        vis(a, View.GONE, R.id.banner_container);
        assertEquals("¥12", text(a, R.id.tv_setting_price));
    }

    /**
     * Checks that the certificate/image toggle and the cycle pager follow each other both ways,
     * that the ad buttons share one click guard, and that a finished reward video makes the user
     * pro.
     */
    @Test
    public void logTabsStayInStepAndButtonsRoute() throws Exception {
        HomeActivity a = home("firstLaunchDate", iso(-10));
        ViewPager vp = a.findViewById(R.id.vp_cycle);
        View cert = a.findViewById(R.id.rbt_history_certificate), img = a.findViewById(R.id.rbt_history_image);
        // Tapping the image button moves the pager to page 1; paging back by hand must re-select
        // the certificate button, so the sync runs in both directions.
        click(img);
        assertEquals(1, vp.getCurrentItem());
        assertSelected(img, cert);
        vp.setCurrentItem(0);
        idle();
        assertSelected(cert, img);

        // The three buttons share one 1 s guard (real time), so each job starts on a fresh page.
        Field f = HomeActivity.class.getDeclaredField("clickButton");
        // clickButton is private, so it is read by reflection; 1 after the care ad tap is the
        // value the buy path leaves.
        f.setAccessible(true);
        click(a.findViewById(R.id.iv_care_ad));
        assertEquals("buy() was called", 1, f.getInt(a));
        // This close tap falls inside the guard started by the care ad tap, so it is dropped and
        // the banner stays visible.
        click(a.findViewById(R.id.iv_close_ad));
        vis(a, View.VISIBLE, R.id.csl_log_banner);
        a = home("firstLaunchDate", iso(-10));
        click(a.findViewById(R.id.iv_close_ad));
        vis(a, View.GONE, R.id.csl_log_banner);

        // Pro through the reward video: every visited tab drops its ad and pro areas.
        a = home("firstLaunchDate", iso(-10));
        // Each tab is visited first so every fragment has a view to update once pro is granted.
        click(a.findViewById(R.id.rbt_main_care));
        click(a.findViewById(R.id.rl_main_setting));
        click(a.findViewById(R.id.rbt_main_cycle));
        click(a.findViewById(R.id.tv_cycle_pro));
        assertEquals("视频结束后立马升级！", layerText(a));
        // 3000 ms on the paused clock lets the reward video finish; isPro and buyTime (today's ISO
        // date) are then set.
        idle(3000);
        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        assertEquals(iso(0), PreferenceUtil.getString("buyTime", ""));
        vis(a, View.GONE, R.id.tv_cycle_pro, R.id.csl_log_banner, R.id.ll_care_lock, R.id.care_banner_container,
                R.id.tv_care_remove_ad, R.id.rl_setting_pro, R.id.rl_setting_free);
    }

    @Test
    public void cyclePageCountsDayOfCycleAndDaysToNextPeriod() {
        // lastDate 3 days ago makes today day index 3, shown as "4"; with nowPeriodLength 6 that
        // is still inside the period, and 28 − 3 = 25 days remain.
        HomeActivity a = home("isNotFirstInto", true, "nowPeriodLength", 6);
        assertCycle(a, "4", "Period day 4 of 6", "25 days until your next period");
        // The page left open past the cycle's end counts from the next start, with periodLength.
        PreferenceUtil.put("lastDate", ymd(-30));
        // Pausing and resuming the same activity makes the page re-read the changed lastDate.
        resume();
        assertCycle(a, "3", "Period day 3 of 5", "26 days until your next period");
        // 10 days in is past the period, so day 11 shows no period and 28 − 10 = 18 days remain.
        PreferenceUtil.put("lastDate", ymd(-10));
        resume();
        assertCycle(a, "11", "Not in your period", "18 days until your next period");
    }

    // ---------------------------------------------------------------- calendar (NewLogFragment)

    @Test
    public void calendarMarksHistoryPredictionsAndOvulationAcrossYearEnd() throws Exception {
        // One saved row starting 31 days ago with 4 period days: days −31 to −28 must carry HIST
        // and days −27 to −4 nothing.
        saveRow(ymd(-31), 28, 4);
        HomeActivity a = home("isNotFirstInto", true, "nowPeriodLength", 6);
        idle(900);
        Map<String, Calendar> m = marks(a);
        for (int i = -31; i < -3; i++) {
            assertEquals("history " + i, i <= -28 ? HIST : 0, color(m, LocalDate.now().plusDays(i)));
        }
        // Cycle 28: the first cycle has 6 period days (nowPeriodLength), later ones 5, and
        // ovulation covers days 9 to 18 of each cycle.
        checkMarks(a, YearMonth.now(), 28, 6, 5, 9, 10);
        YearMonth jan = YearMonth.of(LocalDate.now().getYear() + 1, 1);
        // Clicks forward until next January is shown, so the marks must carry on across the year
        // boundary; the loop relies on the title reaching exactly "Jan YYYY".
        while (!text(a, R.id.tv_log_title).equals("Jan " + jan.getYear())) {
            a.findViewById(R.id.iv_next_month).performClick();
        }
        checkMarks(a, jan, 28, 6, 5, 9, 10);

        a = home("isNotFirstInto", true, "nowPeriodLength", 5, "cycleLength", 22);
        idle(900);
        // A 22-day cycle moves ovulation to days 5 to 12, right after the 5 period days.
        checkMarks(a, YearMonth.now(), 22, 5, 5, 5, 8);
        a = home("isNotFirstInto", true, "nowPeriodLength", 5, "cycleLength", 14);
        idle(900);
        // A 14-day cycle leaves no ovulation window (length 0), only period days.
        checkMarks(a, YearMonth.now(), 14, 5, 5, 0, 0);
    }

    /**
     * Checks the calendar title, the month buttons, the bottom panel and the lower limit of the
     * month range.
     */
    @Test
    public void calendarTitleButtonsRangeAndBottomPanel() throws Exception {
        saveRow(ymd(-31), 28, 4);
        HomeActivity a = home("isNotFirstInto", true, "nowPeriodLength", 5);
        // Switches the log pager to its calendar page.
        click(a.findViewById(R.id.rbt_history_image));
        YearMonth now = YearMonth.now();
        // In the current month no single day is selected, so the group panel shows and the today
        // button hides.
        assertPanel(a, now, null);
        a.findViewById(R.id.iv_next_month).performClick();
        // Moving forward shows the single-day panel labelled as a forecast period, with the
        // matching forecast icon below it.
        assertPanel(a, now.plusMonths(1), "Forecast period");
        assertDayColours(a, now.plusMonths(1));
        assertEquals(R.drawable.care_forecast_period, shadowOf(((ImageView) a.findViewById(R.id.iv_log_history)).getDrawable()).getCreatedFromResId());
        // The today button jumps back to the current month and its group panel.
        a.findViewById(R.id.btn_today).performClick();
        assertPanel(a, now, null);
        // Three presses back would reach three months ago, yet the panel must land on the month
        // holding the row saved 31 days ago, so the range stops at that month.
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.iv_last_month).performClick();
        }
        assertPanel(a, YearMonth.from(LocalDate.now().minusDays(31)), "Past period");
    }

    // ---------------------------------------------------------------- statistics tab (CareFragment)

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void carePageBarsUnlockAndRemoveAds() {
        // Three rows with unpadded month strings; with the Now entry built from preferences they
        // make four bars.
        saveRow("2025-1-5", 30, 4);
        saveRow("2025-2-4", 50, 6);
        saveRow("2025-3-26", 40, 5);
        HomeActivity a = home("isNotFirstInto", true, "nowPeriodLength", 6, "firstLaunchDate", iso(-10));
        click(a.findViewById(R.id.rbt_main_care));
        assertEquals("Statistics", text(a, R.id.tv_home_title));
        RecyclerView rv = a.findViewById(R.id.rv_care);
        // The qualifiers fix heightPixels, and dividing it by each rate dimension gives the min
        // and max pixel scales; they must differ or the Feb check could not tell them apart.
        int h = a.getResources().getDisplayMetrics().heightPixels;
        int min = (int) (h / a.getResources().getDimension(R.dimen.care_min_rate));
        int max = (int) (h / a.getResources().getDimension(R.dimen.care_max_rate));
        assertTrue(min != max);
        // Jan's 30-day cycle and every period bar use the min scale; Feb's 50, the longest cycle,
        // uses the max scale.
        assertBar(rv, 0, "Jan 2025", "30", "4", min * 30, min * 4);
        assertBar(rv, 1, "Feb", "50", "6", max * 50, min * 6);
        // Mar's 40 lies between 30 and 50 and its bar sits halfway between Jan's and Feb's
        // heights; with min 10 and max 12 that is 300 + (600 − 300) / 2 = 450.
        assertBar(rv, 2, "Mar", "40", "5", min * 30 + (max * 50 - min * 30) / 2, min * 5);
        // Now takes cycleLength 28 and nowPeriodLength 6 from preferences.
        assertBar(rv, 3, "Now", "28", "6", min * 28, min * 6);
        assertEquals(4, rv.getAdapter().getItemCount());

        // With firstLaunchDate 10 days back and nothing unlocked, the lock and both ad areas show.
        vis(a, View.VISIBLE, R.id.ll_care_lock, R.id.care_banner_container, R.id.tv_care_remove_ad);
        a.findViewById(R.id.btn_care_unlock).performClick();
        idle();
        assertEquals("Unlocking your statistics after the video…", layerText(a));
        // This tap falls inside the 1 s guard of the unlock tap, so no remove-ad flow starts and
        // isShow_ad_toast stays unset.
        click(a.findViewById(R.id.tv_care_remove_ad));
        assertFalse("second tap within 1 s is ignored", PreferenceUtil.getBoolean("isShow_ad_toast", false));
        // 3600 ms finishes the unlock video; the unlock is stamped with today's ISO date in
        // newUnlockDay.
        idle(3600);
        vis(a, View.GONE, R.id.ll_care_lock);
        assertTrue(PreferenceUtil.getBoolean("isUnlockCare", false));
        assertEquals(iso(0), PreferenceUtil.getString("newUnlockDay", ""));

        a = care("firstLaunchDate", iso(-10)); // a fresh page: both buttons share one 1 s guard (real time)
        click(a.findViewById(R.id.tv_care_remove_ad));
        assertEquals("Removing ads after the video…", layerText(a));
        // This video grants the free period: freeMonth becomes today and both ad areas hide.
        idle(3600);
        vis(a, View.GONE, R.id.care_banner_container, R.id.tv_care_remove_ad);
        assertEquals(iso(0), PreferenceUtil.getString("freeMonth", ""));
        assertEquals("成功领取无广告特权", text(a, R.id.tv_main_tip));
    }

    @Test
    public void careLockAndAdAreaRules() {
        // An unlock dated today keeps the statistics open while the ads still show.
        HomeActivity a = care("isUnlockCare", true, "newUnlockDay", iso(0), "firstLaunchDate", iso(-10));
        vis(a, View.GONE, R.id.ll_care_lock);
        vis(a, View.VISIBLE, R.id.care_banner_container, R.id.tv_care_remove_ad);
        // An unlock dated yesterday has lapsed, so the lock returns.
        a = care("isUnlockCare", true, "newUnlockDay", iso(-1), "firstLaunchDate", iso(-10));
        vis(a, View.VISIBLE, R.id.ll_care_lock);
        a = care("isPro", true);
        vis(a, View.GONE, R.id.ll_care_lock, R.id.care_banner_container, R.id.tv_care_remove_ad);
        // With no firstLaunchDate the lock shows but neither ad area does.
        a = care();
        vis(a, View.VISIBLE, R.id.ll_care_lock);
        vis(a, View.GONE, R.id.care_banner_container, R.id.tv_care_remove_ad);
    }

    // ---------------------------------------------------------------- settings tab (SettingFragment)

    @Test
    public void settingPageProDialogFreeWeekAndMoreApps() {
        // A free user with a past firstLaunchDate sees both the pro row and the free-week row.
        HomeActivity a = home("firstLaunchDate", iso(-10));
        click(a.findViewById(R.id.rl_main_setting));
        vis(a, View.VISIBLE, R.id.rl_setting_pro, R.id.rl_setting_free);
        // The pro row opens a layer in the activity's own window holding a video view and a
        // not-today button; tapping that button and waiting 400 ms removes the layer.
        click(a.findViewById(R.id.rl_setting_pro));
        View notToday = a.getWindow().getDecorView().findViewById(R.id.tv_today_no_ad);
        assertTrue(notToday.isShown());
        assertNotNull(a.getWindow().getDecorView().findViewById(R.id.videoview));
        notToday.performClick();
        idle(400);
        assertTrue(a.getWindow().getDecorView().findViewById(R.id.tv_today_no_ad) == null);

        a = home("firstLaunchDate", iso(-10)); // a fresh page: both rows share one 1 s guard (real time)
        click(a.findViewById(R.id.rl_main_setting));
        // The free-week row runs its own video; after 3600 ms freeMonth is today, the pro row
        // hides and the free row stays.
        click(a.findViewById(R.id.rl_setting_free));
        assertEquals("Removing all ads for one week after the video…", layerText(a));
        idle(3600);
        assertEquals(iso(0), PreferenceUtil.getString("freeMonth", ""));
        vis(a, View.GONE, R.id.rl_setting_pro);
        vis(a, View.VISIBLE, R.id.rl_setting_free);
        assertEquals("成功去除应用内所有广告1周", text(a, R.id.tv_main_tip));

        // The more-apps banner's first child is its ViewPager; any start already queued is popped
        // so the next one read comes from the page tap.
        Banner banner = a.findViewById(R.id.banner_more_app);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertTrue(pages.getChildCount() > 0);
        shadowOf(a).getNextStartedActivity();
        pages.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // A page tap opens the configured address with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/more-apps", String.valueOf(open.getData()));
    }

    @Test
    public void settingRowsHideForProAndDuringTheFreeWeek() {
        // Pro hides both rows.
        HomeActivity a = home("isPro", true);
        click(a.findViewById(R.id.rl_main_setting));
        vis(a, View.GONE, R.id.rl_setting_pro, R.id.rl_setting_free);
        // A free week started 6 days ago is still running, so only the pro row hides.
        a = home("freeMonth", iso(-6));
        click(a.findViewById(R.id.rl_main_setting));
        vis(a, View.GONE, R.id.rl_setting_pro);
        vis(a, View.VISIBLE, R.id.rl_setting_free);
    }

    // ---------------------------------------------------------------- bell, news tab, dialogs

    @Test
    public void noticeBellOpensPagerOfTips() throws Exception {
        HomeActivity a = home();
        click(a.findViewById(R.id.iv_notice));
        // The bell starts NoticeActivity; Robolectric does not launch it, so the recorded intent
        // is fed to a new controller.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), i.getComponent().getClassName());
        NoticeActivity n = Robolectric.buildActivity(NoticeActivity.class, i).setup().get();
        idle();
        ViewPager vp = n.findViewById(R.id.vp_notice);
        assertEquals(3, vp.getAdapter().getCount());
        Set<String> seen = new HashSet<>();
        for (int p = 0; p < 3; p++) {
            vp.setCurrentItem(p, false);
            idle();
            // The pager keeps neighbouring pages as children, so each child is checked, not only
            // the current page.
            for (int c = 0; c < vp.getChildCount(); c++) {
                View page = vp.getChildAt(c);
                String title = ((TextView) page.findViewById(R.id.tv_item_title)).getText().toString();
                // The title picks which string pair to compare; an unknown title falls to pair 3
                // and fails the title check unless it equals that title.
                int k = title.equals("Log your period start") ? 1 : title.equals("Know your cycle") ? 2 : 3;
                assertEquals(n.getString(new int[]{0, R.string.page_notice_title_1, R.string.page_notice_title_2, R.string.page_notice_title_3}[k]), title);
                assertEquals(n.getString(new int[]{0, R.string.page_notice_content_1, R.string.page_notice_content_2, R.string.page_notice_content_3}[k]),
                        ((TextView) page.findViewById(R.id.tv_item_content)).getText().toString());
                // wide() waits for the image to load asynchronously.
                assertTrue("the tip's landscape picture, not the square default", wide(page.findViewById(R.id.iv_item_first)));
                seen.add(title);
            }
        }
        // All three tips must have been seen.
        assertEquals(3, seen.size());
        n.findViewById(R.id.iv_notice_back).performClick();
        assertTrue(n.isFinishing());
    }

    @Test
    public void newsTabInflatesAndShowsLoading() {
        HomeActivity a = home();
        // The log radio button opens the news tab; the fragment is then found by type among the
        // manager's fragments.
        click(a.findViewById(R.id.rbt_main_log));
        NewsFragment news = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) news = (NewsFragment) f;
        }
        assertTrue(news != null && news.isVisible() && news.getView() != null);
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.rbt_main_log)).isChecked());
        // The latest dialog must be a showing WaitDialog with its loading text.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof WaitDialog && d.isShowing());
        assertEquals("loading...", ((TextView) d.findViewById(R.id.tv_wait_message)).getText().toString());
    }

    @Test
    public void rxDialogsShowLayoutsAndRouteButtons() {
        // NoticeActivity serves only as a context; calls holds counters that the lambdas can
        // change.
        Activity act = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        int[] calls = new int[3];
        // The constructor's dim amount and gravity go into the window attributes.
        RxDialogSure sure = new RxDialogSure(act, 0.4f, Gravity.BOTTOM);
        assertEquals(0.4f, sure.getWindow().getAttributes().dimAmount, 0.001f);
        assertEquals(Gravity.BOTTOM, sure.getWindow().getAttributes().gravity);
        sure.show();
        // With no listener the sure button dismisses; with one it calls the listener and the
        // dialog stays open, and cancel dismisses without calling it.
        sure.findViewById(R.id.tv_sure).performClick();
        assertFalse(sure.isShowing());
        sure.setOnConfirmButtion(() -> calls[0]++);
        sure.show();
        sure.findViewById(R.id.tv_sure).performClick();
        assertTrue(calls[0] == 1 && sure.isShowing());
        sure.findViewById(R.id.tv_cancle).performClick();
        assertTrue(calls[0] == 1 && !sure.isShowing());

        RxDialogScore score = new RxDialogScore(act);
        score.show();
        // Without a listener "not now" dismisses; with one, "well received" calls onClick and "not
        // now" calls onComplaint, and the dialog stays open until the close icon.
        score.findViewById(R.id.btn_not_now).performClick();
        assertFalse(score.isShowing());
        score.setOnConfirmButtion(new RxDialogScore.ConfirmDialogListener() {
            public void onClick() { calls[1]++; }
            public void onComplaint() { calls[2]++; }
        });
        score.show();
        score.findViewById(R.id.btn_well_received).performClick();
        score.findViewById(R.id.btn_not_now).performClick();
        assertTrue(calls[1] == 1 && calls[2] == 1 && score.isShowing());
        score.findViewById(R.id.iv_data_error_close).performClick();
        assertFalse(score.isShowing());

        RxDialogShare share = new RxDialogShare(act);
        share.show();
        // Share follows the sure dialog's rule; its listener shares counter 0, which reaches 2.
        share.findViewById(R.id.btn_share).performClick();
        assertFalse(share.isShowing());
        share.setOnConfirmButtion(() -> calls[0]++);
        share.show();
        share.findViewById(R.id.btn_share).performClick();
        assertTrue(calls[0] == 2 && share.isShowing());
        share.findViewById(R.id.iv_data_error_close).performClick();
        assertFalse(share.isShowing());

        RxDialogDataError error = new RxDialogDataError(act);
        // The data-error dialog only needs its close icon to dismiss it.
        error.show();
        assertTrue(error.findViewById(R.id.iv_data_error_close).isShown());
        error.findViewById(R.id.iv_data_error_close).performClick();
        assertFalse(error.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    private org.robolectric.android.controller.ActivityController<HomeActivity> ctl;

    /** Starts HomeActivity with lastDate 3 days ago, cycle 28, period 5, and the given prefs. */
    private HomeActivity home(Object... kv) {
        // Only the preference file is wiped; saved rows stay. Pairs are written after the defaults
        // so they override them; keys must be Strings and an odd count throws.
        RuntimeEnvironment.getApplication().getSharedPreferences("period_tracker_prefs", 0).edit().clear().commit();
        // lastDate uses ymd's unpadded form, while the ISO-form keys take iso().
        PreferenceUtil.put("lastDate", ymd(-3));
        PreferenceUtil.put("cycleLength", 28);
        PreferenceUtil.put("periodLength", 5);
        for (int i = 0; i < kv.length; i += 2) {
            PreferenceUtil.put((String) kv[i], kv[i + 1]);
        }
        // setup() runs create through resume; ctl is kept so resume() can cycle this same
        // activity.
        ctl = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return ctl.get();
    }

    /**
     * Opens the statistics tab after home(kv).
     */
    private HomeActivity care(Object... kv) {
        HomeActivity a = home(kv);
        click(a.findViewById(R.id.rbt_main_care));
        return a;
    }

    /**
     * Runs onPause and onResume again so the page re-reads preferences changed after start.
     */
    private void resume() {
        ctl.pause().resume();
        idle();
    }

    /**
     * Runs every task due now on the paused main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper clock by ms and runs the tasks that fall due, which is how the timed
     * video flows are finished.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Work posted by the click runs before the caller asserts.
     */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    /** Waits (Glide loads off the main thread) until the image shows a wider-than-tall picture. */
    private static boolean wide(ImageView v) throws InterruptedException {
        // Polls up to 100 times, 20 ms apart (about 2 s), idling each round so results posted back
        // to the main thread land; returns false if the picture never becomes wide.
        for (int i = 0; i < 100; i++) {
            idle();
            if (v.getDrawable() != null && v.getDrawable().getIntrinsicWidth() > v.getDrawable().getIntrinsicHeight()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * No zero padding: 5 January 2025 gives "2025-1-5", the form used for lastDate and history
     * months.
     */
    private static String ymd(int off) {
        LocalDate d = LocalDate.now().plusDays(off);
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    /**
     * ISO form with padding, e.g. "2025-01-05", used for firstLaunchDate, freeMonth and the other
     * date keys.
     */
    private static String iso(int off) {
        return LocalDate.now().plusDays(off).toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message on the overlay added to the activity's window during a video flow, and
     * fails unless it is visible.
     */
    private static String layerText(Activity a) {
        TextView t = a.getWindow().getDecorView().findViewById(R.id.tv_id_content);
        assertTrue(t.isShown());
        return t.getText().toString();
    }

    /**
     * The resource entry name is the failure message, so a failure names the view.
     */
    private static void vis(Activity a, int expected, int... ids) {
        for (int id : ids) {
            assertEquals(a.getResources().getResourceEntryName(id), expected, a.findViewById(id).getVisibility());
        }
    }

    /**
     * The selected button has a GradientDrawable background, the other a ColorDrawable of colour
     * 0.
     */
    private static void assertSelected(View on, View off) {
        assertTrue(on.getBackground() instanceof GradientDrawable);
        assertEquals(0, ((ColorDrawable) off.getBackground()).getColor());
    }

    private static void assertCycle(Activity a, String day, String state, String next) {
        assertEquals(day, text(a, R.id.tv_cycle_day));
        assertEquals(state, text(a, R.id.tv_cycle_state));
        assertEquals(next, text(a, R.id.tv_cycle_next));
    }

    /**
     * Persists one history row; month takes the ymd form.
     */
    private static void saveRow(String month, int cycle, int period) {
        HistogramBean h = new HistogramBean();
        h.setMonth(month);
        h.setCycle(cycle);
        h.setPeriod(period);
        h.save();
    }

    /** The scheme map CalendarView holds (the stand-in has no getter). */
    @SuppressWarnings("unchecked")
    private static Map<String, Calendar> marks(Activity a) throws Exception {
        // mSchemeDates is private, so it is read by reflection from the calendar view.
        Field f = CalendarView.class.getDeclaredField("mSchemeDates");
        f.setAccessible(true);
        return (Map<String, Calendar>) f.get(a.findViewById(R.id.calendarView));
    }

    /**
     * Dates are looked up by BASIC_ISO_DATE key, e.g. "20250105"; a missing entry yields 0, which
     * the checks treat as unmarked.
     */
    private static int color(Map<String, Calendar> m, LocalDate d) {
        Calendar c = m.get(d.format(DateTimeFormatter.BASIC_ISO_DATE));
        return c == null ? 0 : c.getSchemeColor();
    }

    /**
     * Every day from lastDate (3 days ago) over the predicted cycles for the month shown, which run
     * to 62 days past that month's "31st", and the cycle after them (unmarked).
     */
    private static void checkMarks(Activity a, YearMonth shown, int cycle, int now, int period, int ovuFrom, int ovuLen) throws Exception {
        // last mirrors home()'s lastDate of 3 days ago.
        Map<String, Calendar> m = marks(a);
        LocalDate last = LocalDate.now().minusDays(3);
        // n counts whole cycles from lastDate to 92 days after the shown month's 1st; 90 days with
        // cycle 28 gives n = 3, so cycles 0 to 2 must be marked and cycle 3 must be empty.
        int n = (int) ChronoUnit.DAYS.between(last, shown.atDay(1).plusDays(30 + 62)) / cycle;
        for (int k = 0; k <= n; k++) {
            for (int j = 0; j < cycle; j++) {
                LocalDate d = last.plusDays((long) cycle * k + j);
                int want = 0;
                // Ovulation is tested first, so it wins over period days; with ovuLen 0 no day
                // qualifies.
                if (k < n && j >= ovuFrom && j < ovuFrom + ovuLen) {
                    want = OVU;
                } else if (k < n && j < (k == 0 ? now : period)) {
                    want = YearMonth.from(d).equals(YearMonth.now()) ? 0xFFFD999C : 0xFFFFA88F;
                }
                assertEquals(d + " (cycle " + k + ", day " + j + ")", want, color(m, d));
            }
        }
    }

    /** Draws the month grid: unmarked days other than the selected 1st are full colour in the month shown, dimmed around it. */
    private static void assertDayColours(Activity a, YearMonth shown) throws Exception {
        // A Canvas subclass records the paint colour of each drawText call instead of drawing; the
        // 1×1 bitmap only gives it a target.
        List<Integer> colours = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colours.add(paint.getColor());
            }
        };
        ((ViewGroup) a.findViewById(R.id.calendarView)).getChildAt(1).draw(canvas);
        Map<String, Calendar> m = marks(a);
        LocalDate first = shown.atDay(1);
        // DayOfWeek runs from Monday 1 to Sunday 7, so % 7 steps back to the Sunday on or before
        // the 1st; a Wednesday 1st starts the grid 3 days earlier.
        LocalDate d = first.minusDays(first.getDayOfWeek().getValue() % 7);
        // 42 cells are six weeks of seven days, one text per cell.
        assertEquals(42, colours.size());
        for (int i = 0; i < 42; i++, d = d.plusDays(1)) {
            // Marked days and the selected 1st are skipped; every other day must be full colour in
            // the shown month and the alpha-0x99 variant outside it.
            if (color(m, d) == 0 && !d.equals(first)) {
                assertEquals(d.toString(), YearMonth.from(d).equals(shown) ? 0xFF7A2E30 : 0x997A2E30, (int) colours.get(i));
            }
        }
    }

    /**
     * The title is the US short month name and year, e.g. "Mar 2025". A null single means the
     * group view: today button and single row hidden, group and bottom text shown; otherwise the
     * reverse, with single as the day's label.
     */
    private static void assertPanel(Activity a, YearMonth ym, String single) {
        assertEquals(ym.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, Locale.US) + " " + ym.getYear(), text(a, R.id.tv_log_title));
        vis(a, single == null ? View.GONE : View.VISIBLE, R.id.btn_today, R.id.ll_single);
        vis(a, single == null ? View.VISIBLE : View.GONE, R.id.ll_group, R.id.tv_bottom_content);
        if (single != null) {
            assertEquals(single, text(a, R.id.tv_period_select));
        }
    }

    /**
     * Creates and binds a fresh holder for pos instead of reading laid-out children, so rows off
     * screen are checked too; label doubles as the message of the height checks.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void assertBar(RecyclerView rv, int pos, String label, String cycle, String period, int cycleH, int periodH) {
        RecyclerView.Adapter ad = rv.getAdapter();
        RecyclerView.ViewHolder vh = ad.createViewHolder(rv, ad.getItemViewType(pos));
        ad.bindViewHolder(vh, pos);
        View v = vh.itemView;
        assertEquals(label, ((TextView) v.findViewById(R.id.tv_item_histogram)).getText().toString());
        assertEquals(cycle, ((TextView) v.findViewById(R.id.tv_histogram_cycle)).getText().toString());
        assertEquals(period, ((TextView) v.findViewById(R.id.tv_histogram_period)).getText().toString());
        assertEquals(label, cycleH, v.findViewById(R.id.iv_item_histogram_yellow).getLayoutParams().height);
        assertEquals(label, periodH, v.findViewById(R.id.iv_item_histogram_red).getLayoutParams().height);
    }
}
