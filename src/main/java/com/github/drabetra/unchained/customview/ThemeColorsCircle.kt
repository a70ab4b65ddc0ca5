/*
 * Paints three pie wedges that fill the view. Each colour setter invalidates the view so that the
 * next onDraw uses the new colour, and an unset colour is 0, which draws transparent.
 */
package com.github.drabetra.unchained.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A theme's colours as a circle: the top half in one colour, the bottom quarters in two others. */
class ThemeColorsCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Reused by every onDraw rather than allocated per frame.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    var topColor = 0
        set(value) { field = value; invalidate() }
    var bottomLeftColor = 0
        set(value) { field = value; invalidate() }
    var bottomRightColor = 0
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        // Arc angles run clockwise from three o'clock, so 180 to 360 is the top half, 0 to 90 the
        // bottom right and 90 to 180 the bottom left. A view that isn't square draws an ellipse.
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = topColor
        canvas.drawArc(bounds, 180f, 180f, true, paint)
        paint.color = bottomRightColor
        canvas.drawArc(bounds, 0f, 90f, true, paint)
        paint.color = bottomLeftColor
        canvas.drawArc(bounds, 90f, 90f, true, paint)
    }
}
