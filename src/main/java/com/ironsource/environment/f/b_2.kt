/*
 * Builds a JSONObject from a_2's string array through r_2.a. The companion's a then puts the
 * result of environment.c.b_2.a under "md" when that result is non-null, and returns the same
 * object it was given.
 */
package com.ironsource.environment.f

import com.ironsource.mediationsdk.r_2
import org.json.JSONObject

class b_2 {

    @JvmField
    val a: Array<String> = a_2.a()

    init {
        r_2()
    }

    fun a(): JSONObject = a(r_2.a(a))

    companion object {
        @JvmStatic
        fun a(jsonObject: JSONObject): JSONObject =
                jsonObject.also {
                    com.ironsource.environment.c.b_2.a(it.optJSONObject("md"))?.also { metadata ->
                        it.put("md", metadata)
                    }
                }
    }
}
