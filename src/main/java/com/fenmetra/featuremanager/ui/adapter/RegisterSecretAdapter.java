/*
 * Lists PackRecord entries in a multiple-select list, inflating the secret row layout per holder
 * and passing each record to SecretItemView.bind. bind turns the record into labelled text:
 * remarks and device fall back to fixed words when empty, and a time of -1 is shown as permanent.
 */
package com.fenmetra.featuremanager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmetra.common.widget.recycler.MultipleSelectAdapter;

import unnamed.CollectionUtils;
import unnamed.DateUtil;
import unnamed.LayoutResources;
import unnamed.PackRecord;
import unnamed.ResourceIds;

public class RegisterSecretAdapter extends MultipleSelectAdapter<PackRecord> {

    public RegisterSecretAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        return new SecretItemView(LayoutInflater.from(mContext)
                .inflate(LayoutResources.item_register_secret, parent, false));
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position, PackRecord item) {
        if(holder instanceof SecretItemView) {
            ((SecretItemView)holder).bind(item);
        }
    }

    public class SecretItemView extends MultipleSelectAdapter<PackRecord>.MultipleHolder {
        @BindView(ResourceIds.tv_secret)
        public TextView mTvSecret;
        @BindView(ResourceIds.tv_device)
        public TextView mTvDevice;
        @BindView(ResourceIds.tv_time)
        public TextView mTvTime;
        @BindView(ResourceIds.tv_end_time)
        public TextView mEndTime;
        @BindView(ResourceIds.tv_remake)
        public TextView mRemake;
        public SecretItemView(View itemView) {
            super(itemView);
        }

        public void bind(PackRecord data) {
            mTvSecret.setText(data.getSecret());
            // Each label is joined directly to its value with concat, so no space is inserted;
            // empty remarks show "Nenhum".
            mRemake.setText("Observação:".concat(CollectionUtils.isEmpty(data.getRemarks()) ? "Nenhum" : data.getRemarks()));
            mTvDevice.setText("do utilizador：".concat(CollectionUtils.isEmpty(data.getDevice()) ? "Não usado" : data.getDevice()));
            // Time is shown as a count with a unit suffix, e.g. 24 gives "Duração do
            // cartão:24Hora", while -1 gives "permanente".
            mTvTime.setText("Duração do cartão:".concat(data.getTime() == -1 ? "permanente"
                    : String.valueOf(data.getTime()).concat("Hora")));
            // The end date is hidden for records with no device, though its text is still set
            // below.
            mEndTime.setVisibility(CollectionUtils.isEmpty(data.getDevice()) ? View.GONE : View.VISIBLE);
            // With time -1 the end time is not formatted at all and the permanent label is used
            // instead.
            mEndTime.setText("Data de validade:".concat(data.getTime() != -1 ?
                    DateUtil.format(data.getEndTime()) : "permanente"));
        }
    }
}
