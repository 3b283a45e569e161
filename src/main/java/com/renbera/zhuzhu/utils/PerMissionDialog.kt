package com.renbera.zhuzhu.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Explains why a permission is needed before it is requested: confirm calls onAction, cancel
 * calls onCancel, and either closes the dialog.
 */
class PerMissionDialog private constructor(private val activity: Activity) {

    interface TipsDialogCallBack {
        fun onAction()
        fun onCancel()
    }

    private var tips = ""
    private var callBack: TipsDialogCallBack? = null

    fun setTips(tips: String) {
        this.tips = tips
    }

    fun setTipsDialogCallBack(callBack: TipsDialogCallBack) {
        this.callBack = callBack
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage(tips)
            .setPositiveButton("去授权") { _, _ -> callBack?.onAction() }
            .setNegativeButton("取消") { _, _ -> callBack?.onCancel() }
            .show()
    }

    companion object {
        @JvmStatic
        fun buildDialog(activity: Activity) = PerMissionDialog(activity)
    }
}
