/*
 * Shows a rating dialog whose texts, buttons and header image come from a RatingDialog built by
 * createRatingDialog, with the nested ViewModel as the data-binding source. onCreate creates the
 * ViewModel, binds it to the layout and counts one more showing, and the lifecycle callbacks pass
 * back presses, resumes and destroys to it. The ViewModel keeps uiState, ratingState and
 * submitting as bindable state, while the implore step and the back-press count live in
 * MyAppPreferences so they carry over between showings. Tapping the positive button records a
 * time, and the next onResume judges from that time whether the rating counts.
 */
package com.elririx.feedvideo.ui.activity.dialogactivity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.elririx.feedvideo.BR
import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.ActivityRatingDialogBinding
import com.elririx.feedvideo.ui.activity.dialogactivity.RatingActivity.ViewModel.RatingState.*
import com.elririx.feedvideo.utils.MyAppPreferences
import com.elririx.feedvideo.utils.img.GlideApp
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import kotlin.random.Random

class RatingActivity : Activity() {

    lateinit var viewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel must exist before bindTo, and bindTo must run before anything that touches
        // its binding, such as updateHeaderImage.
        viewModel = ViewModel(this)
        val binding: ActivityRatingDialogBinding = DataBindingUtil.setContentView(this, R.layout.activity_rating_dialog)
        viewModel.bindTo(binding)
        // This runs on every creation, so an activity recreated by a configuration change counts
        // as another showing.
        MyAppPreferences(this).addRatingDialogShownTimes()
    }

    /**
     * super is not called, so the activity only closes through the ViewModel, which sets a result
     * code first.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Passing zero for both resources turns off the transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroy() {
        // The ViewModel is cleaned up before super so its disposables are released while the
        // activity still exists.
        viewModel.onDestroy()
        super.onDestroy()
    }

    /**
     * Holds the dialog settings: next_action selects the flow, steps supplies per-step texts for
     * the implore flow, and rewards supplies the description and header image for the other flows.
     */
    data class RatingDialog(
        var title: String? = null,
        var activity: Int? = null,
        var positive_button_text: String? = null,
        var app_store_target: String? = null,
        var next_action: String? = null,
        var extra_channel: String? = null,
        var steps: List<Step> = listOf(),
        var rewards: List<Reward> = listOf()
    ) {
        /**
         * Texts for one implore step. The ViewModel reads it by index, so index 0 is step 1 and
         * index 1 is step 2.
         */
        data class Step(
            var title: String? = null,
            var positive_button_text: String? = null,
            var negative_button_text: String? = null
        )

        data class Reward(
            var name: String? = null,
            var desc: String? = null,
            var image: String? = null
        )
    }

    companion object {

        /**
         * Values compared against RatingDialog.next_action. Any other value falls through to the
         * reward-style branches.
         */
        const val ACTION_IMPLORE = "implore"
        const val ACTION_REWARD = "reward"
        const val ACTION_ENABLE_CHANNEL = "enable_channel"

        /**
         * Result codes passed to Activity.setResult by the ViewModel's finish(resultCode).
         */
        const val RESULT_CODE_STAY = 0
        const val RESULT_CODE_EXIT = 1

        /**
         * These are list indexes into RatingDialog.steps, not step numbers.
         */
        const val IMPLORE_STEP_1 = 0
        const val IMPLORE_STEP_2 = 1

        /**
         * After three back presses on implore step 1, the dialog moves on to step 2.
         */
        const val INCREMENT_STEP_BY_BACK_PRESSED_TIMES = 3

        /**
         * Returns fixed sample values. Its next_action "nextaction" matches none of the ACTION
         * constants, so every nextAction check takes the else branch.
         */
        fun createRatingDialog(): RatingDialog {
            return RatingDialog(
                title = "title",
                activity = 11,
                positive_button_text = "确认",
                app_store_target = "app_store_target",
                next_action = "nextaction",
                extra_channel = "extra_channel",
                steps = mutableListOf(RatingDialog.Step("step", "确定", "取消")),
                rewards = mutableListOf(RatingDialog.Reward("name", "desc", "图片"))
            )
        }
    }

    class ViewModel(val activity: Activity) : BaseObservable() {

        /**
         * Changing this property also controls whether a tap outside the dialog closes it.
         */
        @Bindable
        var uiState: UIState = UIState.REQUEST_RATE
            set(value) {
                field = value
                notifyPropertyChanged(BR.uiState)
                // Only the order form turns this off, so a stray tap outside cannot throw away
                // typed input.
                activity.setFinishOnTouchOutside(value != UIState.FILL_ORDER_FORM)
            }

        @Bindable
        var ratingState: RatingState = RatingState.INITIAL
            set(value) {
                field = value
                // message and positiveButtonText are computed from ratingState, so bound views
                // must be told to re-read them as well.
                notifyPropertyChanged(BR.ratingState)
                notifyPropertyChanged(BR.message)
                notifyPropertyChanged(BR.positiveButtonText)
            }

        @Bindable
        var submitting: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.submitting)
            }

        private lateinit var binding: ActivityRatingDialogBinding

        private val compositeDisposable = CompositeDisposable()

        internal val inputMethodManager by lazy { activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

        private val onFocusListener by lazy {
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        /**
         * Reads and writes go straight to preferences on each access, so the step persists after
         * the dialog closes. The default is step 1 (index 0).
         */
        private var imploreStep: Int
            get() = MyAppPreferences(activity).getInt(MyAppPreferences.KEY_RATING_DIALOG_IMPLORE_STEP, IMPLORE_STEP_1)
            set(value) {
                MyAppPreferences(activity).put(MyAppPreferences.KEY_RATING_DIALOG_IMPLORE_STEP, value)
            }

        private var clickConfirmButtonTimeMillis = 0L

        private val dialogEntity: RatingDialog
            get() {
                // A new RatingDialog is built on each access, so changes made to one returned
                // instance are not seen by later reads.
                return createRatingDialog()
            }

        private val nextAction
            get() = dialogEntity.next_action


        /**
         * The reward is chosen once, when the ViewModel is built, so all getters agree on it.
         * random throws NoSuchElementException if rewards is empty.
         */
        private val reward = createRatingDialog().run {
            rewards.random(Random)
        }

        @Bindable
        fun getMessage(): String {
            // In the implore flow, steps must contain an entry at index imploreStep, which means
            // two entries once step 2 is reached.
            return if (nextAction == ACTION_IMPLORE) {
                dialogEntity.steps[imploreStep].title ?: ""
            } else {
                when (ratingState) {
                    // The reward description comes first, then the dialog title, then an empty
                    // string.
                    INITIAL -> reward.desc ?: dialogEntity.title ?: ""
                    TIME_NOT_ENOUGH -> activity.resources.getString(R.string.please_rate_app_time_not_enough)
                    RATE_SUCCESS -> activity.resources.getString(R.string.please_rate_app_rated)
                }
            }
        }

        @Bindable
        fun getPositiveButtonText(): String {
            return if (nextAction == ACTION_IMPLORE) {
                dialogEntity.steps[imploreStep].positive_button_text ?: ""
            } else {
                when (ratingState) {
                    // When the dialog gives no button text, the string resource is used instead.
                    INITIAL -> dialogEntity.positive_button_text ?: activity.resources.getString(R.string.rating_goto_market_button)
                    TIME_NOT_ENOUGH -> activity.resources.getString(R.string.rating_goto_market_button_time_not_enough)
                    RATE_SUCCESS -> activity.resources.getString(R.string.rating_goto_market_button_rated)
                }
            }
        }

        @Bindable
        fun getNegativeButtonText(): String {
            return if (nextAction == ACTION_IMPLORE) {
                dialogEntity.steps[imploreStep].negative_button_text ?: ""
            } else {
                activity.resources.getString(R.string.rating_negative_button)
            }
        }

        @Bindable
        fun getShowStars(): Boolean {
            // Stars are hidden only on the first implore step.
            return !(nextAction == ACTION_IMPLORE && imploreStep == IMPLORE_STEP_1)
        }

        val analysisTag: String
            get() = when (nextAction) {
                ACTION_REWARD -> ACTION_REWARD
                ACTION_ENABLE_CHANNEL -> "channel"
                ACTION_IMPLORE -> "implore_" + imploreStep
                else -> ""
            }


        /**
         * Uses binding, so it can only run after bindTo has set it.
         */
        private fun updateHeaderImage() {
            if (nextAction == ACTION_IMPLORE) {
                GlideApp.with(binding.root)
                    .load(
                        if (imploreStep == IMPLORE_STEP_1) R.drawable.ic_rating_header_implore_step_1
                        else R.drawable.ic_rating_header_implore_step_2
                    )
                    .into(DrawableImageViewTarget(binding.headerImage))
            } else if (nextAction == ACTION_ENABLE_CHANNEL) {
                GlideApp.with(binding.root)
                    .load(R.drawable.ic_rating_header_enable_channel)
                    .into(DrawableImageViewTarget(binding.headerImage))
            } else {
                // If the reward has no image, nothing is loaded and the header keeps whatever the
                // layout sets.
                reward.image?.let {
                    GlideApp.with(binding.root)
                        .load(it)
                        .into(DrawableImageViewTarget(binding.headerImage))
                }
            }
        }


        /**
         * 初始化操作，DataBinding连接，先确保UI事件可以用了。
         */
        fun bindTo(binding: ActivityRatingDialogBinding) {
            this.binding = binding
            // From here on, the layout's expressions and click handlers resolve against this
            // ViewModel.
            binding.viewModel = this

            // Each of the three fields hides the keyboard when it loses focus and re-runs its own
            // check after every edit.
            binding.etName.onFocusChangeListener = onFocusListener
            binding.etName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    checkNameValid()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            binding.etAddress.onFocusChangeListener = onFocusListener
            binding.etAddress.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    checkAddressValid()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            binding.etPhone.onFocusChangeListener = onFocusListener
            binding.etPhone.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    checkPhoneValid()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })

            // Runs last, after binding is assigned.
            updateHeaderImage()
        }


        private fun postOrderRequest() {
            // Setting this flag makes onSubmitButtonClicked ignore further taps.
            submitting = true
        }

        fun getString(resId: Int): String {
            return activity.resources.getString(resId)
        }

        fun onNegativeButtonClicked(view: View) {
            // A negative tap on implore step 1 moves the stored step on, so the next showing
            // starts at step 2.
            if (nextAction == ACTION_IMPLORE && imploreStep == IMPLORE_STEP_1) {
                imploreStep = IMPLORE_STEP_2
            }
            finish(RESULT_CODE_EXIT)
        }

        fun onPositiveButtonClicked(view: View) {
            // Implore taps close the dialog at once. Step 1 moves on to step 2, and step 2 records
            // the app as rated.
            if (nextAction == ACTION_IMPLORE) {
                if (imploreStep == IMPLORE_STEP_1) {
                    imploreStep = IMPLORE_STEP_2
                    finish(RESULT_CODE_EXIT)
                } else {
                    MyAppPreferences(activity).put(MyAppPreferences.KEY_RATED_APP, true)
                    finish(RESULT_CODE_EXIT)
                }
            } else {
                // Other flows stay open, presumably while the user goes to rate, and this
                // timestamp is checked in onResume.
                clickConfirmButtonTimeMillis = System.currentTimeMillis()
            }
        }

        fun onBackPressed() {
            if (nextAction == ACTION_IMPLORE && imploreStep == IMPLORE_STEP_1) {
                // The stored count plus one. For example, a stored 2 becomes 3, which moves to
                // step 2 without saving the count. A stored 0 becomes 1 and is saved.
                val times = MyAppPreferences(activity).getInt(MyAppPreferences.KEY_RATING_DIALOG_BACK_PRESSED_TIMES, 0) + 1
                if (times >= INCREMENT_STEP_BY_BACK_PRESSED_TIMES) {
                    imploreStep = IMPLORE_STEP_2
                } else {
                    MyAppPreferences(activity).put(MyAppPreferences.KEY_RATING_DIALOG_BACK_PRESSED_TIMES, times)
                }
            }
            // Every back press closes the dialog with RESULT_CODE_EXIT.
            finish(RESULT_CODE_EXIT)
        }

        fun onFinishRatingButtonClicked(view: View) {
            // The enable-channel flow closes with RESULT_CODE_STAY. Every other flow switches to
            // the order form, which also blocks closing by an outside tap.
            if (nextAction == ACTION_ENABLE_CHANNEL) {
                finish(RESULT_CODE_STAY)
            } else {
                uiState = UIState.FILL_ORDER_FORM
            }
        }

        fun onFinishOrderButtonClicked(view: View) {
            finish(RESULT_CODE_EXIT)
        }

        fun onSubmitButtonClicked(view: View) {
            // This stops a second submit while one is in progress.
            if (submitting) {
                return
            }
            Logger.d("检查是否合法")
            // The checks short-circuit: the address and phone checks run only if the earlier ones
            // pass.
            if (checkNameValid()
                && checkAddressValid()
                && checkPhoneValid()
            ) {
                postOrderRequest()
            }
        }

        fun onClickRootLayout(view: View) {
            Logger.d("onClick root layout")
        }


        private fun finish(resultCode: Int) {
            // The result is set before finish so the caller receives this code.
            activity.setResult(resultCode)
            finish()
        }

        private fun finish() {
            activity.finish()
            // Called after finish to stop the closing animation.
            activity.overridePendingTransition(0, 0)
        }

        fun onResume() {
            // The implore flow never records a click time, so there is nothing to judge here.
            if (nextAction == ACTION_IMPLORE) return
            if (clickConfirmButtonTimeMillis == 0L) {
                Logger.d("没有点击确认按钮")
                return
            }
            // Example: clicking at t and resuming at t+4000 ms gives TIME_NOT_ENOUGH, while
            // resuming at t+12000 ms gives RATE_SUCCESS. Once RATE_SUCCESS is reached, this test
            // fails, so the state stays RATE_SUCCESS.
            if (System.currentTimeMillis() - clickConfirmButtonTimeMillis <= 10000 && ratingState != RATE_SUCCESS) {
                Logger.d("似乎评论页面停留时间不够")
                ratingState = TIME_NOT_ENOUGH
            } else {
                Logger.d("似乎评论页面停留时间足够了")
                // The app is marked as rated in preferences, and the setter refreshes the message
                // and button text.
                MyAppPreferences(activity).put(MyAppPreferences.KEY_RATED_APP, true)
                ratingState = RATE_SUCCESS
            }
        }

        fun onDestroy() {
            compositeDisposable.dispose()
        }

        /**
         * 用户输入的姓名是否合法
         */
        private fun checkNameValid(): Boolean {
            return false
        }

        /**
         * 用户输入的地址是否合法
         */
        private fun checkAddressValid(): Boolean {
            return false
        }

        /**
         * 用户输入的电话号码是否合法
         */
        private fun checkPhoneValid(): Boolean {
            return false
        }

        /**
         * Drives the message and positive button text outside the implore flow. onResume moves it
         * from INITIAL.
         */
        enum class RatingState {
            /**
             * 初始状态
             */
            INITIAL,

            /**
             * 似乎时间没有够
             */
            TIME_NOT_ENOUGH,

            /**
             * 成功评论了
             */
            RATE_SUCCESS
        }


        /**
         * Set through uiState. Only FILL_ORDER_FORM changes how the dialog responds to outside
         * taps.
         */
        enum class UIState {
            /**
             * 请求评论
             */
            REQUEST_RATE,

            /**
             * 让用户完善信息
             */
            FILL_ORDER_FORM,

            /**
             * 完成订单信息填写
             */
            COMPLETE,
        }
    }


}
