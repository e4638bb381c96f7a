/*
 * Protobuf nano message wrapping up to six child messages, each held in its own nullable field.
 * mergeFrom creates or reuses a child for each length-delimited tag it recognises.
 * computeSerializedSize and writeTo walk the same six fields in the same order, so the computed
 * size matches the bytes written.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

/**
 * Six optional child messages sit on fields 1 to 6. A null child is left out of both
 * computeSerializedSize and writeTo, which must keep the same conditions.
 */
public final class CompositeMessage2 extends NanoMessage {
	public static final Parcelable.Creator<CompositeMessage2> CREATOR = new MessageCreator<>(CompositeMessage2.class);

	public ChildMessage header = null;
	public FlagMessage body = null;
	public BoolFlag footer = null;
	public RequestFlagMessage details = null;
	public ReplyFlagMessage summary = null;
	public BoolPair extras = null;

	public CompositeMessage2() {
		// -1 marks the size as not yet computed, so the first size request runs
		// computeSerializedSize.
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		int size = 0;

		if (header != null) {
			// computeMessageSize counts the tag, the length prefix and the child's own serialized
			// size.
			size += CodedOutputByteBufferNano.computeMessageSize(1, header);
		}
		if (body != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(2, body);
		}
		if (footer != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(3, footer);
		}
		if (details != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(4, details);
		}
		if (summary != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(5, summary);
		}
		if (extras != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(6, extras);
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
				// Tags 10 to 50 step by 8 because field n with length-delimited wire type is n <<
				// 3 | 2; for example, field 3 gives 26.
				case 10:
					// An existing child is kept and read into, so a field seen twice merges into
					// one instance instead of replacing it.
					if (header == null) {
						header = new ChildMessage();
					}
					in.readMessage(header);
					continue;
				case 18:
					if (body == null) {
						body = new FlagMessage();
					}
					in.readMessage(body);
					continue;
				case 26:
					if (footer == null) {
						footer = new BoolFlag();
					}
					in.readMessage(footer);
					continue;
				case 34:
					if (details == null) {
						details = new RequestFlagMessage();
					}
					in.readMessage(details);
					continue;
				case 42:
					if (summary == null) {
						summary = new ReplyFlagMessage();
					}
					in.readMessage(summary);
					continue;
				case 50:
					if (extras == null) {
						extras = new BoolPair();
					}
					in.readMessage(extras);
					continue;
				// Unknown fields are skipped; skipField returns false on an end-group tag, which
				// ends this message.
				default:
					if (!in.skipField(tag)) {
						return this;
					}
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputByteBufferNano out) throws IOException {
		// Fields are written in field-number order, the same order computeSerializedSize counts them.
		if (header != null) {
			out.writeMessage(1, header);
		}
		if (body != null) {
			out.writeMessage(2, body);
		}
		if (footer != null) {
			out.writeMessage(3, footer);
		}
		if (details != null) {
			out.writeMessage(4, details);
		}
		if (summary != null) {
			out.writeMessage(5, summary);
		}
		if (extras != null) {
			out.writeMessage(6, extras);
		}
	}
}
