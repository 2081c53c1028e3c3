/*
 * Abstract base binding for the main screen. It holds the two tab bars and the view pager found in
 * the layout, together with the bound MainViewModel. The concrete subclass supplies setViewModel,
 * which also redraws the tab bars.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elririx.feedvideo.data.viewmodel.MainViewModel;
import com.google.android.material.tabs.TabLayout;

// Base binding for R.layout.activity_main.
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout bottomTabBar;

  @NonNull
  public final ViewPager mainViewPager;

  @NonNull
  public final TabLayout topTabBar;

  @Bindable
  protected MainViewModel mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout bottomTabBar, ViewPager mainViewPager, TabLayout topTabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabBar = bottomTabBar;
    this.mainViewPager = mainViewPager;
    this.topTabBar = topTabBar;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  /**
   * Returns the last value given to setViewModel, or null before the first call.
   */
  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
