/*
 * Drives one bottom tab from a news category: its label, a local icon picked by icon tag, a
 * selected or normal icon URL, and a badge. Selecting the tab records its name in MyAppPreferences
 * as activated. That hides the badge, permanently unless the category resets badges on exit.
 */
package com.elririx.feedvideo.data.viewmodel

import android.annotation.SuppressLint
import android.content.Context

import androidx.databinding.Bindable

import com.elririx.feedvideo.BR
import com.elririx.feedvideo.R
import com.elririx.feedvideo.utils.MyAppPreferences
import com.elririx.lib.news.models.NewsCategoryModel

@Suppress("unused")
class BottomTabViewModel(
    val ctx: Context,
    val category: NewsCategoryModel
) : BaseViewModel() {

    @get:Bindable
    val name: String
        get() = category.title

    val iconResourceId: Int?
        @SuppressLint("NonConstantResourceId")
        get() = when (category.icon.tag) {
            "home" -> R.drawable.ic_home
            "live" -> R.drawable.ic_live
            "cute" -> R.drawable.ic_cute
            "smallvideo" -> R.drawable.ic_smallvideo
            "play" -> R.drawable.ic_play
            else -> null
        }

    @get:Bindable
    val iconUrl: String?
        get() {
            return if (selected) {
                category.icon.selectedUrl
            } else {
                category.icon.normalUrl
            }
        }

    var selected = false
        set(value) {
            field = value
            // Triggers hasActivated's setter, which ignores the assigned value. When selected, it
            // stores false, saves the tab name and refreshes hasBadge; when deselected, nothing
            // changes.
            hasActivated = selected
            notifyPropertyChanged(BR.iconUrl)
        }

    /**
     * Starts true and can only turn false, never back to true, within one instance.
     */
    var hasActivated = true
        set(value) {
            if (selected) {
                field = !selected
                val prefs = MyAppPreferences(ctx)
                prefs.addActivatedSmartTabName(name)
                notifyPropertyChanged(BR.hasBadge)
            }
        }

    @get:Bindable
    val badgeValue: String
        get() = category.badgeValue ?: ""

    @get:Bindable
    val hasBadge: Boolean
        get() = when {
            badgeHasActivatedAndNotNeedReset() -> false
            badgeValue.isEmpty() -> false
            !hasActivated -> false
            else -> true
        }

    private fun badgeHasActivatedAndNotNeedReset(): Boolean {
        return (!category.isResetBadgeOnExit) && (MyAppPreferences(ctx).hasActivatedSmartTabName(name))
    }
}
