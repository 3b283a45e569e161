/*
 * Home screen that runs a timed, simulated optimization and switches a floating-window service on
 * and off. Both optimize controls go through the same gate: when SerialConfig.adFlag is 1 they
 * call startOptimize only after a reward ad succeeds, otherwise they call it at once.
 * startOptimize locks the button, waits a random 8 to 15 seconds in the view's lifecycle scope,
 * then writes figures derived from that wait into the fields and the view. isFloatingWindowShowing
 * records whether this fragment started FloatingWindowService, and onDestroy reads it to stop the
 * service.
 */
package com.renbera.zhuzhu.homepage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.SerialConfig
import com.renbera.zhuzhu.ad.AdUtil
import com.renbera.zhuzhu.base.EngineFragment
import com.renbera.zhuzhu.databinding.FragmentHomepageBinding
import com.renbera.zhuzhu.service.FloatingWindowService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * 首页Fragment
 * 1. 一键优化 - 执行优化（开启广告时需先观看视频广告）
 * 2. 智能优化 - 开启/关闭悬浮窗实时信息显示
 * 3. 立即优化 - 同一键优化
 * 4. 优化空间统计 - 显示节省的空间和时间
 */
class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {

    // 悬浮窗是否正在显示
    private var isFloatingWindowShowing = false

    // 省出的空间（模拟数据）
    private var savedSpace: String = "0GB"

    // 优化时间（模拟数据）
    private var optimizeTime: String = "0分钟"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    /**
     * Reads the fields rather than fixed text, so a view recreated for the same fragment shows the
     * last optimization result instead of the starting values.
     */
    override fun initData() {
        // 初始化显示数据
        binding.tvSavedSpace.text = savedSpace
        binding.tvOptimizeTime.text = optimizeTime
    }

    override fun initView() {
        // 设置点击事件
        setupClickListeners()
    }

    /**
     * 设置点击事件监听器
     */
    private fun setupClickListeners() {
        // 一键优化
        binding.layoutOptimize.setOnClickListener {
            // Only the value 1 requires the ad; any other value optimizes immediately.
            if (SerialConfig.adFlag == 1) {
                // 需要观看视频广告后执行优化
                AdUtil.requestRewardAd(requireActivity(), object: AdUtil.AdListener {
                    override fun onSuccess() {
                        startOptimize()
                    }

                    // Nothing runs on failure, so the button stays enabled and no optimization
                    // starts.
                    override fun onFailure() {

                    }
                })
            } else {
                startOptimize()
            }
        }

        // 智能优化 - 悬浮窗控制
        binding.layoutSmart.setOnClickListener {
            toggleFloatingWindow()
        }

        // 立即优化
        binding.btnOptimize.setOnClickListener {
            // Same gate as the one-click card, so both controls behave identically.
            if (SerialConfig.adFlag == 1) {
                // 需要观看视频广告后执行优化
                AdUtil.requestRewardAd(requireActivity(), object: AdUtil.AdListener {
                    override fun onSuccess() {
                        startOptimize()
                    }

                    override fun onFailure() {

                    }
                })
            } else {
                startOptimize()
            }
        }
    }

    /**
     * 开启/关闭悬浮窗
     * 用于实时显示信息
     */
    private fun toggleFloatingWindow() {
        // The flag is never read back from the service, so it only reflects starts and stops made
        // through this fragment.
        if (isFloatingWindowShowing) {
            // 关闭悬浮窗
            context?.let {
                it.stopService(Intent(it, FloatingWindowService::class.java))
                // The flag changes only when a context exists; on a detached fragment the tap has
                // no effect.
                isFloatingWindowShowing = false
            }
        } else {
            // 开启悬浮窗，需要检查悬浮窗权限
            if (checkOverlayPermission()) {
                // Without permission, checkOverlayPermission has already shown its dialog and
                // returned false, so the service is not started and the flag stays false until a
                // later tap.
                context?.let {
                    it.startService(Intent(it, FloatingWindowService::class.java))
                    isFloatingWindowShowing = true
                }
            }
        }
    }

    /**
     * 检查悬浮窗权限
     */
    private fun checkOverlayPermission(): Boolean {
        // Below API 23 overlay drawing needs no runtime grant, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                // The dialog only opens the system settings page; the result is not awaited, so
                // the user must tap the card again after granting.
                androidx.appcompat.app.AlertDialog.Builder(requireContext())
                    .setTitle("需要悬浮窗权限")
                    .setMessage("显示实时信息需要悬浮窗权限，请在设置中允许")
                    .setPositiveButton("去设置") { _, _ ->
                        startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                    }
                    .setNegativeButton("取消", null)
                    .show()
                return false
            }
        }
        return true
    }

    /**
     * 开始执行优化操作
     */
    private fun startOptimize() {
        // 禁用按钮，显示进度
        binding.btnOptimize.isEnabled = false
        binding.btnOptimize.text = "优化中..."

        // 模拟优化过程并显示结果
        val randomTime = Random.nextInt(8, 16)

        // Runs with the view: a view destroyed before the time is up (the screen turned or the app
        // closed) drops the run, and a new view starts ready.
        viewLifecycleOwner.lifecycleScope.launch {
            // nextInt(8, 16) excludes 16, so the wait is 8000 to 15000 ms.
            delay(randomTime * 1000L)
            // 优化完成，启用按钮
            binding.btnOptimize.isEnabled = true
            binding.btnOptimize.text = "一键开启优化"

            // 显示优化完成提示
            showToast("优化完成")

            // 更新显示数据（模拟数据）
            savedSpace = "${randomTime.toFloat() / 8}GB"
            // With randomTime 12 the line above gives "1.5GB" (12 / 8) and this gives "12秒"; with
            // 8 they give "1.0GB" and "8秒".
            optimizeTime = "${randomTime}秒"
            binding.tvSavedSpace.text = savedSpace
            binding.tvOptimizeTime.text = optimizeTime
        }
    }

    /**
     * 显示Toast提示
     */
    private fun showToast(message: String) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    /**
     * 页面销毁时关闭悬浮窗服务
     */
    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view, so the service keeps
        // running across view recreation.
        if (isFloatingWindowShowing) {
            context?.stopService(Intent(context, FloatingWindowService::class.java))
        }
    }
}
