/*
 * Binds a RegisterSecretActivity's list, refresh layout, empty view, header images, search field
 * and two floating buttons into the activity's fields, and routes the buttons' clicks to the
 * activity's handlers. unbind() reverses every assignment and detaches both click listeners. It
 * may run only once per binding.
 */
package com.fenmetra.featuremanager.ui.function;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetra.common.widget.EmptyView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ResourceIds;

public class RegisterSecretActivity_ViewBinding
implements Unbinder {
    /**
     * Holds the bound activity until unbind() sets it to null, which then marks the binding as
     * cleared.
     */
    public RegisterSecretActivity target;
    /**
     * The raw button views are kept here so unbind() can remove the click listeners set in the
     * constructor.
     */
    public View btnMultipleView;
    public View btnSelectView;

    public RegisterSecretActivity_ViewBinding(final RegisterSecretActivity target, View source) {
        this.target = target;
        // Each lookup searches source for the resource id and casts the result to the given class;
        // the quoted text only labels the field in the error raised when the view is absent or of
        // the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ResourceIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, ResourceIds.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, ResourceIds.empty, "field 'mEmpty'", EmptyView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, ResourceIds.iv_back, "field 'mIvBack'", ImageView.class);
        target.mSearchContent = Utils.findRequiredViewAsType(source, ResourceIds.search_content, "field 'mSearchContent'", EditText.class);
        target.mIvRightImg = Utils.findRequiredViewAsType(source, ResourceIds.iv_right_img, "field 'mIvRightImg'", ImageView.class);
        target.mIvSortImg = Utils.findRequiredViewAsType(source, ResourceIds.iv_sort_img, "field 'mIvSortImg'", ImageView.class);
        // The button is first fetched as a plain View so the same reference can be cast into the
        // field, stored for unbind(), and given a listener.
        View view = Utils.findRequiredView(source, ResourceIds.btn_select, "field 'mBtnSelect' and method 'onMultipleSelect'");
        target.mBtnSelect = Utils.castView(view, ResourceIds.btn_select, "field 'mBtnSelect'", FloatingActionButton.class);
        this.btnSelectView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap
        // reaches onMultipleSelect only once.
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onMultipleSelect();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.btn_multiple, "field 'mBtnMultiple' and method 'onMultipleBtnClick'");
        target.mBtnMultiple = Utils.castView(view, ResourceIds.btn_multiple, "field 'mBtnMultiple'", FloatingActionButton.class);
        this.btnMultipleView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onMultipleBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken because the field is cleared before the activity's own fields are
        // nulled.
        RegisterSecretActivity target = this.target;
        // A second unbind() call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmpty = null;
        target.mIvBack = null;
        target.mSearchContent = null;
        target.mIvRightImg = null;
        target.mIvSortImg = null;
        target.mBtnSelect = null;
        target.mBtnMultiple = null;
        // Removing the listeners drops the anonymous classes that captured the activity, so the
        // button views stop referring to it.
        this.btnSelectView.setOnClickListener(null);
        this.btnSelectView = null;
        this.btnMultipleView.setOnClickListener(null);
        this.btnMultipleView = null;
    }
}
