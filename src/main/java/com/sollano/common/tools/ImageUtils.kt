/*
 * Loads image URLs into ImageViews with Glide, using a 600 ms cross-fade and automatic disk
 * caching on every call. The variants differ in scaling (fitCenter or centerCrop), in the drawable
 * shown when loading fails, and in whether the decoded size is fixed. loadImageBanner and
 * loadImageHomeGrid go through loadImageSize with preset dimensions. Every loader except
 * loadImageBanner returns early for a null view. All of them catch exceptions thrown while
 * starting the request and print the stack trace.
 */
package com.sollano.common.tools

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.sollano.common.R

object ImageUtils {
    fun loadImage(view: ImageView?, url: String?) {
        if (view == null || view.context == null) return
        try {
            // Unlike the other loaders, this one sets no error drawable.
            Glide.with(view.context).load(url).fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels any pending load for the view and releases the resource it was showing.
     */
    fun stopLoadImage(view: ImageView) {
        Glide.with(view.context).clear(view)
    }

    /**
     * Glide requires this call on the main thread.
     */
    fun clearMemory(context: Context) {
        Glide.get(context).clearMemory()
    }




    fun loadImageNormal(view: ImageView?, url: String?) {
        if (view == null || view.context == null) return
        try {
            Glide.with(view.context).load(url).fitCenter()
                .error(R.drawable.bg_landscape_default_s)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun loadImageCenterCrop(view: ImageView?, url: String?) {
        if (view == null || view.context == null) return
        try {
            // centerCrop fills the whole view and trims overflow, while the other loaders use
            // fitCenter and keep the whole image visible.
            Glide
                .with(view.context)
                .load(url)
                .centerCrop()
                .error(R.drawable.bg_landscape_default_s)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Scales with fitCenter like loadImageNormal, and only the error drawable,
     * bg_vertical_default, differs.
     */
    fun loadImageVerticalCrop(view: ImageView?, url: String?) {
        if (view == null || view.context == null) return
        try {
            Glide
                .with(view.context)
                .load(url)
                .fitCenter()
                .error(R.drawable.bg_vertical_default)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    fun loadImageBanner(view: ImageView, url: String?) {
        // Uses a fixed 708 by 398 pixel target.
        loadImageSize(view, url, 708, 398)
    }
    fun loadImageHomeGrid(view: ImageView?, url: String?) {
        // Uses a fixed 400 by 225 pixel target.
        loadImageSize(view , url , 400 , 225)
    }

    /**
     * 可以指定宽高
     * width  宽
     * height 高
     */
    fun loadImageSize(view:ImageView? , url:String? , width:Int , height:Int){
        // override makes Glide decode to width by height pixels instead of the view's measured
        // size. For example, 400 by 225 for the home grid is decoded at that size and then fitted
        // into the view by fitCenter.
        if (view == null || view.context == null) return
        try {
            Glide
                .with(view.context)
                .load(url)
                .fitCenter()
                .override(width , height)
                .error(R.drawable.bg_landscape_default_s)
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
