/*
 * Shows one web page under a toolbar, with an optional more menu. intentForLaunch packs the
 * extras. BaseToolbarActivity.onCreate then runs initStatusBar, then initData, which injects the
 * view model and reads the category back from the intent, then initView, which hands the web view,
 * URL and title to that view model. Back presses go to the view model first.
 */
package com.elririx.feedvideo.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.jaeger.library.StatusBarUtil
import com.elririx.feedvideo.App
import com.elririx.feedvideo.R
import com.elririx.feedvideo.data.viewmodel.WebDetailMenuViewModel
import com.elririx.feedvideo.data.viewmodel.WebDetailViewModel
import com.elririx.feedvideo.di.webdetailactivity.WebDetailActivityModule
import com.elririx.feedvideo.ui.activity.base.BaseToolbarActivity
import com.elririx.lib.news.models.NewsCategoryModel

import javax.inject.Inject

class WebDetailActivity : BaseToolbarActivity() {

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_CATEGORY = "extra_category"
        private const val EXTRA_DISABLE_SHARE = "extra_disable_share"
        private const val EXTRA_TITLE = "extra_title"

        fun intentForLaunch(context: Context, url: String, category: NewsCategoryModel, disableShare: Boolean, title: String): Intent {
            return Intent(context, WebDetailActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_CATEGORY, category)
                .putExtra(EXTRA_DISABLE_SHARE, disableShare)
                .putExtra(EXTRA_TITLE, title)
        }

        /**
         * Throws if the intent lacks the category extra, because the null result cannot be cast to
         * the non-null type.
         */
        fun categoryFromIntent(intent: Intent) = intent.getSerializableExtra(EXTRA_CATEGORY) as NewsCategoryModel
    }

    @Inject
    lateinit var viewModel: WebDetailViewModel

    override fun initStatusBar() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE)
    }

    override fun initData() {
        // Must run before initView, which reads the lateinit viewModel;
        // BaseToolbarActivity.onCreate keeps that order.
        App.instance.component.plus(WebDetailActivityModule(this)).inject(this)
    }

    override fun initView() {
        setContentView(R.layout.activity_web_detail)
        setupToolbar(findViewById(R.id.toolbar))
        viewModel.bindTo(findViewById(R.id.web_view), intent.getStringExtra(EXTRA_URL) ?: "", intent.getStringExtra(EXTRA_TITLE) ?: "")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With the disable-share extra set to true, no menu is inflated, so the more action never
        // appears.
        if (!intent.getBooleanExtra(EXTRA_DISABLE_SHARE, false)) {
            menuInflater.inflate(R.menu.menu_web_detail, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_more) {
            return super.onOptionsItemSelected(item)
        }
        // The popup anchors on the more action's view, or on the toolbar when that view can't be
        // found.
        WebDetailMenuViewModel(this).apply {
            // The URL the web view shows now comes first, so a page reached by following links is
            // the one used; the launch URL and then an empty string are fallbacks.
            nowUrl = viewModel.webView.url ?: intent.getStringExtra(EXTRA_URL) ?: ""
            nowTitle = this@WebDetailActivity.title.toString()
        }.showPopWindow(findViewById<View>(R.id.action_more) ?: findViewById(R.id.toolbar))
        return true
    }

    override fun onBackPressed() {
        if (!viewModel.goBack()) {
            super.onBackPressed()
        }
    }
}
