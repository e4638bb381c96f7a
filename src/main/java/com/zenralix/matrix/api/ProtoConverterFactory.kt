package com.zenralix.matrix.api

import coil.request.ProtoRequestConverter
import com.google.protobuf.nano.MessageNano
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.d0_2
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class ProtoConverterFactory : Converter.Factory() {
    // Only nano protobuf messages are converted; any other type is left to the next factory.
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>?,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val rawType = getRawType(type)
        if (!MessageNano::class.java.isAssignableFrom(rawType)) return null
        // The unchecked cast is backed by the isAssignableFrom check above.
        return ProtoRequestConverter(rawType as Class<MessageNano>)
    }

    // Responses must be a StatusHolder whose type argument is a nano protobuf message.
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (!StatusHolder::class.java.isAssignableFrom(getRawType(type))) {
            return null
        }
        // A raw StatusHolder has no type argument to name the message class, so the factory
        // declines it.
        if (type !is ParameterizedType) return null
        // Takes the upper bound of the first type argument, so StatusHolder<out Foo> resolves to
        // Foo.
        val rawType = getRawType(getParameterUpperBound(0, type))
        if (!MessageNano::class.java.isAssignableFrom(rawType)) return null

        return d0_2(rawType as Class<MessageNano>)
    }
}
