/*
 * Static accessors that return the SDK version from SDKUtils, the a field of a_2, and the fixed
 * string "7".
 */
package com.ironsource.c

import com.ironsource.sdk.e.a.a_2
import com.ironsource.sdk.utils.SDKUtils

object b_2 {

    @JvmStatic
    fun a(): String = SDKUtils.getSDKVersion()
    @JvmStatic
    fun b(): String = a_2.a
    @JvmStatic
    fun c(): String = "7"
}
