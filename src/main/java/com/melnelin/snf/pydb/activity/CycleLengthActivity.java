package com.melnelin.snf.pydb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.base.BaseActivity;
import com.melnelin.snf.pydb.util.PreferenceUtil;
import com.melnelin.snf.pydb.widget.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Second onboarding step (also opened from MyStatusActivity): picks the cycle length and the period
 * length, stores them and restarts HomeActivity as a new task.
 */
public class CycleLengthActivity extends BaseActivity {
    /**
     * Cycle lengths 21..50: ItemAdapter's bars grow to 50 days, and with the longest period (10) a
     * 21-day cycle still leaves NewLogFragment more than 9 free days for an ovulation window.
     */
    static final int MIN_CYCLE = 21;
    /**
     * The period picker runs 2..10 days, so a cycle is always more than twice its longest period.
     */
    static final int MAX_CYCLE = 50;
    static final int MIN_PERIOD = 2;
    static final int MAX_PERIOD = 10;

    private int cycleLength;
    private int periodLength;
    /**
     * Set by the first Continue tap and never cleared here, since the activity finishes in the
     * same call.
     */
    private boolean isButtonClick = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_cycle_length;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarDarkFont(true, 0f).init();
        // The swipe-back gesture is off, so this screen is left only through Continue or the
        // system Back.
        getSwipeBackLayout().setEnableGesture(false);
        // Opens on the stored values when they are in range (coming from My status), else 28 and 5.
        cycleLength = initPicker(R.id.wp_cycle_length, MIN_CYCLE, MAX_CYCLE, PreferenceUtil.getInt("cycleLength", 28), 28, true);
        periodLength = initPicker(R.id.wp_period_length, MIN_PERIOD, MAX_PERIOD, PreferenceUtil.getInt("periodLength", 5), 5, false);
        View btn_continue = findViewById(R.id.btn_cycle_continue);
        addScaleTouch(btn_continue);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinue();
            }
        });
    }

    /**
     * Fills the picker with min..max, selects value (or def when value is out of range) and keeps
     * the chosen number in cycleLength or periodLength. Returns the selected number.
     */
    private int initPicker(int id, final int min, int max, int value, int def, final boolean isCycle) {
        List<String> items = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            items.add(String.valueOf(i));
        }
        int selected = (value >= min && value <= max) ? value : def;
        WheelPicker wheelPicker = findViewById(id);
        wheelPicker.setData(items);
        // The position is the offset from min. For example, 28 in the cycle picker (min 21) is
        // position 7.
        wheelPicker.setSelectedItemPosition(selected - min);
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (isCycle) {
                    // The reverse mapping: position 7 gives 21 + 7 = 28.
                    cycleLength = min + position;
                } else {
                    periodLength = min + position;
                }
            }
        });
        return selected;
    }

    private void onContinue() {
        // A second tap before the next screen shows would store and start HomeActivity twice.
        if (isButtonClick) return;
        isButtonClick = true;
        PreferenceUtil.put("cycleLength", cycleLength);
        PreferenceUtil.put("periodLength", periodLength);
        // nowPeriodLength takes the new value too, so the current cycle and Care's Now bar use it
        // at once.
        PreferenceUtil.put("nowPeriodLength", periodLength);
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes every screen below, so Back from HomeActivity returns
        // to neither onboarding nor My status.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // 101 tells LastPeriodActivity to close as well.
        setResult(101);
        finish();
    }
}
