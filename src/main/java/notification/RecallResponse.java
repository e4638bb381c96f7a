/*
 * Encodes and decodes the stored recall response as a protobuf-nano message that can also travel
 * in a Parcel. writeTo and computeSerializedSize must emit exactly the same fields, because the
 * output buffer is sized from the computed size and then filled by writeTo. mergeFrom reads the
 * fields back and appends each repeated item to the current arrays, so merging into a non-empty
 * instance adds to its notifications and ids rather than replacing them.
 */
package notification;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import parcel.MessageCreator;
import parcel.NanoMessage;

/**
 * The recall contents as fetched and stored (DataStore notificationResponse.pb): 1 notifications,
 * 2 version (0 = never fetched), 3 ids of contents already shown, 4 expiresAt in ms (0 = expired).
 */
public final class RecallResponse extends NanoMessage {
    public PushMessage[] notifications = new PushMessage[0];
    public long version = 0L;
    public String[] displayedIds = WireFormatNano.EMPTY_STRING_ARRAY;
    public long expiresAt = 0L;

    public RecallResponse() {
        // -1 marks the serialized size as not yet computed, so MessageNano works it out on first
        // use.
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        for (PushMessage m : notifications) size += CodedOutputByteBufferNano.computeMessageSize(1, m);
        // Zero scalars are left out, as proto3 defaults, and a reader then keeps the field at 0.
        if (version != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, version);
        for (String s : displayedIds) size += CodedOutputByteBufferNano.computeStringSize(3, s);
        if (expiresAt != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, expiresAt);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (PushMessage m : notifications) output.writeMessage(1, m);
        if (version != 0L) output.writeInt64(2, version);
        for (String s : displayedIds) output.writeString(3, s);
        if (expiresAt != 0L) output.writeInt64(4, expiresAt);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // A tag is the field number times 8 plus the wire type: 10 is field 1 length-delimited, 16
        // is field 2 varint, 26 is field 3 length-delimited and 32 is field 4 varint. Tag 0 is the
        // end of the input.
        for (int tag; (tag = input.readTag()) != 0; ) {
            switch (tag) {
                case 10:
                    { PushMessage m = new PushMessage(); input.readMessage(m); notifications = append(notifications, m); }
                    break;
                case 16:
                    version = input.readInt64();
                    break;
                case 26:
                    displayedIds = append(displayedIds, input.readString());
                    break;
                case 32:
                    expiresAt = input.readInt64();
                    break;
                default:
                    // Unknown fields are skipped; a false answer means an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }
        return this;
    }

    public static final Parcelable.Creator<RecallResponse> CREATOR = new MessageCreator<>(RecallResponse.class);
}
