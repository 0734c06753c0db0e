/*
 * Binds a list of HistogramBean entries to bar items in a RecyclerView, one item per entry. Each
 * item shows a month label, the cycle and period numbers as text, and two image bars whose pixel
 * heights come from those numbers. The constructor derives two per-day pixel scales from the
 * screen height once. onBindViewHolder reuses them for every item, so all bars share one scale.
 */
package com.melnelin.snf.pydb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.bean.HistogramBean;
import com.melnelin.snf.pydb.util.CommonUtil;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position on every bind. The list is kept as passed rather than copied, so changes to
     * it need a RecyclerView notify call before they show.
     */
    private List<HistogramBean> list;
    private Context context;
    private int height;
    private int maxHeight;
    private int minHeight;

    public ItemAdapter(Context context, List<HistogramBean> list) {
        this.context = context;
        this.list = list;

        height = context.getResources().getDisplayMetrics().heightPixels;
        // Screen height divided by a dimension value gives pixels per day. maxHeight sets the
        // height reached at a 50-day cycle; minHeight is the per-day scale used up to 30 days and
        // for the period bar.
        maxHeight = (int) (height / context.getResources().getDimension(R.dimen.care_max_rate));
        minHeight = (int) (height / context.getResources().getDimension(R.dimen.care_min_rate));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cycle_length, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //设置月份
        if (list.get(position).getMonth().equals("Now")) {
            // The "Now" entry reads as the Chinese word for "recent" under a zh locale and as its
            // raw text otherwise. It also gets a different colour from ordinary month entries.
            if ("zh".equals(CommonUtil.localeLanguage())) {
                ((ItemHolder) holder).tv_item_histogram.setText("最近");
            } else {
                ((ItemHolder) holder).tv_item_histogram.setText(list.get(position).getMonth());
            }
            ((ItemHolder) holder).tv_item_histogram.setTextColor(context.getResources().getColor(R.color.btn_border));
        } else {
            ((ItemHolder) holder).tv_item_histogram.setText(CommonUtil.transMonthToEnglish(list.get(position).getMonth()));
            ((ItemHolder) holder).tv_item_histogram.setTextColor(context.getResources().getColor(R.color.btn_border66));
            if ("zh".equals(CommonUtil.localeLanguage())) {
                // Only January labels carry the year: the part of the month string before its
                // first hyphen is joined with a dot to the translated month, which marks where one
                // year ends and the next begins.
                if ("1月".equals(CommonUtil.transMonthToEnglish(list.get(position).getMonth()))) {
                    String s[] = list.get(position).getMonth().split("-");
                    ((ItemHolder) holder).tv_item_histogram.setText(s[0] + "." + CommonUtil.transMonthToEnglish(list.get(position).getMonth()));
                } else {
                    ((ItemHolder) holder).tv_item_histogram.setText(CommonUtil.transMonthToEnglish(list.get(position).getMonth()));
                }
            } else {
                // Outside zh the same January rule applies, but the year-bearing label comes from
                // transMonthOfYearToEnglish.
                if ("Jan".equals(CommonUtil.transMonthToEnglish(list.get(position).getMonth()))) {
                    ((ItemHolder) holder).tv_item_histogram.setText(CommonUtil.transMonthOfYearToEnglish(list.get(position).getMonth()));
                } else {
                    ((ItemHolder) holder).tv_item_histogram.setText(CommonUtil.transMonthToEnglish(list.get(position).getMonth()));
                }
            }
            ((ItemHolder) holder).tv_item_histogram.setTextColor(context.getResources().getColor(R.color.btn_border66));
        }

        //设置条形的值
        ((ItemHolder) holder).tv_histogram_cycle.setText(list.get(position).getCycle() + "");
        ((ItemHolder) holder).tv_histogram_period.setText(list.get(position).getPeriod() + "");

        //设置高度
        RelativeLayout.LayoutParams params01 = (RelativeLayout.LayoutParams) ((ItemHolder) holder).iv_item_histogram_yellow.getLayoutParams();
        // Cycles up to 30 days grow at minHeight per day. Longer cycles follow a second line that
        // meets the first at 30 days and reaches maxHeight*50 at 50 days. With minHeight 10 and
        // maxHeight 8, a 40-day cycle adds (400-300)/20*10 = 50 pixels, giving 300+50 = 350.
        if (list.get(position).getCycle() <= 30) {
            params01.height = minHeight * list.get(position).getCycle();
        } else {
            float caHeight = (float) (maxHeight * 50 - minHeight * 30) / 20 * (list.get(position).getCycle() - 30);
            params01.height = minHeight * 30 + (int) caHeight;
        }
        ((ItemHolder) holder).iv_item_histogram_yellow.setLayoutParams(params01);

        RelativeLayout.LayoutParams params02 = (RelativeLayout.LayoutParams) ((ItemHolder) holder).iv_item_histogram_red.getLayoutParams();
        // The period bar uses minHeight per day throughout, with no bend past 30 days.
        params02.height = minHeight * list.get(position).getPeriod();
        ((ItemHolder) holder).iv_item_histogram_red.setLayoutParams(params02);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five views of item_cycle_length once per inflated row, so binding does no view
     * lookups.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView tv_item_histogram, tv_histogram_cycle, tv_histogram_period;
        public ImageView iv_item_histogram_yellow, iv_item_histogram_red;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_item_histogram_yellow = itemView.findViewById(R.id.iv_item_histogram_yellow);
            iv_item_histogram_red = itemView.findViewById(R.id.iv_item_histogram_red);
            tv_item_histogram = itemView.findViewById(R.id.tv_item_histogram);
            tv_histogram_cycle = itemView.findViewById(R.id.tv_histogram_cycle);
            tv_histogram_period = itemView.findViewById(R.id.tv_histogram_period);
        }
    }
}
