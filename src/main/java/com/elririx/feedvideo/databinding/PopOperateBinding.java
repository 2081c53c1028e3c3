/*
 * Declares the binding for pop_operate, holding a WebDetailMenuViewModel in a bindable field and
 * leaving its setter abstract so the subclass can register the view model for change notifications
 * and rebind the menu.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.data.viewmodel.WebDetailMenuViewModel;

// Base binding for R.layout.pop_operate.
public abstract class PopOperateBinding extends ViewDataBinding {
  @Bindable
  protected WebDetailMenuViewModel mWebDetailMenuViewModel;

  protected PopOperateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setWebDetailMenuViewModel(@Nullable WebDetailMenuViewModel webDetailMenuViewModel);

  @Nullable
  public WebDetailMenuViewModel getWebDetailMenuViewModel() {
    return mWebDetailMenuViewModel;
  }
}
