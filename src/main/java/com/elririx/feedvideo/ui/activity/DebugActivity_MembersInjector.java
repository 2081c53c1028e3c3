/*
 * Writes the injected view model straight into DebugActivity's viewModel field while the
 * subcomponent injects the activity.
 */
package com.elririx.feedvideo.ui.activity;

import com.elririx.feedvideo.data.viewmodel.DebugViewModel;

public final class DebugActivity_MembersInjector {
  public static void injectViewModel(DebugActivity instance, DebugViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
