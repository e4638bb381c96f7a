/*
 * A protobuf nano message with one string field, number 1, that holds previewImgUrl. Sizing and
 * writing skip the field when it is empty, so an empty URL encodes to zero bytes. Parsing reads
 * tag 10 into the field and hands any other tag to WireFormatNano.parseUnknownField, stopping when
 * that returns false. CREATOR lets the message travel in a Parcel.
 */
package wallpaper;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import parcel.MessageCreator;
import parcel.NanoMessage;

/**
 * Payload of a recall content whose route is "wallpaper/detail": 1 previewImgUrl.
 */
public final class WallpaperDetail extends NanoMessage {
    public String previewImgUrl = "";

    public WallpaperDetail() {
        // A cachedSize of -1 marks the serialized size as not yet computed.
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (!previewImgUrl.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, previewImgUrl);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!previewImgUrl.isEmpty()) output.writeString(1, previewImgUrl);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (int tag; (tag = input.readTag()) != 0; ) {
            switch (tag) {
                // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10.
                case 10:
                    previewImgUrl = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }
        return this;
    }

    public static final Parcelable.Creator<WallpaperDetail> CREATOR = new MessageCreator<>(WallpaperDetail.class);
}
