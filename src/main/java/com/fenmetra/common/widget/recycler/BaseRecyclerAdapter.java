package com.fenmetra.common.widget.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters. Subclasses build each row's holder in createItemView and fill it in
 * bindItemView; a BaseHolder also gets onUpdate for its row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    private List<T> mDatas;

    private OnItemClickListener<T> mItemClickListener;

    public BaseRecyclerAdapter(Context context, @NonNull List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    public abstract RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType);

    public void bindItemView(RecyclerView.ViewHolder holder, int position, T data) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = createItemView(parent, viewType);
        // Bound against the whole item view, so a holder that wraps its row finds the row's views.
        ButterKnife.bind(holder, holder.itemView);
        holder.itemView.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(view, position, mDatas.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T data = mDatas.get(position);
        if (holder instanceof BaseRecyclerAdapter.BaseHolder) {
            ((BaseHolder) holder).onUpdate(data, position);
        }
        bindItemView(holder, position, data);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public int getDataSize() {
        return mDatas.size();
    }

    /**
     * With isRefresh the rows become a copy of datas; otherwise datas is appended.
     */
    public void setData(List<T> datas, boolean isRefresh) {
        List<T> rows = new ArrayList<>(datas);
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(rows);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener<T> l) {
        this.mItemClickListener = l;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    public class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        protected void onUpdate(Object data, int position) {
        }
    }
}
