/*
 * Data-binding adapters that set images on ImageViews from layout attributes. A remote URL loaded
 * through Glide takes priority over a drawable resource. A thumbnail URL is loaded only when it is
 * non-empty. A boolean starts or stops the view's frame animation. Layouts call these static
 * methods whenever the bound values change, and the methods share no state.
 */
package com.elririx.feedvideo.common

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elririx.feedvideo.utils.img.GlideApp
import com.orhanobut.logger.Logger

@Suppress("unused")
class BindingAdapters {
    companion object {
        @BindingAdapter("icon_resource_id", "icon_img_url")
        @JvmStatic
        fun setBottomTabResourceIcon(view: ImageView, resourceId: Int?, imgUrl: String?) {
            // The URL wins whenever it is non-empty, so passing both a resourceId and a URL shows
            // the downloaded image. The resource is used only when the URL is null or empty.
            if (!imgUrl.isNullOrEmpty()) {
                GlideApp.with(view)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(view)
            } else if (resourceId != null) {
                view.setImageResource(resourceId)
            } else {
                Logger.w("Icon resourceId and url both null!")
            }
        }

        @BindingAdapter("thumbnailUrl")
        @JvmStatic
        fun bindVideoPlayerThumbnail(view: ImageView, url: String?) {
            // A null or empty URL leaves whatever image the view already shows.
            if (!url.isNullOrEmpty()) {
                GlideApp.with(view.context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(view)
            }
        }

        @BindingAdapter("playing")
        @JvmStatic
        fun playAnimation(view: ImageView, isPlaying: Boolean) {
            // The view's drawable must already be an AnimationDrawable, or this cast throws.
            val animationDrawable = view.drawable as AnimationDrawable
            if (isPlaying) {
                animationDrawable.start()
            } else {
                animationDrawable.stop()
            }
        }
    }
}
