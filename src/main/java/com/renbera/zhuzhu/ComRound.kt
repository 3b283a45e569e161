/*
 * Gives linear layouts, relative layouts and buttons rounded corners as soon as they are
 * constructed, through one shared extension that replaces the view's outline and turns on
 * clipping.
 */
package com.renbera.zhuzhu

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * Clips a view to a rectangle with rounded corners of 8dp.
 */
private fun View.roundCorners() {
    // The radius is in pixels. At a density of 3.0 it is 24px.
    val radius = 8 * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The view's current width and height are read each time the outline is requested, so
            // the rounded rectangle follows later size changes.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    // Without clipping, the outline would only shape the shadow and the content would keep square
    // corners.
    clipToOutline = true
}

class ComRoundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        roundCorners()
    }
}

class ComRoundRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    init {
        roundCorners()
    }
}

class ComRoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Button(context, attrs) {
    init {
        roundCorners()
    }
}
