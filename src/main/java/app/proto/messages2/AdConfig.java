/*
 * Protobuf nano message with one bool and nine strings, parcelable through a shared
 * MessageCreator. computeSerializedSize and writeTo must test the same conditions in the same
 * field order, or the precomputed size will not match the bytes written. mergeFrom maps wire tags
 * back to fields and skips unknown ones.
 */
package app.proto.messages2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class AdConfig extends NanoMessage {
    public static final Parcelable.Creator<AdConfig> CREATOR = new MessageCreator<>(AdConfig.class);
    /**
     * This is field 5 on the wire; the declaration order here differs from field-number order
     * (footer is 10, category 8, tag 9).
     */
    public boolean enabled = false;
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public String imageUrl = "";
    public String linkUrl = "";
    public String iconUrl = "";
    public String footer = "";
    public String category = "";
    public String tag = "";

    public AdConfig() {
        // -1 marks the serialized size as not yet computed, following the nano runtime's
        // convention.
        cachedSize = -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int computeSerializedSize() {
        int size = 0;
        // title is counted even when empty: an empty title still costs 2 bytes (tag and zero
        // length), and "ab" costs 4.
        size += CodedOutputByteBufferNano.computeStringSize(1, title);
        if (!subtitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, subtitle);
        }
        if (!description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, description);
        }
        if (!imageUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, imageUrl);
        }
        if (enabled) {
            // A bool always encodes as one tag byte plus one value byte, so passing false yields
            // the same 2 bytes as the real value.
            size += CodedOutputByteBufferNano.computeBoolSize(5, false);
        }
        if (!linkUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, linkUrl);
        }
        if (!iconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, iconUrl);
        }
        if (!category.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, category);
        }
        if (!tag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, tag);
        }
        if (!footer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, footer);
        }
        return size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number times 8 plus the wire type: 10 is field 1
            // length-delimited, 40 is field 5 varint, and 82 is field 10.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                case 10: {
                    // A repeated field number overwrites the earlier value, so the last occurrence
                    // wins.
                    title = input.readString();
                    break;
                }
                case 18: {
                    subtitle = input.readString();
                    break;
                }
                case 26: {
                    description = input.readString();
                    break;
                }
                case 34: {
                    imageUrl = input.readString();
                    break;
                }
                case 40: {
                    enabled = input.readBool();
                    break;
                }
                case 50: {
                    linkUrl = input.readString();
                    break;
                }
                case 58: {
                    iconUrl = input.readString();
                    break;
                }
                case 66: {
                    category = input.readString();
                    break;
                }
                case 74: {
                    // this. is required because the local variable tag shadows the field of the
                    // same name.
                    this.tag = input.readString();
                    break;
                }
                case 82: {
                    footer = input.readString();
                    break;
                }
                default: {
                    // Unknown fields are skipped; skipField returns false on an end-group tag,
                    // which ends this message.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Write order runs from field 1 to 10 and must match computeSerializedSize.
        output.writeString(1, title);
        // Empty strings and a false bool are left out; readers get the same defaults back when a
        // field is absent.
        if (!subtitle.equals("")) {
            output.writeString(2, subtitle);
        }
        if (!description.equals("")) {
            output.writeString(3, description);
        }
        if (!imageUrl.equals("")) {
            output.writeString(4, imageUrl);
        }
        if (enabled) {
            output.writeBool(5, enabled);
        }
        if (!linkUrl.equals("")) {
            output.writeString(6, linkUrl);
        }
        if (!iconUrl.equals("")) {
            output.writeString(7, iconUrl);
        }
        if (!category.equals("")) {
            output.writeString(8, category);
        }
        if (!tag.equals("")) {
            output.writeString(9, tag);
        }
        if (!footer.equals("")) {
            output.writeString(10, footer);
        }
    }
}
