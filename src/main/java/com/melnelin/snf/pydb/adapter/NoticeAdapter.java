/*
 * Supplies ViewPager pages built from a list of CameraSkillBean entries; each page is an inflated
 * item_notice layout with an image, a title and a content text. instantiateItem adds the page to
 * the container and returns the page view itself as its key. isViewFromObject matches that key by
 * identity, and destroyItem removes the same view, so all three methods rely on the returned
 * object being the View.
 */
package com.melnelin.snf.pydb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.bean.CameraSkillBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends PagerAdapter {
    /**
     * The constructor replaces this empty list with its argument, so getCount reports the size of
     * the caller's list.
     */
    private List<CameraSkillBean> list = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Context mContext;

    public NoticeAdapter(List<CameraSkillBean> list, Context context) {
        this.list = list;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_notice, null);
        ImageView imageViewFirst = view.findViewById(R.id.iv_item_first);
        TextView titleTextView = view.findViewById(R.id.tv_item_title);
        TextView contentTextView = view.findViewById(R.id.tv_item_content);


        // A first photo of -1 skips the Glide load, leaving the ImageView as the layout inflated
        // it.
        if (-1 != list.get(position).getFirstPhoto()) {
            Glide.with(mContext).load(list.get(position).getFirstPhoto()).into(imageViewFirst);
        }

        titleTextView.setText(list.get(position).getTitle());
        contentTextView.setText(list.get(position).getContent());

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public class ViewHolder {
        private ImageView iv_item_first, iv_item_second;
        private TextView tv_item_title, tv_item_content;
    }


}
