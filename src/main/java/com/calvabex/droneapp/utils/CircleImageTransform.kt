/*
 * Picasso transformation that cuts the largest centred square from the source and paints it
 * through a clamped shader as an anti-aliased circle on a new ARGB_8888 bitmap. Corners outside
 * the circle stay transparent. key() gives Picasso a fixed cache key for this transform.
 */
package com.calvabex.droneapp.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops the bitmap to a centred circle.
 */
class CircleImageTransform : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // For a 300×200 source, size is 200 and the crop starts at (50, 0).
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = size / 2f
        Canvas(output).drawCircle(radius, radius, radius, paint)
        // Bitmap.createBitmap can return the source itself when the square covers it whole, so
        // only a separate copy is recycled.
        if (square != source) square.recycle()
        return output
    }

    override fun key(): String = "circle"
}
