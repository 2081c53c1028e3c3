/*
 * Tests the main screen built from the news config: tab titles and icons, the fragment and URL
 * behind each pager page, how bottom and top tabs move the pager, back presses, tab badges, the
 * web pages' user agent and link handling, and reloading the news provider. startMain drives the
 * splash screen through privacy acceptance and a full permission grant, then builds MainActivity
 * from the intent it starts. Each test therefore begins on a ready main screen. page reads a
 * fragment from the pager's adapter by page index. tearDown clears the default ObjectBox store
 * between tests.
 */
package com.elririx.feedvideo

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.R as GlideR
import com.elririx.feedvideo.data.viewmodel.BottomTabViewModel
import com.elririx.feedvideo.databinding.WidgetSmartTabBarItemBinding
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.activity.SplashScreenActivity
import com.elririx.feedvideo.ui.activity.WebDetailActivity
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.feedvideo.ui.fragment.WebViewFragment
import com.elririx.feedvideo.utils.MyAppPreferences
import com.elririx.lib.foundation.models.MetadataModel
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.elririx.lib.news.NewsProvider
import com.elririx.lib.news.UserAgentProvider
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.UserAgentRuleModel
import io.objectbox.BoxStore
import net.grandcentrix.tray.TrayPreferences
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** From the app's start (privacy accepted, permissions granted) to MainActivity. */
fun startMain(): MainActivity {
    // Assumes a first launch: the casts and the permission request fail if no dialog is shown or
    // no permission is asked.
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
    (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()
    val request = shadowOf(splash).lastRequestedPermission
    splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    ShadowLooper.idleMainLooper()
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
}

/**
 * i is a pager index, not a bottom tab index: the three bottom tabs use pages 0 to 3.
 */
fun MainActivity.page(i: Int) = (viewModel.binding.mainViewPager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(i)

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @After
    fun tearDown() {
        BoxStore.clearDefaultStore()
    }

    @Test
    fun tabsPagesAndPagerFollowTheNewsConfig() {
        val main = startMain()
        val b = main.viewModel.binding
        val icons = (0 until b.bottomTabBar.tabCount).map {
            val tab = DataBindingUtil.getBinding<WidgetSmartTabBarItemBinding>(b.bottomTabBar.getTabAt(it)!!.customView!!)!!
            tab.tvTitle.text.toString() to shadowOf(tab.ivIcon.drawable).createdFromResId
        }
        assertEquals(listOf("Video" to R.drawable.ic_smallvideo, "News" to R.drawable.ic_home, "Live" to R.drawable.ic_live), icons)
        // Page 0 is the video feed; pages 1 to 3 are WebViewFragments, whose views are the
        // WebViews that loaded each URL.
        val pages = (0 until 4).map { main.page(it) }
        assertTrue(pages[0] is DopamVideoFragment)
        assertEquals(listOf("https://cpu.baidu.com/demo-appid/1022?scid=", "http://localhost:8650/pages/news.html", "http://localhost:8650/pages/live.html"),
            pages.drop(1).map { shadowOf((it as WebViewFragment).view as WebView).lastLoadedUrl })
        assertEquals(0 to false, b.mainViewPager.currentItem to main.viewModel.isShowTopTabBar)
        // News shows the top bar on page 1; its second top tab, Local, moves the pager to page 2,
        // so pages 1 and 2 both belong to News and Live lands on page 3 with the top bar hidden.
        b.bottomTabBar.getTabAt(1)!!.select()
        assertEquals(1 to true, b.mainViewPager.currentItem to main.viewModel.isShowTopTabBar)
        // Only the selected bottom tab's model reports selected.
        assertEquals(listOf(false, true, false), (0 until 3).map {
            DataBindingUtil.getBinding<WidgetSmartTabBarItemBinding>(b.bottomTabBar.getTabAt(it)!!.customView!!)!!.viewModel!!.selected })
        assertEquals("Local", b.topTabBar.getTabAt(1)!!.text)
        b.topTabBar.getTabAt(1)!!.select()
        assertEquals(2, b.mainViewPager.currentItem)
        b.bottomTabBar.getTabAt(2)!!.select()
        assertEquals(3 to false, b.mainViewPager.currentItem to main.viewModel.isShowTopTabBar)
    }

    @Test
    fun backAsksTheCurrentPageThenNeedsASecondPressWithinTwoSeconds() {
        val main = startMain()
        // On the Live page with two history entries, the first back press goes back in the WebView
        // and shows no toast; the second finds no history left and shows the press-again toast.
        main.viewModel.binding.bottomTabBar.getTabAt(2)!!.select()
        val live = shadowOf(main.page(3).view as WebView)
        listOf("a", "b").forEach { live.pushEntryToHistory("http://localhost:8650/$it.html") }
        main.onBackPressed()
        assertEquals(1, live.goBackInvocations)
        assertNull(ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        // The wait is real time: the test sleeps 2.1 s instead of advancing the looper, and the
        // third press then counts as a new first press, toast count 2, without finishing.
        Thread.sleep(2100)
        main.onBackPressed()
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
        // A fourth press within two seconds of the third finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun badgeHidesOnceActivatedUnlessResetOnExitAndUrlIconsGoThroughGlide() {
        val main = startMain()
        // Each call builds a fresh model; equal metadata gives an equal first argument, so a later
        // model sees what selecting an earlier one stored.
        fun tab(meta: Map<String, Any>) = BottomTabViewModel(main, NewsCategoryModel(meta.toString(),
            NewsCategoryModel.Icon("web", "http://localhost/n.png", "http://localhost/s.png"), listOf(), MetadataModel().apply { putAll(meta) }))
        // For both values of is_reset_badge_on_exit: selecting hides the badge, a new model for
        // the same category shows it again only when reset is true, and clearing the activated tab
        // name brings it back either way.
        for (reset in listOf(false, true)) {
            val meta = mapOf("badge_value" to "3", "is_reset_badge_on_exit" to reset)
            val first = tab(meta)
            assertTrue(first.hasBadge)
            first.selected = true
            assertFalse(first.hasBadge)
            assertEquals(reset, tab(meta).hasBadge)
            MyAppPreferences(main).clearActivatedSmartTabName()
            assertTrue(tab(meta).hasBadge)
        }
        // With empty metadata and URL icons: no resource id, no badge, and a Glide target tag on
        // the icon view, so the icon is requested from the URL through Glide.
        val binding = WidgetSmartTabBarItemBinding.inflate(main.layoutInflater)
        binding.viewModel = tab(mapOf())
        binding.executePendingBindings()
        assertNull(binding.viewModel!!.iconResourceId)
        assertFalse(binding.viewModel!!.hasBadge)
        assertNotNull(binding.ivIcon.getTag(GlideR.id.glide_custom_view_target_tag))
    }

    @Test
    fun webPageLoadsWithRuleUserAgentWalksHistoryAndOpensLinksInDetail() {
        val main = startMain()
        val web = main.page(2).view as WebView
        val ua = web.settings.userAgentString
        // The WebView's user agent follows the rule for the page's host: the WebView base, then
        // NetType, Language and a Channel of feed_a or feed_b.
        assertTrue(ua, Regex("Mozilla/5.0 \\(Linux; Android .*; wv\\) AppleWebKit/537.36 \\(KHTML, like Gecko\\) Version/4.0 NetType/\\w+ Language/\\w+ Channel/feed_[ab]").matches(ua))
        listOf("a", "b").forEach { shadowOf(web).pushEntryToHistory("http://localhost:8650/$it.html") }
        // With history present, onBackPress goes back once in the WebView and returns true.
        assertTrue(main.page(2).let { (it as WebViewFragment).onBackPress() })
        assertEquals(1, shadowOf(web).goBackInvocations)
        // Page 2 overrides a link (true) and opens it in WebDetailActivity with the URL as
        // extra_url, while the Live page at index 3 returns false and loads links itself.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://localhost:8650/a.html"))
        ShadowLooper.idleMainLooper()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(WebDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("http://localhost:8650/a.html", detail.getStringExtra("extra_url"))
        val live = main.page(3).view as WebView
        assertFalse(shadowOf(live).webViewClient.shouldOverrideUrlLoading(live, "http://localhost:8650/b.html"))
    }

    @Test
    fun userAgentKeepsTheValueRememberedForTheHost() {
        val main = startMain()
        val prefs = TrayPreferences(main, "lib_news", 1)
        for ((stored, kept) in listOf("feed_b" to true, "gone" to false)) {
            // Key pattern is ua.<host>.<param>. A stored feed_b is kept, while a stored value the
            // rule does not offer is replaced by a picked one; either way the result is written
            // back.
            prefs.put("ua.localhost.Channel", stored)
            (UserAgentProvider::class.java.getDeclaredField("cachedUserAgents").apply { isAccessible = true }.get(UserAgentProvider) as MutableMap<*, *>).clear()
            val picked = UserAgentProvider.makeUserAgent(main, "http://localhost/x")!!.substringAfter("Channel/")
            assertEquals(kept, picked == stored)
            assertEquals(picked, prefs.getString("ua.localhost.Channel", null))
        }
        // A host that no rule matches gets no user agent.
        assertNull(UserAgentProvider.makeUserAgent(main, "http://example.org/"))
    }

    @Test
    fun userAgentValueIsPickedByWeight() {
        val main = startMain()
        // Puts in a single rule for weights.test whose Pick parameter has weights 0 and 1, so the
        // weight-1 value has to be chosen every time.
        UserAgentProvider::class.java.getDeclaredField("model").apply { isAccessible = true }.set(UserAgentProvider, UserAgentRuleModel(listOf(
            UserAgentRuleModel.Rule(listOf("weights.test"), "auto", listOf(UserAgentRuleModel.Param("Pick",
                listOf(UserAgentRuleModel.WeightedValue("never", 0f), UserAgentRuleModel.WeightedValue("always", 1f))))))))
        assertTrue(UserAgentProvider.makeUserAgent(main, "http://weights.test/")!!.endsWith(" Pick/always"))
        // reload is called so the injected model does not stay in place for later tests.
        UserAgentProvider.reload()
    }

    @Test
    fun newsProviderReloadsOnReloadEvent() {
        startMain()
        // Clearing the model first makes the assertion show that the ReloadEvent, delivered
        // through EventBus, rebuilt it with the three categories.
        NewsProvider.model = null
        EventBus.getDefault().post(RemoteConfig.ReloadEvent())
        assertEquals(listOf("Video", "News", "Live"), NewsProvider.model!!.newsCategoryModels.map { it.title })
    }
}
