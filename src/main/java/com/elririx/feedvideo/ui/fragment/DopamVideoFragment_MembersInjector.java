/*
 * Writes the injected DopamVideoFragmentViewModel straight into the fragment's viewModel field
 * during subcomponent injection.
 */
package com.elririx.feedvideo.ui.fragment;

import com.elririx.feedvideo.data.viewmodel.DopamVideoFragmentViewModel;

public final class DopamVideoFragment_MembersInjector {
  public static void injectViewModel(DopamVideoFragment instance, DopamVideoFragmentViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
