/*
 * Robolectric tests drive RatingActivity's dialog through taps, pauses, resumes and back presses,
 * then check its visible texts, its result and the "rated_app_v3" preference. ImploreDialog is a
 * Robolectric shadow of the activity's Companion, and only the second test enables it through
 * @Config. When it is active, every launch gets a two-step dialog whose next_action is
 * ACTION_IMPLORE. The preference written in one launch is still there in the next launch of the
 * same test, which the back-press test depends on. After each test the default ObjectBox store is
 * cleared.
 */
package com.elririx.feedvideo

import com.elririx.feedvideo.ui.activity.dialogactivity.RatingActivity
import com.elririx.feedvideo.ui.activity.dialogactivity.RatingActivity.RatingDialog
import com.elririx.feedvideo.ui.activity.dialogactivity.RatingActivity.ViewModel.UIState
import com.elririx.feedvideo.utils.MyAppPreferences
import io.objectbox.BoxStore
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** An implore dialog: the shipped createRatingDialog's next_action "nextaction" never implores. */
@Implements(className = "com.elririx.feedvideo.ui.activity.dialogactivity.RatingActivity\$Companion")
class ImploreDialog {
    /**
     * Replaces the Companion's createRatingDialog in tests that list this shadow. The dialog has
     * one default reward and two steps, each given as a prompt, a positive label and a negative
     * label. The screen shows the negative label before the positive one, as the assertions below
     * expect.
     */
    @Implementation
    fun createRatingDialog() = RatingDialog(next_action = RatingActivity.ACTION_IMPLORE, rewards = listOf(RatingDialog.Reward()),
        steps = listOf(RatingDialog.Step("Enjoying it?", "Yes", "No"), RatingDialog.Step("Rate us?", "OK", "Later")))
}

// robolectric.properties instruments RatingActivity's package, so its System.currentTimeMillis follows Robolectric's clock.
@RunWith(RobolectricTestRunner::class)
class RatingTest {
    @After
    fun tearDown() {
        // Clears ObjectBox's static default store so that the next test's app start can build a
        // new default store.
        BoxStore.clearDefaultStore()
    }

    /**
     * Advances Robolectric's clock by 100 ms and runs the tasks that come due. That settles posted
     * UI work, but it also adds to the time measured since the confirm tap.
     */
    private fun idle() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    @Test
    fun returnMoreThanTenSecondsAfterConfirmCountsAsRatedThenOrderForm() {
        val controller = Robolectric.buildActivity(RatingActivity::class.java).setup()
        val rating = controller.get()
        assertEquals(listOf("desc", "*****", "Not now", "确认"), texts(rating.content))

        rating.content.tap("确认")
        controller.pause()
        // Moves the clock exactly 10 s while the activity is paused, and the activity measures
        // time away from the confirm tap. Pausing at exactly 10 s is still too soon, as the next
        // assertions show.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        controller.resume() // back exactly 10 s after the tap: too soon
        idle()
        assertEquals(listOf("Please take a moment to rate us in the store.", "*****", "Not now", "Rate again"), texts(rating.content))
        assertFalse(MyAppPreferences(rating).contains("rated_app_v3"))

        // The tap came at time t, the clock then moved 10 s, and the idle() above added 100 ms.
        // This second return is therefore 10.1 s after the tap, which is past the threshold, so it
        // counts as rated.
        controller.pause().resume() // 10.1 s: rated
        idle()
        assertEquals(listOf("Thanks for your rating!", "*****", "Not now", "Done", "Done rating"), texts(rating.content))
        assertTrue(MyAppPreferences(rating).getBoolean("rated_app_v3", false))

        rating.content.tap("Done rating")
        idle()
        assertEquals(UIState.FILL_ORDER_FORM, rating.viewModel.uiState)
        // The order form shows three empty fields, then Skip and Submit. Skip finishes the
        // activity with RESULT_CODE_EXIT.
        assertEquals(listOf("", "", "", "Skip", "Submit"), texts(rating.content))
        rating.content.tap("Skip")
        assertTrue(rating.isFinishing)
        assertEquals(RatingActivity.RESULT_CODE_EXIT, shadowOf(rating).resultCode)
    }

    @Test
    @Config(shadows = [ImploreDialog::class])
    fun imploreStepAdvancesOnTheThirdBackPress() {
        // Each launch opens on step one and is closed with a back press. The third back press
        // moves the dialog to its second step for the next launch.
        repeat(3) {
            val step1 = Robolectric.buildActivity(RatingActivity::class.java).setup().get()
            assertEquals(listOf("Enjoying it?", "No", "Yes"), texts(step1.content))
            step1.onBackPressed()
            assertTrue(step1.isFinishing)
        }
        val step2 = Robolectric.buildActivity(RatingActivity::class.java).setup().get()
        assertEquals(listOf("Rate us?", "*****", "Later", "OK"), texts(step2.content))
        // On the implore step, OK records the rating and finishes at once, without the time-away
        // check of the shipped flow.
        step2.content.tap("OK")
        assertTrue(MyAppPreferences(step2).getBoolean("rated_app_v3", false))
        assertTrue(step2.isFinishing)
    }
}
