package com.fenmetra.featuremanager.ui.function;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmetra.common.app.ListViewActivity;
import com.fenmetra.common.widget.EmptyView;
import com.fenmetra.common.widget.recycler.BaseRecyclerAdapter;
import com.fenmetra.featuremanager.ui.adapter.RegisterSecretAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppInfo;
import unnamed.CollectionUtils;
import unnamed.DialogUtils;
import unnamed.GsonHolder;
import unnamed.LayoutResources;
import unnamed.PackItem;
import unnamed.PackRecord;
import unnamed.PackViewModel;
import unnamed.StringResources;
import unnamed.ToastUtils;

/**
 * One app's card secrets, page by page: search, sort, add, edit remarks, and for the selected
 * ones export, add time or delete.
 */
public class RegisterSecretActivity extends ListViewActivity<PackViewModel, PackRecord> {

    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    public EmptyView mEmpty;
    public ImageView mIvBack;
    public EditText mSearchContent;
    public ImageView mIvRightImg;
    public ImageView mIvSortImg;
    public FloatingActionButton mBtnSelect;
    public FloatingActionButton mBtnMultiple;

    public RegisterSecretAdapter adapter;
    public String appId;
    public AppInfo appInfo;
    /** 0, 1 or 2, as the server's sort_type. */
    public int sortType;

    private static final int NUMBER = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;

    @Override
    protected int getContentLayoutId() {
        return LayoutResources.activity_register_secret;
    }

    @Override
    public boolean initArgs(Bundle bundle) {
        appId = bundle.getString("KEY_APP_ID");
        appInfo = GsonHolder.getInstance().fromJson(bundle.getString("KEY_APP_INFO"), AppInfo.class);
        return super.initArgs(bundle);
    }

    /** The layout has its own bar (back, search box, sort, add), so the frame's toolbar is hidden. */
    @Override
    protected void initWindows() {
        super.initWindows();
        setEnableToolbar(false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        adapter = new RegisterSecretAdapter(mContext, 0);
        // The actions button shows only in select mode.
        adapter.setSelectChanged(isChoice -> mBtnMultiple.setVisibility(isChoice ? View.VISIBLE : View.GONE));
        adapter.setItemClickListener((view, position, data) -> {
            EditText remarks = field("Observação", data.getRemarks(), InputType.TYPE_CLASS_TEXT);
            ask("Observação", remarks, (dialog, which) -> {
                showProgressDialog(StringResources.save_ing);
                mViewModel.updatePackRemarks(appId, data.getId(), remarks.getText().toString());
            });
        });
        mIvBack.setOnClickListener(view -> onBackPressed());
        mSearchContent.setOnEditorActionListener((view, actionId, event) -> {
            reload();
            return true;
        });
        mIvSortImg.setOnClickListener(view -> {
            sortType = (sortType + 1) % 3;
            reload();
        });
        mIvRightImg.setOnClickListener(view -> {
            EditText count = field("Quantidade", null, NUMBER);
            EditText time = field("Horas (-1 permanente)", null, NUMBER);
            LinearLayout fields = new LinearLayout(mContext);
            fields.setOrientation(LinearLayout.VERTICAL);
            fields.addView(count);
            fields.addView(time);
            ask("Adicionar cartões", fields, (dialog, which) -> {
                showProgressDialog(StringResources.save_ing);
                mViewModel.addPack(appId, count.getText().toString(), time.getText().toString());
            });
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadData("");
    }

    @Override
    protected void subscriberToModel() {
        super.subscriberToModel();
        mViewModel.packs.observe(this, this::onPacks);
        mViewModel.addResult.observe(this, this::onChanged);
        mViewModel.addTimeResult.observe(this, this::onChanged);
        mViewModel.remarksResult.observe(this, this::onChanged);
        mViewModel.deleteResult.observe(this, this::onChanged);
    }

    @Override
    protected void loadData(String start) {
        // The first page replaces the rows (search, sort, refresh), so the selection goes first.
        if (CollectionUtils.isEmpty(start)) {
            adapter.setSelectModel(false);
        }
        String keyword = mSearchContent.getText().toString();
        if (CollectionUtils.isEmpty(keyword)) {
            mViewModel.loadPacks(appId, start, sortType);
        } else {
            mViewModel.searchPacks(appId, start, keyword);
        }
    }

    public void onPacks(ApiResponse<PackItem> response) {
        onResult(response, response == null || response.getResult() == null ? new ArrayList<>() : response.getResult().getData());
    }

    /** After a change the selection is dropped and the list read again; a failure says why. */
    public void onChanged(ApiResponse<Object> response) {
        dismissProgressDialog();
        if (response != null && response.success()) {
            adapter.setSelectModel(false);
            reload();
        } else {
            ToastUtils.show(response == null ? "Falha na rede" : response.getMsg());
        }
    }

    public void onMultipleSelect() {
        adapter.setSelectModel(!adapter.isSelectModel());
    }

    /** Offers export, add time and delete for the selected secrets. */
    public void onMultipleBtnClick() {
        List<PackRecord> selected = adapter.getSelectData();
        List<String> ids = new ArrayList<>();
        for (PackRecord record : selected) {
            ids.add(record.getId());
        }
        String id = TextUtils.join(",", ids);
        new AlertDialog.Builder(mContext).setItems(new String[]{"Exportar", "Adicionar tempo", "Eliminar"}, (dialog, which) -> {
            if (which == 0) {
                File file = mViewModel.exportPacks(selected, appInfo);
                DialogUtils.show(mContext, "Exportado", file.getPath());
            } else if (which == 1) {
                EditText time = field("Horas (-1 permanente)", null, NUMBER);
                ask("Adicionar tempo", time, (d, w) -> {
                    showProgressDialog(StringResources.save_ing);
                    mViewModel.addTime(id, time.getText().toString());
                });
            } else {
                new AlertDialog.Builder(mContext).setMessage("Eliminar " + selected.size() + " cartões?")
                        .setPositiveButton(android.R.string.ok, (d, w) -> {
                            showProgressDialog(StringResources.save_ing);
                            mViewModel.deletePack(appId, id);
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        }).show();
    }

    private EditText field(String hint, String text, int inputType) {
        EditText edit = new EditText(mContext);
        edit.setHint(hint);
        edit.setText(text);
        edit.setInputType(inputType);
        return edit;
    }

    private void ask(String title, View content, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(mContext).setTitle(title).setView(content)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected EmptyView getEmptyView() {
        return mEmpty;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }
}
