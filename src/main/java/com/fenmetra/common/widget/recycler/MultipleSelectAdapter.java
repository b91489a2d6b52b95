/*
 * Adds a multi-select mode to a recycler adapter by tracking checked row positions in a set. In
 * select mode a row click or a check box click flips that row's entry and rebinds the row. Outside
 * select mode, clicks go to the caller's listener. Switching mode clears the set, refreshes every
 * row so check boxes show or hide, and tells the mode listener.
 */
package com.fenmetra.common.widget.recycler;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.fenmetra.common.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class MultipleSelectAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Holds adapter positions, not data items, so getSelectData maps them back through getDatas().
     */
    Set<Integer> mCheckSet = new HashSet<>();

    boolean isSelectModel = false;

    protected BaseRecyclerAdapter.OnItemClickListener<T> mItemClickListener;

    protected onSelectChanged mSelectChanged;

    public MultipleSelectAdapter(Context context, @NonNull List<T> datas, int layoutId) {
        super(context, datas, layoutId);
        // In select mode a click toggles the item; otherwise it goes to the user's listener
        super.setItemClickListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(View view, int position, T data) {
                if (isSelectModel) {
                    setChecked(position, !isChecked(position));
                } else {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, position, data);
                    }
                }
            }
        });
    }

    public MultipleSelectAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    /**
     * Keeps the caller's listener apart so the toggling listener the constructor gave the base
     * class stays in place.
     */
    @Override
    public void setItemClickListener(OnItemClickListener<T> l) {
        this.mItemClickListener = l;
    }

    public void setSelectChanged(onSelectChanged l) {
        this.mSelectChanged = l;
    }

    protected void setChecked(int position, boolean isChecked) {
        if (isChecked) {
            mCheckSet.add(position);
        } else {
            mCheckSet.remove(position);
        }
        // Rebinding the row makes MultipleHolder.onUpdate redraw its check box from the set.
        notifyItemChanged(position);
    }

    protected boolean isChecked(int position) {
        return mCheckSet.contains(position);
    }



    public void setSelectModel(boolean isSelectModel) {
        // Calls that keep the current mode do nothing: the selection is kept and no listener
        // fires.
        if (isSelectModel != this.isSelectModel) {
            this.isSelectModel = isSelectModel;
            mCheckSet.clear();
            notifyItemRangeChanged(0, getItemCount());
            if (mSelectChanged != null) {
                mSelectChanged.onChanged(this.isSelectModel);
            }
        }
    }

    public boolean isSelectModel() {
        return isSelectModel;
    }

    /**
     * Returns an empty list outside select mode; order follows HashSet iteration, not list order.
     */
    public List<T> getSelectData() {
        List<T> selectData = new ArrayList<>();
        if (isSelectModel) {
            for (Integer position : mCheckSet) {
                selectData.add(getDatas().get(position));
            }
        }
        return selectData;
    }

    public interface onSelectChanged {
        void onChanged(boolean isChoice);
    }

    /**
     * Wraps the given item view in a layout that adds a selection check box.
     */
    public class MultipleHolder extends BaseHolder {

        /**
         * Field initializers run after the super call, so itemView here is the inflated wrapper
         * that holds these ids.
         */
        CheckBox mCheckBox = itemView.findViewById(R.id.ck_multiple);

        private FrameLayout mFrameLayout = itemView.findViewById(R.id.fl_multiple);

        public MultipleHolder(View itemView) {
            super(LayoutInflater.from(MultipleSelectAdapter.this.mContext).inflate(R.layout.item_multiple_select, null, false));
            mFrameLayout.addView(itemView);
            // Binds against the wrapped item view, so subclass views resolve inside it.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onUpdate(Object data, final int position) {
            super.onUpdate(data, position);
            mCheckBox.setVisibility(isSelectModel ? View.VISIBLE : View.GONE);
            mCheckBox.setChecked(mCheckSet.contains(position));
            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check box has already toggled itself, so its state is the new value to
                    // store.
                    setChecked(position, mCheckBox.isChecked());
                }
            });
        }
    }

}
