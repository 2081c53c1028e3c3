/*
 * Base fragment that waits for view creation to set up: onCreateView runs initData and then
 * initView, and returns that view. Each resume and pause is reported to EventTracking under
 * getPageName(). onBackPress returns false unless a subclass overrides it.
 */
package com.elririx.feedvideo.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.elririx.lib.foundation.event_tracking.EventTracking

abstract class LazyLoadFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs again each time the view is re-created, such as when the fragment comes back from
        // the back stack, so injection repeats.
        initData()
        return initView(inflater, container, savedInstanceState)
    }

    abstract fun initData()

    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    abstract fun getPageName(): String

    open fun onBackPress(): Boolean = false

    override fun onResume() {
        super.onResume()
        EventTracking.onFragmentStateChanged(requireContext(), getPageName(), EventTracking.State.Resume)
    }

    override fun onPause() {
        super.onPause()
        EventTracking.onFragmentStateChanged(requireContext(), getPageName(), EventTracking.State.Pause)
    }
}
