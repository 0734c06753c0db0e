package com.melnelin.snf.pydb.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.activity.HomeActivity;
import com.melnelin.snf.pydb.adapter.ItemAdapter;
import com.melnelin.snf.pydb.base.BaseFragment;
import com.melnelin.snf.pydb.bean.HistogramBean;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.melnelin.snf.pydb.util.PreferenceUtil;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Care tab: a histogram of the saved cycles plus the current one ("Now"), locked unless pro or
 * unlocked today, with a banner ad area and a remove-ads entry.
 */
public class CareFragment extends BaseFragment {
    @BindView(R.id.rv_care)
    RecyclerView rv_care;
    @BindView(R.id.ll_care_lock)
    LinearLayout ll_care_lock;
    @BindView(R.id.care_banner_container)
    FrameLayout care_banner_container;
    @BindView(R.id.tv_care_remove_ad)
    TextView tv_care_remove_ad;
    /**
     * Time of the last accepted tap. 0 lets the first tap through.
     */
    private long currentTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_care;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Saved cycles oldest first, then the current cycle; ItemAdapter labels the month "Now"
        // as the latest one.
        List<HistogramBean> list = new ArrayList<>(DataSupport.findAll(HistogramBean.class));
        HistogramBean now = new HistogramBean();
        now.setMonth("Now");
        now.setCycle(PreferenceUtil.getInt("cycleLength", 0));
        // The Now bar uses the current cycle's own period length, not the usual periodLength.
        now.setPeriod(PreferenceUtil.getInt("nowPeriodLength", 0));
        list.add(now);
        rv_care.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_care.setAdapter(new ItemAdapter(requireActivity(), list));
        // Scrolls to the last bar so that Now is in view. With no saved cycles the list still
        // holds the Now bar, so size - 1 is at least 0.
        rv_care.scrollToPosition(list.size() - 1);

        // Unlocked today means the day UnlockCareRunnable stored, in its yyyy-MM-dd form.
        boolean unlockedToday = PreferenceUtil.getBoolean("isUnlockCare", false)
                && CommonUtil.getDateToString(System.currentTimeMillis()).equals(PreferenceUtil.getString("newUnlockDay", ""));
        // Pro unlocks for good. The unlock flag counts only together with today's stored date.
        if (PreferenceUtil.getBoolean("isPro", false) || unlockedToday) {
            ll_care_lock.setVisibility(View.GONE);
        } else {
            ll_care_lock.setVisibility(View.VISIBLE);
        }

        // Ads only when not pro, ads on, no ad-free week, and not the day of first use.
        if (CommonUtil.isShowAdOrPro() && !CommonUtil.isFirstLaunch()) {
            care_banner_container.setVisibility(View.VISIBLE);
            tv_care_remove_ad.setVisibility(View.VISIBLE);
            // Banner settings come from the config param "adJson", read on each creation of the
            // view.
            BFYAdMethod.showBannerAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), care_banner_container);
        } else {
            care_banner_container.setVisibility(View.GONE);
            tv_care_remove_ad.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_care_unlock, R.id.tv_care_remove_ad})
    public void onViewClicked(View view) {
        // Ignores a second tap within 1000 ms on either button.
        if (System.currentTimeMillis() - currentTime < 1000) {
            return;
        }
        currentTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.btn_care_unlock:
                ((HomeActivity) requireActivity()).unlockCareData(getString(R.string.page_care_unlock_loading), 4);
                break;
            case R.id.tv_care_remove_ad:
                ((HomeActivity) requireActivity()).clearAllAd(getString(R.string.page_care_remove_ad_loading), null, 2);
                break;
            default:
                break;
        }
    }

    /**
     * The setters check each view, since HomeActivity may call them before this tab has a view or
     * after it was unbound.
     */
    public void setUnlockGone() {
        if (ll_care_lock != null) {
            ll_care_lock.setVisibility(View.GONE);
        }
    }

    public void setAdGone() {
        if (care_banner_container != null) {
            care_banner_container.setVisibility(View.GONE);
        }
        if (tv_care_remove_ad != null) {
            tv_care_remove_ad.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the ad views and the lock; each setter checks its own views.
     */
    public void setAdAndProGone() {
        setAdGone();
        setUnlockGone();
    }
}
