/*
 * Lets the user pick a past day from a list that ends with today, and saves the choice as a
 * "Y-M-D" string under the lastDate preference before opening CycleLengthActivity. initView first
 * stores the earliest allowed day, hides the year, hour and minute wheels, then builds the lists.
 * setDate fills arry_date with display labels and real_date with matching 月/日 keys, and initDate
 * hands the labels to the WheelPicker and keeps mDateStr in step with its selection. On the
 * continue button, strTimeToDateFormat joins mYearStr from initYear with mDateStr to make the
 * stored string, and isButtonClick blocks a second launch until onResume clears it. The hour,
 * minute and year wheel setup and their listeners share CalendarTextAdapter and setTextViewStyle,
 * which enlarges and recolours every row whose text matches the selection.
 */
package com.melnelin.snf.pydb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.base.BaseActivity;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.melnelin.snf.pydb.util.PreferenceUtil;
import com.melnelin.snf.pydb.wheelview.AbstractWheelTextAdapter;
import com.melnelin.snf.pydb.wheelview.OnWheelChangedListener;
import com.melnelin.snf.pydb.wheelview.OnWheelScrollListener;
import com.melnelin.snf.pydb.wheelview.WheelView;
import com.melnelin.snf.pydb.widget.WheelPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The BindView fields are view references that ButterKnife fills from the layout ids, so code in
 * this class reads them only from initView onward; getLayout names the layout those ids belong to.
 */
public class LastPeriodActivity extends BaseActivity {
    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.hour_wv)
    WheelView mHourWheelView;
    @BindView(R.id.minute_wv)
    WheelView mMinuteWheelView;
    @BindView(R.id.date_wv)
    WheelView mDateWheelView;

    /**
     * The picker that initDate fills with day labels; its selection positions are indexes into
     * both arry_date and real_date.
     */
    @BindView(R.id.wheelpicker)
    WheelPicker wheelpicker;

    /**
     * Keys parallel to arry_date: index k of real_date is the date behind display label k, written
     * as "M月D日" for the current year or as "Y年M月D日" for entries from the earlier year.
     * strTimeToDateFormat tells the two forms apart by the 年 character.
     */
    private ArrayList<String> real_date = new ArrayList<String>();

    /**
     * Display labels, one per selectable day. The list must keep the same length and order as
     * real_date, because a selected position is used to index real_date directly.
     */
    private ArrayList<String> arry_date = new ArrayList<String>();
    /**
     * Hour texts "0" to "23", minute texts "0" to "59" and year texts "Y年", each built by its init
     * method so that list index and wheel index match.
     */
    private ArrayList<String> arry_hour = new ArrayList<String>();
    private ArrayList<String> arry_minute = new ArrayList<String>();
    private ArrayList<String> arry_year = new ArrayList<String>();

    /**
     * Wheel adapters built over the lists above. An adapter reads its list through the stored
     * reference, so clearing and refilling that list changes what the adapter reports.
     */
    private CalendarTextAdapter mDateAdapter;
    private CalendarTextAdapter mHourAdapter;
    private CalendarTextAdapter mMinuteAdapter;
    private CalendarTextAdapter mYearAdapter;

    @BindView(R.id.year_wv)
    WheelView mYearWheelView;
    /**
     * Current selections as strings. mYearStr holds a "Y年" entry and mDateStr a real_date key;
     * these two are what the continue button converts and saves.
     */
    private String mDateStr;
    private String mHourStr;
    private String mMinuteStr;
    private String mYearStr;
    /**
     * Positions of the current time within each list, found while the lists are built. nowDateId
     * ends at the last arry_date index, because today is appended last.
     */
    private int nowDateId = 0;
    private int nowHourId = 0;
    private int nowMinuteId = 0;
    private int nowYearId = 0;

    /**
     * Text sizes for the highlighted row and for the other rows, passed both to each adapter and
     * to setTextViewStyle.
     */
    private final int MAX_TEXT_SIZE = 30;
    private final int MIN_TEXT_SIZE = 26;
    /**
     * Cached language code. setDate compares it with "zh" to pick Chinese or English labels, so
     * initView sets it before initData runs.
     */
    private String localeLanguage="en";
    /**
     * Guards the continue button against starting the next screen twice; set on the first click
     * and cleared in onResume when this screen comes back to the front.
     */
    private boolean isButtonClick=false;

    @Override
    protected int getLayout() {
        return R.layout.activity_last_period;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stores the earliest day the picker may offer, the result of CommonUtil.getDateBefore for
        // the current time and 50. setDate reads this key back and splits it on "-", so it must be
        // written before initData and stay in a year-month-day form.
        PreferenceUtil.put("earlistPeriod",CommonUtil.getDateBefore(new Date(),50));
        localeLanguage=CommonUtil.localeLanguage();
        // Hides the year, hour and minute wheels, so the year joined to current-year dates on save
        // is the one initYear picks, not a user choice.
        setTimePickerGone(true);
        // Builds the year list first so mYearStr holds a value before any date can be saved, then
        // builds the day lists.
        initData();
        // Disables the swipe-back gesture on this screen's swipe-back layout.
        getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the continue button each time the screen returns, including after
        // CycleLengthActivity comes back with a result other than 101.
        isButtonClick=false;
    }

    /**
     * With gone true, hides the year, hour and minute wheels; with false, shows only hour and
     * minute and leaves the year wheel as it was.
     */
    public void setTimePickerGone(boolean gone) {
        if (gone) {
            mYearWheelView.setVisibility(View.GONE);
            mHourWheelView.setVisibility(View.GONE);
            mMinuteWheelView.setVisibility(View.GONE);
        } else {
            mHourWheelView.setVisibility(View.VISIBLE);
            mMinuteWheelView.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        initYear();
        initDate();
    }

    /**
     * Fills arry_minute with "0" to "59" and sets up the minute wheel on the current minute. Entry
     * i is the number i, so nowMinuteId equals the minute itself: minute 42 starts the wheel at
     * index 42, showing "42".
     */
    private void initMinute() {
        Calendar cal = Calendar.getInstance();
        int minute = cal.get(Calendar.MINUTE);
        arry_minute.clear();
        for (int i = 0; i <= 59; i++) {
            arry_minute.add(i + "");
            if (minute == i) {
                nowMinuteId = arry_minute.size() - 1;
            }
        }
        // The adapter gets the list by reference, the starting index and both text sizes;
        // setVisibleItems(5) shows five rows at a time.
        mMinuteAdapter = new CalendarTextAdapter(this, arry_minute, nowMinuteId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mMinuteWheelView.setVisibleItems(5);
        mMinuteWheelView.setViewAdapter(mMinuteAdapter);
        mMinuteWheelView.setCurrentItem(nowMinuteId);
        // Seeds mMinuteStr so a value exists even if the wheel is never scrolled, then highlights
        // the row with the same text.
        mMinuteStr = "" + arry_minute.get(nowMinuteId);
        setTextViewStyle(mMinuteStr, mMinuteAdapter);
    }

    private void initHour() {
        //获取当前时
        Calendar cal = Calendar.getInstance();
        // HOUR_OF_DAY runs 0 to 23, so an afternoon hour such as 15 selects index 15 and the text
        // "15", not "3".
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        arry_hour.clear();
        for (int i = 0; i <= 23; i++) {
            arry_hour.add(i + "");
            if (hour == i) {
                nowHourId = arry_hour.size() - 1;
            }
        }
        mHourAdapter = new CalendarTextAdapter(this, arry_hour, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mHourWheelView.setVisibleItems(5);
        mHourWheelView.setViewAdapter(mHourAdapter);
        mHourWheelView.setCurrentItem(nowHourId);
        // Seeds mHourStr from the list, with no zero padding, so hour 7 gives "7".
        mHourStr = "" + arry_hour.get(nowHourId);
        setTextViewStyle(mHourStr, mHourAdapter);
    }

    /**
     * Hooks each of the four wheels twice. The changing listener restyles the rows and copies the
     * new selection into the matching m…Str field, and the scrolling-finished listener restyles
     * again once motion ends. Every listener reads through its adapter field, so that adapter must
     * exist before any wheel event fires.
     */
    private void initListener() {

        mYearWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the label through the adapter for styling, while mYearStr below reads the
                // backing list; both use the wheel's current item as the index.
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mYearAdapter);
                mYearStr = "" + arry_year.get(wheel.getCurrentItem());
            }
        });

        // onScrollingStarted does nothing; styling is reapplied when scrolling stops, so the row
        // the wheel settles on ends up highlighted.
        mYearWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mYearAdapter);
            }
        });

        mDateWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mDateAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mDateAdapter);

                // The date wheel stores the real_date key, not the display label, so mDateStr
                // keeps the 月/日 form that strTimeToDateFormat can convert.
                mDateStr = real_date.get(wheel.getCurrentItem());
            }
        });
        mDateWheelView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mDateAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mDateAdapter);
            }
        });

        mHourWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mHourAdapter);
                // Hour index i maps to the text of i, so mHourStr becomes "7" for index 7.
                mHourStr = "" + arry_hour.get(wheel.getCurrentItem());
            }
        });
        mHourWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mHourAdapter);
            }
        });

        mMinuteWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mMinuteAdapter);
                // Minute index i maps to the text of i in the same way, so index 5 gives "5", not
                // "05".
                mMinuteStr = "" + arry_minute.get(wheel.getCurrentItem());
            }
        });
        mMinuteWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mMinuteAdapter);
            }
        });
    }

    /**
     * Builds 100 year labels, from 30 years before the current year Y up to Y+69, each ending in
     * 年.
     */
    private void initYear() {
        //获取当前年
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        arry_year.clear();
        int yearCount = 99;
        int yearCount2 = 30;
        for (int i = 0; i <= yearCount; i++) {
            // year2 = Y − 30 + i, so i = 0 gives Y−30 and i = 99 gives Y+69. Y itself lands at i =
            // 30, so nowYearId is always 30.
            int year2 = year - yearCount2 + i;
            arry_year.add(year2 + "年");
            if (year == year2) {
                nowYearId = arry_year.size() - 1;
            }
        }
        // mYearStr becomes "Y年" for the current year Y. With the year wheel hidden, this value
        // supplies the year for every current-year date on save.
        mYearStr = arry_year.get(nowYearId);
    }

    /**
     * Rebuilds both day lists from scratch, hands the labels to the WheelPicker and starts on the
     * last entry, which is today.
     */
    private void initDate() {
        //获取当前年
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Both lists are cleared together, so their indexes line up again after setDate appends.
        arry_date.clear();
        real_date.clear();
        // setDate appends to both lists and sets nowDateId. It reads the earlistPeriod preference
        // written in initView, so initView must store that value before initData runs.
        setDate(year);

        // The picker receives only the display labels; real_date stays in this class for lookup by
        // position.
        wheelpicker.setData(arry_date);
        // The last index is today, because setDate appends dates oldest first and always finishes
        // with the current month's days up to today; that final run also means the list is never
        // empty here.
        wheelpicker.setSelectedItemPosition(arry_date.size() - 1);

        // Seeds mDateStr with today's key, so pressing continue without touching the picker saves
        // today.
        mDateStr = real_date.get(arry_date.size() - 1);

        wheelpicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // position indexes arry_date as given to setData; the same index into real_date
                // gives the key behind that label.
                mDateStr = real_date.get(position);
                Log.e("1912", "onItemSelected: " +mDateStr);
            }
        });
    }

    /**
     * Handles the continue button: formats the chosen year and day, saves the result under
     * lastDate and opens CycleLengthActivity, whose result can close this screen through
     * onActivityResult.
     */
    @OnClick(R.id.btn_continue)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                // Later taps are ignored until onResume resets the flag, so a quick double tap
                // starts only one CycleLengthActivity.
                if (isButtonClick) return;
                isButtonClick=true;

                // The formatted string is computed once for the log and again for the preference.
                // strTimeToDateFormat only reads its arguments, resources and the clock, so
                // calling it twice changes no state.
                Log.e("1902","date: "+strTimeToDateFormat(mYearStr, mDateStr));

                //设置上一个月经的时间
                PreferenceUtil.put("lastDate", strTimeToDateFormat(mYearStr, mDateStr));
                // Request code 0 is the only one used here; onActivityResult ignores it and looks
                // only at the result code.
                startActivityForResult(new Intent(this, CycleLengthActivity.class), 0);
                break;
        }
    }

    /**
     * Closes this screen when CycleLengthActivity returns result code 101. Any other result,
     * including RESULT_CANCELED from a back press, leaves it open, and onResume then resets
     * isButtonClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            finish();
        }
    }

    /**
     * Wheel adapter over a list of strings. Each row uses the item_birth_year layout and its
     * tempValue view; the current item and both text sizes go to AbstractWheelTextAdapter.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;

        /**
         * currentItem, maxsize and minsize are only passed on to the superclass; this class keeps
         * nothing but the list.
         */
        protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, R.id.tempValue, currentItem, maxsize, minsize);
            // Keeps the caller's list itself rather than a copy, so later changes to that list
            // show up in getItemsCount and getItemText.
            this.list = list;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // The count follows the live list size, so an emptied list gives no rows.
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating an empty string turns the element into a String; a null element would
            // become the text "null".
            return list.get(index) + "";
        }
    }

    //获取星期
    public String getWeek(String args) {
        // Returns the weekday of a "yyyy-MM-dd" style date, as 星期日 to 星期六 when the language is
        // "zh" and as Sun to Sat otherwise; the string starts empty and one case appends to it.
        String mWay = "";
        // The pattern also accepts the unpadded month and day that setDate passes, such as
        // "Y-3-5", because SimpleDateFormat parses numeric fields by value, not by width.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            // If parsing fails the exception is only printed and cal keeps the current time, so
            // the result is today's weekday instead of an error.
            cal.setTime(sdf.parse(args));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calendar numbers DAY_OF_WEEK from 1 for Sunday to 7 for Saturday, which is the order of
        // these cases; a Wednesday gives 4 and "Wed".
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                // Reads the language through CommonUtil on every call instead of using the cached
                // localeLanguage field.
                if ("zh".equals(CommonUtil.localeLanguage())) {
                    mWay += "星期日";
                } else {
                    mWay += "Sun";
                }
                break;
            case 2:
                if ("zh".equals(CommonUtil.localeLanguage())) {
                    mWay += "星期一";
                } else {
                    mWay += "Mon";
                }
                break;
            case 3:
                if ("zh".equals(CommonUtil.localeLanguage())) {
                    mWay += "星期二";
                } else {
                    mWay += "Tue";
                }
                break;
            case 4:
                if ("zh".equals(CommonUtil.localeLanguage())) {
                    mWay += "星期三";
                } else {
                    mWay += "Wed";
                }
                break;
            case 5:
                if ("zh".equals(CommonUtil.localeLanguage())) {
                    mWay += "星期四";
                } else {
                    mWay += "Thu";
                }
                break;
            case 6:
                if ("zh".equals(CommonUtil.localeLanguage())) {
                    mWay += "星期五";
                } else {
                    mWay += "Fri";
                }
                break;
            case 7:
                if ("zh".equals(CommonUtil.localeLanguage())) {
                    mWay += "星期六";
                } else {
                    mWay += "Sat";
                }
                break;
            default:
                break;
        }
        return mWay;
    }

    /**
     * year is the current year. The output goes into arry_date and real_date in date order, oldest
     * first, ending with today. Every arry_date.add is paired with exactly one real_date.add, so
     * the two lists stay the same length.
     */
    private void setDate(int year) {
        // Leap-year flag for the current year, used only for February lengths; the earlier-year
        // block covers only October to December and never needs it.
        boolean isRunNian = isRunNian(year);
        Calendar cal = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, matching the switch cases and
        // the 月 numbers in the keys.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);


        // Reads the earliest allowed day back as year, month and day by splitting the stored
        // string on "-". A value that is not three "-"-separated integers makes parseInt or the
        // array index throw.
        int earlyYear = Integer.parseInt(PreferenceUtil.getString("earlistPeriod", "").split("-")[0]);    //获取允许选择的最早月经时的年份
        int earlyMonth = Integer.parseInt(PreferenceUtil.getString("earlistPeriod", "").split("-")[1]);    //获取允许选择的最早月经时的月份
        int earlyDay = Integer.parseInt(PreferenceUtil.getString("earlistPeriod", "").split("-")[2]);    //获取允许选择的最早月经时的日

        // When the earliest day falls in an earlier year, that year's tail is appended first so
        // the list stays oldest first. Only October, November and December have cases here, so an
        // earliest month before October adds nothing from that year. For earlyMonth 11 and
        // earlyDay 20 this adds 11月20日 to 11月30日, 11 entries, then all 31 days of December.
        if (earlyYear != year) {
            for (int i = earlyMonth; i <= 12; i++) {
                switch (i) {
                    case 10:

                        // Only the earliest month starts at earlyDay; the months after it start at
                        // day 1.
                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    // Chinese labels read month, day, then weekday after a space,
                                    // for example "10月3日 星期二".
                                    arry_date.add("10月" + j + "日 " + getWeek(earlyYear + "-" + i + "-" + j));
                                } else {
                                    // English labels read weekday, month abbreviation, then day,
                                    // joined with dots, for example "Tue.Oct.3".
                                    arry_date.add(getWeek(earlyYear + "-" + i + "-" + j) + ".Oct." + j);
                                }
                                // Keys from the earlier year carry their year and 年, so
                                // strTimeToDateFormat uses them whole instead of joining them to
                                // mYearStr.
                                real_date.add(earlyYear + "年" + i + "月" + j + "日");
                                // Compares only month and day, so an earlier-year entry with
                                // today's month and day can set nowDateId here; today's own entry,
                                // appended later in the current-year loop, overwrites it.
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("10月" + j + "日 " + getWeek(earlyYear + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(earlyYear + "-" + i + "-" + j) + ".Oct." + j);
                                }
                                real_date.add(earlyYear + "年" + i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        // The break stops the switch from falling through into the next month's
                        // case, which would append that month's days a second time.
                        break;
                    case 11:

                        if (i == earlyMonth) {
                            // November stops at 30 days, so starting at earlyDay 25 it adds 6
                            // entries, 25 through 30.
                            for (int j = earlyDay; j <= 30; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("11月" + j + "日 " + getWeek(earlyYear + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(earlyYear + "-" + i + "-" + j) + ".Nov." + j);
                                }
                                real_date.add(earlyYear + "年" + i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 30; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("11月" + j + "日 " + getWeek(earlyYear + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(earlyYear + "-" + i + "-" + j) + ".Nov." + j);
                                }
                                real_date.add(earlyYear + "年" + i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 12:

                        if (i == earlyMonth) {
                            // December closes the earlier year; with earlyDay 31 it adds the
                            // single entry for the 31st before the current-year loop starts.
                            for (int j = earlyDay; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("12月" + j + "日 " + getWeek(earlyYear + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(earlyYear + "-" + i + "-" + j) + ".Dec." + j);
                                }
                                real_date.add(earlyYear + "年" + i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("12月" + j + "日 " + getWeek(earlyYear + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(earlyYear + "-" + i + "-" + j) + ".Dec." + j);
                                }
                                real_date.add(earlyYear + "年" + i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Walks the current year from January to the current month. Months before it go through
        // the first switch at full length, and the current month goes through the second switch,
        // which stops at today.
        for (int i = 1; i <= month; i++) {
            if (i != month) {
                // Runs only when January comes before the current month, and sits before the
                // earlyMonth check because the continue below would otherwise skip month 1
                // whenever earlyMonth is 12. If the current month is January, the today branch
                // handles it instead.
                if (i == 1 && earlyMonth == 12) {    //最早月份为12月时补上1月
                    for (int j = 1; j <= 31; j++) {
                        if (localeLanguage.equals("zh")) {
                            arry_date.add("1月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                        } else {
                            arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Jan." + j);
                        }
                        // Current-year keys carry no year, such as "1月7日"; the year is joined from
                        // mYearStr when saving.
                        real_date.add(i + "月" + j + "日");
                        if (i == month && j == day) {
                            nowDateId = arry_date.size() - 1;
                        }
                    }
                }
                // Skips every month numbered below earlyMonth; January may already have been added
                // just above.
                if (i < earlyMonth) {    //不在允许选择的月份内
                    continue;
                }
                // Each case here appends a whole month, or starts from earlyDay when the month is
                // earlyMonth, ending at 31, at 30, or at February's 28 or 29.
                switch (i) {
                    case 1:

                        // In the current year's earliest month the list starts at earlyDay:
                        // earlyMonth 1 and earlyDay 10 give 1月10日 to 1月31日, 22 entries.
                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("1月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Jan." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("1月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Jan." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 2:

                        if (i == earlyMonth) {
                            // February length follows isRunNian(year): 29 days in a leap year,
                            // otherwise 28.
                            if (isRunNian) {
                                for (int j = earlyDay; j <= 29; j++) {
                                    if (localeLanguage.equals("zh")) {
                                        arry_date.add("2月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                    } else {
                                        arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Feb." + j);
                                    }
                                    real_date.add(i + "月" + j + "日");
                                    if (i == month && j == day) {
                                        nowDateId = arry_date.size() - 1;
                                    }
                                }
                            } else {
                                for (int j = earlyDay; j <= 28; j++) {
                                    if (localeLanguage.equals("zh")) {
                                        arry_date.add("2月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                    } else {
                                        arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Feb." + j);
                                    }
                                    real_date.add(i + "月" + j + "日");
                                    if (i == month && j == day) {
                                        nowDateId = arry_date.size() - 1;
                                    }
                                }
                            }
                        } else {
                            // A February that is not earlyMonth is added from day 1, still ending
                            // at 29 or 28 by isRunNian.
                            if (isRunNian) {
                                for (int j = 1; j <= 29; j++) {
                                    if (localeLanguage.equals("zh")) {
                                        arry_date.add("2月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                    } else {
                                        arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Feb." + j);
                                    }
                                    real_date.add(i + "月" + j + "日");
                                    if (i == month && j == day) {
                                        nowDateId = arry_date.size() - 1;
                                    }
                                }
                            } else {
                                for (int j = 1; j <= 28; j++) {
                                    if (localeLanguage.equals("zh")) {
                                        arry_date.add("2月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                    } else {
                                        arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Feb." + j);
                                    }
                                    real_date.add(i + "月" + j + "日");
                                    if (i == month && j == day) {
                                        nowDateId = arry_date.size() - 1;
                                    }
                                }
                            }
                        }
                        break;
                    case 3:

                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("3月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Mar." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("3月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Mar." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    // Thirty-day months, 4, 6, 9 and 11, stop at 30; the other months apart from
                    // February stop at 31.
                    case 4:

                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 30; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("4月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Apr." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 30; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("4月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Apr." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 5:

                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("5月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".May." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("5月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".May." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 6:

                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 30; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("6月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Jun." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 30; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("6月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Jun." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 7:

                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("7月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Jul." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }

                        } else {
                            for (int j = 1; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("7月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Jul." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 8:

                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("8月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Aug." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }

                        } else {
                            for (int j = 1; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("8月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Aug." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 9:

                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 30; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("9月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Sep." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 30; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("9月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Sep." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 10:

                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("10月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Oct." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("10月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Oct." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 11:

                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 30; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("11月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Nov." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 30; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("11月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Nov." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 12:

                        if (i == earlyMonth) {
                            for (int j = earlyDay; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("12月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Dec." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= 31; j++) {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("12月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Dec." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Current month: every case runs from day 1 to today whatever earlyDay is, even
                // when the current month is earlyMonth, and the last entry shows the today string
                // instead of a date.
                switch (i) {
                    case 1:
                        //1~今天
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                // Only the display label changes for today; the key below still
                                // records month and day, so saving today goes through the same
                                // month-day path as any other day.
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("1月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Jan." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            // True only on the final iteration, so nowDateId is left at the last
                            // index.
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    case 2:
                        // The two February branches loop the same way, because both stop at today
                        // rather than at the month's length.
                        if (isRunNian) {
                            for (int j = 1; j <= day; j++) {
                                //最后一天显示今天
                                if (i == month && j == day) {
                                    arry_date.add(getResources().getString(R.string.today));
                                    real_date.add(i + "月" + j + "日");
                                } else {
                                    if (localeLanguage.equals("zh")) {
                                        arry_date.add("2月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                    } else {
                                        arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Feb." + j);
                                    }
                                    real_date.add(i + "月" + j + "日");
                                }
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        } else {
                            for (int j = 1; j <= day; j++) {
                                //最后一天显示今天
                                if (i == month && j == day) {
                                    arry_date.add(getResources().getString(R.string.today));
                                    real_date.add(i + "月" + j + "日");
                                } else {
                                    if (localeLanguage.equals("zh")) {
                                        arry_date.add("2月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                    } else {
                                        arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Feb." + j);
                                    }
                                    real_date.add(i + "月" + j + "日");
                                }
                                if (i == month && j == day) {
                                    nowDateId = arry_date.size() - 1;
                                }
                            }
                        }
                        break;
                    case 3:
                        // March as the current month: with today the 5th, 3月1日 to 3月4日 get dated
                        // labels and the fifth entry gets the today label, while all five keys use
                        // the month-day form.
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("3月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Mar." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    case 4:
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("4月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Apr." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    case 5:
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("5月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".May." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    case 6:
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("6月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Jun." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    case 7:
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("7月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Jul." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    case 8:
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("8月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Aug." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    case 9:
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("9月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Sep." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    case 10:
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("10月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Oct." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    case 11:
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("11月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Nov." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    case 12:
                        // December as the current month ends the list at today; no later months
                        // exist to append.
                        for (int j = 1; j <= day; j++) {
                            //最后一天显示今天
                            if (i == month && j == day) {
                                arry_date.add(getResources().getString(R.string.today));
                                real_date.add(i + "月" + j + "日");
                            } else {
                                if (localeLanguage.equals("zh")) {
                                    arry_date.add("12月" + j + "日 " + getWeek(year + "-" + i + "-" + j));
                                } else {
                                    arry_date.add(getWeek(year + "-" + i + "-" + j) + ".Dec." + j);
                                }
                                real_date.add(i + "月" + j + "日");
                            }
                            if (i == month && j == day) {
                                nowDateId = arry_date.size() - 1;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Turns the saved year label and a real_date key into "Y-M-D" with no zero padding. The today
     * label is replaced by the clock's month and day, a key containing 年 is converted on its own,
     * and a month-day key gets stringTime's year in front. For stringTime "Y年" and realTime "3月5日"
     * the result is "Y-" followed by "3-5", giving "Y-3-5".
     */
    private String strTimeToDateFormat(String stringTime, String realTime) {
        String timeStr = "";

        // Compares realTime with the localized today string; in that case month and day come from
        // the clock and only the year comes from stringTime.
        if (getResources().getString(R.string.today).equals(realTime)) {
            Calendar calendar = Calendar.getInstance();
            int xmonth  = calendar.get(Calendar.MONTH) +1;
            int xday    = calendar.get(Calendar.DATE);
            // Replacing 年 with "-" in "Y年" leaves "Y-", and the month and day are appended to it.
            timeStr = stringTime.replace("年", "-") + xmonth + "-" + xday ;
        } else {
            // Keys containing 年 come from the earlier-year block and already hold their own year,
            // so stringTime is not used for them.
            if (realTime.contains("年")) {
                // Each 年 and 月 mark becomes a separator and 日 is dropped, so "Y年11月20日" becomes
                // "Y-11-20".
                timeStr = realTime.replace("年", "-")
                        .replace("月", "-").replace("日", "");
            } else {
                // A month-day key such as "12月3日" becomes "12-3" and is joined after "Y-" from
                // stringTime.
                timeStr = stringTime.replace("年", "-")
                        + realTime.replace("月", "-").replace("日", "");
            }
        }
        return timeStr;

    }

    //判断是否闰年
    private boolean isRunNian(int year) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. && binds tighter
        // than ||, so a multiple of 100 counts only when it is also a multiple of 400.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * 设置字体大小和颜色
     *
     * @param currentItemText
     */
    public void setTextViewStyle(String currentItemText, CalendarTextAdapter adapter) {
        // Walks the views from adapter.getTextViews(), each cast to TextView, and compares each by
        // its text. Every row whose text equals the selection gets the large size and the
        // btn_border colour, and all others get the small size and btn_border99.
        ArrayList<View> arrayList = adapter.getTextViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            currentText = textView.getText().toString();
            // equals is called on currentItemText, so a null selection text throws here; comparing
            // by text also highlights duplicate labels together.
            if (currentItemText.equals(currentText)) {
                textView.setTextSize(MAX_TEXT_SIZE);
                textView.setTextColor(getResources().getColor(R.color.btn_border));
            } else {
                textView.setTextSize(MIN_TEXT_SIZE);
                textView.setTextColor(getResources().getColor(R.color.btn_border99));
            }
        }
    }
}
