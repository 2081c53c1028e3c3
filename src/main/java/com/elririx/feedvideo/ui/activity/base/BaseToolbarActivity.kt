/*
 * onCreate calls initStatusBar, initData and initView in that order, so subclasses can inject in
 * initData and use the results in initView. setupToolbar installs a toolbar whose up arrow
 * finishes the activity.
 */
package com.elririx.feedvideo.ui.activity.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

abstract class BaseToolbarActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        initData()
        initView()
    }

    abstract fun initStatusBar()

    abstract fun initData()

    abstract fun initView()

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }
}
