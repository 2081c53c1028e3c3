/*
 * Gives fragment_dopam_recycleview a binding that only locates its refresh layout, recycler view
 * and empty view by id; nothing in the layout is bound to data. The view model can be set but is
 * only kept, and executeBindings just clears the pending flag.
 */
package com.elririx.feedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elririx.feedvideo.BR;
import com.elririx.feedvideo.R;

// Concrete binding for fragment_dopam_recycleview; the layout has no expressions, only views by id.
public class FragmentDopamRecycleviewBindingImpl extends FragmentDopamRecycleviewBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the bindings array: refresh layout 1, recycler view 2, empty
    // view 3; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
  }

  public FragmentDopamRecycleviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private FragmentDopamRecycleviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No field is observed, so the local field count is 0.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.ajguan.library.EasyRefreshLayout) bindings[1]
        );
    ((android.view.View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit ever set, so hasPendingBindings stays true from construction until
        // the next executeBindings clears it.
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
    if (BR.viewModel == variableId) {
      setViewModel((com.elririx.feedvideo.data.viewmodel.DopamVideoFragmentViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable com.elririx.feedvideo.data.viewmodel.DopamVideoFragmentViewModel ViewModel) {
    // No expression reads the view model, so it is only stored.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so no field change can arrive here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
