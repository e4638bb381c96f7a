/*
 * Protobuf nano message carrying one optional ChildMessage on field 1. A null content adds nothing
 * to the size and writes no bytes.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class NestedMessage extends NanoMessage {
	public static final Parcelable.Creator<NestedMessage> CREATOR = new MessageCreator<>(NestedMessage.class);

	public ChildMessage content = null;

	public NestedMessage() {
		// -1 marks the size as not yet computed.
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		int size = 0;

		if (content != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, content);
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
				// Tag 10 is field 1, length-delimited. An existing content is read into rather
				// than replaced, so repeated occurrences merge.
				case 10:
					if (content == null) {
						content = new ChildMessage();
					}
					in.readMessage(content);
					continue;
				default:
					// skipField returns false on an end-group tag, which ends this message.
					if (!in.skipField(tag)) {
						return this;
					}
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano out) throws IOException {
		if (content != null) {
			out.writeMessage(1, content);
		}
	}
}
