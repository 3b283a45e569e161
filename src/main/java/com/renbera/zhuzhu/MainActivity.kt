/*
 * Switches the fragment shown in fl_container to match the checked radio button, and opens the
 * upgrade screen when a newer version is announced.
 */
package com.renbera.zhuzhu

import androidx.fragment.app.Fragment
import com.renbera.zhuzhu.base.EngineActivity
import com.renbera.zhuzhu.databinding.ActivityMainBinding
import com.renbera.zhuzhu.function.ClassFragment
import com.renbera.zhuzhu.function.ToolFragment
import com.renbera.zhuzhu.homepage.HomePageFragment
import com.renbera.zhuzhu.homepage.UpgradeActivity
import com.renbera.zhuzhu.mine.MineFragment

/**
 * The launcher: four tabs, home, tools, phone status and mine. A tab's fragment is added the
 * first time it is shown and only hidden afterwards, so it keeps its state.
 */
class MainActivity : EngineActivity<ActivityMainBinding>(R.layout.activity_main) {

    /**
     * tabs and fragments match by position. Checking rb_class gives index 2, which shows
     * ClassFragment.
     */
    private val tabs = listOf(R.id.rb_home, R.id.rb_tool, R.id.rb_class, R.id.rb_mine)
    private val fragments: List<Fragment> =
        listOf(HomePageFragment(), ToolFragment(), ClassFragment(), MineFragment())

    override fun initView() {
        // An id missing from tabs gives index -1. No fragment matches it, so every added fragment
        // is hidden and none is shown.
        binding.rgTab.setOnCheckedChangeListener { _, checkedId -> showTab(tabs.indexOf(checkedId)) }
        // The listener is attached first, so this check goes through showTab and shows the home
        // fragment.
        binding.rgTab.check(R.id.rb_home)
    }

    override fun initData() {
        // This is true only when versionCode has been set above the build's own code, for example
        // 12 against 11.
        if (SerialConfig.versionCode > BuildConfig.VERSION_CODE) {
            UpgradeActivity.start(this)
        }
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                if (!fragment.isAdded) transaction.add(R.id.fl_container, fragment)
                transaction.show(fragment)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        // commitNow applies the changes before returning, so isAdded is already true when the next
        // tab switch runs.
        transaction.commitNow()
    }
}
