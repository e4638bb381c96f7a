/*
 * Gathers unrelated helpers in one class. An instance converts WeatherInfo to and from protobuf
 * nano bytes for a cache, and passes throwables through unchanged. The companion keeps shared
 * mutable state: lastClickTime for click debouncing and a lazily made main-thread handler. It also
 * creates mutexes and defines lock-state symbols. Its bit helpers work on ZXing BitArray and
 * BitMatrix values: stuffBits turns raw bits into words, correctErrors adds Reed-Solomon check
 * words in word sizes 4 to 12, and markFinderPatterns draws rings and corner marks into a matrix.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.util

import ai.response.WeatherInfo
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import com.zenralix.weather.data.cache.CacheSerializer
import java.util.Objects
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.b_2
import ra.k_2
import rx.functions.Func1
import w4.f_2

class AppLockHelper : CacheSerializer<WeatherInfo>, Func1<Throwable, Throwable>, f_2 {

    /**
     * Writes the whole message with protobuf nano, and deserializeData reads these bytes back into
     * a WeatherInfo.
     */
    override fun serializeData(data: WeatherInfo) : ByteArray {
        return com.google.protobuf.nano.MessageNano.toByteArray(data)
    }

    /**
     * Returns the given throwable as it is; the requireNonNull check throws NullPointerException
     * instead only if its lookup gives null.
     */
    override fun call(e: Throwable): Throwable {
        Objects.requireNonNull(k_2.f.a())
        return e
    }

    @Throws(InvalidProtocolBufferNanoException::class)
    override fun deserializeData(bytes: ByteArray?): WeatherInfo {
        // Merges into a fresh instance so no fields carry over from earlier data; malformed bytes
        // raise the declared InvalidProtocolBufferNanoException.
        val weatherInfo = WeatherInfo()
        com.google.protobuf.nano.MessageNano.mergeFrom(weatherInfo, bytes)
        return weatherInfo
    }

    companion object {
        val orderedValues = intArrayOf(1, 2, 3, 4)

        val LOCK_FAIL = Symbol("LOCK_FAIL")
        val UNLOCK_FAIL = Symbol("UNLOCK_FAIL")
        val LOCKED = Symbol("LOCKED")
        val UNLOCKED = Symbol("UNLOCKED")
        val EMPTY_LOCKED = b_2(LOCKED)
        val EMPTY_UNLOCKED = b_2(UNLOCKED)

        /**
         * Shared by every allowClick caller, so one accepted click blocks all callers for the next
         * 500 ms; the start value 0 lets the first click through.
         */
        var lastClickTime = 0L

        // Accepts a click only when more than 500 ms have passed since the last accepted one.
        fun allowClick(): Boolean {
            val curTime = System.currentTimeMillis()
            // Rejected clicks leave lastClickTime unchanged, so after an accept at 1000 a click at
            // 1400 fails and one at 1501 passes; abs also lets a click through when the clock is
            // set back more than 500 ms.
            if (Math.abs(curTime - lastClickTime) > 500) {
                lastClickTime = curTime
                return true
            }
            return false
        }

        fun getTrimmedText(editText: EditText) = editText.text.toString().trim()

        /**
         * The false argument makes the new mutex start unlocked.
         */
        fun createMutex(): Mutex = MutexImpl(false)

        // Packs the bits into words, stuffing one bit when a word would be all ones or all zeros.
        fun stuffBits(bits: BitArray, wordSize: Int): BitArray {
            val out = BitArray()
            val n = bits.size
            // The mask covers every bit but the lowest, so with wordSize 6 it is 62, binary
            // 111110, and each word is judged by its top five bits.
            val mask = (1 shl wordSize) - 2
            var i = 0
            while (i < n) {
                var word = 0
                for (j in 0 until wordSize) {
                    // Positions past the end count as ones, so a short final word is padded with
                    // ones.
                    if (i + j >= n || bits.get(i + j)) {
                        word = word or (1 shl wordSize - 1 - j)
                    }
                }
                // When the top bits are all ones the word gets a 0 as its last bit, and when they
                // are all zeros it gets a 1; either way only wordSize - 1 input bits are used, so
                // the displaced bit starts the next word.
                if (word and mask == mask) {
                    out.appendBits(word and mask, wordSize)
                    i += wordSize - 1
                } else if (word and mask == 0) {
                    out.appendBits(word or 1, wordSize)
                    i += wordSize - 1
                } else {
                    out.appendBits(word, wordSize)
                    i += wordSize
                }
            }
            return out
        }

        val blockCapacities = intArrayOf(
            4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12
        )

        // Draws the concentric rings around the center and the orientation marks at the corners.
        fun markFinderPatterns(matrix: BitMatrix, startRow: Int, size: Int) {
            // Each pass sets the four sides of the square at distance i around (startRow,
            // startRow), and only even distances below size are drawn, so size 5 gives rings at 0,
            // 2 and 4 with blank rings between.
            for(i in 0 until size step 2) {
                val edge = startRow - i
                for(j in edge..startRow + i) {
                    matrix.set(j, edge)
                    matrix.set(j, startRow + i)
                    matrix.set(edge, j)
                    matrix.set(startRow + i, j)
                }
            }
            // The corner marks sit at distance size from the center: three bits at the top-left,
            // two at the top-right and one at the bottom-right, with BitMatrix x as column and y
            // as row.
            val anchor = startRow - size
            matrix.set(anchor, anchor)
            matrix.set(anchor + 1, anchor)
            matrix.set(anchor, anchor + 1)
            matrix.set(startRow + size, anchor)
            matrix.set(startRow + size, anchor + 1)
            matrix.set(startRow + size, startRow + size - 1)
        }

        var mainHandler: Handler? = null

        /**
         * Synchronized so that concurrent first calls create only one handler; the runnable is
         * queued for the main thread and does not run inline, even when posted from that thread.
         */
        @Synchronized
        fun postToMain(runnable: Runnable) {
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            mainHandler!!.post(runnable)
        }

        // Returns the message words followed by Reed-Solomon check words, padded at the front
        // so the result fills the given total number of bits.
        fun correctErrors(data: BitArray, numECCodewords: Int, wordSize: Int): BitArray {
            // Only whole message words count, so trailing bits that do not fill a word are
            // ignored.
            val codewords = data.size / wordSize
            // Each supported size maps to its ZXing Aztec Galois field, and any other size throws
            // before anything is encoded.
            val field = when (wordSize) {
                4 -> GenericGF.AZTEC_PARAM
                6 -> GenericGF.AZTEC_DATA_6
                8 -> GenericGF.AZTEC_DATA_8
                10 -> GenericGF.AZTEC_DATA_10
                12 -> GenericGF.AZTEC_DATA_12
                else -> throw IllegalArgumentException("Unsupported word size $wordSize")
            }
            val rs = ReedSolomonEncoder(field)
            // numECCodewords is used as the total bit count: dividing it by wordSize gives the
            // number of words in the result, and the remainder becomes front padding, so 100 bits
            // with 8-bit words gives 12 words and 4 pad bits.
            val dataWords = numECCodewords / wordSize
            val eccWords = IntArray(dataWords)
            // Message words fill the front of the buffer, most significant bit first; more message
            // words than the buffer holds throws an index error.
            for (i in 0 until codewords) {
                var flag = 0
                for (j in 0 until wordSize) {
                    flag = flag or (if (data.get(i * wordSize + j)) (1 shl wordSize - j - 1) else 0)
                }
                eccWords[i] = flag
            }
            // The encoder fills the slots after the message with check words, which is 12 minus
            // the message word count in the example above.
            rs.encode(eccWords, dataWords - codewords)
            val newOffset = numECCodewords % wordSize
            val out = BitArray()
            out.appendBits(0, newOffset)
            for (word in eccWords) {
                out.appendBits(word, wordSize)
            }
            return out
        }
    }

}
