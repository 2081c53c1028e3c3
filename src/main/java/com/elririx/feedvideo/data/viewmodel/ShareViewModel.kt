/*
 * Builds a bottom-anchored share popup for one page URL and title and handles its three actions.
 * Constructing the class inflates pop_share with data binding and hands this instance to the
 * layout, so its handlers reach shareWX, shareWXFriends and copyUrl; showPopWindow then displays
 * it. Each action dismisses the popup first, then either calls WechatUrlShareUtils.shareIfInstall
 * or puts the URL on the clipboard, and reports back with a toast and, for both share actions, a
 * share_video tracking event.
 */
package com.elririx.feedvideo.data.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil

import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.PopShareBinding
import com.elririx.feedvideo.ui.activity.WebDetailActivity
import com.elririx.feedvideo.utils.WechatUrlShareUtils
import com.elririx.lib.foundation.event_tracking.EventTracking

import razerdp.basepopup.BasePopupWindow

class ShareViewModel(private val activity: WebDetailActivity, private val nowUrl: String, private val nowTitle: String) : BaseObservable() {
    /**
     * The popup is created as soon as the view model is constructed, because the init block
     * inflates and sets the content view right away.
     */
    private val shareBasePop = object : BasePopupWindow(activity) {
        init { setContentView(onCreateContentView()) }
        fun onCreateContentView(): View {
            val popShareBinding: PopShareBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.pop_share, null, false)
            popShareBinding.shareViewModel = this@ShareViewModel
            return popShareBinding.root
        }
    }

    fun showPopWindow() {
        shareBasePop.popupGravity = Gravity.BOTTOM
        shareBasePop.showPopupWindow()
    }


    fun shareWX(view: View) {
        shareBasePop.dismiss()
        // installed is false when shareIfInstall reports the target app missing, and that one
        // value drives both the toast and the tracked result.
        val installed = WechatUrlShareUtils.shareIfInstall(activity, nowUrl, nowTitle, activity.resources.getString(R.string.app_name))
        if (!installed) {
            Toast.makeText(activity, R.string.not_WX_insatll, Toast.LENGTH_SHORT).show()
        }
        EventTracking.EventBuilder("share_video")
                .addParam("result", installed)
                .send(activity, true)
    }

    fun shareWXFriends(view: View) {
        shareBasePop.dismiss()
        // This matches shareWX except for the trailing true argument passed to shareIfInstall.
        val installed = WechatUrlShareUtils.shareIfInstall(activity, nowUrl, nowTitle, activity.resources.getString(R.string.app_name), true)
        if (!installed) {
            Toast.makeText(activity, R.string.not_WX_insatll, Toast.LENGTH_SHORT).show()
        }
        EventTracking.EventBuilder("share_video")
                .addParam("result", installed)
                .send(activity, true)
    }

    fun copyUrl(view: View) {
        shareBasePop.dismiss()
        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, nowUrl)
        clipboardManager.primaryClip = clip
        Toast.makeText(activity, R.string.already_copy, Toast.LENGTH_SHORT).show()
    }
}
