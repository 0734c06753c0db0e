/*
 * Shows a month calendar that marks recorded days, predicted period days and predicted ovulation
 * days in separate colours, and switches the header and bottom panels as the user moves between
 * months. finishCreateView sets the earliest reachable month from the stored records, or from the
 * saved last date when there are none. onResume attaches the listeners, reads the cycle and period
 * lengths from preferences and, after a delay, calls addLogList for today's month. Month changes
 * in two of their three cases call addLogList again, which rebuilds the whole scheme map from the
 * database and preferences each time.
 */
package com.melnelin.snf.pydb.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.base.BaseFragment;
import com.melnelin.snf.pydb.bean.HistogramBean;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.melnelin.snf.pydb.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class NewLogFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarInterceptListener, View.OnClickListener {
    @BindView(R.id.iv_next_month)
    ImageView iv_next_month;
    @BindView(R.id.iv_log_history)
    ImageView iv_log_history;
    @BindView(R.id.iv_last_month)
    ImageView iv_last_month;
    @BindView(R.id.tv_log_title)
    TextView tv_log_title;
    @BindView(R.id.btn_today)
    Button btn_today;
    @BindView(R.id.tv_bottom_content)
    TextView tv_bottom_content;
    @BindView(R.id.tv_period_select)
    TextView tv_period_select;
    @BindView(R.id.ll_single)
    LinearLayout ll_single;
    @BindView(R.id.ll_group)
    LinearLayout ll_group;

    private View view;
    private int cycleLength;
    private String lastDate;
    private int periodLength;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    private int mYear;
    /**
     * Today's month as "year-month" with no zero padding; set in onResume and compared with a
     * string built the same way in onMonthChange.
     */
    private String currentDate = "";
    /**
     * Expanded day strings from every stored record; addLogList clears and refills it, so the
     * values added in finishCreateView are replaced on the first rebuild.
     */
    private List<String> historyDates = new ArrayList<>();
    private boolean isScrollMonth = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_log;
    }

    @Override
    public void finishCreateView(Bundle state) {
        iv_last_month.setOnClickListener(this);
        iv_next_month.setOnClickListener(this);
        btn_today.setOnClickListener(this);

        lastDate = PreferenceUtil.getString("lastDate", "");
        List<HistogramBean> histogramBeans = DataSupport.findAll(HistogramBean.class);
        // The range starts on day 1 of the month of the first record that findAll returns, or of
        // the saved last date when there are no records; with neither, the calendar keeps its own
        // default range.
        if (histogramBeans.size() != 0) {
            String[] monthOfYear = histogramBeans.get(0).getMonth().split("-");
            mCalendarView.setRange(Integer.parseInt(monthOfYear[0]), Integer.parseInt(monthOfYear[1]), 1, 2099, 12, 31);
            for (int i = 0; i < histogramBeans.size(); i++) {
                // Each record's month value serves as a start day and is expanded up to the day
                // period - 1 after it, so for period 5 the end is four days after the start.
                historyDates.addAll(CommonUtil.getDays(histogramBeans.get(i).getMonth(), CommonUtil.getDateAfter(histogramBeans.get(i).getMonth(), histogramBeans.get(i).getPeriod() - 1)));
            }
        } else {
            if (!TextUtils.isEmpty(lastDate)) {
                String[] monthOfYear = lastDate.split("-");
                mCalendarView.setRange(Integer.parseInt(monthOfYear[0]), Integer.parseInt(monthOfYear[1]), 1, 2099, 12, 31);
            }
        }
    }

    /**
     * Builds a library Calendar for one day with a colour and scheme text; addLogList calls it
     * twice per day, once for the map key through toString and once for the value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    public void onResume() {
        super.onResume();
        isScrollMonth = false;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Month is zero-based in java.util.Calendar, hence the + 1.
        currentDate = calendar.get(java.util.Calendar.YEAR)+"-"+(calendar.get(java.util.Calendar.MONTH)+1);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Log.e("1903", "year: "+year+" , month: "+month);
                String currentTime = year+"-"+month;
                tv_log_title.setText(CommonUtil.transMonthOfYearToEnglish(currentTime));
                // The result of isDateOneBigger picks the layout: 0 hides the today button and
                // shows the grouped bottom panel, while 1 and 2 show the single panel with
                // forecast or history text and icon. Only 0 and 1 rebuild the marks for the shown
                // month; 2 keeps the marks from the previous rebuild.
                if (CommonUtil.isDateOneBigger(currentTime, currentDate) == 0) {
                    btn_today.setVisibility(View.GONE);
                    tv_bottom_content.setVisibility(View.VISIBLE);
                    ll_group.setVisibility(View.VISIBLE);
                    ll_single.setVisibility(View.GONE);
                    addLogList(year, month);
                    isScrollMonth = true;
                } else if (CommonUtil.isDateOneBigger(currentTime, currentDate) == 1) {
                    btn_today.setVisibility(View.VISIBLE);
                    tv_bottom_content.setVisibility(View.GONE);
                    ll_group.setVisibility(View.GONE);
                    ll_single.setVisibility(View.VISIBLE);
                    tv_period_select.setText(getResources().getString(R.string.period_forecast));
                    iv_log_history.setImageResource(R.drawable.care_forecast_period);
                    addLogList(year, month);
                    isScrollMonth = true;
                } else if (CommonUtil.isDateOneBigger(currentTime, currentDate) == 2) {
                    btn_today.setVisibility(View.VISIBLE);
                    tv_bottom_content.setVisibility(View.GONE);
                    ll_group.setVisibility(View.GONE);
                    ll_single.setVisibility(View.VISIBLE);
                    tv_period_select.setText(getResources().getString(R.string.period_history));
                    iv_log_history.setImageResource(R.drawable.care_history_period);
                }
            }
        });
        mYear = mCalendarView.getCurYear();
        tv_log_title.setText(CommonUtil.transMonthOfYearToEnglish(mCalendarView.getCurYear()+"-"+mCalendarView.getCurMonth()));

        // These lengths are reread on every resume, so later addLogList calls use the saved
        // values; addLogList reads lastDate again itself.
        cycleLength = PreferenceUtil.getInt("cycleLength", 0);
        lastDate = PreferenceUtil.getString("lastDate", "");
        periodLength = PreferenceUtil.getInt("periodLength", 0);
        if (isAdded()) {
            // Marks for today's month are built 800 ms later, using the calendar captured above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addLogList(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1);
                }
            }, 800);
        }

        mCalendarView.scrollToCurrent();
    }

    /**
     * Rebuilds every scheme mark. shownYear and shownMonth (1-12) are the month shown on the
     * calendar, and they only set how far ahead predictions reach.
     */
    private void addLogList(int shownYear, int shownMonth) {
        // Cleared first, so repeated rebuilds don't pile up duplicate history days.
        historyDates.clear();

        List<HistogramBean> histogramBeans = DataSupport.findAll(HistogramBean.class);
        if (histogramBeans.size() != 0) {
            for (int i = 0; i < histogramBeans.size(); i++) {
                historyDates.addAll(CommonUtil.getDays(histogramBeans.get(i).getMonth(), CommonUtil.getDateAfter(histogramBeans.get(i).getMonth(), histogramBeans.get(i).getPeriod() - 1)));
            }
        }

        // Keyed by each scheme Calendar's toString; a later put with an equal key replaces the
        // earlier one, so ovulation marks, which are put last, win over period marks, and period
        // marks win over history marks.
        Map<String, Calendar> map = new HashMap<>();
        if (historyDates.size() != 0) {
            for (int i = 0; i < historyDates.size(); i++) {
                String[] yearMonthDay = historyDates.get(i).split("-");
                int year = Integer.parseInt(yearMonthDay[0]);
                int month = Integer.parseInt(yearMonthDay[1]);
                int day = Integer.parseInt(yearMonthDay[2]);
                map.put(getSchemeCalendar(year, month, day, 0xFFFF5F5F, "").toString(),
                        getSchemeCalendar(year, month, day, 0xFFFF5F5F, ""));
            }
        }

        // Today's month decides which colour the predicted period days get further down.
        java.util.Calendar nowCalendar = java.util.Calendar.getInstance();
        int nowMonth = nowCalendar.get(java.util.Calendar.MONTH) + 1;
        int nowYear = nowCalendar.get(java.util.Calendar.YEAR);

        //月经期
        List<String> datesOfMonthLog = new ArrayList<>();
        //排卵期
        List<String> datesOfOvulationLog = new ArrayList<>();
        datesOfMonthLog.clear();
        datesOfOvulationLog.clear();
        // The cycle count is the absolute day gap from the saved last date to 62 days after day 31
        // of the shown month, divided by cycleLength with integer division; a gap of 95 days with
        // a 28-day cycle gives 3 cycles, starting at offsets 0, 28 and 56.
        for (int i = 0; i < Math.abs(CommonUtil.getGapCount(PreferenceUtil.getString("lastDate", null), CommonUtil.getDateAfter(shownYear+"-"+shownMonth+"-31", 62)) / cycleLength); i++) {
            String startDate;
            String endDate;
            // The first cycle ends after nowPeriodLength days and each later cycle after
            // periodLength days; every cycle starts at lastDate plus cycleLength times its index.
            if (i == 0) {
                startDate = CommonUtil.getDateAfter(PreferenceUtil.getString("lastDate", null), cycleLength * i);
                endDate = CommonUtil.getDateAfter(startDate, PreferenceUtil.getInt("nowPeriodLength", 0) - 1);
            } else {
                startDate = CommonUtil.getDateAfter(PreferenceUtil.getString("lastDate", null), cycleLength * i);
                endDate = CommonUtil.getDateAfter(startDate, PreferenceUtil.getInt("periodLength", 0) - 1);
            }
            datesOfMonthLog.addAll(CommonUtil.getDays(startDate, endDate));
        }

        // With d = cycleLength - periodLength: for 9 < d <= 19 each window starts periodLength
        // days into a cycle and ends d - 10 days later (cycle 28, period 15 gives d = 13, days 15
        // to 18); for d > 19 it starts d - 19 days later and runs 9 more days (cycle 28, period 5
        // gives d = 23, days 9 to 18); for d <= 9 no ovulation marks are added.
        if ((cycleLength - periodLength) > 9 && (cycleLength - periodLength) <= 19) {//排卵期
            for (int b = 0; b < Math.abs(CommonUtil.getGapCount(PreferenceUtil.getString("lastDate", null), CommonUtil.getDateAfter(shownYear+"-"+shownMonth+"-31", 62))) / cycleLength; b++) {
                String ovulationDate = CommonUtil.getDateAfter(PreferenceUtil.getString("lastDate", null), periodLength + cycleLength * b);
                datesOfOvulationLog.addAll(CommonUtil.getDays(ovulationDate, CommonUtil.getDateAfter(ovulationDate, (cycleLength - periodLength - 9 - 1))));
            }
        } else if ((cycleLength - periodLength) > 19) {
            for (int c = 0; c < Math.abs(CommonUtil.getGapCount(PreferenceUtil.getString("lastDate", null), CommonUtil.getDateAfter(shownYear+"-"+shownMonth+"-31", 62))) / cycleLength; c++) {
                String ovulationDate = CommonUtil.getDateAfter(PreferenceUtil.getString("lastDate", null), periodLength + (cycleLength - periodLength - 19) + cycleLength * c);
                datesOfOvulationLog.addAll(CommonUtil.getDays(ovulationDate, CommonUtil.getDateAfter(ovulationDate, 9)));
            }
        }
        if (datesOfMonthLog.size() != 0) {
            for (int i = 0; i < datesOfMonthLog.size(); i++) {
                String[] yearMonthDay = datesOfMonthLog.get(i).split("-");
                int year = Integer.parseInt(yearMonthDay[0]);
                int month = Integer.parseInt(yearMonthDay[1]);
                int day = Integer.parseInt(yearMonthDay[2]);
                // Days in today's month and year get the current-month colour.
                if (nowYear == year && nowMonth == month) {
                    map.put(getSchemeCalendar(year, month, day, 0xFFFD999C, "").toString(),
                            getSchemeCalendar(year, month, day, 0xFFFD999C, ""));
                } else {
                    map.put(getSchemeCalendar(year, month, day, 0xFFFFA88F, "").toString(),
                            getSchemeCalendar(year, month, day, 0xFFFFA88F, ""));
                }
            }
        }
        Log.e("1902", "datesLog: "+datesOfMonthLog.size()+" ,"+"datesOfOvulationLog: "+datesOfOvulationLog.size());
        if (datesOfOvulationLog.size() != 0) {
            for (int i = 0; i < datesOfOvulationLog.size(); i++) {
                String[] yearMonthDay = datesOfOvulationLog.get(i).split("-");
                int year = Integer.parseInt(yearMonthDay[0]);
                int month = Integer.parseInt(yearMonthDay[1]);
                int day = Integer.parseInt(yearMonthDay[2]);
                map.put(getSchemeCalendar(year, month, day, 0xFFFFDD81, "").toString(),
                        getSchemeCalendar(year, month, day, 0xFFFFDD81, ""));
            }
        }
        // mCalendarView is null once the binding has been cleared; the map is then built but not
        // applied.
        if (mCalendarView != null) {
            mCalendarView.setSchemeDate(map);
        }
    }

    @Override
    public void onClick(View v) {
        // The arrows step the calendar one month back or forward, and the today button returns it
        // to the current month.
        switch (v.getId()) {
            case R.id.iv_last_month:
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_next_month:
                mCalendarView.scrollToNext();
                break;
            case R.id.btn_today:
                mCalendarView.scrollToCurrent();
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false leaves every day unintercepted.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        // Shows the day's text with one of two messages, picked by isClick: one for a click and
        // one for a scroll.
        Toast.makeText(getActivity(), calendar.toString()+(isClick ? "拦截不可点击" : "拦截滚动到无效日期"), Toast.LENGTH_SHORT).show();
    }
}
