/*
 * Converts the stored Batch protobuf to and from the bytes of the DataStore file. DataStore calls
 * readFrom when it loads the file and writeTo when it saves an update. Both do their blocking
 * stream work on the IO dispatcher and report failures as CorruptionException.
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
import app.message.Batch

object NewsResponseSerializer : Serializer<Batch> {
    override val defaultValue: Batch
        get() {
            Batch().apply {
                items = emptyArray()
                ids = longArrayOf()
                sequence = 0
                extras = Batch.Item.emptyArray()
            }
            return Batch()
        }

    /**
     * Reads the whole file into memory and merges it into a new Batch. A parse error becomes a
     * CorruptionException, so DataStore reports the file as corrupt rather than returning partial
     * data.
     */
    override suspend fun readFrom(input: InputStream): Batch = withContext(Dispatchers.IO) {
        try {
            val bytes = input.readBytes()
            val obj = Batch()
            MessageNano.mergeFrom(obj, bytes)
            obj
        } catch (e: InvalidProtocolBufferNanoException) {
            throw CorruptionException(" Cannot read proto.", e)
        }
    }

    /**
     * Encodes the entire message before writing, so nothing reaches the stream if encoding throws.
     * Write errors are passed on as CorruptionException.
     */
    override suspend fun writeTo(t: Batch, output: OutputStream) = withContext(Dispatchers.IO){
        try {
            val bytes = MessageNano.toByteArray(t)
            output.write(bytes)
            output.flush()
        } catch (e: IOException) {
            throw CorruptionException(" Cannot write.", e)
        }
    }

}
