/*
 * Returns the activity held by the module, with Dagger's null check turning a null into an
 * immediate failure.
 */
package com.elririx.feedvideo.di.aboutusactivity;

import com.elririx.feedvideo.ui.activity.AboutUsActivity;

import dagger.internal.Preconditions;

public final class AboutUsActivityModule_ProvideActivityFactory {
  public static AboutUsActivity provideActivity(AboutUsActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
