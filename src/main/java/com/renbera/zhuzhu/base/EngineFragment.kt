/*
 * The Fragment constructor inflates contentLayoutId itself, and onViewCreated only binds that
 * view. The hooks therefore run again every time the view is recreated.
 */
package com.renbera.zhuzhu.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Base fragment: binds the view of [contentLayoutId] into [binding], then calls initView and
 * initData.
 */
abstract class EngineFragment<B : ViewDataBinding>(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId) {

    lateinit var binding: B

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)!!
        // The view lifecycle is used because a fragment's view can be destroyed while the fragment
        // itself lives on, and observers must stop with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()
}
