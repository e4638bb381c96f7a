/*
 * Encodes a token, an app instance id and a time zone offset as protobuf fields 1 to 3, and
 * exposes a Parcelable.Creator built by MessageCreator. writeTo and computeSerializedSize test
 * emptiness and zero identically, and mergeFrom reads each field back by tag, skipping unknown
 * ones.
 */
package registration;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import parcel.MessageCreator;
import parcel.NanoMessage;

/**
 * FcmApi.sendToken's request: 1 the FCM token, 2 the Firebase app instance id, 3 the time zone's
 * raw offset in minutes (int64). Fields are written only when set.
 */
public final class TokenRequest extends NanoMessage {

    /**
     * Android finds a parcel's creator through a public static field named CREATOR, so the name
     * must stay as it is.
     */
    public static final Parcelable.Creator<TokenRequest> CREATOR = new MessageCreator<>(TokenRequest.class);

    public String token;
    public String appInstanceId;
    /**
     * Zero is never written, so after reading, an offset of zero cannot be told apart from a
     * missing one.
     */
    public long timeZoneOffset;

    public TokenRequest() {
        this.token = "";
        this.appInstanceId = "";
        this.timeZoneOffset = 0L;
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (!this.token.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
        }
        if (!this.appInstanceId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.appInstanceId);
        }
        if (this.timeZoneOffset != 0L) {
            // Example: an offset of 330 costs 3 bytes (tag 24 plus a 2-byte varint), while any
            // negative offset such as -300 costs 11, because int64 varints sign-extend to 10
            // bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.timeZoneOffset);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.token = input.readString();
            } else if (tag == 18) {
                this.appInstanceId = input.readString();
            } else if (tag == 24) {
                this.timeZoneOffset = input.readInt64();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.token.isEmpty()) {
            output.writeString(1, this.token);
        }
        if (!this.appInstanceId.isEmpty()) {
            output.writeString(2, this.appInstanceId);
        }
        if (this.timeZoneOffset != 0L) {
            output.writeInt64(3, this.timeZoneOffset);
        }
    }
}
