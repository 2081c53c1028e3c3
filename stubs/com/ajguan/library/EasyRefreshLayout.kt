// Stand-in for the EasyRefreshLayout library (not served): vertical layout with a pull-down refresh header.
package com.ajguan.library

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout

class EasyRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface EasyEvent {
        fun onRefreshing()
        fun onLoadMore()
    }

    private val events = mutableListOf<EasyEvent>()
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var headerView: View? = null
    private var downY = 0f
    private var pulling = false
    private var loadAsked = false
    private var offset = 0f
    private var refreshPos = 0f

    var isRefreshing = false
        private set

    init {
        orientation = VERTICAL
    }

    fun setRefreshHeadView(header: View) {
        require(header is IRefreshHeader)
        headerView?.let { removeView(it) }
        headerView = header
        addView(header, 0, LayoutParams(LayoutParams.MATCH_PARENT, 0))
    }

    fun addEasyEvent(event: EasyEvent) {
        events += event
    }

    fun autoRefresh() {
        val header = headerView as? IRefreshHeader ?: return
        if (isRefreshing) return
        isRefreshing = true
        setHeaderHeight(LayoutParams.WRAP_CONTENT)
        header.refreshing()
        events.forEach { it.onRefreshing() }
    }

    /**
     * Complete and reset run together in one call and the header height drops to 0 at once, with
     * no delay or animation. The library instead shows the complete state and scrolls the header
     * back.
     */
    fun refreshComplete() {
        val header = headerView as? IRefreshHeader ?: return
        isRefreshing = false
        header.complete()
        header.reset()
        setHeaderHeight(0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        track(ev)
        return pulling
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        track(event)
        return true
    }

    private fun track(ev: MotionEvent) {
        val hv = headerView ?: return
        val header = hv as IRefreshHeader
        val content = (0 until childCount).map { getChildAt(it) }.filter { it !== hv }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                loadAsked = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (!pulling && !isRefreshing && dy > slop && content.none { it.canScrollVertically(-1) }) {
                    pulling = true
                    downY = ev.y
                    hv.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    refreshPos = hv.measuredHeight.toFloat()
                    header.pull()
                }
                if (pulling) {
                    val last = offset
                    offset = ((ev.y - downY) / 2).coerceAtLeast(0f)
                    setHeaderHeight(offset.toInt())
                    header.onPositionChange(offset, last, refreshPos, true, State.PULL)
                } else if (!loadAsked && !isRefreshing && dy < -slop && content.none { it.canScrollVertically(1) }) {
                    loadAsked = true
                    events.forEach { it.onLoadMore() }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pulling) {
                pulling = false
                if (offset >= refreshPos) autoRefresh() else {
                    setHeaderHeight(0)
                    header.reset()
                }
                offset = 0f
            }
        }
    }

    private fun setHeaderHeight(height: Int) {
        headerView?.let {
            it.layoutParams = it.layoutParams.apply { this.height = height }
        }
    }
}
