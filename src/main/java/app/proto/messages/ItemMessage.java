package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import wire.CodedInputReader;
import wire.MergeResult;
import parcel.MessageCreator;
import parcel.NanoMessage;

/**
 * header is optional; the three strings are always counted and written, even when empty.
 */
public final class ItemMessage extends NanoMessage {

    public static final Parcelable.Creator<ItemMessage> CREATOR =
            new MessageCreator<>(ItemMessage.class);

    public FrameMessage header = null;
    public String title = "";
    public String subtitle = "";
    public String body = "";

    public ItemMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int getSerializedSize() {
        // Must count exactly what writeTo emits, field for field and under the same null checks,
        // or the size disagrees with the bytes produced.
        int serializedSize = 0;
        if (header != null) {
            serializedSize += CodedOutputByteBufferNano.i(1, header);
        }
        serializedSize += CodedOutputByteBufferNano.k(2, title);
        serializedSize += CodedOutputByteBufferNano.k(3, subtitle);
        serializedSize += CodedOutputByteBufferNano.k(4, body);
        return serializedSize;
    }

    @Override
    public MergeResult mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new FrameMessage();
                    }
                    input.readMessage(header);
                    break;
                // Tags 18, 26 and 34 are fields 2, 3 and 4 as length-delimited strings; a repeated
                // string field overwrites, so the last value wins.
                case 18:
                    title = input.readString();
                    break;
                case 26:
                    subtitle = input.readString();
                    break;
                case 34:
                    body = input.readString();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.v(1, header);
        }
        output.z(2, title);
        output.z(3, subtitle);
        output.z(4, body);
    }
}
