/*
 * Connects the three buttons of pop_share to ShareViewModel.shareWX, shareWXFriends and copyUrl.
 * The view model is registered in slot 0, and only a new view model or a whole-object change
 * notification (BR._all) marks it dirty. executeBindings then rewires all three listeners at once;
 * a null view model clears every click listener.
 */
package com.elririx.feedvideo.databinding;

import com.elririx.feedvideo.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elririx.feedvideo.data.viewmodel.ShareViewModel;

// Concrete binding for pop_share: WeChat session, WeChat timeline and copy-link buttons.
public class PopShareBindingImpl extends PopShareBinding {
  // views
  @NonNull
  private final android.widget.Button mboundView1;
  @NonNull
  private final android.widget.Button mboundView2;
  @NonNull
  private final android.widget.Button mboundView3;
  // variables
  @Nullable
  private OnClickListenerImpl shareWXListener;
  @Nullable
  private OnClickListenerImpl1 shareWXFriendsListener;
  /**
   * Each listener object is created on first bind and reused; rebinding only changes the view
   * model it forwards to.
   */
  @Nullable
  private OnClickListenerImpl2 copyUrlListener;

  public PopShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three buttons at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private PopShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: the share view model in slot 0.
    super(bindingComponent, root, 1);
    ((android.view.View) bindings[0]).setTag(null);
    this.mboundView1 = (android.widget.Button) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.Button) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit inside the 0x3 mask, so the first pass runs even before a
        // view model is set, leaving the buttons without listeners.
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
    if (BR.shareViewModel == variableId) {
      setShareViewModel((ShareViewModel) variable);
      return true;
    }
    return false;
  }

  public void setShareViewModel(@Nullable ShareViewModel shareViewModel) {
    // Registers the new view model in slot 0 so its notifications reach onFieldChange.
    updateRegistration(0, shareViewModel);
    this.mShareViewModel = shareViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.shareViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Specific property ids are ignored because no expression reads a property; only a
    // whole-object change rewires the buttons.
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
    // Copied to a local so all three listeners get the same view model in this pass.
    ShareViewModel shareViewModel = mShareViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView1.setOnClickListener(((shareWXListener == null) ? (shareWXListener = new OnClickListenerImpl()) : shareWXListener).setValue(shareViewModel));
        this.mboundView2.setOnClickListener(((shareWXFriendsListener == null) ? (shareWXFriendsListener = new OnClickListenerImpl1()) : shareWXFriendsListener).setValue(shareViewModel));
        this.mboundView3.setOnClickListener(((copyUrlListener == null) ? (copyUrlListener = new OnClickListenerImpl2()) : copyUrlListener).setValue(shareViewModel));
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShareViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Called only while value is non-null, since the listener is attached only after
            // setValue received a view model.
            this.value.shareWX(arg0);
        }

        public OnClickListenerImpl setValue(ShareViewModel value) {
            this.value = value;
            // Returning null hands setOnClickListener a null, so the button loses its listener.
            return value == null ? null : this;
        }
    }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ShareViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareWXFriends(arg0);
        }

        public OnClickListenerImpl1 setValue(ShareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ShareViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.copyUrl(arg0);
        }

        public OnClickListenerImpl2 setValue(ShareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): shareViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
