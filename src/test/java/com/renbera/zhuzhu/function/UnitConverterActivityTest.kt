/*
 * Opens the unit converter from the tools tab and checks the results it shows as the input, the
 * unit pair and the type change, including swapping, input that is not a number, empty input, and
 * a common-conversion row.
 */
package com.renbera.zhuzhu.function

import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.bindingOf
import com.renbera.zhuzhu.databinding.ActivityUnitConverterBinding
import com.renbera.zhuzhu.idle
import com.renbera.zhuzhu.next
import com.renbera.zhuzhu.openTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnitConverterActivityTest {

    /**
     * Besides navigating, checks that the screen tints the status bar with the main background
     * colour.
     */
    private fun open(): ActivityUnitConverterBinding {
        val (main, tools) = openTab<ToolFragment>(R.id.rb_tool)
        tools.binding.tvUnitConverter.performClick()
        val intent = next(main, UnitConverterActivity::class.java)
        val activity = Robolectric.buildActivity(UnitConverterActivity::class.java, intent).setup().get()
        assertEquals(activity.getColor(R.color.bg_main), activity.window.statusBarColor)
        return bindingOf(activity)
    }

    @Test
    fun typingConvertsSwapsAndRejectsInvalidInput() {
        val b = open()
        b.etInput.setText("5")
        // Idling runs posted main-thread work, so the result is read after the update it waits
        // for.
        idle()
        assertEquals("500", b.tvResult.text.toString()) // 5 m = 500 cm
        b.btnSwap.performClick()
        idle()
        assertEquals("0.05", b.tvResult.text.toString()) // 5 cm = 0.05 m
        b.etInput.setText("abc")
        assertEquals("输入无效", b.tvResult.text.toString())
        // Empty input clears the result and does not show the invalid-input message.
        b.etInput.setText("")
        assertEquals("", b.tvResult.text.toString())
    }

    @Test
    fun eachTypeConvertsThroughItsBaseUnit() {
        val b = open()
        // Picks a type, sets both spinners and idles so their selection callbacks run before the
        // value is typed, then returns the result text.
        fun convert(type: android.view.View, value: String, from: Int, to: Int): String {
            type.performClick()
            b.spinnerFrom.setSelection(from)
            b.spinnerTo.setSelection(to)
            idle()
            b.etInput.setText(value)
            return b.tvResult.text.toString()
        }
        // 5 km = 5000 m, and 5000 / 0.0254 = 196850.3937 inches; results are cut to four decimals.
        assertEquals("196850.3937", convert(b.btnLength, "5", 2, 3)) // km to in
        assertEquals("3", convert(b.btnLength, "3", 3, 3)) // same unit
        // 25000 m² / 10000 m² per hectare = 2.5 ha.
        assertEquals("2.5", convert(b.btnArea, "25000", 0, 2)) // m² to ha
        assertEquals("0.15", convert(b.btnArea, "1500", 1, 0)) // cm² to m²
        assertEquals("2", convert(b.btnArea, "200", 2, 3)) // ha to km²
        // The pound factor shows as four decimals, 2.2046.
        assertEquals("2.2046", convert(b.btnWeight, "1", 0, 3)) // kg to lb
        assertEquals("2000", convert(b.btnWeight, "2", 2, 0)) // t to kg
        // After the weight type is picked, the first common-conversion row starts from one
        // kilogram.
        assertEquals("1 千克(kg)", b.tvCommon1Unit1.text.toString())
    }
}
