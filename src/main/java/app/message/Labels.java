package app.message;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import nano.CodedInputReader;
import nano.Message;
import parcel.MessageCreator;
import parcel.NanoMessage;

/**
 * Each string is written only when non-empty, so a default Labels serializes to zero bytes. Tags
 * are 10, 18 and 26. None of the strings may be null, since equals is called on them.
 */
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
    if (!name.equals(""))
      __size += CodedOutputByteBufferNano.k(1, name);
    if (!category.equals(""))
      __size += CodedOutputByteBufferNano.k(2, category);
    if (!description.equals(""))
      __size += CodedOutputByteBufferNano.k(3, description);
    return __size;
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!name.equals("")) {
      output.z(1, name);
    }
    if (!category.equals("")) {
      output.z(2, category);
    }
    if (!description.equals("")) {
      output.z(3, description);
    }
  }

  @Override
  public final Message mergeFrom(CodedInputReader input) throws IOException {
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
