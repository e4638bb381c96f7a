/*
 * Holds one record entry as a protobuf message of 21 fields: timestamps, many strings, a float
 * rating and four repeated fields (three string arrays and an int array). computeSerializedSize
 * and writeTo visit fields in ascending number order; fields 1 to 4, 12 and 13 are always written,
 * the other strings only when non-empty, and the arrays only for their non-null elements.
 * mergeFrom overwrites scalar and string fields and appends to the arrays, accepting field 17 both
 * unpacked and packed. Batch stores these records as its field 1 and creates the shared EMPTY
 * array.
 */
package app.message;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class Record extends NanoMessage {

  /**
   * Always written, so a zero timestamp still costs 2 bytes.
   */
  public long timestamp = 0L;
  public String title = "";
  public String subtitle = "";
  /**
   * Field 4 is a fixed 32-bit value on the wire, so it always takes 5 bytes with its tag whatever
   * the rating is.
   */
  public float rating = 0.0f;
  public String author = "";
  public String url = "";
  public String summary = "";
  public String category = "";
  public String source = "";
  public String language = "";
  public String region = "";
  public String label = "";
  public long updatedAt = 0L;

  public String notes = "";
  /**
   * Field 15 is the highest number whose tag fits in one byte (122); fields 16 and up need two tag
   * bytes, which is why the size code multiplies aliases, codes and tags by 2.
   */
  public String[] keywords = WireFormatNano.EMPTY_STRING_ARRAY;
  public String[] aliases = WireFormatNano.EMPTY_STRING_ARRAY;
  /**
   * A primitive array with no null slots to skip; written unpacked, but readable in packed form
   * too.
   */
  public int[] codes = WireFormatNano.EMPTY_INT_ARRAY;

  public String imageUrl = "";
  public String iconUrl = "";
  public String thumbnailUrl = "";

  /**
   * Field 21; null elements are dropped on write and left out of the size.
   */
  public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;

  public Record() {
    cachedSize = -1;
  }

  @Override
  public final int computeSerializedSize() {
    int __size = 0;
    // Fields 1 to 4 have no default check: a new Record serializes to 15 bytes, 2 each for
    // timestamp, title and subtitle, 5 for the float, and 2 each for label and updatedAt.
    __size += CodedOutputByteBufferNano.computeInt64Size(1, timestamp);
    __size += CodedOutputByteBufferNano.computeStringSize(2, title);
    __size += CodedOutputByteBufferNano.computeStringSize(3, subtitle);
    __size += CodedOutputByteBufferNano.computeFloatSize(4, 0);
    if (!author.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(5, author);
    if (!url.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(6, url);
    if (!summary.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(7, summary);
    if (!category.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(8, category);
    if (!source.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(9, source);
    if (!language.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(10, language);
    if (!region.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(11, region);
    // Label and updatedAt are counted even when empty or zero, matching their unconditional
    // writes.
    __size += CodedOutputByteBufferNano.computeStringSize(12, label);
    __size += CodedOutputByteBufferNano.computeInt64Size(13, updatedAt);

    if (!notes.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(14, notes);

    // Only non-null strings count, each with one tag byte; example: {"a", null, "bc"} gives data 2
    // + 3 = 5 plus 2 tags = 7.
    if (this.keywords != null && this.keywords.length > 0) {
      int __dataSize = 0;
      int __itemCount = 0;
      for (String item : keywords) {
        if (item != null) {
          ++__itemCount;
          int item_size = CodedOutputByteBufferNano.computeStringSizeNoTag(item);
          __dataSize += item_size;
        }
      }
      __size += __dataSize + (1 * __itemCount);
    }

    if (this.aliases != null && this.aliases.length > 0) {
      int __dataSize = 0;
      int __itemCount = 0;
      for (String item : aliases) {
        if (item != null) {
          ++__itemCount;
          int item_size = CodedOutputByteBufferNano.computeStringSizeNoTag(item);
          __dataSize += item_size;
        }
      }
      __size += __dataSize + (2 * __itemCount);
    }

    // Every int counts, since codes has no null slots, with 2 tag bytes each for field 17; a
    // negative code takes 10 varint bytes.
    if (this.codes != null && this.codes.length > 0) {
      int __dataSize = 0;
      for (int item : codes) {
        __dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(item);
      }
      __size += __dataSize + (2 * codes.length);
    }

    if (!imageUrl.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(18, imageUrl);

    if (!iconUrl.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(19, iconUrl);

    if (!thumbnailUrl.equals(""))
      __size += CodedOutputByteBufferNano.computeStringSize(20, thumbnailUrl);

    // Same scheme as aliases: 2 tag bytes per non-null string for field 21.
    if (this.tags != null && this.tags.length > 0) {
      int __dataSize = 0;
      int __itemCount = 0;
      for (String item : tags) {
        if (item != null) {
          ++__itemCount;
          int item_size = CodedOutputByteBufferNano.computeStringSizeNoTag(item);
          __dataSize += item_size;
        }
      }
      __size += __dataSize + (2 * __itemCount);
    }

    return __size;
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Order and skip conditions here must stay in step with computeSerializedSize.
    output.writeInt64(1, timestamp);
    output.writeString(2, title);
    output.writeString(3, subtitle);
    output.writeFloat(4, rating);

    if (!author.equals(""))
      output.writeString(5, author);

    if (!url.equals(""))
      output.writeString(6, url);

    if (!summary.equals(""))
      output.writeString(7, summary);

    if (!category.equals(""))
      output.writeString(8, category);

    if (!source.equals(""))
      output.writeString(9, source);

    if (!language.equals(""))
      output.writeString(10, language);

    if (!region.equals(""))
      output.writeString(11, region);

    // Written even when empty, as its tag plus a zero length.
    output.writeString(12, label);
    output.writeInt64(13, updatedAt);

    if (!notes.equals(""))
      output.writeString(14, notes);

    if (this.keywords != null && this.keywords.length > 0) {
      for (int index = 0; index < this.keywords.length; index++) {
        String item = this.keywords[index];
        if (item != null) {
          output.writeString(15, item);
        }
      }
    }

    if (this.aliases != null && this.aliases.length > 0) {
      for (int index = 0; index < this.aliases.length; index++) {
        String item = this.aliases[index];
        if (item != null) {
          output.writeString(16, item);
        }
      }
    }

    // One field-17 tag per value, unpacked.
    if (this.codes != null && this.codes.length > 0) {
      for (int index = 0; index < this.codes.length; index++) {
        int item = this.codes[index];
        output.writeInt32(17, item);
      }
    }

    if (!imageUrl.equals(""))
      output.writeString(18, imageUrl);

    if (!iconUrl.equals(""))
      output.writeString(19, iconUrl);

    if (!thumbnailUrl.equals(""))
      output.writeString(20, thumbnailUrl);

    if (this.tags != null && this.tags.length > 0) {
      for (int index = 0; index < this.tags.length; index++) {
        String item = this.tags[index];
        if (item != null) {
          output.writeString(21, item);
        }
      }
    }
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    int tag = 0;
    // readTag returns 0 at end of input; scalar and string cases overwrite, so the last occurrence
    // wins.
    while ((tag = input.readTag()) != 0) {
      switch (tag) {
        case (1 << 3) | 0: {
          timestamp = input.readInt64();
          break;
        }
        case (2 << 3) | 2: {
          title = input.readString();
          break;
        }
        case (3 << 3) | 2: {
          subtitle = input.readString();
          break;
        }
        // Wire type 5 is a fixed 32-bit value.
        case (4 << 3) | 5: {
          rating = input.readFloat();
          break;
        }
        case (5 << 3) | 2: {
          author = input.readString();
          break;
        }
        case (6 << 3) | 2: {
          url = input.readString();
          break;
        }
        case (7 << 3) | 2: {
          summary = input.readString();
          break;
        }
        case (8 << 3) | 2: {
          category = input.readString();
          break;
        }
        case (9 << 3) | 2: {
          source = input.readString();
          break;
        }
        case (10 << 3) | 2: {
          language = input.readString();
          break;
        }
        case (11 << 3) | 2: {
          region = input.readString();
          break;
        }
        case (12 << 3) | 2: {
          label = input.readString();
          break;
        }
        case (13 << 3) | 0: {
          updatedAt = input.readInt64();
          break;
        }

        case (14 << 3) | 2: {
          notes = input.readString();
          break;
        }

        // The literal 122 is this same tag, (15 << 3) | 2; getRepeatedFieldArrayLength counts the
        // run of consecutive such entries, and the loop consumes the tag between entries but not
        // after the last one, with existing keywords kept in front.
        case (15 << 3) | 2: {
          final int item_count = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
          int lastIndex = this.keywords == null ? 0 : this.keywords.length;
          int length = lastIndex + item_count;
          String[] new_array = new String[length];
          if (lastIndex != 0) {
            System.arraycopy(this.keywords, 0, new_array, 0, lastIndex);
          }
          for (; lastIndex < length - 1; ++lastIndex) {
            new_array[lastIndex] = input.readString();
            input.readTag();
          }
          new_array[lastIndex] = input.readString();
          this.keywords = new_array;
          break;
        }

        case (16 << 3) | 2: {
          // The literals 130, 136 and 170 in these cases are likewise the tags of fields 16, 17
          // (varint) and 21, matching their case labels.
          final int item_count = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
          int lastIndex = this.aliases == null ? 0 : this.aliases.length;
          int length = lastIndex + item_count;
          String[] new_array = new String[length];
          if (lastIndex != 0) {
            System.arraycopy(this.aliases, 0, new_array, 0, lastIndex);
          }
          for (; lastIndex < length - 1; ++lastIndex) {
            new_array[lastIndex] = input.readString();
            input.readTag();
          }
          new_array[lastIndex] = input.readString();
          this.aliases = new_array;
          break;
        }

        // Unpacked form of codes: one varint per tag, appended after the existing values.
        case (17 << 3) | 0: {
          final int item_count = WireFormatNano.getRepeatedFieldArrayLength(input, 136);
          int lastIndex = this.codes == null ? 0 : this.codes.length;
          int length = lastIndex + item_count;
          int[] new_array = new int[length];
          if (lastIndex != 0) {
            System.arraycopy(this.codes, 0, new_array, 0, lastIndex);
          }
          for (; lastIndex < length - 1; ++lastIndex) {
            new_array[lastIndex] = input.readInt32();
            input.readTag();
          }
          new_array[lastIndex] = input.readInt32();
          this.codes = new_array;
          break;
        }

        // packed encoding: count the values first, then read them
        case (17 << 3) | 2: {
          // The length prefix becomes a temporary limit; counting up to it and then rewinding
          // sizes the array before the values are read again. Example: a 5-byte block holding 1,
          // 2, 300, 4 gives item_count 4.
          final int byteLimit = input.pushLimit(input.readInt32());

          final int number_position = input.getPosition();
          int item_count = 0;
          while (input.getBytesUntilLimit() > 0) {
            input.readInt32();
            ++item_count;
          }
          input.rewindToPosition(number_position);

          int lastIndex = this.codes == null ? 0 : this.codes.length;
          final int length = lastIndex + item_count;
          int[] new_array = new int[length];
          if (lastIndex != 0) {
            System.arraycopy(this.codes, 0, new_array, 0, lastIndex);
          }
          while (lastIndex < length) {
            new_array[lastIndex] = input.readInt32();
            ++lastIndex;
          }
          this.codes = new_array;
          // Restores the enclosing limit once the packed block is consumed.
          input.popLimit(byteLimit);
          break;
        }

        case (18 << 3) | 2: {
          imageUrl = input.readString();
          break;
        }

        case (19 << 3) | 2: {
          iconUrl = input.readString();
          break;
        }

        case (20 << 3) | 2: {
          thumbnailUrl = input.readString();
          break;
        }

        case (21 << 3) | 2: {
          final int item_count = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
          int lastIndex = this.tags == null ? 0 : this.tags.length;
          int length = lastIndex + item_count;
          String[] new_array = new String[length];
          if (lastIndex != 0) {
            System.arraycopy(this.tags, 0, new_array, 0, lastIndex);
          }
          for (; lastIndex < length - 1; ++lastIndex) {
            new_array[lastIndex] = input.readString();
            input.readTag();
          }
          new_array[lastIndex] = input.readString();
          this.tags = new_array;
          break;
        }

        // Unknown fields are skipped and discarded; an end-group tag stops parsing early.
        default: {
          if (!input.skipField(tag))
            return this;
        }
      }
    }
    return this;
  }

  /**
   * Zero-length Record array created lazily by Batch's constructor and used as every Batch's
   * initial items; volatile so a reader outside the lock sees it fully built.
   */
  public static volatile Record[] EMPTY;

  /**
   * Parcelable.Creator for rebuilding a Record from a Parcel, delegated to MessageCreator.
   */
  public static final Parcelable.Creator<Record> CREATOR = new MessageCreator<>(Record.class);

}
