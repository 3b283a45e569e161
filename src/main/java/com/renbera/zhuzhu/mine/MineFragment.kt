/*
 * Builds the mine tab. Its initView wires each settings row to open a page: two rows open web
 * pages in WebViewActivity and three open activities in this package. It may also load a feed ad
 * below them.
 */
package com.renbera.zhuzhu.mine

import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.SerialConfig
import com.renbera.zhuzhu.WebViewActivity
import com.renbera.zhuzhu.ad.AdUtil
import com.renbera.zhuzhu.base.EngineFragment
import com.renbera.zhuzhu.base.throttleClick
import com.renbera.zhuzhu.databinding.FragmentMineBinding

/**
 * 我的
 */
class MineFragment : EngineFragment<FragmentMineBinding>(R.layout.fragment_mine) {

    override fun initView() {
        binding.layoutPrivacy.throttleClick {
            WebViewActivity.start(
                requireContext(),
                "https://www.vendor.example/privacy.html"
            )
        }
        binding.layoutAgreement.throttleClick {
            WebViewActivity.start(requireContext(), "https://www.vendor.example/user.html")
        }
        binding.layoutFeedback.throttleClick {
            ContactActivity.start(requireContext())
        }
        binding.layoutPermission.throttleClick {
            MyPermissionActivity.start(requireContext())
        }
        binding.layoutAbout.throttleClick {
            AboutUsActivity.start(requireContext())
        }

        // The feed ad is only requested when SerialConfig.adFlag is exactly 1, and any other value
        // leaves feedContainer as the layout defines it.
        if(SerialConfig.adFlag == 1)
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
    }

    override fun initData() {
    }

}
