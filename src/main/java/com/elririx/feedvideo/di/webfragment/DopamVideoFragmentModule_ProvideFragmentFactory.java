/*
 * Returns the fragment the module was created with; Dagger's null check makes a null result fail
 * immediately.
 */
package com.elririx.feedvideo.di.webfragment;

import com.elririx.feedvideo.ui.fragment.DopamVideoFragment;

import dagger.internal.Preconditions;

public final class DopamVideoFragmentModule_ProvideFragmentFactory {
  public static DopamVideoFragment provideFragment(DopamVideoFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }
}
