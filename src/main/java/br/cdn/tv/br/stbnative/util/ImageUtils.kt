/*
 * Image helpers built on Glide and Palette: loading a URL into a Drawable, sizing a bar from
 * minutes, and deciding whether a drawable's dominant color is bright.
 * getColorCategoryFromDrawableCategories chains drawableToBitmap, getDominantColor and
 * categorizeColorCategories in that order.
 */
package br.cdn.tv.br.stbnative.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun getImage(url: String, context: Context): RequestBuilder<Drawable> {
    return Glide.with(context)
        .load(url)
}

/**
 * Only the ready and cleared events are handled, so a cleared load reports null and a failed load
 * reaches neither override, leaving the callback uncalled.
 */
fun loadDrawableFromUrl(context: Context, imageUrl: String, onDrawableLoaded: (Drawable?) -> Unit) {
    val requestBuilder = Glide.with(context)
        .load(imageUrl)
    requestBuilder.into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            onDrawableLoaded(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            onDrawableLoaded(null)
        }
    })

}

/**
 * Scales minutes to a width where 60 minutes fills maxWidth, using integer division and capping at
 * maxWidth: 30 min at 600 gives 300, 90 min gives 600.
 */
fun calcSizeWithTotal(minutes: Int, maxWidth: Int): Int {
    val totalLength = minutes * maxWidth / 60
    return if (totalLength > maxWidth) maxWidth else totalLength
}

fun categorizeColorCategories(color: Int): Boolean {
    // Weighted luma in 0..255; true means 50 or more. Pure blue (0,0,255) gives 29, so false; pure
    // red gives 76, so true.
    val brightness = (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114).toInt()
    return brightness in 50..255
}

fun drawableToBitmap(drawable: Drawable): Bitmap {
    if (drawable is android.graphics.drawable.BitmapDrawable) {
        return drawable.bitmap
    }

    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

fun getDominantColor(bitmap: Bitmap): Int {
    val palette = Palette.from(bitmap).generate()
    return palette.getDominantColor(0xFFFFFF) // Default color if dominant color is not found
}

fun getColorCategoryFromDrawableCategories(drawable: Drawable): Boolean{
    val bitmap = drawableToBitmap(drawable)
    val dominantColor = getDominantColor(bitmap)
    return categorizeColorCategories(dominantColor)
}
