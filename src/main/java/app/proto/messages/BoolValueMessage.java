/*
 * Protobuf nano message holding one bool on field 1, written even when false. Parcelable support
 * comes through the shared CREATOR.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class BoolValueMessage extends NanoMessage {
	public static final Parcelable.Creator<BoolValueMessage> CREATOR = new MessageCreator<>(BoolValueMessage.class);

	public boolean value = false;

	public BoolValueMessage() {
		// -1 marks the serialized size as not yet computed.
		cachedSize = -1;
	}

	@Override
	public final MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
		while (true) {
			int tag = in.readTag();
			switch (tag) {
				case 0:
					return this;
				// Tag 8 is field 1 with varint wire type (1 << 3 | 0).
				case 8:
					value = in.readBool();
					continue;
				default:
					if (!in.skipField(tag)) {
						return this;
					}
			}
		}
	}

	@Override
	public final int computeSerializedSize() {
		int size = 0;

		// A bool encodes as one byte whatever its value, so passing false counts the same as value
		// would: one tag byte plus one data byte, 2 in total.
		size += CodedOutputByteBufferNano.computeBoolSize(1, false);

		return size;
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano out) throws IOException {
		out.writeBool(1, value);
	}
}
