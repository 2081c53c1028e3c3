/*
 * Supplies one video fragment's dependencies: the fragment, the category decoded from its
 * arguments bundle by DopamVideoFragment.fromBundleNewsCategory, and a DopamVideoFragmentViewModel
 * built from both. The arguments are read when the category is provided, during injection.
 */
package com.elririx.feedvideo.di.webfragment

import com.elririx.feedvideo.data.viewmodel.DopamVideoFragmentViewModel
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.lib.news.models.NewsCategoryModel

import dagger.Module
import dagger.Provides

@Module
class DopamVideoFragmentModule(val fragment: DopamVideoFragment) {
    @Provides
    fun provideFragment(): DopamVideoFragment {
        return fragment
    }

    @Provides
    fun provideCategory(): NewsCategoryModel {
        return DopamVideoFragment.fromBundleNewsCategory(fragment.arguments)
    }

    @Provides
    fun provideDopamVideoFragmentViewModel(fragment: DopamVideoFragment, category: NewsCategoryModel): DopamVideoFragmentViewModel {
        return DopamVideoFragmentViewModel(fragment, category)
    }
}
