/*
 * Represents a protobuf message with no fields: mergeFrom reads every tag and skips its value, so
 * any input is consumed and nothing is kept.
 */
package app.message;

import android.os.Parcelable;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class EmptyMessage extends NanoMessage {

  public EmptyMessage() {
    cachedSize = -1;
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    int tag = 0;
    while ((tag = input.readTag()) != 0) {
      // Stops early only when skipField reports an end-group tag.
      if (!input.skipField(tag))
        return this;
    }
    return this;
  }

  public static final Parcelable.Creator<EmptyMessage> CREATOR = new MessageCreator<>(EmptyMessage.class);
}
