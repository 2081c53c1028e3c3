/*
 * Provides a pull-to-refresh header for com.ajguan.library that implements IRefreshHeader. The
 * refresh callbacks set a State on an observable ViewModel, and the inflated layout, bound to that
 * ViewModel, updates when the state changes.
 */
package com.elririx.feedvideo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil

import com.ajguan.library.IRefreshHeader
import com.elririx.feedvideo.BR
import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.WidgetRefreshHeaderBinding

class RefreshHeaderView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : FrameLayout(ctx, attrs), IRefreshHeader {

    var viewModel = ViewModel()
    lateinit var binding: WidgetRefreshHeaderBinding

    init {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.widget_refresh_header, this, true)
        binding.setVariable(BR.viewModel, viewModel)
    }

    /**
     * Pull progress and position changes are ignored, and only refreshing, complete and reset
     * change the shown state.
     */
    override fun pull() {}
    override fun onPositionChange(currentPos: Float, lastPos: Float, refreshPos: Float, isTouch: Boolean, state: com.ajguan.library.State) {}
    override fun refreshing() {
        viewModel.state = ViewModel.State.REFRESHING
    }
    override fun complete() {
        viewModel.state = ViewModel.State.COMPLETE
    }
    override fun reset() {
        viewModel.state = ViewModel.State.NORMAL
    }

    class ViewModel : BaseObservable() {
        @get:Bindable
        var state: State = State.NORMAL
            set(value) {
                field = value
                // Notifying BR.state makes the bound layout re-read state after each transition.
                notifyPropertyChanged(BR.state)
            }

        enum class State {
            NORMAL, REFRESHING, COMPLETE
        }
    }
}
