package com.renbera.zhuzhu.function

import android.content.Intent
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.base.EngineFragment
import com.renbera.zhuzhu.base.throttleClick
import com.renbera.zhuzhu.databinding.FragmentToolBinding

/**
 * 工具: opens the converters, the compressor and the wallpapers.
 */
class ToolFragment : EngineFragment<FragmentToolBinding>(R.layout.fragment_tool) {

    override fun initView() {
        binding.tvUnitConverter.throttleClick { open(UnitConverterActivity::class.java) }
        binding.tvWallpaper.throttleClick { open(WallpaperActivity::class.java) }
        binding.tvAudioConverter.throttleClick { open(AudioConverterActivity::class.java) }
        binding.tvVideoCompressor.throttleClick { open(VideoCompressorActivity::class.java) }
        binding.tvVideoConverter.throttleClick { open(VideoConverterActivity::class.java) }
    }

    override fun initData() {
    }

    private fun open(activity: Class<*>) {
        startActivity(Intent(requireContext(), activity))
    }
}
