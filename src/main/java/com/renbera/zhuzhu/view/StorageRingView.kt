package com.renbera.zhuzhu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring split into system, app and available space, each arc in proportion to the total.
 */
class StorageRingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val colors = intArrayOf(0xFF2F6FED.toInt(), 0xFFF58A07.toInt(), 0xFF03A89E.toInt())
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var parts = floatArrayOf(0f, 0f, 0f)
    private var total = 0f

    fun setData(system: Float, app: Float, available: Float, total: Float) {
        parts = floatArrayOf(system, app, available)
        this.total = total
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (total <= 0f) return
        val stroke = minOf(width, height) / 8f
        paint.strokeWidth = stroke
        val rect = RectF(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        var start = -90f
        parts.forEachIndexed { i, part ->
            val sweep = 360f * part / total
            paint.color = colors[i]
            canvas.drawArc(rect, start, sweep, false, paint)
            start += sweep
        }
    }
}
