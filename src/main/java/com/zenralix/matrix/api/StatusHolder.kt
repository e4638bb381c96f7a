package com.zenralix.matrix.api

/**
 * What a MatrixCall hands back: the HTTP code, the envelope's state and message, and the decoded
 * reply. Success is an HTTP 2xx reply whose envelope state is 0.
 */
class StatusHolder<S> {
    var message: String? = null
    var errorCode: Int = 0
    var state: Int = 0
    var data: S? = null

    fun isSuccess(): Boolean = errorCode in 200..299 && state == 0
}
