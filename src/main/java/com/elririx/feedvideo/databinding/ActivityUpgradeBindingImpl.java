/*
 * Binds an UpgradeActivity.ViewModel to seven views: five text views for the title, the formatted
 * version, size and time, and the content, plus an action button and a close button. setViewModel
 * and onFieldChange only raise bits in mDirtyFlags and ask for a rebind; executeBindings later
 * takes and clears those bits and updates just the views they cover. The view model is observed in
 * slot 0, so a change to actionButtonText refreshes only the button text, while a whole-object
 * change redraws everything.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feedvideo.BR;
import com.elririx.feedvideo.R;

// Concrete binding for activity_upgrade: upgrade details, the action button text and both clicks.
public class ActivityUpgradeBindingImpl extends ActivityUpgradeBinding {
  // views
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.Button mboundView6;
  @NonNull
  private final android.widget.Button mboundView7;
  // variables
  @Nullable
  private OnClickListenerImpl actionButtonListener;
  /**
   * Listener objects are created once and reused; each rebind only swaps the view model they
   * forward to.
   */
  @Nullable
  private OnClickListenerImpl1 closeButtonListener;

  public ActivityUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the root and the seven bound views into an array of 8 slots, with the root at index
    // 0, before the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
  }
  private ActivityUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    ((android.view.View) bindings[0]).setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.Button) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.Button) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit, and both masks in executeBindings (0x7 and 0x5) contain it,
        // so every view is rewritten; the assignment replaces any bits set earlier.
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
      setViewModel((com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel ViewModel) {
    // Registers the new view model in slot 0 so its property notifications reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 falls inside both masks, so a new view model redraws all texts and rewires both
      // buttons.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the view model, is observed; any other slot is ignored.
    if (localFieldId != 0) {
      return false;
    }
    long flag;
    switch (fieldId) {
      case BR._all: flag = 0x1L; break;
      // A change to actionButtonText alone sets 0x2: in executeBindings 0x2 & 0x7 is nonzero, so
      // the button text is refreshed, but 0x2 & 0x5 is 0, so the other texts and the listeners are
      // left alone.
      case BR.actionButtonText: flag = 0x2L; break;
      // Returning false for other property ids means no rebind is scheduled for them.
      default: return false;
    }
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared in one locked step, so a change that arrives while views are
      // being written sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel viewModel = mViewModel;
    java.lang.String viewModelActionButtonText = null;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            // read viewModel.actionButtonText
            viewModelActionButtonText = viewModel.getActionButtonText();
        }
        TextViewBindingAdapter.setText(this.mboundView6, viewModelActionButtonText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelVersion = null;
        java.lang.String viewModelSize = null;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelContent = null;
        // With no view model the title and content become null and the three formatted strings
        // receive a null argument.
        if (viewModel != null) {
            viewModelTitle = viewModel.getTitle();
            viewModelVersion = viewModel.getVersion();
            viewModelSize = viewModel.getSize();
            viewModelTime = viewModel.getTime();
            viewModelContent = viewModel.getContent();
        }
        android.content.res.Resources resources = getRoot().getResources();
        TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        // Version, size and time are shown through string resources that take the raw value as a
        // format argument.
        TextViewBindingAdapter.setText(this.mboundView2, resources.getString(R.string.layout_upgrade_version, viewModelVersion));
        TextViewBindingAdapter.setText(this.mboundView3, resources.getString(R.string.layout_upgrade_size, viewModelSize));
        TextViewBindingAdapter.setText(this.mboundView4, resources.getString(R.string.layout_upgrade_time, viewModelTime));
        TextViewBindingAdapter.setText(this.mboundView5, viewModelContent);
        // setValue returns null for a null view model, which removes the click listener rather
        // than leaving one that forwards to nothing.
        this.mboundView6.setOnClickListener(((actionButtonListener == null) ? (actionButtonListener = new OnClickListenerImpl()) : actionButtonListener).setValue(viewModel));
        this.mboundView7.setOnClickListener(((closeButtonListener == null) ? (closeButtonListener = new OnClickListenerImpl1()) : closeButtonListener).setValue(viewModel));
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only while value is non-null, because the listener is attached only after
            // setValue received a view model.
            this.value.onClickActionButton(arg0);
        }

        public OnClickListenerImpl setValue(com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCloseButton(arg0);
        }

        public OnClickListenerImpl1 setValue(com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.actionButtonText
      flag 2 (0x4L): null
    flag mapping end*/
}
