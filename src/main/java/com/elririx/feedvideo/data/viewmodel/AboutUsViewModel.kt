/*
 * Backs the About Us screen. Four bindable links are read from app settings metadata, falling back
 * to bundled asset pages, a fixed feedback URL or an empty mail. Click handlers open the links in
 * WebDetailActivity with sharing disabled, copy the support mail to the clipboard, and count taps
 * on the title and big icon to open the debug screen. bindTo must run before copyMail, because
 * binding is lateinit.
 */
package com.elririx.feedvideo.data.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.databinding.Bindable

import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.ActivityAboutUsBinding
import com.elririx.feedvideo.ui.activity.AboutUsActivity
import com.elririx.feedvideo.ui.activity.DebugActivity
import com.elririx.feedvideo.ui.activity.WebDetailActivity
import com.elririx.feedvideo.umeng.AppSettingsProvider
import com.elririx.feedvideo.utils.RouteUtils
import com.elririx.lib.foundation.models.MetadataModel
import com.elririx.lib.news.models.NewsCategoryModel

class AboutUsViewModel(private val activity: AboutUsActivity) : BaseViewModel() {
    companion object {
        /**
         * Bundled pages used when settings have no privacy_url or user_agreement_url.
         */
        const val PRIVACY_HTML: String = "file:///android_asset/privacy.html"
        const val USER_AGREEMENT_HTML: String = "file:///android_asset/user_agreement.html"
        /**
         * Used when settings have no feed_back_url.
         */
        const val FEED_BACK_LOCA_URL: String = "https://support.qq.com/embed/phone/YOUR_PRODUCT_ID"
    }

    /**
     * These initializers run once at construction, so settings that change later are not reflected
     * until a new view model is created.
     */
    @get:Bindable
    var privacyUrl: String =
         isEmptyReturnNull("privacy_url") ?:PRIVACY_HTML
    @get:Bindable
    var userAgreementUrl: String =
          isEmptyReturnNull("user_agreement_url") ?: USER_AGREEMENT_HTML

    @get:Bindable
    var mail: String = isEmptyReturnNull("customer_service_email") ?: ""

    @get:Bindable
    var feed_back_url: String = isEmptyReturnNull("feed_back_url") ?: FEED_BACK_LOCA_URL

    /**
     * Returns the metadata string for key, or null when the settings model is null or the value is
     * missing or empty. This lets the callers' ?: fallback also cover empty strings, so "" for
     * privacy_url becomes PRIVACY_HTML. The value must be a String or null for the cast to
     * succeed.
     */
    private fun isEmptyReturnNull(key: String): String? {
        if ((AppSettingsProvider.model?.getMetadataValue(key) as String?).isNullOrEmpty()) {
            return null
        } else {
            return AppSettingsProvider.model?.getMetadataValue(key) as String?
        }
    }

    /**
     * Assigned in bindTo and read by copyMail, so using it earlier throws.
     */
    private lateinit var binding: ActivityAboutUsBinding
    /**
     * Tap counters for the debug screen, each capped at 5 by the click handlers.
     */
    private var clickTitleCount = 0
    private var clickImgCount = 0

    fun bindTo(binding: ActivityAboutUsBinding) {
        this.binding = binding
        binding.viewModel = this
    }

    fun onClickUserAgreement(view: View) {
        // An empty category fills intentForLaunch's required parameter and carries no title, icon
        // or channels.
        val category = NewsCategoryModel(
            title = "",
            icon = NewsCategoryModel.Icon("", "", ""),
            channels = arrayListOf(),
            metadata = MetadataModel()
        )
        val title = activity.resources.getString(R.string.user_agreement)
        val intent = WebDetailActivity.intentForLaunch(
            context = activity,
            url = userAgreementUrl,
            category = category,
            disableShare = true,
            title = title
        )
        RouteUtils.forward(activity, intent)
    }

    fun onClickFeedBack(view: View) {
        val category = NewsCategoryModel(
            title = "",
            icon = NewsCategoryModel.Icon("", "", ""),
            channels = arrayListOf(),
            metadata = MetadataModel()
        )
        val title = activity.resources.getString(R.string.feed_back)
        val intent = WebDetailActivity.intentForLaunch(
            context = activity,
            url = feed_back_url,
            category = category,
            disableShare = true,
            title = title
        )
        RouteUtils.forward(activity, intent)
    }


    fun onClickPrivacyAgreement(view: View?) {
        val category = NewsCategoryModel(
            title = "",
            icon = NewsCategoryModel.Icon("", "", ""),
            channels = arrayListOf(),
            metadata = MetadataModel()
        )
        val title = activity.resources.getString(R.string.privacy_agreement)
        val intent = WebDetailActivity.intentForLaunch(
            context = activity,
            url = privacyUrl,
            category = category,
            disableShare = true,
            title = title
        )
        RouteUtils.forward(activity, intent)
    }

    fun onClickContactViaMail(view: View) {
        copyMail()
        Toast.makeText(activity, R.string.already_copy, Toast.LENGTH_SHORT).show()
    }

    fun copyMail() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text shown in tvContactViaMail, not the mail property, so it reflects
        // whatever the layout displays.
        val clip = ClipData.newPlainText(null, binding.tvContactViaMail.text.toString())
        clipboard.setPrimaryClip(clip)
    }

    fun onClickTitle(view: View?) {
        // The check runs before the count rises, so the tap that brings the sum to 10 does not
        // open the screen yet.
        checkCanGoDebug()
        if (clickTitleCount < 5) {
            clickTitleCount++
        }
    }

    fun onClickImgBigIcon(view: View?) {
        checkCanGoDebug()
        if (clickImgCount < 5) {
            clickImgCount++
        }
    }

    // Opens the debug screen once both the title and the icon have been tapped enough times
    private fun checkCanGoDebug() {
        // The counts sum to 10 only when both sit at their cap of 5. After 5 title taps and 5 icon
        // taps, the next tap on either opens debug. Every tap after that opens it again, since the
        // counters never reset.
        if (clickImgCount + clickTitleCount >= 10) {
            RouteUtils.forward(activity, DebugActivity.intentForLaunch(activity))
        }
    }
}
