/*
 * Shows the about-us screen by binding the activity_about_us layout to an injected
 * AboutUsViewModel, under a light-mode status bar on white. initData injects the view model
 * through the app component extended with AboutUsActivityModule. It must run before initView,
 * which reads the lateinit field and would otherwise throw.
 */
package com.elririx.feedvideo.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.databinding.DataBindingUtil

import com.jaeger.library.StatusBarUtil
import com.elririx.feedvideo.App
import com.elririx.feedvideo.R
import com.elririx.feedvideo.data.viewmodel.AboutUsViewModel
import com.elririx.feedvideo.databinding.ActivityAboutUsBinding
import com.elririx.feedvideo.di.aboutusactivity.AboutUsActivityModule
import com.elririx.feedvideo.ui.activity.base.BaseToolbarActivity

import javax.inject.Inject

class AboutUsActivity : BaseToolbarActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras. MainActivity starts it through
         * RouteUtils.forward.
         */
        fun intentForLaunch(ctx: Context): Intent {
            return Intent(ctx, AboutUsActivity::class.java)
        }
    }

    @Inject
    lateinit var viewModel: AboutUsViewModel

    override fun initStatusBar() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE)
    }

    override fun initData() {
        App.instance.component.plus(AboutUsActivityModule(this)).inject(this)
    }

    override fun initView() {
        val binding: ActivityAboutUsBinding = DataBindingUtil.setContentView(this, R.layout.activity_about_us)
        viewModel.bindTo(binding)

        // The toolbar comes from the binding, so the layout must contain a view with id toolbar.
        setupToolbar(binding.toolbar)
    }
}
