package com.renbera.zhuzhu.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.databinding.LayoutEngineToolbarBinding

/**
 * An [EngineActivity] whose layout sits below a toolbar; the toolbar shows the title that setTitle
 * sets and its navigation button closes the screen.
 */
abstract class EngineToolbarActivity<B : ViewDataBinding>(@LayoutRes contentLayoutId: Int) :
    EngineActivity<B>(contentLayoutId) {

    lateinit var actionbar: LayoutEngineToolbarBinding

    override fun setContentView(view: View) {
        actionbar = DataBindingUtil.inflate(layoutInflater, R.layout.layout_engine_toolbar, null, false)
        actionbar.flContent.addView(view)
        actionbar.toolbar.setNavigationIcon(R.drawable.ic_back)
        actionbar.toolbar.setNavigationOnClickListener { finish() }
        super.setContentView(actionbar.root)
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        actionbar.toolbar.title = title
    }
}
