/*
 * Common base for view models: BaseObservable lets Bindable properties notify layouts, and
 * showWarningDialog shows a long Snackbar on a view.
 */
package com.elririx.feedvideo.data.viewmodel

import android.view.View

import androidx.databinding.BaseObservable

import com.google.android.material.snackbar.Snackbar

@Suppress("unused")
abstract class BaseViewModel : BaseObservable() {
    fun showWarningDialog(view: View, msg: String) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show()
    }
}
