/*
 * Lets Retrofit use MatrixCallAdapter only for service methods declared as Call<StatusHolder<X>>,
 * where X is a MessageNano subtype. Every other return type gets null, so Retrofit tries the next
 * factory.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class MatrixCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (Call::class.java != getRawType(returnType)) {
            return null
        }
        if (returnType !is ParameterizedType) {
            return null
        }
        // For Call<StatusHolder<Foo>>, innerType is StatusHolder<Foo>; a raw StatusHolder without
        // a type argument is rejected at the next check.
        val innerType = getParameterUpperBound(0, returnType)
        if (innerType !is ParameterizedType) {
            return null
        }
        if (!StatusHolder::class.java.isAssignableFrom(getRawType(innerType))) {
            return null
        }
        // cls is then Foo, the class that MatrixCall creates and fills for each request.
        val cls = getRawType(
            getParameterUpperBound(
                0,
                innerType
            )
        )
        if (!MessageNano::class.java.isAssignableFrom(cls)) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return MatrixCallAdapter(cls as Class<MessageNano>)
    }
}
