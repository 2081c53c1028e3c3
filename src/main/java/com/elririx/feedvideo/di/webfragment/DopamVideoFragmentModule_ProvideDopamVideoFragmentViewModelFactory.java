/*
 * Builds the fragment's view model by passing the fragment and the category from its arguments to
 * the module method, and runs the result through Dagger's null check so a null view model fails
 * during injection.
 */
package com.elririx.feedvideo.di.webfragment;

import com.elririx.feedvideo.data.viewmodel.DopamVideoFragmentViewModel;
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment;
import com.elririx.lib.news.models.NewsCategoryModel;

import dagger.internal.Preconditions;

public final class DopamVideoFragmentModule_ProvideDopamVideoFragmentViewModelFactory {
  public static DopamVideoFragmentViewModel provideDopamVideoFragmentViewModel(DopamVideoFragmentModule instance, DopamVideoFragment fragment, NewsCategoryModel category) {
    return Preconditions.checkNotNullFromProvides(instance.provideDopamVideoFragmentViewModel(fragment, category));
  }
}
