/*
 * Provides one shared OkHttpClient, built lazily on first access, with 30-second timeouts, a disk
 * cache, certificate pinning, HeaderInterceptor and a metrics event listener. Interceptors added
 * to the interceptors list before that first access are installed after HeaderInterceptor; items
 * added later do not reach the built client. HeaderInterceptor fills in default protobuf headers
 * only for requests that carry a Retrofit Invocation tag, so other requests pass through
 * unchanged.
 */
package com.zenralix.matrix.api

import coil.request.ProtoRequestConverter
import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Invocation

object MatrixOkHttpClient {
    val client: OkHttpClient by lazy {
        // The cache lives in ok_cache_ok under the cacheDir of the object that
        // ProtoRequestConverter.k() returns. Its size limit is 10 * 1024 * 1024 = 10,485,760
        // bytes.
        val dir = File(ProtoRequestConverter.k().cacheDir, "ok_cache_ok")
        val cache = Cache(dir, 10 * 1024 * 1024)
        OkHttpClient().newBuilder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .cache(cache)
            .certificatePinner(certificatePinner)
            .addInterceptor(HeaderInterceptor())
            .eventListenerFactory(MetricsEventListenerFactory())
            .apply {
                interceptors.forEach {
                    Objects.toString(it)
                    addInterceptor(it)
                }
            }
            .build()
    }

    @JvmField
    val interceptors = ArrayList<Interceptor>()

    class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val names = original.headers.names()
            // Retrofit tags requests made through service methods with an Invocation, so this
            // check limits the defaults to those calls.
            return if (original.tag(Invocation::class.java) != null) {
                val request = with(original.newBuilder()) {
                    // Each header is added only when absent, so values the caller sets take
                    // priority; OkHttp's names() compares header names without regard to case.
                    if (!names.contains("Content-Type")) {
                        addHeader("Content-Type", "application/x-protobuf")
                    }
                    if (!names.contains("Accept")) {
                        addHeader("Accept", "application/x-protobuf")
                    }
                    if (!names.contains("Connection")) {
                        addHeader("Connection", "Keep-Alive")
                    }
                    if (!names.contains("Charset")) {
                        addHeader("Charset", "UTF-8")
                    }
                    if (!names.contains("ContentEncoding")) {
                        addHeader("ContentEncoding", "gzip")
                    }
                    if (!names.contains("User-Agent")) {
                        addHeader(
                            "User-Agent",
                            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36"
                        )
                    }
                    build()
                }
                chain.proceed(request)
            } else {
                chain.proceed(original)
            }
        }
    }

    private val certificatePinner: CertificatePinner

    /**
     * The lazy client reads certificatePinner only on first access, after this init has run.
     */
    init {
        // Hosts one label below matrix.example must present a certificate chain that matches
        // either pin, or the connection fails; the bare matrix.example is not covered.
        certificatePinner = CertificatePinner.Builder()
            .add("*.matrix.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
            .add("*.matrix.example", "sha256/GI75anSEdkuHj05mreE0Sd9jE6dVqUIzzXRHHlZBVbI=")
            .build()
    }
}
