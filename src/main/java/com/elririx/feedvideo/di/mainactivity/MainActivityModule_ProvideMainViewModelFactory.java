/*
 * Builds the main view model by handing the activity and the NewsProviderModel to the module
 * method; Dagger's null check turns a null result into an immediate failure.
 */
package com.elririx.feedvideo.di.mainactivity;

import com.elririx.feedvideo.data.viewmodel.MainViewModel;
import com.elririx.feedvideo.ui.activity.MainActivity;
import com.elririx.lib.news.models.NewsProviderModel;

import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideMainViewModelFactory {
  public static MainViewModel provideMainViewModel(MainActivityModule instance, MainActivity activity, NewsProviderModel configs) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainViewModel(activity, configs));
  }
}
