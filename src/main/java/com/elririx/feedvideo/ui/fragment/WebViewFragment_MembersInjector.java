/*
 * Sets a WebViewFragment's viewModel field to the given WebFragmentViewModel, overwriting any
 * value it held before.
 */
package com.elririx.feedvideo.ui.fragment;

import com.elririx.feedvideo.data.viewmodel.WebFragmentViewModel;

public final class WebViewFragment_MembersInjector {
  public static void injectViewModel(WebViewFragment instance, WebFragmentViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
