// Stand-in for com.ms.banner.Banner (Banner-androidx 2.3.17): a looping ViewPager whose pages the
// BannerViewHolder makes, turning by itself every delay while auto play is on and not touched.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /**
     * With more than one page the adapter repeats the pages this many times so it can keep turning forward.
     */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager mViewPager;
    private PagesAdapter<?> mAdapter;
    private boolean mAutoPlay = true;
    private static final int DELAY_TIME = 2000;
    private boolean mStarted = false;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount());
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public <T> Banner setPages(List<T> datas, BannerViewHolder<T> holder) {
        mAdapter = new PagesAdapter<>(new ArrayList<>(datas), holder);
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /**
     * Shows the pages set by setPages from the first one and starts turning them if auto play is on.
     */
    public Banner start() {
        if (mAdapter == null) {
            return this;
        }
        mStarted = true;
        mViewPager.setAdapter(mAdapter);
        int size = mAdapter.mDatas.size();
        mViewPager.setCurrentItem(size > 1 ? size * (LOOP_ROUNDS / 2) : 0, false);
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private void startAutoPlay() {
        removeCallbacks(mTurnPage);
        postDelayed(mTurnPage, DELAY_TIME);
    }

    private void stopAutoPlay() {
        removeCallbacks(mTurnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mStarted && mAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted && mAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private static final class PagesAdapter<T> extends PagerAdapter {
        final List<T> mDatas;
        private final BannerViewHolder<T> mHolder;

        PagesAdapter(List<T> datas, BannerViewHolder<T> holder) {
            mDatas = datas;
            mHolder = holder;
        }

        @Override
        public int getCount() {
            return mDatas.size() > 1 ? mDatas.size() * LOOP_ROUNDS : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = position % mDatas.size();
            View view = mHolder.createView(container.getContext(), index, mDatas.get(index));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
