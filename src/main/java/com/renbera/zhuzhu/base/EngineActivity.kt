/*
 * Builds every screen's content through data binding in onCreate, then runs the subclass hooks in
 * a fixed order.
 */
package com.renbera.zhuzhu.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base screen: inflates [contentLayoutId] through data binding into [binding], then calls
 * initView and initData once.
 */
abstract class EngineActivity<B : ViewDataBinding>(@LayoutRes private val contentLayoutId: Int) :
    AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding.root is passed through the overridable setContentView, which
        // EngineToolbarActivity overrides to place it under a toolbar.
        binding = DataBindingUtil.inflate(layoutInflater, contentLayoutId, null, false)
        // Layout observers follow this activity's lifecycle. binding is ready before initView, and
        // initData runs after initView.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()

    fun requireActivity() = this

    fun finishTransition() {
        // On API 21 and later this reverses an active shared-element transition before finishing.
        // Otherwise it simply finishes.
        ActivityCompat.finishAfterTransition(this)
    }
}
