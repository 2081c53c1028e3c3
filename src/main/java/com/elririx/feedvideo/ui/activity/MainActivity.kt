/*
 * Hosts the main screen. After injection it registers with the default EventBus, initializes the
 * Beta upgrade module, and binds activity_main to the injected MainViewModel. News item click
 * events arrive through the EventBus subscription and open WebDetailActivity, and the settings
 * handler opens AboutUsActivity. Registration in initData is paired with unregistration in
 * onDestroy, and back presses first go to the view model, then through a double-press exit check.
 */
package com.elririx.feedvideo.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.jaeger.library.StatusBarUtil
import com.elririx.feedvideo.App
import com.elririx.feedvideo.R
import com.elririx.feedvideo.common.EventData
import com.elririx.feedvideo.data.viewmodel.MainViewModel
import com.elririx.feedvideo.databinding.ActivityMainBinding
import com.elririx.feedvideo.di.mainactivity.MainActivityModule
import com.elririx.feedvideo.ui.activity.base.BaseToolbarActivity
import com.elririx.feedvideo.utils.RouteUtils
import com.orhanobut.logger.Logger
import com.tencent.bugly.beta.Beta

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseToolbarActivity() {

    @Inject
    lateinit var viewModel: MainViewModel

    override fun initStatusBar() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE)
    }

    override fun initData() {
        App.instance.component.plus(MainActivityModule(this)).inject(this)
        // Without this registration onNewsItemClicked never receives events. It must be undone in
        // onDestroy so the bus drops its reference to this activity.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        //升级模块初始化
        Beta.init(applicationContext, false)

        val binding: ActivityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        viewModel.bindTo(binding)
    }

    private var lastBackKeyPressed: Long = 0

    override fun onBackPressed() {
        // The view model gets the first chance to consume Back. When it returns true, no toast is
        // shown and the exit timer is left untouched.
        if (viewModel.onBackPress()) {
            return
        }

        // Exit needs two presses within EXIT_APP_THRESHOLD. A press at t=10000 shows the toast and
        // stores 10000, a second at t=11500 falls through to super and leaves, and one at t=12500
        // would toast again. Since the field starts at 0, the first press always toasts.
        if (System.currentTimeMillis() - lastBackKeyPressed > EXIT_APP_THRESHOLD) {
            Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
            lastBackKeyPressed = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onNewsItemClicked(eventData: EventData.OnNewsItemClickedEventData) {
        Logger.d("OnNewsItemClickedEventData")
        // Passes the event's url and category with false and an empty string. SplashScreenActivity
        // calls the same launcher with true and a title.
        RouteUtils.forward(this, WebDetailActivity.intentForLaunch(this, eventData.url, eventData.category, false, ""))
    }

    /**
     * Takes a View parameter so it fits a layout onClick handler.
     */
    fun onClickSettingBtn(view: View){
        RouteUtils.forward(this, AboutUsActivity.intentForLaunch(this))
    }

    companion object {
        private const val EXIT_APP_THRESHOLD = 2000L
    }
}
