/*
 * Wires the single text view of pop_operate to WebDetailMenuViewModel.showSharePop. The view model
 * is observed in slot 0, but only a whole-object change notification marks it dirty; individual
 * property changes are ignored because no view shows a property. executeBindings then attaches or
 * clears the click listener.
 */
package com.elririx.feedvideo.databinding;

import com.elririx.feedvideo.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elririx.feedvideo.data.viewmodel.WebDetailMenuViewModel;

// Concrete binding for pop_operate: the one "Share" menu item.
public class PopOperateBindingImpl extends PopOperateBinding {
  // views
  @NonNull
  private final android.widget.TextView mboundView1;
  // variables
  @Nullable
  private OnClickListenerImpl showSharePopListener;

  public PopOperateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }
  private PopOperateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    ((android.view.View) bindings[0]).setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; it and the view-model bit 0x1 both lie inside the 0x3 mask
        // used by executeBindings.
        mDirtyFlags = 0x2L;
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
    if (BR.webDetailMenuViewModel == variableId) {
      setWebDetailMenuViewModel((WebDetailMenuViewModel) variable);
      return true;
    }
    return false;
  }

  public void setWebDetailMenuViewModel(@Nullable WebDetailMenuViewModel webDetailMenuViewModel) {
    // Registering in slot 0 routes the view model's change notifications to onFieldChange.
    updateRegistration(0, webDetailMenuViewModel);
    this.mWebDetailMenuViewModel = webDetailMenuViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.webDetailMenuViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only BR._all from slot 0 counts; returning true makes the base class request a rebind.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Reads the field directly; a null view model makes setValue return null and removes the
        // listener, so a click never reaches a null value.
        this.mboundView1.setOnClickListener(((showSharePopListener == null) ? (showSharePopListener = new OnClickListenerImpl()) : showSharePopListener).setValue(mWebDetailMenuViewModel));
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private WebDetailMenuViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the listener is attached only when setValue got a
            // non-null view model.
            this.value.showSharePop(arg0);
        }

        public OnClickListenerImpl setValue(WebDetailMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): webDetailMenuViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
