package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

object a_2 {

    /**
     * Returns a unless it is null, then b. The result is null only when both are.
     */
    @JvmStatic
    fun <T> a(a: T?, b: T?): T? = a ?: b

    /**
     * Returns true if the adapter object is not null; otherwise logs the error message
     * as an API error and returns false.
     */
    @JvmStatic
    fun a(adapter: Any?, errorMessage: String): Boolean =
            if (adapter != null) {
                true
            } else {
                IronLog.API.error(errorMessage)
                false
            }
}
