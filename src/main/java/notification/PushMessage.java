/*
 * Protobuf-nano message for one recall content with fifteen fields. computeSerializedSize, writeTo
 * and mergeFrom use the same field numbers and must change together, or sizes and bytes disagree.
 * Strings go on the wire only when non-empty and payload only when non-null, while the repeated
 * template and mode fields write one entry per element. mergeFrom appends to the repeated fields
 * instead of replacing them, so merging into an instance that already holds entries accumulates
 * them.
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
 * One recall content from the recall-contents reply: the scene token it answers ($token$), its texts
 * and icon, the notification and dialog templates and modes it may use, the RecallScene action it
 * opens, and an optional payload for its route. Field numbers: 1 scene, 2 contentId, 3 title,
 * 4 content, 5 positive, 6 negative, 7 iconUrl, 8/9 notification/dialog templates, 10 modes,
 * 11 action, 12 language, 13 payload, 14 route, 15 regexSource.
 */
public final class PushMessage extends NanoMessage {
    public String scene = "";
    public String contentId = "";
    public String title = "";
    public String content = "";
    public String positive = "";
    public String negative = "";
    public String iconUrl = "";
    /**
     * Repeated fields start as the shared empty arrays, and mergeFrom assigns new arrays rather
     * than writing into these.
     */
    public String[] notificationTemplate = WireFormatNano.EMPTY_STRING_ARRAY;
    public String[] dialogTemplate = WireFormatNano.EMPTY_STRING_ARRAY;
    public int[] mode = WireFormatNano.EMPTY_INT_ARRAY;
    public String action = "";
    public String language = "";
    /**
     * Null means absent. A non-null empty array is still sized and written as field 13 with zero
     * length.
     */
    public byte[] payload = null;
    public String route = "";
    public String regexSource = "";

    public PushMessage() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (!scene.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, scene);
        if (!contentId.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, contentId);
        if (!title.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, title);
        if (!content.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, content);
        if (!positive.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, positive);
        if (!negative.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(6, negative);
        if (!iconUrl.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(7, iconUrl);
        // Each element carries its own tag, so three templates cost three tags plus their three
        // lengths.
        for (String s : notificationTemplate) size += CodedOutputByteBufferNano.computeStringSize(8, s);
        for (String s : dialogTemplate) size += CodedOutputByteBufferNano.computeStringSize(9, s);
        // Modes are sized and written unpacked, one tag-80 varint per element, though mergeFrom
        // also accepts the packed form under tag 82.
        for (int i : mode) size += CodedOutputByteBufferNano.computeInt32Size(10, i);
        if (!action.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(11, action);
        if (!language.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(12, language);
        if (payload != null) size += CodedOutputByteBufferNano.computeBytesSize(13, payload);
        if (!route.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(14, route);
        if (!regexSource.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(15, regexSource);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!scene.isEmpty()) output.writeString(1, scene);
        if (!contentId.isEmpty()) output.writeString(2, contentId);
        if (!title.isEmpty()) output.writeString(3, title);
        if (!content.isEmpty()) output.writeString(4, content);
        if (!positive.isEmpty()) output.writeString(5, positive);
        if (!negative.isEmpty()) output.writeString(6, negative);
        if (!iconUrl.isEmpty()) output.writeString(7, iconUrl);
        for (String s : notificationTemplate) output.writeString(8, s);
        for (String s : dialogTemplate) output.writeString(9, s);
        for (int i : mode) output.writeInt32(10, i);
        if (!action.isEmpty()) output.writeString(11, action);
        if (!language.isEmpty()) output.writeString(12, language);
        if (payload != null) output.writeBytes(13, payload);
        if (!route.isEmpty()) output.writeString(14, route);
        if (!regexSource.isEmpty()) output.writeString(15, regexSource);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (int tag; (tag = input.readTag()) != 0; ) {
            switch (tag) {
                // A tag is the field number shifted left by 3 plus the wire type: 10 is field 1
                // length-delimited, 18 is field 2, and so on in steps of 8.
                case 10:
                    scene = input.readString();
                    break;
                case 18:
                    contentId = input.readString();
                    break;
                case 26:
                    title = input.readString();
                    break;
                case 34:
                    content = input.readString();
                    break;
                case 42:
                    positive = input.readString();
                    break;
                case 50:
                    negative = input.readString();
                    break;
                case 58:
                    iconUrl = input.readString();
                    break;
                case 66:
                    // Each tag 66 or 74 carries a single template, added by append, so several
                    // occurrences build the list in wire order.
                    notificationTemplate = append(notificationTemplate, input.readString());
                    break;
                case 74:
                    dialogTemplate = append(dialogTemplate, input.readString());
                    break;
                // Tag 80 is field 10 as a varint (10 << 3 | 0). It is copied into an array one
                // longer with the new value last, so [3] becomes [3, x].
                case 80:
                    { int[] a = java.util.Arrays.copyOf(mode, mode.length + 1); a[mode.length] = input.readInt32(); mode = a; }
                    break;
                // Tag 82 is field 10 packed: a length prefix, then varints until that length is
                // used up. pushLimit bounds the reads to those bytes, and popLimit restores the
                // outer limit afterwards.
                case 82: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    while (input.getBytesUntilLimit() > 0) {
                        int[] a = java.util.Arrays.copyOf(mode, mode.length + 1);
                        a[mode.length] = input.readInt32();
                        mode = a;
                    }
                    input.popLimit(limit);
                    break;
                }
                case 90:
                    action = input.readString();
                    break;
                case 98:
                    language = input.readString();
                    break;
                case 106:
                    // A zero-length field 13 yields an empty array rather than null, so the next
                    // writeTo writes it back.
                    payload = input.readBytes();
                    break;
                case 114:
                    route = input.readString();
                    break;
                case 122:
                    regexSource = input.readString();
                    break;
                default:
                    // Unknown fields are skipped. A false return from parseUnknownField, on an
                    // end-group tag, ends parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
            }
        }
        return this;
    }

    /**
     * Parcelable.Creator built from the class by MessageCreator, so a recall content can be
     * rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<PushMessage> CREATOR = new MessageCreator<>(PushMessage.class);
}
