/*
 * Robolectric tests of WebDetailActivity. The activity is opened either as a link tap on the News
 * page (page index 2 of MainActivity) opens it, or directly through intentForLaunch with a title.
 * The tests check the loaded URL, the title, the more-menu popups and the share events stored as
 * EventEntity rows. tapInLatestPopup clicks the one view in Robolectric's newest popup whose text
 * matches the given string resource. It idles the main looper both before and after the click, so
 * the popup exists and its click work has run.
 */
package com.elririx.feedvideo

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.elririx.feedvideo.ui.activity.WebDetailActivity
import com.elririx.lib.foundation.event_tracking.box.EventEntity
import com.elririx.lib.news.NewsProvider
import io.objectbox.BoxStore
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebDetailTest {
    @After
    fun tearDown() {
        BoxStore.clearDefaultStore()
    }

    private val url = "http://localhost:8650/a.html"

    /** The detail screen as a link in the News page opens it (no title given). */
    private fun linkDetail(): WebDetailActivity {
        val main = startMain()
        val web = main.page(2).view as WebView
        // Calling the WebViewClient directly acts as a link tap. MainActivity answers by starting
        // the detail screen, and the intent it started is then used to build that activity.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)
        return Robolectric.buildActivity(WebDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun tapInLatestPopup(text: Int) {
        ShadowLooper.idleMainLooper()
        val root = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val views = ArrayList<View>()
        root.findViewsWithText(views, root.context.getString(text), View.FIND_VIEWS_WITH_TEXT)
        // single() throws when the text matches no view or more than one view, so every label must
        // be unique within the popup.
        views.single().performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun detailLoadsItsUrlShowsThePageTitleAndCopiesTheUrl() {
        val activity = linkDetail()
        val web = activity.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // No title came with the intent, so the title the page reports becomes the activity title.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Page title")
        assertEquals("Page title", activity.title)
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_more))
        // Share opens a further popup that holds Copy link. Each call reads whichever popup is
        // newest.
        tapInLatestPopup(R.string.layout_share)
        tapInLatestPopup(R.string.layout_copy_link)
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(url, clip.getItemAt(0).text)
        assertEquals(activity.getString(R.string.already_copy), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weChatAbsentShowsToastAndSendsShareEvent() {
        val activity = linkDetail()
        // Both WeChat targets are tried, the chat and the timeline. With WeChat absent, each tap
        // shows the not-installed toast.
        for (button in listOf(R.string.layout_share_wechat, R.string.layout_share_timeline)) {
            shadowOf(activity).clickMenuItem(R.id.action_more)
            tapInLatestPopup(R.string.layout_share)
            tapInLatestPopup(button)
            assertEquals(activity.getString(R.string.not_WX_insatll), ShadowToast.getTextOfLatestToast())
        }
        // Each failed share stores one share_video event whose data is {"result":false}, so the
        // two taps give two rows.
        assertEquals(listOf("{\"result\":false}", "{\"result\":false}"),
            EventEntity.box.all.filter { it.name == "share_video" }.map { it.data })
    }

    @Test
    fun givenTitleStaysAndDisableShareHidesTheMenu() {
        val main = startMain()
        // The call passes category index 1 from the loaded news config, the flag true and the
        // title "A page". The assertions below show that the title given here wins over the title
        // the page reports later, and that the toolbar menu shows no items.
        val intent = WebDetailActivity.intentForLaunch(main, url, NewsProvider.model!!.newsCategoryModels[1], true, "A page")
        val activity = Robolectric.buildActivity(WebDetailActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val web = activity.findViewById<WebView>(R.id.web_view)
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Other")
        assertEquals("A page", activity.title)
        assertFalse(activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.hasVisibleItems())
    }
}
