/*
 * Builds the about-screen view model by passing the activity to the module method; Dagger's null
 * check makes a null result fail at once.
 */
package com.elririx.feedvideo.di.aboutusactivity;

import com.elririx.feedvideo.data.viewmodel.AboutUsViewModel;
import com.elririx.feedvideo.ui.activity.AboutUsActivity;

import dagger.internal.Preconditions;

public final class AboutUsActivityModule_ProvideAboutUsModelViewModelFactory {
  public static AboutUsViewModel provideAboutUsModelViewModel(AboutUsActivityModule instance, AboutUsActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideAboutUsModelViewModel(activity));
  }
}
