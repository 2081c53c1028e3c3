/*
 * Builds the WebFragmentViewModel by passing the fragment and the category from its arguments to
 * the module method; Dagger's null check turns a null result into an immediate failure.
 */
package com.elririx.feedvideo.di.webfragment;

import com.elririx.feedvideo.data.viewmodel.WebFragmentViewModel;
import com.elririx.feedvideo.ui.fragment.WebViewFragment;
import com.elririx.lib.news.models.NewsCategoryModel;

import dagger.internal.Preconditions;

public final class WebFragmentModule_ProvideByWebViewViewModelFactory {
  public static WebFragmentViewModel provideByWebViewViewModel(WebFragmentModule instance, WebViewFragment fragment, NewsCategoryModel category) {
    return Preconditions.checkNotNullFromProvides(instance.provideByWebViewViewModel(fragment, category));
  }
}
