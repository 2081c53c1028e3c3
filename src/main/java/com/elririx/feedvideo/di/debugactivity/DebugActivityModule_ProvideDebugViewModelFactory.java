/*
 * Builds the debug view model by passing the activity to the module method, and Dagger's null
 * check makes a null result fail during injection.
 */
package com.elririx.feedvideo.di.debugactivity;

import com.elririx.feedvideo.data.viewmodel.DebugViewModel;
import com.elririx.feedvideo.ui.activity.DebugActivity;

import dagger.internal.Preconditions;

public final class DebugActivityModule_ProvideDebugViewModelFactory {
  public static DebugViewModel provideDebugViewModel(DebugActivityModule instance, DebugActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideDebugViewModel(activity));
  }
}
