/*
 * Writes the injected view model straight into AboutUsActivity's viewModel field while the
 * subcomponent injects the activity.
 */
package com.elririx.feedvideo.ui.activity;

import com.elririx.feedvideo.data.viewmodel.AboutUsViewModel;

public final class AboutUsActivity_MembersInjector {
  public static void injectViewModel(AboutUsActivity instance, AboutUsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
