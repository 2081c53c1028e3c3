/*
 * Drives the app end to end under Robolectric as a single JUnit test and prints what each screen
 * shows, so its output is a walkthrough log rather than a set of assertions. The companion main
 * starts two Python stub servers, runs this class through JUnitCore, destroys the servers and
 * exits with the result. The run test goes through launch (splash, privacy dialog, permission
 * grant) into MainActivity. It then visits every bottom and top tab, opens the first video's
 * detail, then the about and debug screens, and finally launches a second time. After each step
 * that may start HTTP calls or post work, it calls DopamStandIn.settle or idles the looper, so the
 * views read next are up to date.
 */
package com.elririx.feedvideo

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.elririx.feedvideo.databinding.WidgetSmartTabBarItemBinding
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.activity.SplashScreenActivity
import com.elririx.lib.foundation.Location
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
    /**
     * Walks the tree depth first: a group contributes its children's texts in child order, and a
     * leaf contributes only if it is a TextView that is shown and not blank. For example, a row
     * with a visible title and a hidden subtitle yields just the title.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { v.isShown && it.isNotBlank() })

    /**
     * Pops the next intent the source activity started from Robolectric's queue and builds the
     * target activity from that intent, so its extras reach it; each call therefore consumes
     * exactly one startActivity of the source.
     */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        println("\n== ${intent.component?.shortClassName}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun launch(): MainActivity {
        println("\n== SplashScreenActivity")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The dialog step runs only if the latest dialog is still showing, so a later launch whose
        // latest dialog is the dismissed one from before skips it.
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { dialog ->
            dialog as AlertDialog
            println("dialog: ${shadowOf(dialog).title}\n${(shadowOf(dialog).view as TextView).text}")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            println("tapped: ${dialog.getButton(AlertDialog.BUTTON_POSITIVE).text}")
        }
        // Idling the main looper lets work posted by accepting the dialog run before the
        // permission request is checked.
        ShadowLooper.idleMainLooper()
        shadowOf(splash).lastRequestedPermission?.let { request ->
            println("permissions asked: ${request.requestedPermissions.joinToString()} (host grants)")
            // Answers the request as a device whose user allows everything: one PERMISSION_GRANTED
            // per requested permission, with the request's own code.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        ShadowLooper.idleMainLooper()
        // The splash screen's last step is starting MainActivity, which open builds from that
        // intent.
        return open(splash, MainActivity::class.java)
    }

    @Test
    fun run() {
        // The host device's android id (Robolectric has none).
        Settings.Secure.putString(App.instance.contentResolver, Settings.Secure.ANDROID_ID, "feedc0ffee")
        val main = launch()
        DopamStandIn.settle()
        val binding = main.viewModel.binding
        // For each bottom tab: select it, settle, then read its title through the tab's data
        // binding.
        for (i in 0 until binding.bottomTabBar.tabCount) {
            binding.bottomTabBar.getTabAt(i)!!.select()
            DopamStandIn.settle()
            val tab = DataBindingUtil.getBinding<WidgetSmartTabBarItemBinding>(binding.bottomTabBar.getTabAt(i)!!.customView!!)!!
            println("\n-- bottom tab: ${tab.tvTitle.text}")
            if (binding.topTabBar.isShown) println("top tabs: ${(0 until binding.topTabBar.tabCount).map { binding.topTabBar.getTabAt(it)!!.text }}")
            // When the top bar is hidden the inner loop runs once, on the page the bottom tab
            // chose, and selects no top tab.
            for (j in 0 until if (binding.topTabBar.isShown) binding.topTabBar.tabCount else 1) {
                if (binding.topTabBar.isShown) binding.topTabBar.getTabAt(j)!!.select()
                DopamStandIn.settle()
                // The shown page is taken from the fragment list at the pager's current index; it
                // is either a WebView itself or holds one at R.id.web_view, and a page with a
                // recycler list prints each row.
                val page = main.supportFragmentManager.fragments[binding.mainViewPager.currentItem].requireView()
                val web = page as? WebView ?: page.findViewById<WebView?>(R.id.web_view)
                if (web != null) println("page ${binding.mainViewPager.currentItem}: web ${shadowOf(web).lastLoadedUrl} (user agent: ${web.settings.userAgentString})")
                page.findViewById<RecyclerView?>(R.id.recycler_view)?.let { list ->
                    println("page ${binding.mainViewPager.currentItem}: videos")
                    // The !! makes the run fail if any row was not laid out and so has no view
                    // holder.
                    for (k in 0 until list.adapter!!.itemCount) println("  ${texts(list.findViewHolderForAdapterPosition(k)!!.itemView)}")
                }
            }
        }
        // Back on the first bottom tab, tapping the first row, if it is laid out, should start
        // WebDetailActivity, whose title and loaded URL are printed.
        binding.bottomTabBar.getTabAt(0)!!.select()
        DopamStandIn.settle()
        val list = main.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.findViewHolderForAdapterPosition(0)?.itemView?.performClick()?.let {
            val detail = open(main, com.elririx.feedvideo.ui.activity.WebDetailActivity::class.java)
            println("title: ${detail.title}, loads: ${shadowOf(detail.findViewById<WebView>(R.id.web_view)).lastLoadedUrl}")
        }

        main.onClickSettingBtn(binding.root)
        val about = open(main, com.elririx.feedvideo.ui.activity.AboutUsActivity::class.java)
        println(texts(about.window.decorView))
        // Six taps on both the about screen's title and its big icon; the intent they make it
        // start is the one open reads next for DebugActivity.
        repeat(6) { about.viewModel.onClickTitle(null); about.viewModel.onClickImgBigIcon(null) }
        val debug = open(about, com.elririx.feedvideo.ui.activity.DebugActivity::class.java)
        ShadowLooper.idleMainLooper()
        texts(debug.window.decorView).forEach { println(it) }
        println("\nlocation: ${Location.value}")

        println("\n== second launch")
        // A second launch in the same process sees the preferences stored by the first, so it
        // follows the returning-user path.
        launch()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Resolved against the working directory's parent, so main has to be started from a
            // directory next to stubs.
            val servers = File("../stubs/servers")
            val started = listOf(
                ProcessBuilder("python3", "dopam_server.py", "8650").directory(servers).inheritIO().start(),
                ProcessBuilder("python3", "baidu_ip_server.py", "8651", "YOUR_BAIDU_AK", "YOUR_BAIDU_SK").directory(servers).inheritIO().start()
            )
            // A fixed one-second wait gives both Python servers time to bind their ports (8650 and
            // 8651) before the app's first requests.
            Thread.sleep(1000)
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            started.forEach { it.destroy() }
            // The servers are destroyed before exiting; the exit code is 0 only if every test
            // passed.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
