package com.melnelin.snf.pydb.bean;

import org.litepal.crud.DataSupport;

/**
 * One past cycle, stored as a LitePal row: its start date (yyyy-M-d), cycle length and period
 * length in days.
 */
public class HistogramBean extends DataSupport {
    /**
     * The start date as yyyy-M-d. The Now bar built by CareFragment holds "Now" here instead and
     * is not saved there.
     */
    private String month;
    private int cycle;
    private int period;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
