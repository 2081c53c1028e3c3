/*
 * Supplies the about-us screen's activity and builds a new AboutUsViewModel from it on each
 * request, since neither binding is scoped.
 */
package com.elririx.feedvideo.di.aboutusactivity

import com.elririx.feedvideo.data.viewmodel.AboutUsViewModel
import com.elririx.feedvideo.ui.activity.AboutUsActivity

import dagger.Module
import dagger.Provides

@Module
class AboutUsActivityModule(val activity: AboutUsActivity) {
    @Provides
    fun provideActivity(): AboutUsActivity {
        return activity
    }

    @Provides
    fun provideAboutUsModelViewModel(activity: AboutUsActivity): AboutUsViewModel {
        return AboutUsViewModel(activity)
    }
}
