/*
 * Writes the injected WebDetailViewModel straight into the activity's lateinit viewModel field
 * during subcomponent injection.
 */
package com.elririx.feedvideo.ui.activity;

import com.elririx.feedvideo.data.viewmodel.WebDetailViewModel;

public final class WebDetailActivity_MembersInjector {
  public static void injectViewModel(WebDetailActivity instance, WebDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
