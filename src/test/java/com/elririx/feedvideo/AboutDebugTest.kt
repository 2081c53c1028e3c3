/*
 * Robolectric tests that reach the about screen from the main screen's settings button. The first
 * test checks the pages each row opens, copying the contact mail, the tap count that opens the
 * debug screen and what that screen lists. It then overrides AppSettingsProvider.model to check
 * the remote URLs. The second test checks swipe-to-close. tearDown posts a ReloadEvent so the
 * provider parses the settings again, and clears the default BoxStore, between tests.
 */
package com.elririx.feedvideo

import android.app.Activity
import android.content.ClipboardManager
import android.provider.Settings
import android.view.*
import android.widget.*
import androidx.databinding.DataBindingUtil
import com.elririx.feedvideo.databinding.ActivityAboutUsBinding
import com.elririx.feedvideo.ui.activity.*
import com.elririx.feedvideo.umeng.AppSettingsProvider
import com.elririx.lib.foundation.*
import com.elririx.lib.foundation.models.MetadataModel
import com.elririx.lib.foundation.remote_config.RemoteConfig
import io.objectbox.BoxStore
import org.greenrobot.eventbus.EventBus
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

/** The visible texts; "*****" for stars. */
fun texts(v: View): List<String> = when {
    // Hidden views add nothing, and neither does anything inside them.
    v.visibility != View.VISIBLE -> listOf()
    // A rating bar counts as one fixed string, whatever its rating.
    v is RatingBar -> listOf("*****")
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> listOf()
}

/**
 * The activity's content frame; the binding helper b takes the layout root as its first child.
 */
val Activity.content: ViewGroup get() = findViewById(android.R.id.content)!!

/**
 * Fails unless exactly one view matches the text, or the content description when that flag is
 * passed, and then clicks it.
 */
fun View.tap(text: String, flag: Int = View.FIND_VIEWS_WITH_TEXT) =
    ArrayList<View>().also { findViewsWithText(it, text, flag) }.single().performClick()

@RunWith(RobolectricTestRunner::class)
class AboutDebugTest {
    @After
    fun tearDown() {
        EventBus.getDefault().post(RemoteConfig.ReloadEvent()) // the shipped app settings again
        // Clears the static default store so the next test starts without the one this test
        // opened.
        BoxStore.clearDefaultStore()
    }

    /** The URLs that user agreement, privacy and feedback open in the detail screen. */
    private fun pages(about: AboutUsActivity) = listOf(about.b.rlUserAgreement, about.b.rlPrivacyAgreement, about.b.rlFeedBack).map {
        it.performClick()
        // Each click must start WebDetailActivity; the URL is read from the same extra key the
        // detail screen reads.
        shadowOf(about).nextStartedActivity.apply { assertEquals(WebDetailActivity::class.java.name, component!!.className) }.getStringExtra("extra_url")
    }

    // Takes the about screen's binding from the first child of its content frame, which must be a
    // data-bound root.
    private val AboutUsActivity.b get() = DataBindingUtil.getBinding<ActivityAboutUsBinding>(content.getChildAt(0))!!

    @Test
    fun aboutOpensPagesCopiesMailAndTapsOpenDebug() {
        val main = startMain()
        main.content.tap(main.getString(R.string.layout_settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(main).clearNextStartedActivities()
        assertEquals(listOf("file:///android_asset/user_agreement.html", "file:///android_asset/privacy.html",
            "https://support.qq.com/embed/phone/YOUR_PRODUCT_ID"), pages(about))

        assertEquals("support@example.com", about.b.tvContactViaMail.text.toString())
        about.b.tvContactViaMailBtn.performClick()
        assertEquals("support@example.com", about.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals(about.getString(R.string.already_copy), ShadowToast.getTextOfLatestToast())

        // Taps on one target count up to five only: six on the title and five on the icon open nothing yet.
        val (icon, title) = (about.b.root as ViewGroup).run { getChildAt(1) to getChildAt(2) }
        repeat(6) { title.performClick() }
        repeat(5) { icon.performClick() }
        assertNull(shadowOf(about).nextStartedActivity)
        // This sixth icon tap is the one that starts DebugActivity, because the title taps did not
        // count toward it.
        icon.performClick()
        // Set before DebugActivity is built, so its Android ID line shows this value.
        Settings.Secure.putString(about.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c") // a device has one
        val debug = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        val shown = texts(debug.content).joinToString("\n")
        // Each fragment must appear somewhere in the joined visible texts; the assertion message
        // names the one that is missing.
        listOf("News config:\n{", "DOPAM", "\"customer_service_email\":\"support@example.com\"", "UMeng test device:\n{\"device_id",
            "Channel: ${Channel.value}", "APPLICATION_ID: com.elririx.feedvideo", "City: ${Location.value.city}",
            "UUID: ${UniqueIds.uuid}", "Android ID: 9774d56d682e549c"
        ).forEach { assertTrue(it, shown.contains(it)) }

        // With URLs in the app settings, those open; a missing mail shows empty.
        val urls = (1..3).map { "https://example.com/$it" }
        // Replaces the provider's model directly; it stays in place until tearDown's reload event
        // parses the settings again.
        AppSettingsProvider.model = AppSettingsProvider.Model(MetadataModel().apply {
            putAll(listOf("user_agreement_url", "privacy_url", "feed_back_url").zip(urls))
        })
        // Built without a launch intent; its rows must now open the overridden URLs, in row order.
        val remote = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals(urls, pages(remote))
        // The replaced metadata has no mail key, so the mail field is blank.
        assertEquals("", remote.b.tvContactViaMail.text.toString())
    }

    // Sends a press at x 5, near the left edge, and a release at toX, both at y 200 with zero
    // timestamps, straight to the decor view.
    private fun Activity.swipe(toX: Float) = listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 200f, 0))
    }

    @Test
    fun swipeFromTheLeftEdgePastAThirdClosesAboutButNeverMain() {
        val main = startMain()
        main.content.tap(main.getString(R.string.layout_settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // 100 leaves the about screen open and 300 closes it, while the same 300 swipe never
        // closes main.
        about.swipe(100f)
        assertFalse(about.isFinishing)
        about.swipe(300f)
        assertTrue(about.isFinishing)
        main.swipe(300f)
        assertFalse(main.isFinishing)
    }
}
