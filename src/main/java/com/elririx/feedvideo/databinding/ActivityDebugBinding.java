/*
 * Holds the toolbar view of the debug screen layout together with five bindable variables: a view
 * model, a channel, the build configuration, a location entity and unique ids. Each variable has a
 * getter that returns its stored field and an abstract setter, so storing a value and pushing it
 * into the views belong to a concrete subclass. The static inflate and bind overloads mirror each
 * other, fall back to DataBindingUtil's default component and resolve to R.layout.activity_debug.
 */
package com.elririx.feedvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.BuildConfig;
import com.elririx.feedvideo.R;
import com.elririx.feedvideo.data.viewmodel.DebugViewModel;
import com.elririx.lib.foundation.Channel;
import com.elririx.lib.foundation.Location;
import com.elririx.lib.foundation.UniqueIds;

public abstract class ActivityDebugBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected DebugViewModel mViewModel;

  @Bindable
  protected Channel mChannel;

  @Bindable
  protected BuildConfig mBuildConfig;

  @Bindable
  protected Location.Entity mLocationEntity;

  @Bindable
  protected UniqueIds mUniqueIds;

  /**
   * Keeps the toolbar passed in by the subclass; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable DebugViewModel viewModel);

  @Nullable
  public DebugViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like every getter here, it returns whatever the subclass last stored, which is null until the
   * setter has run.
   */
  public abstract void setChannel(@Nullable Channel channel);

  @Nullable
  public Channel getChannel() {
    return mChannel;
  }

  public abstract void setBuildConfig(@Nullable BuildConfig buildConfig);

  @Nullable
  public BuildConfig getBuildConfig() {
    return mBuildConfig;
  }

  public abstract void setLocationEntity(@Nullable Location.Entity locationEntity);

  @Nullable
  public Location.Entity getLocationEntity() {
    return mLocationEntity;
  }

  public abstract void setUniqueIds(@Nullable UniqueIds uniqueIds);

  @Nullable
  public UniqueIds getUniqueIds() {
    return mUniqueIds;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must attach the
    // returned view.
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached until the caller places it.
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, null, false, component);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_debug layout, since the result is
    // cast to this binding type.
    return (ActivityDebugBinding) bind(component, view, R.layout.activity_debug);
  }
}
