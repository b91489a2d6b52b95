/*
 * Builds the rows of the hot apps list from HotApp items. createItemView inflates each row from
 * item_hot_app, and bindItemView puts the app's name into the row's text view and loads its icon
 * address into the row's image view.
 */
package com.fenmetra.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenmetra.R;
import com.fenmetra.common.widget.recycler.BaseRecyclerAdapter;

import unnamed.HotAppPage;

/** The hot apps list: each row shows an app's icon and name. */
public class HotAppAdapter extends BaseRecyclerAdapter<HotAppPage.HotApp> {

    public HotAppAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        return new BaseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_app, parent, false));
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position, HotAppPage.HotApp data) {
        ((TextView) holder.itemView.findViewById(R.id.tv_hot_app_name)).setText(data.getName());
        // Glide fetches the icon asynchronously and ties the request to mContext's lifecycle, so a
        // recycled row's image view gets the new icon.
        Glide.with(mContext).load(data.getIcon()).into((ImageView) holder.itemView.findViewById(R.id.iv_hot_app_icon));
    }
}
