/*
 * Shows a category's web page in a fragment whose setup waits for view creation.
 * LazyLoadFragment.onCreateView calls initData, which injects the view model using the fragment's
 * arguments, and then initView, which inflates a bare WebView and binds it. Back presses go to the
 * view model, and PAGE_NAME names the page for tracking.
 */
package com.elririx.feedvideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.elririx.feedvideo.App
import com.elririx.feedvideo.R
import com.elririx.feedvideo.data.viewmodel.WebFragmentViewModel
import com.elririx.feedvideo.di.webfragment.WebFragmentModule
import com.elririx.feedvideo.ui.fragment.base.LazyLoadFragment
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsChannelModel

import javax.inject.Inject

class WebViewFragment : LazyLoadFragment() {

    @Inject lateinit var viewModel: WebFragmentViewModel

    override fun initData() {
        App.instance.component.plus(WebFragmentModule(this)).inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout's root must itself be a WebView, or this cast throws.
        val webView = inflater.inflate(R.layout.fragment_web_view, container, false) as WebView
        viewModel.bindTo(webView)
        return webView
    }

    override fun onBackPress() = viewModel.onBackPress()

    override fun getPageName() = PAGE_NAME

    companion object {
        const val PAGE_NAME = "网页"

        /**
         * Same arguments as DopamVideoFragment, read back with its from* helpers.
         */
        fun create(categoryModel: NewsCategoryModel, channelModel: NewsChannelModel): WebViewFragment {
            return WebViewFragment().apply {
                // The arguments are set before the fragment creates its view, so the injection in
                // onCreateView can read them.
                arguments = DopamVideoFragment.toBundle(categoryModel, channelModel)
            }
        }
    }
}
