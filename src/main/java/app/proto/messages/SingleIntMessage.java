/*
 * Protobuf nano message with one int32 on field 1. It uses -1 as the unset value, which is left
 * out of both sizing and writing.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class SingleIntMessage extends NanoMessage {
	public static final Parcelable.Creator<SingleIntMessage> CREATOR = new MessageCreator<>(SingleIntMessage.class);

	public int value = -1;

	public SingleIntMessage() {
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		int size = 0;

		// A value explicitly set to -1 is also omitted, so it reads back the same as an absent
		// field.
		if (value != -1) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, value);
		}

		return size;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
		while (true) {
			int tag = in.readTag();
			switch (tag) {
				case 0:
					return this;
				// Tag 8 is field 1 with varint wire type; a later occurrence overwrites an earlier
				// one.
				case 8:
					value = in.readInt32();
					continue;
				default:
					if (!in.skipField(tag)) {
						return this;
					}
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano out) throws IOException {
		if (value != -1) {
			out.writeInt32(1, value);
		}
	}
}
