/*
 * Wires a FeatureView holder's public fields to the matching child views of an inflated row, and
 * clears them again on unbind. The constructor must receive the row view that holds all six ids.
 * Unbind works only once, because it drops the target before nulling the fields.
 */
package com.fenmetra.featuremanager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetra.featuremanager.widget.NumberView;

import unnamed.ResourceIds;

public class FeatureListAdapter$FeatureView_ViewBinding implements Unbinder {
    public FeatureListAdapter.FeatureView target;

    public FeatureListAdapter$FeatureView_ViewBinding(FeatureListAdapter.FeatureView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message, so none of these fields stays null after construction.
        target.mImgIcon = Utils.findRequiredViewAsType(source, ResourceIds.img_icon, "field 'mImgIcon'", ImageView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, ResourceIds.text_title, "field 'mTextTitle'", TextView.class);
        target.mTextDesc = Utils.findRequiredViewAsType(source, ResourceIds.text_desc, "field 'mTextDesc'", TextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, ResourceIds.tv_remarks, "field 'mTvRemarks'", TextView.class);
        target.mTextDaily = Utils.findRequiredViewAsType(source, ResourceIds.text_daily, "field 'mTextDaily'", NumberView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, ResourceIds.root, "field 'mRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FeatureListAdapter.FeatureView target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgIcon = null;
        target.mTextTitle = null;
        target.mTextDesc = null;
        target.mTvRemarks = null;
        target.mTextDaily = null;
        target.mRoot = null;
    }
}
