/*
 * Shows an anchored operations menu for the web detail screen and opens the share popup from it.
 * The menu's size comes from the popwindow_share dimensions, and its layout is bound to this
 * instance. showSharePop closes the menu and builds a fresh ShareViewModel from nowUrl and
 * nowTitle.
 */
package com.elririx.feedvideo.data.viewmodel

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil

import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.PopOperateBinding
import com.elririx.feedvideo.ui.activity.WebDetailActivity

import razerdp.basepopup.BasePopupWindow

class WebDetailMenuViewModel(private val activity: WebDetailActivity) : BaseObservable() {
    /**
     * Both start empty and are copied into ShareViewModel when showSharePop runs, so callers must
     * set them before that.
     */
    var nowUrl = ""
    var nowTitle = ""
    private val webDetailMenuPop = object : BasePopupWindow(activity,
            activity.resources.getDimension(R.dimen.popwindow_share_width).toInt(),
            activity.resources.getDimension(R.dimen.popwindow_share_height).toInt()) {
        init { setContentView(onCreateContentView()) }
        fun onCreateContentView(): View {
            val popOperateBinding: PopOperateBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.pop_operate, null, false)
            popOperateBinding.webDetailMenuViewModel = this@WebDetailMenuViewModel
            return popOperateBinding.root
        }

    }

    fun showPopWindow(itemView: View) {
        // Places the menu against the anchor's side, below it.
        webDetailMenuPop.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.BOTTOM)
        webDetailMenuPop.showPopupWindow(itemView)
    }

    fun showSharePop(view: View) {
        webDetailMenuPop.dismiss()
        ShareViewModel(activity, nowUrl, nowTitle).showPopWindow()
    }

}
