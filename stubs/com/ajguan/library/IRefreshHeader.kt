// Stand-in for the EasyRefreshLayout library (not served): header contract and states.
package com.ajguan.library

enum class State { RESET, PULL, REFRESHING, COMPLETE }

interface IRefreshHeader {
    fun reset()
    fun pull()
    fun refreshing()
    fun onPositionChange(currentPos: Float, lastPos: Float, refreshPos: Float, isTouch: Boolean, state: State)
    fun complete()
}
