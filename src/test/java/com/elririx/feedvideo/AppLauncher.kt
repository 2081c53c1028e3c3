package com.elririx.feedvideo

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.elririx.feedvideo.databinding.WidgetSmartTabBarItemBinding
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.activity.SplashScreenActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import kotlin.system.exitProcess

/**
 * The host's part when the app is started under Robolectric (README): starts the stand-in
 * servers from stubs/servers, then App and SplashScreenActivity, and walks on through the real
 * screens, printing what each one shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun run() {
        println("== SplashScreenActivity")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        ShadowAlertDialog.getLatestAlertDialog()?.let { dialog ->
            dialog as AlertDialog
            println("dialog: ${shadowOf(dialog).title}\n${(shadowOf(dialog).view as TextView).text}")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            println("tapped: ${dialog.getButton(AlertDialog.BUTTON_POSITIVE).text}")
        }
        ShadowLooper.idleMainLooper()
        shadowOf(splash).lastRequestedPermission?.let { request ->
            println("permissions asked: ${request.requestedPermissions.joinToString()} (host grants)")
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(splash).nextStartedActivity
        println("== ${intent.component?.shortClassName}")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val bar = main.viewModel.binding.bottomTabBar
        for (i in 0 until bar.tabCount) {
            val tab = DataBindingUtil.getBinding<WidgetSmartTabBarItemBinding>(bar.getTabAt(i)!!.customView!!)!!
            println("bottom tab: ${tab.tvTitle.text} badge=${if (tab.badge.visibility == 0) tab.badge.text else "-"}")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val servers = File("../stubs/servers")
            val started = listOf(
                ProcessBuilder("python3", "dopam_server.py", "8650").directory(servers).inheritIO().start(),
                ProcessBuilder("python3", "baidu_ip_server.py", "8651", "YOUR_BAIDU_AK", "YOUR_BAIDU_SK").directory(servers).inheritIO().start()
            )
            Thread.sleep(1000)
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            started.forEach { it.destroy() }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
