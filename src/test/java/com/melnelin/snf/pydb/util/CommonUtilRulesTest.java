/*
 * Tests CommonUtil's date helpers and its ad and prompt rules under Robolectric, with results
 * checked against fixed calendar dates and against today. The day helper gives the zero-padded
 * yyyy-MM-dd form, while getDateBefore and getDateAfter return an unpadded form such as 2026-2-28.
 * The ad rules read dates and flags put into PreferenceUtil, so inside a test each put overwrites
 * the last and the order of steps matters.
 */
package com.melnelin.snf.pydb.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/** CommonUtil's date helpers (stored form yyyy-M-d) and its ad / prompt rules. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilRulesTest {

    /** The date `ago` days before today as the rules store it (yyyy-MM-dd). */
    private static String day(int ago) {
        Calendar c = Calendar.getInstance();
        // A negative ago moves forward, so day(-1) is tomorrow.
        c.add(Calendar.DAY_OF_MONTH, -ago);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void datesCrossMonthAndYearEndsInStoredForm() {
        // At 00:30 on 1 March, one day back crosses into February, and 2026 has no 29th.
        assertEquals("2026-2-28", CommonUtil.getDateBefore(new GregorianCalendar(2026, Calendar.MARCH, 1, 0, 30).getTime(), 1));
        // At 23:59 the result is still the previous calendar day, so the time of day does not
        // shift it.
        assertEquals("2025-12-31", CommonUtil.getDateBefore(new GregorianCalendar(2026, Calendar.JANUARY, 1, 23, 59).getTime(), 1));
        assertEquals("2026-1-2", CommonUtil.getDateAfter("2025-12-30", 3));
        assertEquals("2025-12-30", CommonUtil.getDateAfter("2026-1-2", -3));
        // 2024 is a leap year, so 28 February is followed by the 29th.
        assertEquals("2024-2-29", CommonUtil.getDateAfter("2024-2-28", 1));
        assertEquals(3, CommonUtil.getGapCount("2025-12-30", "2026-1-2"));
        assertEquals(-3, CommonUtil.getGapCount("2026-1-2", "2025-12-30"));
        // Both end days are in the list.
        assertEquals(Arrays.asList("2025-12-31", "2026-1-1", "2026-1-2"), CommonUtil.getDays("2025-12-31", "2026-1-2"));
        assertEquals(Arrays.asList("2026-1-31", "2026-2-1"), CommonUtil.getDays("2026-1-31", "2026-2-1"));
        // Gaps to today: from the stored form, from yyyy-MM-dd, and negative for a future day.
        assertEquals(50, CommonUtil.getGapCount(CommonUtil.getDateBefore(new Date(), 50)));
        assertEquals(7, CommonUtil.getGapCount(day(7)));
        assertEquals(-1, CommonUtil.getGapCount(day(-1)));
        // Gives the padded form, so it matches day(0) exactly.
        assertEquals(day(0), CommonUtil.getDateToString(System.currentTimeMillis()));
        // Month comparison and names used by the calendar title and the histogram bars.
        assertEquals(1, CommonUtil.isDateOneBigger("2026-1", "2025-12"));
        assertEquals(2, CommonUtil.isDateOneBigger("2025-12", "2026-1"));
        // A trailing day is ignored, so the same month counts as equal.
        assertEquals(0, CommonUtil.isDateOneBigger("2026-1", "2026-1-15"));
        assertEquals("Dec", CommonUtil.transMonthToEnglish("2025-12-31"));
        assertEquals("Jan 2026", CommonUtil.transMonthOfYearToEnglish("2026-1"));
        Locale before = Locale.getDefault();
        try {
            // The month name follows the default locale; finally restores the locale so other
            // tests see the usual one.
            Locale.setDefault(Locale.CHINA);
            assertEquals("1月", CommonUtil.transMonthToEnglish("2026-1-5"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void weekWithoutAdsLastsSixDaysAndProHidesAds() {
        assertTrue(CommonUtil.isShowAd());
        assertFalse(CommonUtil.isDayPro());
        assertTrue(CommonUtil.isShowAdOrPro());
        // A free week stored six days ago still counts, and seven days ago it no longer does.
        PreferenceUtil.put("freeMonth", day(6));
        assertTrue(CommonUtil.isDayPro());
        assertFalse(CommonUtil.isShowAdOrPro());
        PreferenceUtil.put("freeMonth", day(7));
        assertFalse(CommonUtil.isDayPro());
        assertTrue(CommonUtil.isShowAdOrPro());
        // isPro hides ads even after the free week has run out.
        PreferenceUtil.put("isPro", true);
        assertFalse(CommonUtil.isShowAdOrPro());
    }

    @Test
    public void firstLaunchDailyInterstitialAndWeeklyDialog() {
        assertTrue(CommonUtil.isFirstLaunch());
        // A second call still answers true.
        assertTrue(CommonUtil.isFirstLaunch());
        assertFalse(CommonUtil.isShowInsertAD());
        PreferenceUtil.put("showInsertAD", day(0));
        // A stored date of today shows the interstitial, and yesterday does not.
        assertTrue(CommonUtil.isShowInsertAD());
        PreferenceUtil.put("showInsertAD", day(1));
        assertFalse(CommonUtil.isShowInsertAD());
        assertFalse(CommonUtil.isShowDialogWeekly());
        PreferenceUtil.put("showWeeklyDialog", day(6));
        assertTrue(CommonUtil.isShowDialogWeekly());
        PreferenceUtil.put("showWeeklyDialog", day(7));
        assertFalse(CommonUtil.isShowDialogWeekly());
    }
}
