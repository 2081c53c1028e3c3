/*
 * Declares the binding for pop_share, keeping the ShareViewModel in a bindable field and leaving
 * its setter to the subclass, which registers it and rewires the share buttons.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.data.viewmodel.ShareViewModel;

// Base binding for R.layout.pop_share.
public abstract class PopShareBinding extends ViewDataBinding {
  @Bindable
  protected ShareViewModel mShareViewModel;

  protected PopShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setShareViewModel(@Nullable ShareViewModel shareViewModel);

  @Nullable
  public ShareViewModel getShareViewModel() {
    return mShareViewModel;
  }
}
