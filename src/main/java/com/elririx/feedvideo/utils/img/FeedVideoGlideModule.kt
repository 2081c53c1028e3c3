/*
 * Declares the app-level Glide module, with Glide's default settings left unchanged.
 */
package com.elririx.feedvideo.utils.img

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class FeedVideoGlideModule : AppGlideModule()
