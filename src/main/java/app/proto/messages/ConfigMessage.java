/*
 * Protobuf nano message for a configuration record with six scalar fields, a repeated string list
 * and an optional ordering value. Fields 1, 2, 3, 4 and 6 are always sized and written. Level,
 * ordering and null entries are skipped under the same conditions in computeSerializedSize and
 * writeTo, so the two stay in step.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class ConfigMessage extends NanoMessage {
	public static final Parcelable.Creator<ConfigMessage> CREATOR = new MessageCreator<>(ConfigMessage.class);

	/**
	 * The default of 1 is the lowest value mergeFrom accepts for kind.
	 */
	public int kind = 1;
	public String label = "";
	public int delay = 0;
	public int duration = 0;
	public int level = 0;
	public int threshold = 100;
	public String[] entries = WireFormatNano.EMPTY_STRING_ARRAY;
	/**
	 * -1 means unset, and ordering is then neither sized nor written.
	 */
	public int ordering = -1;

	public ConfigMessage() {
		cachedSize = -1;
	}

	@Override
	public final int computeSerializedSize() {
		int size = 0;

		size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
		size += CodedOutputByteBufferNano.computeStringSize(2, label);
		size += CodedOutputByteBufferNano.computeInt32Size(3, delay);
		size += CodedOutputByteBufferNano.computeInt32Size(4, duration);

		if (level != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(5, level);
		}

		size += CodedOutputByteBufferNano.computeInt32Size(6, threshold);

		if (entries != null && entries.length > 0) {
			int dataSize = 0;
			int dataCount = 0;
			for (int i = 0; i < entries.length; ++i) {
				String element = entries[i];
				if (element != null) {
					++dataCount;
					// Length prefix plus UTF-8 bytes; for example, "ab" takes 3 bytes, or 4 with
					// its tag byte.
					int elementSize = CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					dataSize += elementSize;
				}
			}
			// each entry's tag takes one byte
			size += dataSize + 1 * dataCount;
		}

		if (ordering != -1) {
			size += CodedOutputByteBufferNano.computeInt32Size(8, ordering);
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
				case 8:
					// The raw number is read first, and kind keeps its previous value when that
					// number falls out of range.
					int kindValue = in.readInt32();
					// values outside 1..15 are ignored
					switch (kindValue) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13:
						case 14:
						case 15:
							kind = kindValue;
							break;
					}
					continue;
				case 18:
					label = in.readString();
					continue;
				case 24:
					delay = in.readInt32();
					continue;
				case 32:
					duration = in.readInt32();
					continue;
				case 40:
					level = in.readInt32();
					continue;
				case 48:
					threshold = in.readInt32();
					continue;
				case 58:
					// Counts how many consecutive fields carry tag 58, starting here, then
					// rewinds, so all of them are read in this one pass.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 58);
					String[] entryNew;
					int entryLength;
					if (entries == null) {
						entryLength = 0;
					} else {
						entryLength = entries.length;
					}
					// New strings are appended after any already held; for example, 1 held and 3
					// incoming gives a length of 4.
					entryNew = new String[entryLength + arrayLength];
					if (entryLength != 0) {
						System.arraycopy(entries, 0, entryNew, 0, entryLength);
					}
					// After each string but the last, the next tag 58 is consumed. The tag after
					// the last string is left for the outer loop to read.
					while (entryLength < entryNew.length - 1) {
						entryNew[entryLength] = in.readString();
						in.readTag();
						++entryLength;
					}
					entryNew[entryLength] = in.readString();
					entries = entryNew;
					continue;
				case 64:
					ordering = in.readInt32();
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
		out.writeInt32(1, kind);
		out.writeString(2, label);
		out.writeInt32(3, delay);
		out.writeInt32(4, duration);
		if (level != 0) {
			out.writeInt32(5, level);
		}
		out.writeInt32(6, threshold);
		if (entries != null && entries.length > 0) {
			for (int i = 0; i < entries.length; ++i) {
				String element = entries[i];
				if (element != null) {
					// Null entries are skipped here as in computeSerializedSize, which counts one
					// tag byte per non-null entry.
					out.writeString(7, element);
				}
			}
		}
		if (ordering != -1) {
			out.writeInt32(8, ordering);
		}
	}
}
