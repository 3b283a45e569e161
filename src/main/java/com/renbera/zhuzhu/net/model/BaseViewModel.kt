package com.renbera.zhuzhu.net.model

/**
 * Type of the layouts' binding variable `m`.
 */
open class BaseViewModel
