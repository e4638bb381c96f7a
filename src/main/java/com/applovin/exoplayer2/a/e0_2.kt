/*
 * Each method treats the single stored object c as a different type and does an unrelated job, so
 * which interface method is called decides what c must be, and a mismatch fails with a
 * ClassCastException. a registers a handler under the proxy's lock. b sends a gzip-compressed JSON
 * POST and turns the HTTP outcome into a d2.b_2.b_3 result. c updates the wind screen for a tapped
 * day. execute and invoke pass their work on to other objects.
 */
package com.applovin.exoplayer2.a

import android.view.View
import com.applovin.exoplayer2.l.p_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.firebase.encoders.EncodingException
import com.lorvavel.vitiaz.weather.function.city.ItemDragCallback
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity
import e2.f_2
import e2.j_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class e0_2(
    @JvmField val c: Any,
) : p_2.a_2,
    n2.a_2.a_3,
    h4.b_2,
    ItemDragCallback.DragListener,
    c1.a_2 {
    /**
     * Handlers added to proxy.c are the ones h0_2.a later replays into a new receiver before it
     * replaces proxy.b, and both sides lock on proxy so that no handler is lost between that copy
     * and the swap.
     */
    override fun a(handler: h4.a_2) {
        val proxy = c as e4.b_2
        synchronized(proxy) {
            if (proxy.b is h4.c_2) {
                proxy.c.add(handler)
            }
            proxy.b.a(handler)
        }
    }

    // Posts the gzip-encoded request body and maps the HTTP result to a response object.
    @Throws(IOException::class)
    fun b(o: Any?): Any {
        val backend = c as d2.b_2
        val request = o as d2.b_2.a_2
        j2.a_2.e("Making request to: %s", request.a)
        val connection = request.a.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, or 30 s, while the read timeout comes from
        // backend.g.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        // Redirects are not followed here, so a 301, 302 or 307 comes back to the caller together
        // with its Location target.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        // The format fills in the literal, giving "datatransport/3.1.6 android/".
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.6"))
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.c
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // The nested tries close the gzip stream before the connection stream, and a close error
        // is attached as suppressed to the write error instead of hiding it.
        try {
            val outputStream = connection.outputStream
            try {
                val gzipOutputStream = GZIPOutputStream(outputStream)
                try {
                    backend.a.a(request.b, BufferedWriter(OutputStreamWriter(gzipOutputStream)))
                } catch (writeError: Throwable) {
                    try {
                        gzipOutputStream.close()
                    } catch (closeError: Throwable) {
                        writeError.addSuppressed(closeError)
                    }
                    throw writeError
                }
                // Closing the GZIPOutputStream finishes the deflater and writes the gzip trailer,
                // so the body is complete only after this close.
                gzipOutputStream.close()
            } catch (streamError: Throwable) {
                try {
                    outputStream.close()
                } catch (closeError: Throwable) {
                    streamError.addSuppressed(closeError)
                }
                throw streamError
            }
            outputStream.close()
        } catch (e: ConnectException) {
            j2.a_2.c("CctTransportBackend")
            return d2.b_2.b_3(500, null, 0L)
        } catch (e: UnknownHostException) {
            j2.a_2.c("CctTransportBackend")
            return d2.b_2.b_3(500, null, 0L)
        } catch (e: EncodingException) {
            j2.a_2.c("CctTransportBackend")
            return d2.b_2.b_3(400, null, 0L)
        } catch (e: IOException) {
            j2.a_2.c("CctTransportBackend")
            return d2.b_2.b_3(400, null, 0L)
        }
        // Reading responseCode waits until the server's status line has arrived.
        val responseCode = connection.responseCode
        j2.a_2.e("Status Code: %d", responseCode)
        j2.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        j2.a_2.a(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"),
        )
        // Only 301, 302 and 307 count as redirects, so a 308 takes this branch and, not being 200,
        // returns 308 with no URL and 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            return if (responseCode != 200) {
                d2.b_2.b_3(responseCode, null, 0L)
            } else {
                // For a 200 the body is read, and both use blocks close the streams even if
                // parsing throws.
                connection.inputStream.use { inputStream ->
                    val responseStream =
                        if ("gzip" ==
                            connection.getHeaderField("Content-Encoding")
                        ) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                    responseStream.use {
                        // The parsed f_2's field a becomes the third value of the result, where
                        // every other branch passes 0.
                        val parsedValue = (j_2.a(BufferedReader(InputStreamReader(it))) as f_2).a
                        d2.b_2.b_3(responseCode, null, parsedValue)
                    }
                }
            }
        }
        val headerField = connection.getHeaderField("Location")
        return d2.b_2.b_3(responseCode, URL(headerField), 0L)
    }

    /**
     * A tap on a day stores its position as the selection and redraws the whole day list, so both
     * the previous and the new selected rows update. It then shows that day's summary and hourly
     * wave line, so position must be a valid index into dayAdapter.data.
     */
    override fun c(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val activity = c as WindWeatherActivity
        activity.selectedDay = position
        activity.dayAdapter.selectedPosition = position
        activity.dayAdapter.notifyDataSetChanged()
        activity.binding.tvDailySummary.setText(activity.dayAdapter.data[position].dailySummary)
        activity.viewModel.updateWaveLine(activity.dayAdapter.data[position].hourInfoList)
    }

    override fun execute(): Any? {
        val initializer = c as l2.j_2
        // Calls initializer.c.b with the fixed argument 1 for every item from initializer.b.B(),
        // then returns null.
        for (item in initializer.b.B()) {
            initializer.c.b(item, 1)
        }
        return null
    }

    /**
     * Casts c and o to their expected types and passes both to a_2.P.
     */
    override fun invoke(o: Any?) {
        a_2.P(c as b_2.a_2, o as b_2)
    }
}
