/*
 * Returns the JSONObject that r_2.a builds from a copy of this package's a_2 string list, as is.
 */
package com.ironsource.environment.d

import com.ironsource.mediationsdk.r_2
import org.json.JSONObject

class b_2 {
    @JvmField
    val a: ArrayList<String> = ArrayList(a_2().a)
    @JvmField
    val b = r_2()

    fun a(): JSONObject {
        val jsonObject: JSONObject = b.a(a)
        return jsonObject
    }
}
