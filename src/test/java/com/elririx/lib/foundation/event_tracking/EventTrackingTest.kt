/*
 * Tests the event pipeline. EventTracking stores events as EventEntity rows in ObjectBox, and
 * DopamLogDaemon uploads them and removes the rows it sent. DopamStandIn.setUp returns a
 * TestScheduler that drives the daemon's timer, and tick moves it 30 s and then settles. setUp
 * does one full upload first, so the daemon starts idle, and uploaded counts the logs already
 * present. sent() then lists only the event names uploaded during the test.
 */
package com.elririx.lib.foundation.event_tracking

import com.elririx.feedvideo.App
import com.elririx.feedvideo.DopamStandIn
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.lib.foundation.event_tracking.box.EventEntity
import com.elririx.lib.foundation.event_tracking.dopam.DopamAdapter
import com.elririx.lib.foundation.event_tracking.dopam.DopamLogDaemon
import com.elririx.lib.foundation.utils.JsonUtils
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EventTrackingTest {
    private lateinit var timer: TestScheduler
    private val box get() = EventEntity.box
    private var uploaded = 0

    @Before
    fun setUp() {
        timer = DopamStandIn.setUp()
        // One upload through the daemon leaves it idle with no failures counted.
        box.removeAll()
        EventEntity.add(App.instance, "dopam", "reset", null)
        DopamLogDaemon.send()
        DopamStandIn.settle()
        uploaded = DopamStandIn.logs().size
    }

    @After
    fun tearDown() = DopamStandIn.tearDown()

    /**
     * Stores a share_video event with result=false through the builder, the same event
     * WebDetailTest expects for a failed WeChat share.
     */
    private fun share() = EventTracking.EventBuilder("share_video").addParam("result", false).send(App.instance, true)
    private fun tick() {
        timer.advanceTimeBy(30, TimeUnit.SECONDS)
        DopamStandIn.settle()
    }
    private fun names() = box.all.map { it.name }
    private fun sent() = DopamStandIn.logs().drop(uploaded).map { it["eventName"] }

    @Test
    fun sharedEventIsStoredThenUploadedAndRemoved() {
        share()
        val row = box.all.single()
        assertEquals(listOf("dopam", "share_video", """{"result":false}"""), listOf(row.adapter, row.name, row.data))
        tick()
        assertEquals(listOf<String>(), names())
        assertEquals(listOf("share_video"), sent())
    }

    @Test
    fun uploadsAtMost50OldestFirstAndTheRestOnTheNextRun() {
        // Sixty rows are inserted with timestamps from 59 down to 0. The first send takes the 50
        // with the lowest timestamps, e0 to e49, and leaves e50 to e59. One tick uploads those,
        // for 60 in all.
        box.put((59 downTo 0).map { EventEntity(adapter = "dopam", name = "e$it", timestamp = it.toLong()) })
        DopamLogDaemon.send()
        DopamStandIn.settle()
        assertEquals((0..49).map { "e$it" }, sent())
        assertEquals((50..59).map { "e$it" }, names().sortedBy { it!!.drop(1).toInt() })
        tick()
        assertEquals(60, sent().size)
        assertEquals(0, box.count())
    }

    @Test
    fun unreachableServerKeepsEventsAndRetriesTenTimes() {
        DopamStandIn.stop()
        share()
        // Ten failed runs keep the row in the box. When the server is back, a single tick uploads
        // it.
        repeat(10) { tick() }
        assertEquals(listOf("share_video"), names())
        DopamStandIn.start()
        tick()
        assertEquals(0, box.count())

        DopamStandIn.stop()
        share()
        // After eleven failed runs the row stays even though the server is back and one more tick
        // passes, so the daemon has stopped retrying this event.
        repeat(11) { tick() }
        DopamStandIn.start()
        tick()
        assertEquals(listOf("share_video"), names())
    }

    @Test
    fun activityAndPageStatesAreEventsAndExcludedEventsAreDropped() {
        DopamStandIn.stop() // the feed page stores nothing here
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().pause().get()
        // This adapter config lists share_video, and the event stores nothing, so the box holds
        // only the activity and page events logged by the MainActivity build.
        DopamAdapter(Configs.Model.AdapterConfig("dopam", listOf("share_video"))).onEvent(main, "share_video", null)
        assertEquals(listOf("activity_resume", "page_start", "activity_pause", "page_end"), names())
        // The first two rows carry the activity class name, and the page row also carries the page
        // name.
        assertEquals(listOf(mapOf("class" to "MainActivity"), mapOf("name" to "Dopam源视频", "class" to "MainActivity")),
            box.all.take(2).map { JsonUtils.parseMap(it.data, Any::class.java) })
    }

    companion object {
        /**
         * Stops the server once after all tests in the class have run.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() = DopamStandIn.stop()
    }
}
