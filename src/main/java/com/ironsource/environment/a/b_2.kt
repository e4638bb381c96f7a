/*
 * Builds a JSONObject by passing r_2.a a copy of a_2's string list. It then replaces the object's
 * "md" entry with the result of environment.c.b_2.a, but only when that result is non-null.
 */
package com.ironsource.environment.a

import com.ironsource.mediationsdk.r_2
import org.json.JSONObject

class b_2 {

    @JvmField
    val a: ArrayList<String> = ArrayList(a_2().a)
    @JvmField
    val b = r_2()

    fun a(): JSONObject {

        val jsonObject: JSONObject = b.a(a)

        val processed = com.ironsource.environment.c.b_2.a(jsonObject.optJSONObject("md"))

        processed?.let {
            jsonObject.put("md", it)
        }

        return jsonObject
    }
}
