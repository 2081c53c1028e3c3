/*
 * Returns the fragment the module was created with; Dagger's null check makes a null result fail
 * at once.
 */
package com.elririx.feedvideo.di.webfragment;

import com.elririx.feedvideo.ui.fragment.WebViewFragment;

import dagger.internal.Preconditions;

public final class WebFragmentModule_ProvideFragmentFactory {
  public static WebViewFragment provideFragment(WebFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }
}
