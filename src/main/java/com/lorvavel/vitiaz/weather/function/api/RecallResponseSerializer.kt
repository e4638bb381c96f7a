/*
 * Converts the stored RecallResponse protobuf to and from the bytes of the DataStore file. The
 * default value has empty arrays and expiresAt 0, which isExpired treats as already expired.
 * Reading and writing run on the IO dispatcher, and failures are passed on as CorruptionException.
 */
package com.lorvavel.vitiaz.weather.function.api

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.protobuf.nano.MessageNano
import notification.RecallResponse

object RecallResponseSerializer : Serializer<RecallResponse> {
    /**
     * Builds a new instance on each access, so a caller that changes it cannot affect later
     * defaults.
     */
    override val defaultValue: RecallResponse
        get() = RecallResponse().apply {
            notifications = emptyArray()
            expiresAt = 0
            displayedIds = emptyArray()
        }

    /**
     * Merges the full file contents into a new message. A parse error becomes a
     * CorruptionException, so DataStore treats the file as corrupt.
     */
    override suspend fun readFrom(input: InputStream): RecallResponse = withContext(Dispatchers.IO) {
        try {
            val bytes = input.readBytes()
            val obj = RecallResponse()
            MessageNano.mergeFrom(obj, bytes)
            obj
        } catch (e: InvalidProtocolBufferNanoException) {
            throw CorruptionException(" Cannot read proto.", e)
        }
    }

    /**
     * Encodes the entire message before writing any bytes, then flushes the stream. Write errors
     * are passed on as CorruptionException.
     */
    override suspend fun writeTo(t: RecallResponse, output: OutputStream) = withContext(Dispatchers.IO){
        try {
            val bytes = MessageNano.toByteArray(t)
            output.write(bytes)
            output.flush()
        } catch (e: IOException) {
            throw CorruptionException(" Cannot write.", e)
        }
    }

}
