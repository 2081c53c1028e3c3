/*
 * Supplies a WebViewFragment's dependencies: the fragment, a category and a WebFragmentViewModel
 * built from both. The category is decoded with DopamVideoFragment's bundle helper, which matches
 * WebViewFragment.create, since create writes the arguments with DopamVideoFragment.toBundle.
 */
package com.elririx.feedvideo.di.webfragment

import com.elririx.feedvideo.data.viewmodel.WebFragmentViewModel
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.feedvideo.ui.fragment.WebViewFragment
import com.elririx.lib.news.models.NewsCategoryModel

import dagger.Module
import dagger.Provides

@Module
class WebFragmentModule(val fragment: WebViewFragment) {
    @Provides
    fun provideFragment(): WebViewFragment {
        return fragment
    }

    @Provides
    fun provideCategory(): NewsCategoryModel {
        return DopamVideoFragment.fromBundleNewsCategory(fragment.arguments)
    }

    @Provides
    fun provideByWebViewViewModel(fragment: WebViewFragment, category: NewsCategoryModel): WebFragmentViewModel {
        return WebFragmentViewModel(fragment, category)
    }
}
