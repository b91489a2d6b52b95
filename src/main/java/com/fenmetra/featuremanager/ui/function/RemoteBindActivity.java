/*
 * Edits the list of remote bind entries for one app id. initArgs reads the id, initData asks the
 * view model to load the entries, and the observers registered in subscriberToModel feed the
 * results back to onDataLoaded and onSaveResult. The same dataList instance is given to the
 * adapter and only ever changed in place. Both adding a row and saving first run
 * collectAndValidate, which copies the text and choices typed into each visible row back into
 * dataList and refuses any row with an empty package name. A successful save closes the screen.
 */
package com.fenmetra.featuremanager.ui.function;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmetra.featuremanager.ui.adapter.RemoteBindAdapter;
import com.fenmetra.featuremanager.widget.SpinnerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppViewModel;
import com.fenmetra.common.app.mvvm.ViewModelActivity;
import unnamed.CollectionUtils;
import androidx.appcompat.app.AlertDialog;
import unnamed.IconResources;
import unnamed.LayoutResources;
import unnamed.RemoteBindItem;
import unnamed.RemoteBindList;
import unnamed.ResourceIds;
import unnamed.StringResources;
import unnamed.ToastUtils;

public class RemoteBindActivity
extends ViewModelActivity<AppViewModel> {
    /**
     * Assigned from ResourceIds.recycler_view by RemoteBindActivity_ViewBinding.
     */
    @BindView(value=2151)
    public RecyclerView mRecyclerView;
    /**
     * Read from the "KEY_APP_ID" extra; sent with both the load and the save request.
     */
    public String appId;
    /**
     * Passed to the adapter at construction; the code only clears, adds, removes or sets items in
     * it and never replaces the list.
     */
    public List<RemoteBindItem> dataList = new ArrayList<>();
    public RemoteBindAdapter adapter;
    public LinearLayoutManager layoutManager;

    @Override
    public int getContentLayoutId() {
        return LayoutResources.activity_remote_bind;
    }

    @Override
    public boolean initArgs(Bundle bundle) {
        this.appId = bundle.getString("KEY_APP_ID");
        return super.initArgs(bundle);
    }

    @Override
    public void initData() {
        super.initData();
        // Dismissed again in onDataLoaded once the load result arrives.
        this.showProgressDialog(StringResources.loading);
        this.mViewModel.loadBinds(this.appId);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        this.setEnableLeftImage(true);
        this.setRightImage(IconResources.ic_save);
        this.setRightClick(view -> this.save());
        this.setEnableRightImage(true);
        this.setSearchImage(IconResources.ic_add_white);
        // The search-icon slot acts as an add button. Edits are collected first so that typed
        // values are kept in dataList before the refresh redraws the rows. For example, with three
        // rows the blank item lands at index 3, and the list scrolls to it.
        this.setSearchClick(view -> {
            if (!this.collectAndValidate()) {
                return;
            }
            this.dataList.add(new RemoteBindItem());
            this.adapter.refresh();
            this.layoutManager.scrollToPosition(this.dataList.size() - 1);
        });
        this.adapter = new RemoteBindAdapter(this.mContext, this.dataList, 0);
        this.layoutManager = new LinearLayoutManager(this.mContext);
        this.mRecyclerView.setLayoutManager(this.layoutManager);
        this.mRecyclerView.setAdapter(this.adapter);
        this.adapter.setListener(new RemoteBindAdapter.ItemListener(){

            @Override
            public void onRemove(int position, RemoteBindItem data) {
                // Rejects an index past the end: with two items, position 2 shows the toast.
                // Negative positions are not caught by this check.
                if (position > dataList.size() - 1) {
                    Toast.makeText(RemoteBindActivity.this.mContext, "Os dados s\u00e3o anormais, por favor, reinsira!", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(RemoteBindActivity.getHostContext(RemoteBindActivity.this));
                builder.setTitle(StringResources.feature_tips);
                builder.setMessage(StringResources.feature_del_bind_tips);
                // The item is removed only when the user confirms, using the position captured
                // when the dialog opened.
                builder.setPositiveButton(StringResources.feature_true, (dialogInterface, i) -> {
                    dataList.remove(position);
                    adapter.refresh();
                });
                builder.show();
            }

            @Override
            public void onChange(int position, RemoteBindItem data) {
                // Out-of-range changes, and those of rows with no position since a refresh, are
                // dropped silently.
                if (position < 0 || position > dataList.size() - 1) {
                    return;
                }
                dataList.set(position, data);
            }
        });
    }

    @Override
    public void subscriberToModel() {
        super.subscriberToModel();
        // Both observers dismiss the progress dialog shown by save or initData.
        this.mViewModel.saveBindsResult.observe(this, this::onSaveResult);
        this.mViewModel.bindsResult.observe(this, this::onDataLoaded);
    }

    public void onSaveResult(ApiResponse<Object> result) {
        this.dismissProgressDialog();
        // A null result counts as a failed save.
        if (result == null) {
            ToastUtils.showError(StringResources.save_error);
            return;
        }
        if (result.success()) {
            ToastUtils.showSuccess(StringResources.save_success);
            this.finish();
        } else {
            ToastUtils.show(result.getMsg());
        }
    }

    public void onDataLoaded(ApiResponse<RemoteBindList> result) {
        this.dismissProgressDialog();
        // A null or empty result leaves the rows already on screen unchanged instead of clearing
        // them.
        if (result != null && result.getResult() != null && !CollectionUtils.isEmptyList(result.getResult().getData())) {
            this.dataList.clear();
            this.dataList.addAll(result.getResult().getData());
            this.adapter.refresh();
        }
    }

    /**
     * Builds a fresh list with one entry per adapter item. A row with a view is read field by
     * field into a new RemoteBindItem, and a row without one reuses its stored item. On the first
     * row with an empty package name it shows a toast and returns false, leaving dataList
     * untouched. For example, if rows 0 and 1 are filled and row 2 is blank, row 2 fails and
     * dataList keeps its old contents. Only when every row passes are the contents of dataList
     * replaced.
     */
    public final boolean collectAndValidate() {
        ArrayList<RemoteBindItem> newList = new ArrayList<RemoteBindItem>();
        // Index i is used on both the adapter's item views and dataList, so the code relies on the
        // two having the same length.
        for (int i = 0; i < this.adapter.getItemCount(); ++i) {
            RemoteBindItem itemData = new RemoteBindItem();
            View itemView = this.adapter.getItemViews().get(i);
            // Rows without a bound view keep their stored data
            if (itemView == null) {
                newList.add(this.dataList.get(i));
                continue;
            }
            EditText packageEdit = itemView.findViewById(ResourceIds.edit_package);
            SpinnerView typeSpinner = itemView.findViewById(ResourceIds.spinner_type);
            SpinnerView typeActionSpinner = itemView.findViewById(ResourceIds.spinner_action_type);
            EditText editTitle = itemView.findViewById(ResourceIds.edit_title);
            EditText editMessage = itemView.findViewById(ResourceIds.edit_message);
            EditText editPositive = itemView.findViewById(ResourceIds.edit_positive);
            SpinnerView positiveSpinner = itemView.findViewById(ResourceIds.positive_action);
            EditText editExt = itemView.findViewById(ResourceIds.edit_action_ext);
            itemData.setPackageName(packageEdit.getText().toString());
            itemData.setType(typeSpinner.getCurrAction());
            itemData.setActionType(typeActionSpinner.getCurrAction());
            itemData.setTitle(editTitle.getText().toString());
            itemData.setMessage(editMessage.getText().toString());
            itemData.setPositiveText(editPositive.getText().toString());
            itemData.setPositiveType(positiveSpinner.getCurrAction());
            itemData.setPositiveExt(editExt.getText().toString());
            newList.add(itemData);
            if (!CollectionUtils.isEmpty(itemData.getPackageName())) continue;
            Toast.makeText(this.mContext, "O nome do pacote n\u00e3o pode estar vazio", Toast.LENGTH_SHORT).show();
            return false;
        }
        // dataList is replaced only after every row has passed, so a failed check never leaves a
        // half-copied list.
        this.dataList.clear();
        this.dataList.addAll(newList);
        return true;
    }

    public final void save() {
        if (!this.collectAndValidate()) {
            return;
        }
        RemoteBindList bindList = new RemoteBindList();
        // The live dataList is passed, not a copy.
        bindList.setData(this.dataList);
        this.showProgressDialog(StringResources.save_ing);
        this.mViewModel.saveBinds(this.appId, bindList);
    }

    public static List getItems(RemoteBindActivity activity) {
        return activity.dataList;
    }

    public static Context getContext(RemoteBindActivity activity) {
        return activity.mContext;
    }

    /**
     * Returns the same mContext as getContext; the remove dialog is built on it.
     */
    public static Context getHostContext(RemoteBindActivity activity) {
        return activity.mContext;
    }

    public static RemoteBindAdapter getAdapter(RemoteBindActivity activity) {
        return activity.adapter;
    }
}
