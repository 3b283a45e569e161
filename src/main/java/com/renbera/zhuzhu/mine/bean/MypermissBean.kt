package com.renbera.zhuzhu.mine.bean

/**
 * One row of the permission page: the permission's display name and whether it is granted.
 */
data class MypermissBean(val name: String, val isStatus: Boolean)
