package com.melnelin.snf.pydb.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.activity.HomeActivity;
import com.melnelin.snf.pydb.base.BaseFragment;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.melnelin.snf.pydb.util.PreferenceUtil;
import com.melnelin.snf.pydb.widget.MoreAppViewHolder;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings tab: a pro row, a one-week-without-ads row, and a banner of more-app images.
 */
public class SettingFragment extends BaseFragment {
    @BindView(R.id.rl_setting_pro)
    RelativeLayout rl_setting_pro;
    @BindView(R.id.rl_setting_free)
    RelativeLayout rl_setting_free;
    @BindView(R.id.banner_more_app)
    Banner banner_more_app;
    /**
     * Time of the last accepted tap. 0 lets the first tap through.
     */
    private long currentTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Pro or ads off: neither row; during an ad-free week: only the week row, as setProGone
        // leaves it after that reward.
        if (PreferenceUtil.getBoolean("isPro", false) || !CommonUtil.isShowAd()) {
            setProAndAdGone();
        } else if (CommonUtil.isDayPro()) {
            setProGone();
        }

        // MoreAppViewHolder loads each page through Glide from a string, so the pictures are
        // given as android.resource addresses.
        List<String> pages = new ArrayList<>();
        String base = "android.resource://" + requireActivity().getPackageName() + "/";
        pages.add(base + R.drawable.page_more_1);
        pages.add(base + R.drawable.page_more_2);
        // The pages are set before start, so autoplay begins with both images.
        banner_more_app.setPages(pages, new MoreAppViewHolder()).setAutoPlay(true).start();
    }

    @OnClick({R.id.rl_setting_pro, R.id.rl_setting_free})
    public void onViewClicked(View view) {
        // Ignores a second tap within 1000 ms on either row.
        if (System.currentTimeMillis() - currentTime < 1000) {
            return;
        }
        currentTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.rl_setting_pro:
                ((HomeActivity) requireActivity()).showAdToProDialog2(0, false);
                break;
            case R.id.rl_setting_free:
                ((HomeActivity) requireActivity()).clearAllAdForFree(getString(R.string.page_setting_free_loading), null, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Null-checked, since HomeActivity may call these before this tab has a view.
     */
    public void setProGone() {
        if (rl_setting_pro != null) {
            rl_setting_pro.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both rows, for pro users or when ads are off.
     */
    public void setProAndAdGone() {
        setProGone();
        if (rl_setting_free != null) {
            rl_setting_free.setVisibility(View.GONE);
        }
    }
}
