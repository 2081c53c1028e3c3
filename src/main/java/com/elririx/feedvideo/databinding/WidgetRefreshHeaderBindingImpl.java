/*
 * Shows the refresh header's text from the view model's state. setViewModel and onFieldChange set
 * bits in mDirtyFlags, and invalidateAll resets them to the full-rebind bit. executeBindings reads
 * and clears the bits under the lock, then picks one of three string resources. The view model is
 * registered as observed field 0, so a change to its state property, or to all its properties,
 * marks the text dirty without another setViewModel call.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feedvideo.BR;
import com.elririx.feedvideo.R;
import com.elririx.feedvideo.ui.view.RefreshHeaderView.ViewModel;

// Concrete binding for widget_refresh_header: the text follows the header state.
public class WidgetRefreshHeaderBindingImpl extends WidgetRefreshHeaderBinding {
  // views
  @NonNull
  private final android.widget.TextView mboundView0;

  public WidgetRefreshHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private WidgetRefreshHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.widget.TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 forces a full rebind, so the first executeBindings sets the text even while the
        // view model is still null.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.viewModel == variableId) {
      setViewModel((ViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable ViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the view model, counts, and only for the _all or state property; any other
    // change is reported as not handled.
    if (localFieldId != 0 || (fieldId != BR._all && fieldId != BR.state)) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= fieldId == BR._all ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ViewModel viewModel = mViewModel;

    // Any of the three bits triggers the update. A null view model or state falls to the last
    // branch, so a fresh binding with flags 0x4 and no model shows layout_refresh_normal.
    if ((dirtyFlags & 0x7L) != 0) {
        // read viewModel.state
        ViewModel.State state = viewModel == null ? null : viewModel.getState();
        int text = state == ViewModel.State.REFRESHING ? R.string.layout_refresh_refreshing
                : state == ViewModel.State.COMPLETE ? R.string.layout_refresh_complete
                : R.string.layout_refresh_normal;
        TextViewBindingAdapter.setText(this.mboundView0, mboundView0.getResources().getString(text));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.state
      flag 2 (0x4L): null
    flag mapping end*/
}
