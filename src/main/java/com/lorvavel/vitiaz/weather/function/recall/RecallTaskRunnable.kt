/*
 * Defers one of two calls. Built from RecallData, run invokes RecallUtil.processRecall with the
 * number and extras; built from a Context, it calls that context's e extension with the message
 * and number.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.content.Context
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallData
import com.simplemobiletools.commons.extensions.e

class RecallTaskRunnable : Runnable {
    /**
     * 0 for the RecallData constructor, 1 for the Context one; run casts payload and extra to
     * match.
     */
    private val kind: Int
    private val payload: Any
    private val number: Int
    private val extra: Any

    constructor(data: RecallData, number: Int, extras: Map<*, *>) {
        kind = 0
        payload = data
        this.number = number
        extra = extras
    }

    constructor(context: Context, msg: String, number: Int) {
        kind = 1
        payload = context
        this.number = number
        extra = msg
    }

    override fun run() {
        when (kind) {
            0 -> RecallUtil.processRecall(payload as RecallData, number, extra as Map<*, *>)
            else -> (payload as Context).e(extra as String, number)
        }
    }
}
