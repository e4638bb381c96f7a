/*
 * Holds a protobuf message with repeated Record entries (field 1), an int64 sequence (field 2),
 * repeated nested Item entries (field 3) and repeated int64 ids (field 10), and converts it to and
 * from the nano wire format. computeSerializedSize and writeTo walk the fields in the same order
 * and skip the same empty values, so the computed size matches the bytes written. mergeFrom reads
 * tags until end of input, appending to the repeated arrays and overwriting sequence. The array
 * fields start as shared zero-length arrays, Record.EMPTY and Item.EMPTY, created lazily under
 * InternalNano.LAZY_INIT_LOCK and handed to every new instance.
 */
package app.message;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class Batch extends NanoMessage {

  /**
   * Starts as the shared Record.EMPTY array rather than null; null elements are skipped both when
   * sizing and when writing.
   */
  public app.message.Record[] items;
  /**
   * Written only when nonzero, so 0 and an absent field read back the same.
   */
  public long sequence = 0L;
  /**
   * Defaults to Item.emptyArray(), the one shared zero-length Item array.
   */
  public Batch.Item[] extras = Batch.Item.emptyArray();
  /**
   * Written unpacked as field 10, one tag per value, though mergeFrom also accepts the packed
   * form.
   */
  public long[] ids = WireFormatNano.EMPTY_LONG_ARRAY;

  public Batch() {
    // shared empty record array, created once
    if (app.message.Record.EMPTY == null) {
      // Record.EMPTY is volatile, so a thread passing the unlocked check sees a fully built array.
      // The second check under InternalNano.LAZY_INIT_LOCK keeps two threads from each creating one.
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (app.message.Record.EMPTY == null) {
          app.message.Record.EMPTY = new app.message.Record[0];
        }
      }
    }
    // Every new Batch points items at the same empty array object; mergeFrom never writes into it
    // but always swaps in a freshly allocated array.
    items = app.message.Record.EMPTY;
    // -1 marks the cached serialized size as not yet computed.
    cachedSize = -1;
  }

  @Override
  public final int computeSerializedSize() {
    int __size = 0;
    // Each non-null Record costs a one-byte tag, a length varint and its own encoded size; null
    // slots add nothing, matching writeTo.
    if (this.items != null && this.items.length > 0) {
      for (int index = 0; index < this.items.length; index += 1) {
        app.message.Record item = this.items[index];
        if (item != null) {
          __size += CodedOutputByteBufferNano.computeMessageSize(1, item);
        }
      }
    }

    // The default zero stays off the wire and adds no bytes.
    if (this.sequence != 0L)
      __size += CodedOutputByteBufferNano.computeInt64Size(2, sequence);

    if (this.extras != null && this.extras.length > 0) {
      for (int index = 0; index < this.extras.length; index += 1) {
        Batch.Item item = this.extras[index];
        if (item != null) {
          __size += CodedOutputByteBufferNano.computeMessageSize(3, item);
        }
      }
    }

    // Each id carries its own tag, and field 10's tag (0x50) fits in one byte, hence 1 per
    // element; example: ids {5, 300} give 1 + 2 data bytes plus 2 tag bytes = 5, while a negative
    // id takes 10 varint bytes.
    if (this.ids != null && this.ids.length > 0) {
      int __dataSize = 0;
      for (long item : ids) {
        __dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(item);
      }
      __size += __dataSize + (1 * this.ids.length);
    }

    return __size;
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Same field order and same skip rules as computeSerializedSize; any divergence makes the
    // precomputed size disagree with the bytes actually written.
    if (this.items != null && this.items.length > 0) {
      for (int index = 0; index < this.items.length; index += 1) {
        app.message.Record item = this.items[index];
        if (item != null) {
          output.writeMessage(1, item);
        }
      }
    }

    if (this.sequence != 0L) {
      output.writeInt64(2, sequence);
    }

    if (this.extras != null && this.extras.length > 0) {
      for (int index = 0; index < this.extras.length; index += 1) {
        Batch.Item item = this.extras[index];
        if (item != null) {
          output.writeMessage(3, item);
        }
      }
    }

    // Writes ids unpacked, one field-10 tag per value.
    if (this.ids != null && this.ids.length > 0) {
      for (int index1 = 0; index1 < this.ids.length; index1 += 1) {
        long item1 = this.ids[index1];
        output.writeInt64(10, item1);
      }
    }
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    int tag = 0;
    // readTag returns 0 at end of input, ending the loop; each case consumes one field or one run
    // of equal tags.
    while ((tag = input.readTag()) != 0) {
      switch (tag) {
        // 0x0A is field 1, length-delimited; getRepeatedFieldArrayLength counts the run of
        // consecutive 0x0A entries starting at the current one without consuming them, so the
        // whole run lands in one grown array.
        case 0x0A: {
          int item_count = WireFormatNano.getRepeatedFieldArrayLength(input, 0x0A);
          // Existing entries are kept in front and new ones appended, so merging adds to items
          // rather than replacing them.
          int lastIndex = (this.items == null ? 0 : this.items.length);
          final int new_array_length = lastIndex + item_count;
          app.message.Record[] new_array = new app.message.Record[new_array_length];
          if (lastIndex != 0) {
            System.arraycopy(this.items, 0, new_array, 0, lastIndex);
          }
          // Every element but the last is followed by another 0x0A tag that readTag consumes here;
          // the last is read alone, leaving the next different tag for the outer loop. Example:
          // three entries onto an existing length of 2 give length 5, this loop fills 2 and 3, the
          // lines below fill 4.
          for (; lastIndex < new_array_length - 1; ++lastIndex) {
            new_array[lastIndex] = new app.message.Record();
            input.readMessage(new_array[lastIndex]);
            input.readTag();
          }
          new_array[lastIndex] = new app.message.Record();
          input.readMessage(new_array[lastIndex]);
          this.items = new_array;
          break;
        }

        // 0x10 is field 2 as a varint; a later occurrence overwrites the earlier value.
        case 0x10: {
          this.sequence = input.readInt64();
          break;
        }

        // 0x1A is field 3; same run-and-append scheme as items, building Batch.Item entries.
        case 0x1A: {
          int item_count = WireFormatNano.getRepeatedFieldArrayLength(input, 0x1A);
          int lastIndex = (this.extras == null ? 0 : this.extras.length);
          final int new_array_length = lastIndex + item_count;
          Batch.Item[] new_array = new Batch.Item[new_array_length];
          if (lastIndex != 0) {
            System.arraycopy(this.extras, 0, new_array, 0, lastIndex);
          }
          for (; lastIndex < new_array_length - 1; ++lastIndex) {
            new_array[lastIndex] = new Batch.Item();
            input.readMessage(new_array[lastIndex]);
            input.readTag();
          }
          new_array[lastIndex] = new Batch.Item();
          input.readMessage(new_array[lastIndex]);
          this.extras = new_array;
          break;
        }

        // 0x50 is field 10 in unpacked varint form, one value per tag, appended after existing
        // ids.
        case 0x50: {
          final int item_count = WireFormatNano.getRepeatedFieldArrayLength(input, 0x50);
          int lastIndex = (this.ids == null ? 0 : this.ids.length);
          final int new_array_length = lastIndex + item_count;
          long[] new_array = new long[new_array_length];
          if (lastIndex != 0) {
            System.arraycopy(this.ids, 0, new_array, 0, lastIndex);
          }
          for (; lastIndex < new_array_length - 1; ++lastIndex) {
            new_array[lastIndex] = input.readInt64();
            input.readTag();
          }
          new_array[lastIndex] = input.readInt64();
          this.ids = new_array;
          break;
        }

        // packed encoding: count the values first, then read them
        case 0x52: {
          // The length prefix becomes a temporary limit, so getBytesUntilLimit reaches 0 exactly
          // at the end of the packed block; the previous limit is kept in byteLimit.
          final int byteLimit = input.pushLimit(input.readInt32());
          final int number_position = input.getPosition();
          int item_count = 0;
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            ++item_count;
          }
          // Rewinds to the first value so the second pass reads the same varints into the sized
          // array; example: a 3-byte block holding 1, 2, 3 gives item_count 3.
          input.rewindToPosition(number_position);

          int lastIndex = (this.ids == null ? 0 : this.ids.length);
          final int new_array_length = lastIndex + item_count;
          long[] new_array = new long[new_array_length];
          if (lastIndex != 0) {
            System.arraycopy(this.ids, 0, new_array, 0, lastIndex);
          }
          while (lastIndex < new_array_length) {
            new_array[lastIndex] = input.readInt64();
            ++lastIndex;
          }
          this.ids = new_array;
          // Restores the enclosing limit so the tags after the packed block can be read.
          input.popLimit(byteLimit);
          break;
        }

        // Unknown tags are skipped and discarded; skipField returns false on an end-group tag,
        // which ends parsing of this message.
        default: {
          if (!input.skipField(tag))
            return this;
        }
      }
    }
    return this;
  }

  /**
   * Parcelable.Creator that Android uses to rebuild a Batch from a Parcel, built by MessageCreator
   * from the class.
   */
  public static final Parcelable.Creator<Batch> CREATOR = new MessageCreator<>(Batch.class);

  /**
   * Nested message for field 3 entries: a string key (field 1) and an int32 kind (field 2), each
   * left off the wire when empty or zero.
   */
  public static final class Item extends NanoMessage {

    public String key = "";
    public int kind = 0;

    public Item() {
      cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
      int __size = 0;
      // An empty key is omitted; with key "ab" and kind 0 the size is 1 tag + 1 length + 2 bytes =
      // 4.
      if (!key.equals(""))
        __size += CodedOutputByteBufferNano.computeStringSize(1, key);
      if (kind != 0)
        __size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
      return __size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Mirrors computeSerializedSize: the same two fields, in the same order, with the same
      // skips.
      if (!key.equals("")) {
        output.writeString(1, key);
      }
      if (kind != 0) {
        output.writeInt32(2, kind);
      }
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      int tag = 0;
      while ((tag = input.readTag()) != 0) {
        switch (tag) {
          // Tag 10 is field 1, length-delimited; a later key overwrites an earlier one.
          case (1 << 3) | 2: {
            key = input.readString();
            break;
          }
          // Tag 16 is field 2 as a varint.
          case (2 << 3) | 0: {
            kind = input.readInt32();
            break;
          }

          default: {
            if (!input.skipField(tag))
              return this;
          }
        }
      }
      return this;
    }

    /**
     * Zero-length array returned by emptyArray() and used as the initial extras of every Batch.
     */
    public static volatile Batch.Item[] EMPTY;

    /**
     * Creates one shared zero-length Item array on first use, under InternalNano.LAZY_INIT_LOCK. Because EMPTY is
     * volatile, the unlocked first check only ever sees a finished array.
     */
    public static Item[] emptyArray() {
      if (EMPTY == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (EMPTY == null) {
            EMPTY = new Item[0];
          }
        }
      }
      return EMPTY;
    }

    public static final Parcelable.Creator<Item> CREATOR = new MessageCreator<>(Item.class);
  }
}
