/*
 * Concrete main-screen binding that shows or hides the top and bottom tab bars from two flags of
 * the view model. setViewModel registers the model for change events and marks it dirty.
 * onFieldChange turns the model's property changes into bits of mDirtyFlags. executeBindings
 * clears those bits and redraws only the bars they cover.
 */
package com.elririx.feedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.BR;
import com.elririx.feedvideo.R;

// Concrete binding for activity_main: the two tab bars follow the view model's visibility flags.
public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_view_pager, 3);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order follows the layout: root 0, top bar 1, bottom bar 2, and the pager 3, which is
    // looked up by id.
    super(bindingComponent, root, 1
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        );
    ((android.view.View) bindings[0]).setTag(null);
    this.bottomTabBar.setTag(null);
    this.topTabBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Starts with only the refresh-all bit set, so the first pass sets both bars.
        mDirtyFlags = 0x8L;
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
      setViewModel((com.elririx.feedvideo.data.viewmodel.MainViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable com.elririx.feedvideo.data.viewmodel.MainViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the view model, is observed; changes reported for any other slot are ignored.
    if (localFieldId != 0) {
      return false;
    }
    long flag;
    switch (fieldId) {
      case BR._all: flag = 0x1L; break;
      case BR.showTopTabBar: flag = 0x2L; break;
      case BR.showBottomTabBar: flag = 0x4L; break;
      // Properties this screen does not show return false and cause no rebind.
      default: return false;
    }
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    // Bits are read and cleared together under the lock, so a change during the redraw schedules
    // another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.elririx.feedvideo.data.viewmodel.MainViewModel viewModel = mViewModel;

    // 0xb covers the view model, showTopTabBar and refresh-all bits. A showBottomTabBar change
    // alone skips this bar, since 0x4 & 0xb is 0.
    if ((dirtyFlags & 0xbL) != 0) {
        // read viewModel.showTopTabBar ? View.VISIBLE : View.GONE
        this.topTabBar.setVisibility((viewModel != null && viewModel.isShowTopTabBar()) ? View.VISIBLE : View.GONE);
    }
    // 0xd covers the view model, showBottomTabBar and refresh-all bits. A null view model hides
    // both bars.
    if ((dirtyFlags & 0xdL) != 0) {
        // read viewModel.showBottomTabBar ? View.VISIBLE : View.GONE
        this.bottomTabBar.setVisibility((viewModel != null && viewModel.isShowBottomTabBar()) ? View.VISIBLE : View.GONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.showTopTabBar
      flag 2 (0x4L): viewModel.showBottomTabBar
      flag 3 (0x8L): null
    flag mapping end*/
}
