/*
 * Checks the first and second launch through the splash screen in one test. On a fresh install the
 * privacy dialog appears, and its link opens the bundled policy page. Accepting stores the
 * accepted flag and asks for permissions; granting them starts MainActivity with the bottom tabs
 * Video, News and Live. The second splash in the same test goes straight to MainActivity with no
 * new dialog and no permission request, because the flag persists in preferences. tearDown clears
 * the default ObjectBox store so each test opens its own.
 */
package com.elririx.feedvideo

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.elririx.feedvideo.databinding.WidgetSmartTabBarItemBinding
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.activity.SplashScreenActivity
import com.elririx.feedvideo.utils.MyAppPreferences
import io.objectbox.BoxStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() {
        BoxStore.clearDefaultStore()
    }

    @Test
    fun firstLaunchShowsPrivacyWithLinksAsksPermissionsThenOpensMainAndSecondGoesStraightThere() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(App.instance.getString(R.string.privacy_policy_title), shadowOf(dialog).title.toString())
        val text = shadowOf(dialog).view as TextView
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(text) }
        assertEquals("file:///android_asset/privacy.html", shadowOf(splash).nextStartedActivity.getStringExtra("extra_url"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Accepting persists privacy_policy_accepted, which is what makes the second launch below
        // skip the dialog.
        assertTrue(MyAppPreferences(splash).contains("privacy_policy_accepted"))
        val request = shadowOf(splash).lastRequestedPermission
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = (0 until main.viewModel.binding.bottomTabBar.tabCount).map {
            DataBindingUtil.getBinding<WidgetSmartTabBarItemBinding>(main.viewModel.binding.bottomTabBar.getTabAt(it)!!.customView!!)!!.tvTitle.text.toString()
        }
        assertEquals(listOf("Video", "News", "Live"), tabs)

        val second = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        // The latest dialog still being the first one shows that no second dialog was built, and a
        // null permission request shows that the second splash did not ask again.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog())
        assertNull(shadowOf(second).lastRequestedPermission)
    }
}
