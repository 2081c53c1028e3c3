/*
 * Declares the binding for fragment_dopam_recycleview: it exposes the refresh layout, recycler
 * view and empty view as public final fields so callers reach them directly, and holds a
 * DopamVideoFragmentViewModel in a bindable field whose setter the subclass supplies.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.elririx.feedvideo.data.viewmodel.DopamVideoFragmentViewModel;

// Base binding for R.layout.fragment_dopam_recycleview.
public abstract class FragmentDopamRecycleviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EasyRefreshLayout refreshLayout;

  @Bindable
  protected DopamVideoFragmentViewModel mViewModel;

  /**
   * The views arrive already located and cast by the subclass, so these fields are set once and
   * never change.
   */
  protected FragmentDopamRecycleviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView recyclerView, EasyRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable DopamVideoFragmentViewModel viewModel);

  @Nullable
  public DopamVideoFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
