/*
 * Builds each page of a banner from an image URL string: the page shows the image through a corner
 * transform and, when tapped, opens the library's more-apps link.
 */
package com.melnelin.snf.pydb.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bumptech.glide.Glide;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.util.OSUtil;
import com.ms.banner.holder.BannerViewHolder;

public class MoreAppViewHolder implements BannerViewHolder<String> {
    @Override
    public View createView(Context context, int i, String data) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pro_more_vp, null);
        ImageView ivItem = view.findViewById(R.id.iv_pro_item);
        CornerTransform cornerTransform = new CornerTransform(context, OSUtil.dpToPixel(8));
        cornerTransform.setExceptCorner(false, false, false, false);
        // skipMemoryCache(true) makes Glide bypass its in-memory cache, so each page view reloads
        // the image from the disk cache or the network.
        Glide.with(context).load(data).skipMemoryCache(true).transform(cornerTransform).into(ivItem);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the banner's context to be a BFYBaseActivity; any other
                // context throws ClassCastException when the page is tapped.
                BFYMethod.openUrl((BFYBaseActivity) context, UrlType.UrlTypeMoreApp);
            }
        });
        return view;
    }


}
