/*
 * Runs the launch flow. On first start it shows a non-cancelable privacy policy dialog, records
 * acceptance in MyAppPreferences, asks for permissions through PermissionUtils, then opens
 * MainActivity and finishes. Later starts skip the dialog once the acceptance key exists, and skip
 * the request once PermissionUtils reports it was already made. The dialog text comes from a
 * string resource whose URLSpans are swapped for ClickableSpans that open WebDetailActivity,
 * preferring a privacy_url metadata value from AppSettingsProvider. The activity also draws under
 * the status bar, consumes Home and Back keys, and finishes without a transition animation.
 */
package com.elririx.feedvideo.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.billy.android.swipe.SmartSwipe
import com.elririx.feedvideo.R
import com.elririx.feedvideo.umeng.AppSettingsProvider
import com.elririx.feedvideo.utils.MyAppPreferences
import com.elririx.feedvideo.utils.PermissionUtils
import com.elririx.feedvideo.utils.RouteUtils
import com.elririx.lib.foundation.models.MetadataModel
import com.elririx.lib.news.models.NewsCategoryModel
import com.orhanobut.logger.Logger

import java.util.ArrayList

class SplashScreenActivity : AppCompatActivity() {

    private fun enterMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing drops the splash from the back stack, so Back in MainActivity does not return
        // here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not being task root while started as a launcher MAIN intent means the app's task already
        // exists, so it finishes rather than stacking another splash. Any other intent in that
        // case continues normally.
        if (!isTaskRoot) {
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        setContentView(R.layout.activity_splash)

        hideInsets()

        showPrivacyPolicyDialogIfNeeded()
    }

    /**
     * An intent delivered to an existing instance goes straight to MainActivity, bypassing the
     * privacy and permission checks.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        enterMainActivity()
    }

    private fun showPrivacyPolicyDialogIfNeeded() {

        // Only the key's presence is tested, not the stored value.
        if (MyAppPreferences(this).contains(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED)) {
            checkPermissions()
        } else {
            Logger.d("需要显示隐私条款")
            showPrivacyPolicyDialog()
        }
    }


    private fun showPrivacyPolicyDialog() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this,
                R.style.Theme_AppCompat_Light_Dialog))
        // Together with setCanceledOnTouchOutside(false) and the lack of a negative button, the
        // positive button is the dialog's only way forward.
        builder.setCancelable(false)

        val title = SpannableString(getString(R.string.privacy_policy_title))
        title.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, title.length, 0)
        builder.setTitle(title)

        // 正文内容
        val view = TextView(this)
        // 20 dp converted to pixels, e.g. 60 px at density 3.
        val padding: Int = SmartSwipe.dp2px(20, this)  //设置内边距
        view.setPadding(padding, padding, padding, padding)
        // 行间距，参数是扩展因子
        view.setLineSpacing(0f, 1.3f)

        // justificationMode exists only from API 26, so older devices keep default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 这个方法需要加上兼容，不然会报错
            view.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
        view.textSize = 14f
        view.setLinkTextColor(ResourcesCompat.getColor(resources, R.color.linkColor, theme))

        // getText keeps the resource's markup as spans, which setTextViewHtml needs to find
        // URLSpans.
        val text = getText(R.string.privacy_policy_content)
        setTextViewHtml(view, text)
        builder.setView(view)

        builder.setPositiveButton(R.string.privacy_policy_positive_button_known) { di, i ->

            Logger.d("用户接受隐私条款")
            // Stored before continuing so later launches take the fast path in
            // showPrivacyPolicyDialogIfNeeded.
            MyAppPreferences(this).put(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED, true)
            checkPermissions()
        }

        //按钮样式
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                        ResourcesCompat.getColor(resources, R.color.white, theme))
            }
        })
        // The button tweaks below come after show() because getButton returns null until the
        // dialog is shown.
        dialog.show()

        // 设置按钮平分占满整行
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        // Weight 1 with MATCH_PARENT lets the single positive button fill the button bar's row.
        params.weight = 1.0f
        params.gravity = Gravity.CENTER

        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.textSize = 18f
        button.layoutParams = params
        button.background = ResourcesCompat.getDrawable(resources, R.drawable.privacy_button_background, theme)

        // 设置按钮的父容器样式
        val group = button.parent as View
        // Clears the button bar's padding so the button background reaches its edges.
        group.setPadding(0, 0, 0, 0)
    }

    private fun setTextViewHtml(textView: TextView, html: CharSequence) {
        val sequence = SpannableStringBuilder(html)
        // Collects every URLSpan over the whole text. With none found the text keeps its other
        // styling and only gains the movement method.
        val urls = sequence.getSpans(0, html.length, URLSpan::class.java)

        for (url in urls) {
            makeLinkClickable(sequence, url)
        }
        textView.text = sequence
        // LinkMovementMethod is what turns taps into ClickableSpan.onClick calls.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 设置点击超链接的回调
     */
    private fun makeLinkClickable(spannableStringBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
        val start = spannableStringBuilder.getSpanStart(urlSpan)
        val end = spannableStringBuilder.getSpanEnd(urlSpan)
        // Start, end and flags are read before the URLSpan is removed so the replacement covers
        // the same range with the same flags.
        val flags = spannableStringBuilder.getSpanFlags(urlSpan)

        val clickableSpan = object : ClickableSpan() {

            override fun onClick(view: View) {
                // A non-empty privacy_url metadata value wins. If the model or value is null or
                // empty, the link written in the string resource is used.
                val url: String = if ((AppSettingsProvider.model?.getMetadataValue("privacy_url") as String?).isNullOrEmpty()) {
                    urlSpan.url  //取精简规则里面的链接
                } else {
                    (AppSettingsProvider.model?.getMetadataValue("privacy_url") as String?)!!
                }
                Logger.d("隐私条款被点击 跳转url-->$url")

                // Opens WebDetailActivity with an empty placeholder category, true, and the
                // privacy agreement title.
                RouteUtils.forward(this@SplashScreenActivity, WebDetailActivity.intentForLaunch(this@SplashScreenActivity, url, NewsCategoryModel("", NewsCategoryModel.Icon("", "", ""), ArrayList(), MetadataModel()), true, resources.getString(R.string.privacy_agreement)))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //去掉链接下划线
                ds.isUnderlineText = false
            }
        }
        //需要保持原有的状态
        spannableStringBuilder.setSpan(clickableSpan, start, end, flags)
        // Removing the URLSpan leaves only the custom span, so a tap doesn't also trigger the
        // URLSpan's own click.
        spannableStringBuilder.removeSpan(urlSpan)
    }


    private fun checkPermissions() {
        // Both branches end in checkParams, and on the first run it waits for the request
        // callback.
        if (PermissionUtils.hasBeenRequested(this)) {
            checkParams()
        } else {
            PermissionUtils.request(this) {
                checkParams()
            }
        }
    }

    private fun checkParams() {
        // Prints the launch intent's extra keys, or null when there are no extras.
        Logger.d("Intent: " + intent.extras?.keySet()?.joinToString())
        enterMainActivity()

    }

    private fun hideInsets() {
        // The insets listener and statusBarColor need API 21, so earlier versions keep defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val view = window.decorView
            // The top inset is replaced with 0 so content draws under the now-transparent status
            // bar, while the other sides are kept, e.g. (0, 72, 0, 126) becomes (0, 0, 0, 126).
            view.setOnApplyWindowInsetsListener { v, insets ->
                var insets = v.onApplyWindowInsets(insets)
                insets = insets.replaceSystemWindowInsets(
                        insets.systemWindowInsetLeft,
                        0,
                        insets.systemWindowInsetRight,
                        insets.systemWindowInsetBottom)
                insets
            }
            ViewCompat.requestApplyInsets(view)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes Home and Back key events here, while other keys go to default
        // handling.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)

    }

    override fun finish() {
        super.finish()
        // Runs after every finish, including the early exit in onCreate and the hand-off to
        // MainActivity, so leaving the splash has no animation.
        overridePendingTransition(0, 0)
    }
}
