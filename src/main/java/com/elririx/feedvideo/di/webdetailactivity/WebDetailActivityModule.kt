/*
 * Supplies a web detail screen's dependencies from one activity: the activity itself, the category
 * read from its launch intent, and a WebDetailViewModel built from both. If the intent lacks the
 * category extra, the cast in categoryFromIntent throws.
 */
package com.elririx.feedvideo.di.webdetailactivity

import com.elririx.feedvideo.data.viewmodel.WebDetailViewModel
import com.elririx.feedvideo.ui.activity.WebDetailActivity
import com.elririx.lib.news.models.NewsCategoryModel

import dagger.Module
import dagger.Provides

@Module
class WebDetailActivityModule(val activity: WebDetailActivity) {
    @Provides
    fun provideActivity(): WebDetailActivity {
        return activity
    }

    @Provides
    fun provideByWebDetailModel(): NewsCategoryModel {
        return WebDetailActivity.categoryFromIntent(activity.intent)
    }

    @Provides
    fun provideByWebDetailViewModel(activity: WebDetailActivity, category: NewsCategoryModel): WebDetailViewModel {
        return WebDetailViewModel(activity, category)
    }
}
