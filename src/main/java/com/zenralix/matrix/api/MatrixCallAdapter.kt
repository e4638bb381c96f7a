/*
 * A Retrofit CallAdapter that reports StatusHolder<S> as its response type and wraps each raw
 * ProtoResponse call in a MatrixCall, which does the decoding.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import proto.ProtoResponse
import retrofit2.Call
import retrofit2.CallAdapter

class MatrixCallAdapter<S : MessageNano>(val successClass: Class<S>) :
    CallAdapter<ProtoResponse, MatrixCall<S>> {
    override fun responseType(): Type {
        // Describes StatusHolder<S> with successClass as its only type argument and no owner type.
        // It is built by hand because S is known only at runtime.
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(
                    successClass
                )
            }

            override fun getOwnerType(): Type? {
                return null
            }

            override fun getRawType(): Type {
                return StatusHolder::class.java
            }
        }
    }

    override fun adapt(call: Call<ProtoResponse>) = MatrixCall(call, successClass)
}
