/*
 * Tests the onboarding and profile screens with Robolectric. It covers picking the last period
 * date and the cycle and period lengths on wheel pickers, then the status, settings, about and web
 * page screens. Helpers fake a slow finger drag on a picker, capture the text a view draws onto a
 * canvas, and pop the next started intent. Results are read back through PreferenceUtil keys such
 * as lastDate, cycleLength, periodLength and PrivacyPolicy, which one screen writes and a later
 * one reads. Every click is followed by idling the main looper, so posted work runs before the
 * assertions.
 */
package com.melnelin.snf.pydb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.melnelin.snf.pydb.activity.*;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.melnelin.snf.pydb.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/** Last period date, cycle length, my status, settings, about and web page. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static void idle() {
        // Runs only the tasks due at the current looper time and does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        // performClick runs the listener at once, and idle then runs whatever the listener posted.
        a.findViewById(id).performClick();
        idle();
    }

    private static Intent next(Activity a) {
        // Pops the oldest started-intent record. Tests assert null here to show that a tap was
        // ignored.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    /** The date `ago` days before today as yyyy-M-d. */
    private static String ymd(int ago) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -ago);
        // Calendar.add carries over months and years, and MONTH counts from 0, hence the +1.
        // Nothing is zero-padded, so March 5 becomes 2026-3-5.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Drags a WheelPicker slowly by `rows` rows (positive: finger down, towards earlier items), then lets it settle. */
    private static void drag(View v, float rows) {
        // The assumed row height is 20sp times 2.2, rounded. At density 1 and font scale 1 that is
        // 44 px.
        float row = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, v.getResources().getDisplayMetrics()) * 2.2f);
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        // Two move events per row: rows=2.3 gives ceil(4.6)=5 steps of 2.3*44/5, about 20.2 px
        // each. The moves are 500 ms apart to keep the gesture slow.
        int steps = (int) Math.ceil(Math.abs(rows) * 2);
        for (int i = 1; i <= steps; i++) {
            y += rows * row / steps;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500L * i, MotionEvent.ACTION_MOVE, 20, y, 0));
        }
        // The finger lifts a further second after the last move, and idleFor then moves the looper
        // clock 800 ms ahead so the picker can settle on a row.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500L * steps + 1000, MotionEvent.ACTION_UP, 20, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** The texts a view draws, in drawing order. */
    private static List<String> drawn(View v) {
        List<String> out = new ArrayList<>();
        // Only the drawText(String, float, float, Paint) overload is captured, so text drawn
        // through other overloads is missed. The view must already have a nonzero size.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }
        });
        return out;
    }

    @Test
    public void lastPeriodStoresPickedDayOpensCycleLengthAndClosesOn101() {
        ActivityController<LastPeriodActivity> c = Robolectric.buildActivity(LastPeriodActivity.class).setup();
        LastPeriodActivity a = c.get();
        idle();
        View picker = a.findViewById(R.id.wheelpicker);
        List<String> rows = drawn(picker);
        // The last row the picker draws is the today label, and the row before it is yesterday. So
        // the list ends at today, with earlier days above it.
        assertEquals(a.getString(R.string.today), rows.get(rows.size() - 1));
        Calendar y = Calendar.getInstance();
        y.add(Calendar.DAY_OF_MONTH, -1);
        // Formats yesterday in the US locale as abbreviated weekday, month and unpadded day, with
        // dots between. The < flag reuses the same Calendar for all three fields.
        assertEquals(String.format(Locale.US, "%ta.%<tb.%<te", y), rows.get(rows.size() - 2));
        // A downward drag of 2.3 rows settles two items earlier, so the stored date is two days
        // ago.
        drag(picker, 2.3f);
        click(a, R.id.btn_continue);
        assertEquals(ymd(2), PreferenceUtil.getString("lastDate", ""));
        // CycleLengthActivity is started for a result. Delivering code 101 while
        // LastPeriodActivity is paused makes it finish.
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CycleLengthActivity.class.getName(), target(i));
        c.pause();
        shadowOf(a).receiveResult(i, 101, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void lastPeriodIgnoresSecondTapUntilBackAndReachesFiftyDaysBack() {
        ActivityController<LastPeriodActivity> c = Robolectric.buildActivity(LastPeriodActivity.class).setup();
        LastPeriodActivity a = c.get();
        idle();
        // With no drag, the first tap stores today's date.
        click(a, R.id.btn_continue);
        assertEquals(ymd(0), PreferenceUtil.getString("lastDate", ""));
        Intent i = next(a);
        View picker = a.findViewById(R.id.wheelpicker);
        // The 60-row drag overshoots. The later assertion expects the picker to stop at 50 days
        // back.
        drag(picker, 60);
        click(a, R.id.btn_continue);
        // A second tap before the started screen returns starts nothing and keeps the old date,
        // even though the picker has moved.
        assertNull(next(a));
        assertEquals(ymd(0), PreferenceUtil.getString("lastDate", ""));
        c.pause();
        // A RESULT_CANCELED return followed by resume re-arms the button and does not finish the
        // activity.
        shadowOf(a).receiveResult(i, Activity.RESULT_CANCELED, null);
        c.resume();
        assertFalse(a.isFinishing());
        click(a, R.id.btn_continue);
        assertEquals(ymd(50), PreferenceUtil.getString("lastDate", ""));
        assertEquals(CycleLengthActivity.class.getName(), target(next(a)));
    }

    @Test
    public void cycleLengthStoresLengthsAndStartsHome() {
        CycleLengthActivity a = Robolectric.buildActivity(CycleLengthActivity.class).setup().get();
        idle();
        // A negative drag moves the finger up, toward later items. With nothing stored, two rows
        // up gives 30, so the cycle picker opened two below that.
        drag(a.findViewById(R.id.wp_cycle_length), -2.3f);
        click(a, R.id.btn_cycle_continue);
        // Only the first tap counts, which is why only one started intent is found below.
        click(a, R.id.btn_cycle_continue);
        assertEquals(30, PreferenceUtil.getInt("cycleLength", 0));
        assertEquals(5, PreferenceUtil.getInt("periodLength", 0));
        assertEquals(5, PreferenceUtil.getInt("nowPeriodLength", 0));
        Intent i = next(a);
        assertEquals(HomeActivity.class.getName(), target(i));
        // Home opens as a new task that clears the back stack. Result 101 is what makes
        // LastPeriodActivity close itself.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, i.getFlags());
        assertNull(next(a));
        assertEquals(101, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cycleLengthStartsOnStoredValuesInRangeAndStopsAtRangeEnds() {
        PreferenceUtil.put("cycleLength", 35);
        // The stored cycle of 35 is used as the start (35+2=37). The period of 99 is not: two rows
        // down gives 3, so that picker opened at 5.
        PreferenceUtil.put("periodLength", 99);
        CycleLengthActivity a = Robolectric.buildActivity(CycleLengthActivity.class).setup().get();
        idle();
        drag(a.findViewById(R.id.wp_cycle_length), -2.3f);
        drag(a.findViewById(R.id.wp_period_length), 2.3f);
        click(a, R.id.btn_cycle_continue);
        assertEquals(37, PreferenceUtil.getInt("cycleLength", 0));
        assertEquals(3, PreferenceUtil.getInt("periodLength", 0));
        a = Robolectric.buildActivity(CycleLengthActivity.class).setup().get();
        idle();
        // Overshooting drags pin each picker to an end of its range: cycle at least 21 and period
        // at most 10, and below the reverse drags reach 50 and 2.
        drag(a.findViewById(R.id.wp_cycle_length), 40);
        drag(a.findViewById(R.id.wp_period_length), -20);
        click(a, R.id.btn_cycle_continue);
        assertEquals(21, PreferenceUtil.getInt("cycleLength", 0));
        assertEquals(10, PreferenceUtil.getInt("periodLength", 0));
        a = Robolectric.buildActivity(CycleLengthActivity.class).setup().get();
        idle();
        drag(a.findViewById(R.id.wp_cycle_length), -40);
        drag(a.findViewById(R.id.wp_period_length), 20);
        click(a, R.id.btn_cycle_continue);
        assertEquals(50, PreferenceUtil.getInt("cycleLength", 0));
        assertEquals(2, PreferenceUtil.getInt("periodLength", 0));
    }

    @Test
    public void myStatusShowsStoredValuesAndOpensEditors() {
        PreferenceUtil.put("lastDate", "2026-3-5");
        PreferenceUtil.put("cycleLength", 30);
        PreferenceUtil.put("periodLength", 6);
        ActivityController<MyStatusActivity> c = Robolectric.buildActivity(MyStatusActivity.class).setup();
        MyStatusActivity a = c.get();
        assertEquals("2026-3-5", ((TextView) a.findViewById(R.id.tv_my_status_last)).getText().toString());
        // The lengths are shown with a " days" suffix, and the date appears exactly as stored.
        assertEquals("30 days", ((TextView) a.findViewById(R.id.tv_my_status_cycle)).getText().toString());
        assertEquals("6 days", ((TextView) a.findViewById(R.id.tv_my_status_period)).getText().toString());
        click(a, R.id.rl_last);
        assertEquals(LastPeriodActivity.class.getName(), target(next(a)));
        click(a, R.id.rl_cycle);
        assertEquals(CycleLengthActivity.class.getName(), target(next(a)));
        click(a, R.id.rl_period);
        assertEquals(CycleLengthActivity.class.getName(), target(next(a)));
        PreferenceUtil.put("lastDate", "2025-12-30");
        // The label changes after pause and resume, so the screen reads the stored date again on
        // resume.
        c.pause().resume();
        assertEquals("2025-12-30", ((TextView) a.findViewById(R.id.tv_my_status_last)).getText().toString());
        click(a, R.id.iv_status_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingOpensStatusAndAboutOncePerVisitAndShowsPolicyDot() {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity a = c.get();
        View dot = a.findViewById(R.id.iv_policy_tips);
        assertEquals(View.VISIBLE, dot.getVisibility());
        click(a, R.id.rl_setting_status);
        // The About tap comes before returning from status, so only the status screen is started.
        click(a, R.id.rl_setting_about);
        assertEquals(MyStatusActivity.class.getName(), target(next(a)));
        assertNull(next(a));
        // Storing the configured PrivacyPolicy value hides the dot on the next resume. The dot
        // becomes INVISIBLE, not GONE, so the layout keeps its space.
        PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
        c.pause().resume();
        assertEquals(View.INVISIBLE, dot.getVisibility());
        click(a, R.id.rl_setting_about);
        assertEquals(AboutActivity.class.getName(), target(next(a)));
        click(a, R.id.iv_setting_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutShowsAppAndOpensLinksAndPolicyDotStaysHidden() {
        ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity a = c.get();
        idle();
        assertEquals("Period Tracker", ((TextView) a.findViewById(R.id.tv_about_title_zh)).getText().toString());
        assertNotNull(((ImageView) a.findViewById(R.id.iv_about_icon)).getDrawable());
        String version = ((TextView) a.findViewById(R.id.tv_about_version)).getText().toString();
        // The version must read "Version <versionName> / " followed by 8 lowercase hex digits. The
        // dots are escaped so the regex matches them literally.
        assertTrue(version, version.matches("Version " + CommonUtil.getVersionName(a).replace(".", "\\.") + " / [0-9a-f]{8}"));
        // No update dialog appears while the installed version is current.
        assertNull(a.findViewById(R.id.btn_update_zh));
        click(a, R.id.rl_setting_score);
        assertEquals("market://details?id=" + a.getPackageName(), next(a).getDataString());
        click(a, R.id.rl_setting_invited);
        assertEquals(Intent.ACTION_CHOOSER, next(a).getAction());
        View dot = a.findViewById(R.id.iv_policy_tips);
        assertEquals(View.VISIBLE, dot.getVisibility());
        click(a, R.id.tv_yszc);
        // Tapping the privacy link stores "1", hides the dot and then opens privacyUrl.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        assertEquals("1", PreferenceUtil.getString("PrivacyPolicy", ""));
        assertEquals(BFYConfig.getOtherParamsForKey("privacyUrl", ""), next(a).getDataString());
        click(a, R.id.tv_sytk);
        // A second link tap before the screen resumes is ignored. After pause and resume the
        // user-agreement link opens.
        assertNull(next(a));
        c.pause().resume();
        click(a, R.id.tv_sytk);
        assertEquals(BFYConfig.getOtherParamsForKey("userAgreementUrl", ""), next(a).getDataString());
        click(a, R.id.iv_about_back);
        assertTrue(a.isFinishing());
        AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A new About screen reads the stored "1", so its dot starts hidden.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.iv_policy_tips).getVisibility());
    }

    @Test
    public void aboutUpdateCheckIgnoresTapWithinOneSecondAndOffersNewerVersion() throws Exception {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        click(a, R.id.rl_about_update);
        // Two taps within a second give one toast. Thread.sleep lets more than a second of real
        // time pass before the third tap, which gives a second toast.
        click(a, R.id.rl_about_update);
        assertEquals(1, ShadowToast.shownToastCount());
        // The toast's custom view is flattened to its joined texts.
        assertEquals(a.getString(R.string.lastest_version), texts(ShadowToast.getLatestToast().getView()));
        Thread.sleep(1100);
        click(a, R.id.rl_about_update);
        assertEquals(2, ShadowToast.shownToastCount());

        // The app's version code as BFYConfig knows it, one below the newest that the params name.
        BFYConfig.init("Period Tracker", a.getPackageName(), "", "", "", "30", "", a.getApplication());
        AboutActivity old = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        // The cancel button is visible when the update is not forced. Tapping update opens the
        // market listing and removes the dialog.
        assertEquals(View.VISIBLE, old.findViewById(R.id.btn_update_cancel_zh).getVisibility());
        click(old, R.id.btn_update_zh);
        assertEquals("market://details?id=" + a.getPackageName(), next(old).getDataString());
        assertNull(old.findViewById(R.id.btn_update_zh));
    }

    @Test
    public void aboutForcedUpdateHasNoCancelAndIgnoresBack() throws Exception {
        // A param is read once before the static params field is fetched by reflection.
        // forceUpdate is then set to on, and the finally block sets it back to off.
        BFYConfig.getOtherParamsForKey("forceUpdate", "");
        Field field = BFYConfig.class.getDeclaredField("params");
        field.setAccessible(true);
        Properties params = (Properties) field.get(null);
        params.setProperty("forceUpdate", "on");
        try {
            BFYConfig.init("Period Tracker", "", "", "", "", "30", "", null);
            AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
            idle();
            assertEquals(View.GONE, a.findViewById(R.id.btn_update_cancel_zh).getVisibility());
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // The back key goes down and up with the forced dialog showing, and the activity does
            // not finish.
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idle();
            assertFalse(a.isFinishing());
            click(a, R.id.btn_update_zh);
            assertEquals("market://details?id=" + a.getPackageName(), next(a).getDataString());
            // When forced, the dialog stays after the update tap.
            assertNotNull(a.findViewById(R.id.btn_update_zh));
        } finally {
            params.setProperty("forceUpdate", "off");
        }
    }

    private static String texts(View v) {
        // A TextView gives its text, and a ViewGroup gives its children's texts joined
        // depth-first. Any other view gives "".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** WebIconDatabase.getInstance() throws under Robolectric; this one does nothing. */
    @Implements(WebIconDatabase.class)
    public static class ShadowIcons {
        @Implementation
        protected static WebIconDatabase getInstance() {
            // The anonymous subclass leaves every method empty, so WebView setup that asks for
            // icons gets no effect. The shadow is used only where @Config names it.
            return new WebIconDatabase() {
                public void open(String p) {}
                public void close() {}
                public void removeAllIcons() {}
                public void requestIconForPageUrl(String u, IconListener l) {}
                public void bulkRequestIconForPageUrl(android.content.ContentResolver r, String w, IconListener l) {}
                public void retainIconForPageUrl(String u) {}
                public void releaseIconForPageUrl(String u) {}
            };
        }
    }

    @Test
    @Config(shadows = ShadowIcons.class)
    public void webPageLoadsItsAddressWithoutErrorPanel() {
        MyWebViewActivity a = Robolectric.buildActivity(MyWebViewActivity.class).setup().get();
        idle();
        // GONE means the page load was not treated as a network error. The WebView is taken as the
        // first child of ll_web.
        assertEquals(View.GONE, a.findViewById(R.id.rl_network_error).getVisibility());
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.ll_web)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the https scheme of the loaded address is checked.
        assertTrue(url, url.startsWith("https://"));
        click(a, R.id.iv_feedback_back);
        assertTrue(a.isFinishing());
    }
}
