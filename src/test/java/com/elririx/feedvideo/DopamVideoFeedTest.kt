/*
 * Tests the video feed page against the local Dopam stub server that DopamStandIn runs; setUp also
 * makes Rx io work run in place. The main test loads MainActivity and checks that the three served
 * items are stored in history and rendered. It then pulls to refresh, expecting no new rows
 * because every item is already in history, and taps the first row to open its page in
 * WebDetailActivity. The second test reads an empty category and expects EmptyContentError. The
 * server is stopped once, after all tests of the class.
 */
package com.elririx.feedvideo

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.activity.WebDetailActivity
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.feedvideo.ui.view.RefreshHeaderView
import com.elririx.feedvideo.ui.view.RefreshHeaderView.ViewModel.State
import com.elririx.lib.news.services.dopam.DopamNewsStream
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DopamVideoFeedTest {
    @Before
    fun setUp() { DopamStandIn.setUp() }

    @After
    fun tearDown() = DopamStandIn.tearDown()

    @Test
    fun videoPageShowsServedItemsSkipsStoredOnesOnPullAndOpensTappedOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        DopamStandIn.settle()
        // single() fails the test unless the activity holds exactly one DopamVideoFragment.
        val page = main.supportFragmentManager.fragments.filterIsInstance<DopamVideoFragment>().single().requireView()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Sorted before comparing, so only which items are stored is checked, not their order.
        assertEquals(listOf("v1001", "v1002", "v1003"), DopamNewsStream.history("video").map { it.newsId }.sorted())
        assertEquals(3, list.adapter!!.itemCount)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        // Shown texts of the first row in view order: title, play count and age.
        assertEquals(listOf("Sunrise over the harbour", "1.52K plays", "Just now"), texts(item))
        // A Glide target tag on the first child shows the thumbnail was requested through Glide.
        assertNotNull(item.getChildAt(0).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))

        val refresh = page.findViewById<EasyRefreshLayout>(R.id.refresh_layout)
        val header = refresh.getChildAt(0) as RefreshHeaderView
        val states = mutableListOf<State>()
        // Appends the header's state on every property change, so the list records each state the
        // header passes through during the pull.
        header.viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) { states += header.viewModel.state }
        })
        // A drag on the refresh layout from y 0 to 1000: down, two moves, up; it is far enough to
        // start a refresh, as the REFRESHING state asserted below shows.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 1000f, MotionEvent.ACTION_UP to 1000f)
            .forEach { (action, y) -> refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0)) }
        DopamStandIn.settle()
        assertEquals(listOf(State.REFRESHING, State.COMPLETE, State.NORMAL), states)
        assertEquals(3, list.adapter!!.itemCount)
        // The list keeps 3 rows, and a new read of the stream emits an empty list, because every
        // served item is already in history.
        DopamNewsStream.streamAsObservable("Video", "video").test().await().assertValue(listOf())

        item.performClick()
        val opened = shadowOf(main).nextStartedActivity
        // The tapped first row opens WebDetailActivity with the stub server's page for item v1001
        // as extra_url.
        assertEquals(listOf(WebDetailActivity::class.java.name, "http://localhost:8650/pages/v1001.html"),
            listOf(opened.component!!.className, opened.getStringExtra("extra_url")))
    }

    @Test
    fun emptyAnswerIsEmptyContentError() {
        // The stub answers category none with no items, which the stream reports as
        // EmptyContentError with message no more content.
        DopamNewsStream.streamAsObservable("Video", "none").test().await()
            .assertError { it is DopamNewsStream.EmptyContentError && it.message == "no more content" }
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = DopamStandIn.stop()
    }
}
