/*
 * Writes the injected view model straight into MainActivity's viewModel field while the
 * subcomponent injects the activity.
 */
package com.elririx.feedvideo.ui.activity;

import com.elririx.feedvideo.data.viewmodel.MainViewModel;

public final class MainActivity_MembersInjector {
  public static void injectViewModel(MainActivity instance, MainViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
