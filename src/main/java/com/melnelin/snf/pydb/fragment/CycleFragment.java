package com.melnelin.snf.pydb.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.base.BaseFragment;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.melnelin.snf.pydb.util.PreferenceUtil;

/**
 * Page 0 of LogFragment: the day of the current cycle and the days until the next period, from
 * lastDate (the current cycle's start, rolled forward by HomeActivity), cycleLength and
 * nowPeriodLength.
 */
public class CycleFragment extends BaseFragment {
    @BindView(R.id.tv_cycle_day)
    TextView tv_cycle_day;
    @BindView(R.id.tv_cycle_state)
    TextView tv_cycle_state;
    @BindView(R.id.tv_cycle_next)
    TextView tv_cycle_next;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cycle;
    }

    @Override
    public void finishCreateView(Bundle state) {
        showCycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on return, so a page left open past midnight moves on by a day.
        showCycle();
    }

    private void showCycle() {
        String lastDate = PreferenceUtil.getString("lastDate", "");
        int cycleLength = PreferenceUtil.getInt("cycleLength", 0);
        // A null view means it is unbound. An empty lastDate or a zero cycle length (before
        // onboarding) shows nothing, and cycleLength > 0 keeps the % below from dividing by zero.
        if (tv_cycle_day == null || TextUtils.isEmpty(lastDate) || cycleLength <= 0) {
            return;
        }
        // Days since the cycle started. A cycle that ran out while the app stayed open counts on
        // from the next predicted start, whose period has the usual length (as in NewLogFragment).
        int gap = Math.max(CommonUtil.getGapCount(lastDate), 0);
        int nowPeriodLength = PreferenceUtil.getInt(gap < cycleLength ? "nowPeriodLength" : "periodLength", 0);
        // For example, with cycle 28 and gap 30 this shows day 3 of the next cycle, with 26 days
        // to the next period. A future start date counts as day 1.
        gap = gap % cycleLength;
        int day = gap + 1;
        tv_cycle_day.setText(String.valueOf(day));
        if (day <= nowPeriodLength) {
            tv_cycle_state.setText(getString(R.string.page_cycle_in_period, day, nowPeriodLength));
        } else {
            tv_cycle_state.setText(getString(R.string.page_cycle_not_period));
        }
        // The count includes today: on day 1 of a 28-day cycle it shows 28.
        tv_cycle_next.setText(getString(R.string.page_cycle_next, cycleLength - gap));
    }
}
