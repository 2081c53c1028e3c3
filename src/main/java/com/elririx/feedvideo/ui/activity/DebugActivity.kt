/*
 * Shows a debug screen by binding the activity_debug layout to an injected DebugViewModel, under a
 * light-mode status bar on white. initData injects the view model through a component extended
 * with DebugActivityModule. It has to run before initView, whose read of the lateinit field would
 * throw otherwise.
 */
package com.elririx.feedvideo.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.databinding.DataBindingUtil

import com.jaeger.library.StatusBarUtil
import com.elririx.feedvideo.App
import com.elririx.feedvideo.R
import com.elririx.feedvideo.data.viewmodel.DebugViewModel
import com.elririx.feedvideo.databinding.ActivityDebugBinding
import com.elririx.feedvideo.di.debugactivity.DebugActivityModule
import com.elririx.feedvideo.ui.activity.base.BaseToolbarActivity

import javax.inject.Inject

class DebugActivity : BaseToolbarActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras for callers to start.
         */
        fun intentForLaunch(ctx: Context): Intent {
            return Intent(ctx, DebugActivity::class.java)
        }
    }

    @Inject
    lateinit var viewModel: DebugViewModel

    override fun initStatusBar() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE)
    }

    override fun initData() {
        App.instance.component.plus(DebugActivityModule(this)).inject(this)
    }

    override fun initView() {
        val binding: ActivityDebugBinding = DataBindingUtil.setContentView(this, R.layout.activity_debug)
        viewModel.bindTo(binding)

        // The toolbar is taken from the binding, so activity_debug must define one.
        setupToolbar(binding.toolbar)
    }
}
