/*
 * Holds the bindable refresh-header view model for the layout binding and leaves setViewModel
 * abstract, so the concrete binding can register for the model's changes and schedule a rebind
 * whenever it is replaced.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.ui.view.RefreshHeaderView;

// Base binding for R.layout.widget_refresh_header.
public abstract class WidgetRefreshHeaderBinding extends ViewDataBinding {
  @Bindable
  protected RefreshHeaderView.ViewModel mViewModel;

  protected WidgetRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RefreshHeaderView.ViewModel viewModel);

  @Nullable
  public RefreshHeaderView.ViewModel getViewModel() {
    return mViewModel;
  }
}
