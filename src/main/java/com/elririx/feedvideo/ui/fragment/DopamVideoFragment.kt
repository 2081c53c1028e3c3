/*
 * Hosts a lazily loaded page whose content is driven by an injected DopamVideoFragmentViewModel.
 * initData builds a Dagger subcomponent from a module holding this fragment and injects the view
 * model. initView then inflates the binding layout and lets the view model bind to it. The
 * companion object creates instances with a category and a channel stored as Serializable
 * arguments and reads them back under the same keys.
 */
package com.elririx.feedvideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.elririx.feedvideo.App
import com.elririx.feedvideo.R
import com.elririx.feedvideo.data.viewmodel.DopamVideoFragmentViewModel
import com.elririx.feedvideo.databinding.FragmentDopamRecycleviewBinding
import com.elririx.feedvideo.di.webfragment.DopamVideoFragmentModule
import com.elririx.feedvideo.ui.fragment.base.LazyLoadFragment
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsChannelModel

import javax.inject.Inject

class DopamVideoFragment : LazyLoadFragment() {

    @Inject lateinit var viewModel: DopamVideoFragmentViewModel

    override fun initData() {
        // initView reads viewModel, so this injection must have run before the view is created.
        App.instance.component.plus(DopamVideoFragmentModule(this)).inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework attaches the returned root.
        val binding = DataBindingUtil.inflate<FragmentDopamRecycleviewBinding>(inflater, R.layout.fragment_dopam_recycleview, container, false)
        binding.also {
            viewModel.bindTo(it)
            // Applies the bindings now instead of on the next frame.
            it.executePendingBindings()
        }
        return binding.root
    }

    override fun getPageName() = PAGE_NAME

    companion object {
        const val PAGE_NAME = "Dopam源视频"
        const val BUNDLE_EXTRA_FRAGMENT_CATEGORY = "bundle_extra_fragment_category"
        const val BUNDLE_EXTRA_FRAGMENT_CATEGORY_CHANNEL = "bundle_extra_fragment_category_channel"

        fun create(category: NewsCategoryModel, newsChannel: NewsChannelModel): DopamVideoFragment {
            return DopamVideoFragment().apply {
                arguments = toBundle(category, newsChannel)
            }
        }

        fun toBundle(newsCategory: NewsCategoryModel, newsChannel: NewsChannelModel): Bundle {
            return Bundle().also { bundle ->
                bundle.putSerializable(BUNDLE_EXTRA_FRAGMENT_CATEGORY, newsCategory)
                bundle.putSerializable(BUNDLE_EXTRA_FRAGMENT_CATEGORY_CHANNEL, newsChannel)
            }
        }

        /**
         * A null bundle or a missing entry yields null, and the cast to a non-null type then
         * throws instead of returning null.
         */
        fun fromBundleNewsCategory(bundle: Bundle?) = bundle?.getSerializable(BUNDLE_EXTRA_FRAGMENT_CATEGORY) as NewsCategoryModel

        fun fromBundleNewsChannel(bundle: Bundle?) = bundle?.getSerializable(BUNDLE_EXTRA_FRAGMENT_CATEGORY_CHANNEL) as NewsChannelModel
    }
}
