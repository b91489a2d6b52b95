/*
 * Wires the views of an AppConfigActivity to its fields and its click handler, and later undoes
 * that wiring. The constructor finds each view under a root view and stores it in a field of the
 * target. For eight image views it also attaches a debouncing click listener that passes the click
 * to the target's onSettingClick, and keeps those views in this object's own fields. unbind must
 * run after the constructor and at most once: it clears the target's fields, removes the listeners
 * through the kept views, then drops those references.
 */
package com.fenmetra.featuremanager.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetra.featuremanager.widget.LineCharView;

import unnamed.ResourceIds;

/**
 * One instance serves one activity and holds what is needed to undo its binding.
 */
public class AppConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to detect a second call.
   */
  public AppConfigActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for each
   * View field below.
   */
  public View noticeSettingView;

  public View updateSettingView;

  public View statSettingView;

  public View splashSettingView;

  public View registerSettingView;

  public View bindSettingView;

  public View onlineDialogSettingView;

  public View registerSecretView;

  /**
   * Every lookup is required. If the layout under source lacks one of these ids, or a view has
   * another type, Butter Knife throws and binding stops partway, leaving the earlier fields
   * assigned.
   */
  public AppConfigActivity_ViewBinding(final AppConfigActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View and then cast into the
    // typed field, so the field, the kept reference and the listener all share one instance.
    View view;
    target.mSwitchRemoteNotice = Utils.findRequiredViewAsType(source, ResourceIds.switch_remote_notice, "field 'mSwitchRemoteNotice'", Switch.class);
    // The description names both the field and the method, so an error about a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, ResourceIds.iv_remote_notice_setting, "field 'mIvRemoteNoticeSetting' and method 'onSettingClick'");
    target.mIvRemoteNoticeSetting = Utils.castView(view, ResourceIds.iv_remote_notice_setting, "field 'mIvRemoteNoticeSetting'", ImageView.class);
    noticeSettingView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing on the clicked view.
    // All eight listeners call the same onSettingClick, so that method must tell the settings
    // apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    target.mSwitchRemoteUpdate = Utils.findRequiredViewAsType(source, ResourceIds.switch_remote_update, "field 'mSwitchRemoteUpdate'", Switch.class);
    view = Utils.findRequiredView(source, ResourceIds.iv_remote_update_setting, "field 'mIvRemoteUpdateSetting' and method 'onSettingClick'");
    target.mIvRemoteUpdateSetting = Utils.castView(view, ResourceIds.iv_remote_update_setting, "field 'mIvRemoteUpdateSetting'", ImageView.class);
    updateSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    target.mSwitchRemoteStat = Utils.findRequiredViewAsType(source, ResourceIds.switch_remote_stat, "field 'mSwitchRemoteStat'", Switch.class);
    view = Utils.findRequiredView(source, ResourceIds.iv_remote_stat_setting, "field 'mIvRemoteStatSetting' and method 'onSettingClick'");
    target.mIvRemoteStatSetting = Utils.castView(view, ResourceIds.iv_remote_stat_setting, "field 'mIvRemoteStatSetting'", ImageView.class);
    statSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    target.mSwitchRemoteSplash = Utils.findRequiredViewAsType(source, ResourceIds.switch_remote_splash, "field 'mSwitchRemoteSplash'", Switch.class);
    view = Utils.findRequiredView(source, ResourceIds.iv_remote_splash_setting, "field 'mIvRemoteSplashSetting' and method 'onSettingClick'");
    target.mIvRemoteSplashSetting = Utils.castView(view, ResourceIds.iv_remote_splash_setting, "field 'mIvRemoteSplashSetting'", ImageView.class);
    splashSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    target.mSwitchRemoteRegister = Utils.findRequiredViewAsType(source, ResourceIds.switch_remote_register, "field 'mSwitchRemoteRegister'", Switch.class);
    view = Utils.findRequiredView(source, ResourceIds.iv_remote_register_setting, "field 'mIvRemoteRegisterSetting' and method 'onSettingClick'");
    target.mIvRemoteRegisterSetting = Utils.castView(view, ResourceIds.iv_remote_register_setting, "field 'mIvRemoteRegisterSetting'", ImageView.class);
    registerSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    target.mSwitchRemoteBind = Utils.findRequiredViewAsType(source, ResourceIds.switch_remote_bind, "field 'mSwitchRemoteBind'", Switch.class);
    view = Utils.findRequiredView(source, ResourceIds.iv_remote_bind_setting, "field 'mIvRemoteBindSetting' and method 'onSettingClick'");
    target.mIvRemoteBindSetting = Utils.castView(view, ResourceIds.iv_remote_bind_setting, "field 'mIvRemoteBindSetting'", ImageView.class);
    bindSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    // These two views get fields only, with no listener and no kept reference, so unbind merely
    // nulls their fields.
    target.mLineView = Utils.findRequiredViewAsType(source, ResourceIds.line_view, "field 'mLineView'", LineCharView.class);
    target.mLlStat = Utils.findRequiredViewAsType(source, ResourceIds.ll_stat, "field 'mLlStat'", LinearLayout.class);
    target.mSwitchRemoteOnlineDialog = Utils.findRequiredViewAsType(source, ResourceIds.switch_remote_online_dialog, "field 'mSwitchRemoteOnlineDialog'", Switch.class);
    view = Utils.findRequiredView(source, ResourceIds.iv_remote_online_dialog_setting, "field 'mIvRemoteOnlineDialogSetting' and method 'onSettingClick'");
    target.mIvRemoteOnlineDialogSetting = Utils.castView(view, ResourceIds.iv_remote_online_dialog_setting, "field 'mIvRemoteOnlineDialogSetting'", ImageView.class);
    onlineDialogSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    // This view is bound for its click alone: no field of the target receives it, and only
    // registerSecretView holds it.
    view = Utils.findRequiredView(source, ResourceIds.iv_remote_register_secret, "method 'onSettingClick'");
    registerSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppConfigActivity target = this.target;
    // A second unbind fails fast here instead of running into fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the binding no longer holds the activity even if a
    // later step throws.
    this.target = null;

    // After this the activity must not use these fields, because each stays null until a new
    // binding is made.
    target.mSwitchRemoteNotice = null;
    target.mIvRemoteNoticeSetting = null;
    target.mSwitchRemoteUpdate = null;
    target.mIvRemoteUpdateSetting = null;
    target.mSwitchRemoteStat = null;
    target.mIvRemoteStatSetting = null;
    target.mSwitchRemoteSplash = null;
    target.mIvRemoteSplashSetting = null;
    target.mSwitchRemoteRegister = null;
    target.mIvRemoteRegisterSetting = null;
    target.mSwitchRemoteBind = null;
    target.mIvRemoteBindSetting = null;
    target.mLineView = null;
    target.mLlStat = null;
    target.mSwitchRemoteOnlineDialog = null;
    target.mIvRemoteOnlineDialogSetting = null;

    // Each listener captures the activity, so it is removed before the kept reference is dropped;
    // a listener left on a view that outlives this binding would still reference the activity.
    noticeSettingView.setOnClickListener(null);
    noticeSettingView = null;
    updateSettingView.setOnClickListener(null);
    updateSettingView = null;
    statSettingView.setOnClickListener(null);
    statSettingView = null;
    splashSettingView.setOnClickListener(null);
    splashSettingView = null;
    registerSettingView.setOnClickListener(null);
    registerSettingView = null;
    bindSettingView.setOnClickListener(null);
    bindSettingView = null;
    onlineDialogSettingView.setOnClickListener(null);
    onlineDialogSettingView = null;
    registerSecretView.setOnClickListener(null);
    registerSecretView = null;
  }
}
