/*
 * Wraps a Retrofit call that yields a ProtoResponse envelope and turns it into a StatusHolder that
 * carries status, message, HTTP code and the decoded protobuf payload of type S. Only asynchronous
 * use works. enqueue reports every outcome through callback.onResponse with a successful Response,
 * including network failures and HTTP errors, so callers must inspect StatusHolder fields and
 * never see onFailure. The other Call methods forward to the delegate.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.Timeout
import proto.ProtoResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MatrixCall<S : MessageNano>(
    val delegate: Call<ProtoResponse>,
    val successClass: Class<S>
) : Call<StatusHolder<S>> {

    override fun enqueue(callback: Callback<StatusHolder<S>>) {
        val statusHolder = StatusHolder<S>()
        // A new payload instance is made for each enqueue. newInstance needs a public no-argument
        // constructor on S and throws here, before any request, if S has none.
        val responseSuccess = successClass.newInstance()

        // The launch on IO only issues the delegate's enqueue; the response callbacks run wherever
        // the delegate delivers them.
        CoroutineScope(Dispatchers.IO).launch {
            delegate.enqueue(object : Callback<ProtoResponse> {
                override fun onFailure(call: Call<ProtoResponse>, throwable: Throwable) {
                    // A failure leaves state, data and errorCode unset and reports only the
                    // throwable's message.
                    statusHolder.message = throwable.message
                    callback.onResponse(this@MatrixCall, Response.success(statusHolder))
                }

                override fun onResponse(
                    call: Call<ProtoResponse>,
                    response: Response<ProtoResponse>
                ) {
                    // The HTTP message and code are always recorded; on success the envelope's own
                    // message then replaces the HTTP message.
                    statusHolder.message = response.message()
                    statusHolder.errorCode = response.code()
                    if (response.isSuccessful) {
                        val proteusResponse = response.body()
                        // A successful response with a null body leaves state and data unset.
                        if (proteusResponse != null) {
                            try {
                                statusHolder.state = proteusResponse.status
                                MessageNano.mergeFrom(
                                    responseSuccess,
                                    proteusResponse.data
                                )
                                statusHolder.data = responseSuccess
                                statusHolder.message = proteusResponse.message
                            } catch (e: InvalidProtocolBufferNanoException) {
                                // When parsing fails, state has already been set from the envelope
                                // but data stays unset.
                                statusHolder.message = "InvalidProtocolBufferNanoException"
                            }
                        }
                    } else {
                        // For HTTP errors the error body text, if it can be read, replaces the
                        // HTTP message; if reading fails, the HTTP message stays.
                        response.errorBody()?.run {
                            try {
                                statusHolder.message = this.string()
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                    callback.onResponse(this@MatrixCall, Response.success(statusHolder))
                }
            })
        }
    }

    /**
     * Synchronous execution is not supported; callers must use enqueue.
     */
    override fun execute(): Response<StatusHolder<S>> = throw UnsupportedOperationException()

    override fun isExecuted() = delegate.isExecuted

    /**
     * Clones the delegate so the copy can be sent again; successClass is shared with the original.
     */
    override fun clone() = MatrixCall(delegate.clone(), successClass)

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
