/*
 * Protobuf-nano request with a single string in field 1 that holds the device language.
 * computeSerializedSize and writeTo both omit the field when it is empty, so a blank request sends
 * zero bytes. mergeFrom reads tag 10 and skips everything else.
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
 * Request of the recall contents: 1 language of the device.
 */
public final class NotificationRequest extends NanoMessage {
    public String language = "";

    public NotificationRequest() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (!language.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, language);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!language.isEmpty()) output.writeString(1, language);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // A tag of 0 means the end of input, which ends the loop normally.
        for (int tag; (tag = input.readTag()) != 0; ) {
            switch (tag) {
                // Tag 10 is field 1 as length-delimited: 1 << 3 | 2.
                case 10:
                    language = input.readString();
                    break;
                default:
                    // Other fields are skipped. A false return, on an end-group tag, stops parsing
                    // early and keeps what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }
        return this;
    }

    /**
     * Parcelable.Creator built from the class by MessageCreator, so the message can be rebuilt
     * from a Parcel.
     */
    public static final Parcelable.Creator<NotificationRequest> CREATOR = new MessageCreator<>(NotificationRequest.class);
}
