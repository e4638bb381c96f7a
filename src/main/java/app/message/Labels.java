/*
 * Holds three optional strings, name, category and description, as protobuf fields 1 to 3, and
 * converts them to and from the nano wire format. Empty strings are left off the wire in both
 * computeSerializedSize and writeTo, which keeps the two in step. mergeFrom sets each field from
 * its tag, with the last occurrence winning.
 */
package app.message;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class Labels extends NanoMessage {

  public String name = "";
  public String category = "";
  public String description = "";

  public Labels() {
    cachedSize = -1;
  }

  @Override
  public final int computeSerializedSize() {
    int __size = 0;
    // Example: name "abc" alone gives 1 tag + 1 length + 3 bytes = 5; each string must be
    // non-null, since equals is called on it.
    if (!name.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(1, name);
    if (!category.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(2, category);
    if (!description.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(3, description);
    return __size;
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!name.equals("")) {
      output.writeString(1, name);
    }
    if (!category.equals("")) {
      output.writeString(2, category);
    }
    if (!description.equals("")) {
      output.writeString(3, description);
    }
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    int tag = 0;
    while ((tag = input.readTag()) != 0) {
      switch (tag) {
        case (1 << 3) | 2: {
          name = input.readString();
          break;
        }
        case (2 << 3) | 2: {
          category = input.readString();
          break;
        }
        case (3 << 3) | 2: {
          description = input.readString();
          break;
        }

        // Fields not listed above are skipped and not stored, so they are gone when the message is
        // written again.
        default: {
          if (!input.skipField(tag))
            return this;
        }
      }
    }
    return this;
  }

  public static final Parcelable.Creator<Labels> CREATOR = new MessageCreator<>(Labels.class);
}
