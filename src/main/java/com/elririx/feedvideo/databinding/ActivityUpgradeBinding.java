/*
 * Declares the binding type for the upgrade screen: it keeps the UpgradeActivity.ViewModel in a
 * bindable field and leaves setViewModel abstract, so the concrete subclass decides how a new view
 * model is observed and rebound.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.ui.activity.UpgradeActivity;

// Base binding for R.layout.activity_upgrade.
public abstract class ActivityUpgradeBinding extends ViewDataBinding {
  @Bindable
  protected UpgradeActivity.ViewModel mViewModel;

  protected ActivityUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable UpgradeActivity.ViewModel viewModel);

  @Nullable
  public UpgradeActivity.ViewModel getViewModel() {
    return mViewModel;
  }
}
