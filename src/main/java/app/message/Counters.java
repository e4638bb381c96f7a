/*
 * Holds three numeric protobuf fields, an int32 count (field 1) and two int64 values (fields 2 and
 * 3), and reads and writes them in the nano wire format. All three are always written, zeros
 * included, so sizing and writing never depend on the values being set.
 */
package app.message;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class Counters extends NanoMessage {

  public int count = 0;
  public long firstSeen = 0L;
  public long lastSeen = 0L;

  public Counters() {
    cachedSize = -1;
  }

  @Override
  public final int computeSerializedSize() {
    int __size = 0;
    // No zero check here, so a default Counters still sizes to 6 bytes, one tag byte and one
    // varint byte per field; a negative count takes 10 varint bytes.
    __size += CodedOutputByteBufferNano.computeInt32Size(1, count);
    __size += CodedOutputByteBufferNano.computeInt64Size(2, firstSeen);
    __size += CodedOutputByteBufferNano.computeInt64Size(3, lastSeen);
    return __size;
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
    output.writeInt32(1, count);
    output.writeInt64(2, firstSeen);
    output.writeInt64(3, lastSeen);
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    int tag = 0;
    // Ends when readTag returns 0; a repeated tag overwrites the earlier value, so the last
    // occurrence wins.
    while ((tag = input.readTag()) != 0) {
      switch (tag) {
        case (1 << 3) | 0: {
          count = input.readInt32();
          break;
        }
        case (2 << 3) | 0: {
          firstSeen = input.readInt64();
          break;
        }
        case (3 << 3) | 0: {
          lastSeen = input.readInt64();
          break;
        }

        default: {
          if (!input.skipField(tag))
            return this;
        }
      }
    }
    return this;
  }

  public static final Parcelable.Creator<Counters> CREATOR = new MessageCreator<>(Counters.class);
}
