package com.melnelin.snf.pydb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.melnelin.snf.pydb.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates, app info, analytics and the ad rules.
 *
 * Stored dates are "yyyy-M-d" (e.g. 2026-3-5); "yyyy-MM-dd" reads the same. Day arithmetic is done
 * on calendar dates at UTC midnight, so a daylight-saving change never shifts a count. A day past
 * the month's end rolls over (2026-2-31 is 2026-3-3).
 */
public class CommonUtil {
    private static final String TAG = "CommonUtil";
    /**
     * Every UTC day is exactly 86,400,000 ms, so the day counts below divide evenly.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    /**
     * The index is month - 1: month 3 gives MONTHS[2], "Mar".
     */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /** First day the app was used, yyyy-MM-dd, written by isFirstLaunch. */
    private static final String KEY_FIRST_LAUNCH = "firstLaunchDate";
    /**
     * Holds epoch millis as a long, unlike the date strings kept under the other keys.
     */
    private static final String KEY_NOTIFICATION_DATE = "firstSetNotificationDate";

    // ---------------------------------------------------------------- dates

    private static Calendar newUtcCalendar() {
        Calendar calendar = new GregorianCalendar(UTC, Locale.US);
        // clear() zeroes every field, so each date set afterwards lands on UTC midnight.
        calendar.clear();
        return calendar;
    }

    private static Calendar toUtcDay(int year, int month, int day) {
        Calendar calendar = newUtcCalendar();
        // Calendar months start at 0, so month 3 is stored as 2. The calendar is lenient, which
        // gives the rollover past a month's end.
        calendar.set(year, month - 1, day);
        return calendar;
    }

    private static Calendar toUtcDay(Date date) {
        // The date is read in the device's zone and only its fields are kept, so 23:30 local time
        // stays on that local day whatever the UTC time is.
        Calendar local = new GregorianCalendar();
        local.setTime(date);
        return toUtcDay(local.get(Calendar.YEAR), local.get(Calendar.MONTH) + 1, local.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar parseDate(String date) {
        // Spaces around the whole string and around each part are allowed. Fewer than three parts
        // throws ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        String[] parts = date.trim().split("-");
        return toUtcDay(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
    }

    private static String formatDate(Calendar calendar) {
        // No zero padding: 5 March 2026 is 2026-3-5.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static long daysBetween(Calendar from, Calendar to) {
        // Both sides are UTC midnights, so the difference is whole days. For example, 2026-3-1 to
        // 2026-3-8 gives 7.
        return (to.getTimeInMillis() - from.getTimeInMillis()) / DAY_MILLIS;
    }

    /** The date `days` days before the given one, as yyyy-M-d. */
    public static String getDateBefore(Date date, int days) {
        Calendar calendar = toUtcDay(date);
        // For example, 2026-3-5 with days 7 gives 2026-2-26.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return formatDate(calendar);
    }

    /** The date `days` days after the given one (before it when negative), as yyyy-M-d. */
    public static String getDateAfter(String date, int days) {
        Calendar calendar = parseDate(date);
        // For example, 2026-2-26 with days 28 gives 2026-3-26.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(calendar);
    }

    /** Whole days from the date to today; negative for a future date. */
    public static int getGapCount(String date) {
        // Today is the device's local date, so the count moves on at local midnight.
        return (int) daysBetween(parseDate(date), toUtcDay(new Date()));
    }

    /** Whole days from startDate to endDate; negative when endDate comes first. */
    public static int getGapCount(String startDate, String endDate) {
        return (int) daysBetween(parseDate(startDate), parseDate(endDate));
    }

    /** Every date from start to end, both included, as yyyy-M-d; empty when end comes first. */
    public static List<String> getDays(String startDate, String endDate) {
        List<String> days = new ArrayList<>();
        Calendar day = parseDate(startDate);
        Calendar end = parseDate(endDate);
        // Stops only after passing end, so end is included: 2026-3-1 to 2026-3-3 gives three
        // dates.
        while (!day.after(end)) {
            days.add(formatDate(day));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The local date of the moment, as yyyy-MM-dd. */
    public static String getDateToString(long millis) {
        // Zero-padded and local, unlike formatDate. Compare the result only with values stored in
        // this same form, as CareFragment does with newUnlockDay.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * Compares two "year-month" strings (more parts are ignored): 0 for the same month, 1 when the
     * first is later, 2 when it is earlier.
     */
    public static int isDateOneBigger(String first, String second) {
        String[] a = first.split("-");
        String[] b = second.split("-");
        // Months counted from year 0: 2026-3 becomes 2026 * 12 + 3 = 24315.
        int monthsA = Integer.parseInt(a[0].trim()) * 12 + Integer.parseInt(a[1].trim());
        int monthsB = Integer.parseInt(b[0].trim()) * 12 + Integer.parseInt(b[1].trim());
        if (monthsA == monthsB) {
            return 0;
        }
        return monthsA > monthsB ? 1 : 2;
    }

    /** The month of a yyyy-M(-d) date: "Jan".."Dec", or "1月".."12月" in Chinese. */
    public static String transMonthToEnglish(String date) {
        // Outside Chinese, a month outside 1..12 throws ArrayIndexOutOfBoundsException from
        // MONTHS.
        int month = Integer.parseInt(date.split("-")[1].trim());
        // Only the language is checked, so every Chinese region gets the 月 form.
        if ("zh".equals(localeLanguage())) {
            return month + "月";
        }
        return MONTHS[month - 1];
    }

    /** The month with its year of a yyyy-M(-d) date: "Mar 2026", or "2026年3月" in Chinese. */
    public static String transMonthOfYearToEnglish(String yearMonth) {
        String[] parts = yearMonth.split("-");
        String year = parts[0].trim();
        int month = Integer.parseInt(parts[1].trim());
        if ("zh".equals(localeLanguage())) {
            return year + "年" + month + "月";
        }
        return MONTHS[month - 1] + " " + year;
    }

    // ---------------------------------------------------------------- app info

    public static String localeLanguage() {
        // The language code alone, for example "zh" for both zh-CN and zh-TW.
        return Locale.getDefault().getLanguage();
    }

    public static int getAppIcon() {
        return R.mipmap.ic_launcher;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name when the package is not found, so callers always get a string.
            return "";
        }
    }

    /** The pro price shown after "¥", from the config param "proPrice". */
    public static String getPrice() {
        return BFYConfig.getOtherParamsForKey("proPrice", "");
    }

    /** The local ad settings handed to the ad SDK at start, before any server config arrives. */
    public static String getLocalAdJson() {
        // All four ad kinds are on. Whether ads show still depends on isShowAd and the pro checks.
        return "{\"reward\":\"on\",\"banner\":\"on\",\"insert\":\"on\",\"pop\":\"on\"}";
    }

    // ---------------------------------------------------------------- rules

    /** Ads are switched on when the config param "showAd" is "on"; missing counts as off, as for PopAd. */
    public static boolean isShowAd() {
        return "on".equals(BFYConfig.getOtherParamsForKey("showAd", ""));
    }

    /** Whole days since the date stored under key, or null when none is stored. */
    private static Integer daysSinceStored(String key) {
        String stored = PreferenceUtil.getString(key, "");
        // Empty or missing means never stored. A stored future date gives a negative count.
        return TextUtils.isEmpty(stored) ? null : getGapCount(stored);
    }

    /** The week without ads: fewer than 7 days since the reward date stored under "freeMonth". */
    public static boolean isDayPro() {
        Integer days = daysSinceStored("freeMonth");
        // days >= 0 rejects a future date. Day 0 is the reward day, so days 0..6 make up the seven
        // days.
        return days != null && days >= 0 && days < 7;
    }

    /** Ads apply: not pro, ads switched on, and not within the week without ads. */
    public static boolean isShowAdOrPro() {
        // Pro is checked first, so for pro users the config is not read.
        return !PreferenceUtil.getBoolean("isPro", false) && isShowAd() && !isDayPro();
    }

    /** Today is the day of first use; the first call stores today as that day. */
    public static boolean isFirstLaunch() {
        Integer days = daysSinceStored(KEY_FIRST_LAUNCH);
        if (days == null) {
            // Stored as yyyy-MM-dd; daysSinceStored parses it like the other dates.
            PreferenceUtil.put(KEY_FIRST_LAUNCH, getDateToString(System.currentTimeMillis()));
            return true;
        }
        // From the next local day on, this returns false.
        return days == 0;
    }

    /** The interstitial was already shown today ("showInsertAD" holds today's date). */
    public static boolean isShowInsertAD() {
        Integer days = daysSinceStored("showInsertAD");
        // Only the same day counts. Yesterday or a future date counts as not shown.
        return days != null && days == 0;
    }

    /** A date is stored under "showWeeklyDialog" and fewer than 7 days have passed since it. */
    public static boolean isShowDialogWeekly() {
        Integer days = daysSinceStored("showWeeklyDialog");
        return days != null && days >= 0 && days < 7;
    }

    // ---------------------------------------------------------------- analytics

    public static void mobclickAnalytics(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** The MTA SDK is not part of this build, so the event is only logged. */
    public static void tencentAnalytics(Context context, String event) {
        Log.d(TAG, "tencentAnalytics: " + event);
    }

    // ---------------------------------------------------------------- notifications

    public static boolean isNotification(Context context) {
        // Reads the app-wide switch only; settings of single channels are not checked.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the app's notification settings. */
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Starting an activity from a non-activity context needs NEW_TASK, otherwise startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Stores when the user declined the notification prompt (millis). */
    public static void setFirstSetNotificationDate(long millis) {
        // Saved as epoch millis in a long, not as a date string like the other keys.
        PreferenceUtil.put(KEY_NOTIFICATION_DATE, millis);
    }
}
