package com.renbera.zhuzhu

import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.renbera.zhuzhu.function.ClassFragment
import com.renbera.zhuzhu.function.ToolFragment
import com.renbera.zhuzhu.homepage.HomePageFragment
import com.renbera.zhuzhu.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun tappingEachTabShowsItsFragment() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run {
            val tabs = mapOf(
                R.id.rb_home to HomePageFragment::class.java,
                R.id.rb_tool to ToolFragment::class.java,
                R.id.rb_class to ClassFragment::class.java,
                R.id.rb_mine to MineFragment::class.java
            )
            assertEquals(4, activity.binding.rgTab.childCount)
            for ((tab, type) in tabs) {
                activity.findViewById<android.view.View>(tab).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val visible = activity.supportFragmentManager.fragments.filter { it.isVisible }
                assertEquals(listOf(type), visible.map { it.javaClass })
                assertTrue(visible[0].requireView().isShown)
            }
        }
    }

    @Test
    fun everyMappedLayoutInflatesToItsBindingClass() {
        val inflater = LayoutInflater.from(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val mapper = DataBinderMapperImpl()
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        assertEquals(21, layouts.size)
        for (field in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), null, false)
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(name, binding.javaClass.simpleName)
        }
    }
}
