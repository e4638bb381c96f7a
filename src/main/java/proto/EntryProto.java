/*
 * Holds one preference entry as a protobuf-nano message whose value is a oneof, kept as a single
 * Object plus valueCase. Setters store the boxed value under its case, and typed getters cast it
 * back only when the case matches. writeTo, computeSerializedSize and mergeFrom map each case to
 * the field with the same number.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * One preference of a page: 1 prefsName, 2 key, 3 type, 4 editable, and the value as a oneof whose
 * field numbers are the type codes of prefs.multiprocess.MultiProcessPreferences (11 bool, 12 int,
 * 13 long, 14 double, 15 string, 16 bytes, 17 float, 31 interval, 32 string array, 33 int array,
 * 34 string map), so valueCase tells which value is held (0: none).
 */
public final class EntryProto extends MessageNano {
    public String prefsName = "";
    public String key = "";
    public int type;
    public boolean editable;
    /**
     * Set together with value by set, so the cast in each getter matches the stored type.
     */
    public int valueCase;
    private Object value;

    private Object get(int kind) {
        // Any other case gives null, so reading the wrong kind yields null rather than a
        // ClassCastException.
        return valueCase == kind ? value : null;
    }

    private void set(int kind, Object v) {
        // A null value clears the oneof to case 0. The primitive setters box their argument, so
        // they never clear it.
        valueCase = v == null ? 0 : kind;
        value = v;
    }

    /**
     * Primitive getters return the type's zero when another case is held; for example, a held
     * string gives false here.
     */
    public boolean getBooleanValue() { return valueCase == 11 && (Boolean) value; }
    public int getIntValue() { return valueCase == 12 ? (Integer) value : 0; }
    public long getLongValue() { return valueCase == 13 ? (Long) value : 0L; }
    public double getDoubleValue() { return valueCase == 14 ? (Double) value : 0d; }
    public String getStringValue() { return (String) get(15); }
    public byte[] getBytesValue() { return (byte[]) get(16); }
    public float getFloatValue() { return valueCase == 17 ? (Float) value : 0f; }
    /**
     * Unlike the array and map getters, a missing interval gives null, and hasIntervalValue tells
     * the two cases apart.
     */
    public IntervalProto getIntervalValue() { return (IntervalProto) get(31); }
    public boolean hasIntervalValue() { return valueCase == 31; }
    public StringArrayProto getStringArrayValue() {
        // A missing value gives a new empty message that is not stored, so changes to it are lost
        // unless it is passed to setStringArrayValue.
        return valueCase == 32 ? (StringArrayProto) value : new StringArrayProto();
    }
    public IntArrayProto getIntArrayValue() {
        return valueCase == 33 ? (IntArrayProto) value : new IntArrayProto();
    }
    public MapProto getStringMapValue() { return valueCase == 34 ? (MapProto) value : new MapProto(); }

    public void setBooleanValue(boolean v) { set(11, v); }
    public void setIntValue(int v) { set(12, v); }
    public void setLongValue(long v) { set(13, v); }
    public void setDoubleValue(double v) { set(14, v); }
    public void setStringValue(String v) { set(15, v); }
    public void setBytesValue(byte[] v) { set(16, v); }
    public void setFloatValue(float v) { set(17, v); }
    public void setIntervalValue(IntervalProto v) { set(31, v); }
    public void setStringArrayValue(StringArrayProto v) { set(32, v); }
    public void setIntArrayValue(IntArrayProto v) { set(33, v); }
    public void setStringMapValue(MapProto v) { set(34, v); }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (!prefsName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, prefsName);
        if (!key.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, key);
        if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, type);
        if (editable) size += CodedOutputByteBufferNano.computeBoolSize(4, true);
        // Only the held oneof member adds its size, and the switch returns there, so at most one
        // value field counts.
        switch (valueCase) {
            case 11: return size + CodedOutputByteBufferNano.computeBoolSize(11, (Boolean) value);
            case 12: return size + CodedOutputByteBufferNano.computeInt32Size(12, (Integer) value);
            case 13: return size + CodedOutputByteBufferNano.computeInt64Size(13, (Long) value);
            case 14: return size + CodedOutputByteBufferNano.computeDoubleSize(14, (Double) value);
            case 15: return size + CodedOutputByteBufferNano.computeStringSize(15, (String) value);
            case 16: return size + CodedOutputByteBufferNano.computeBytesSize(16, (byte[]) value);
            case 17: return size + CodedOutputByteBufferNano.computeFloatSize(17, (Float) value);
            case 31: case 32: case 33: case 34:
                // Cases 31 to 34 are nested messages, sized under their own field number, which
                // valueCase already is.
                return size + CodedOutputByteBufferNano.computeMessageSize(valueCase, (MessageNano) value);
            default: return size;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!prefsName.isEmpty()) output.writeString(1, prefsName);
        if (!key.isEmpty()) output.writeString(2, key);
        if (type != 0) output.writeInt32(3, type);
        if (editable) output.writeBool(4, true);
        // Must stay in step with computeSerializedSize, because the output buffer is sized from
        // it.
        switch (valueCase) {
            case 11: output.writeBool(11, (Boolean) value); break;
            case 12: output.writeInt32(12, (Integer) value); break;
            case 13: output.writeInt64(13, (Long) value); break;
            case 14: output.writeDouble(14, (Double) value); break;
            case 15: output.writeString(15, (String) value); break;
            case 16: output.writeBytes(16, (byte[]) value); break;
            case 17: output.writeFloat(17, (Float) value); break;
            case 31: case 32: case 33: case 34: output.writeMessage(valueCase, (MessageNano) value); break;
            default: break;
        }
    }

    @Override
    public EntryProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag is the field number times 8 plus the wire type: 88 is field 11 varint, 113 is
        // field 14 fixed64 (14*8+1), 141 is field 17 fixed32 (17*8+5), and 250 is field 31
        // length-delimited (31*8+2). Every value tag goes through set, so a later value field
        // replaces an earlier one, as a oneof does.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: return this;
                case 10: prefsName = input.readString(); break;
                case 18: key = input.readString(); break;
                case 24: type = input.readInt32(); break;
                case 32: editable = input.readBool(); break;
                case 88: set(11, input.readBool()); break;
                case 96: set(12, input.readInt32()); break;
                case 104: set(13, input.readInt64()); break;
                case 113: set(14, input.readDouble()); break;
                case 122: set(15, input.readString()); break;
                case 130: set(16, input.readBytes()); break;
                case 141: set(17, input.readFloat()); break;
                case 250: set(31, readMessage(input, new IntervalProto())); break;
                case 258: set(32, readMessage(input, new StringArrayProto())); break;
                case 266: set(33, readMessage(input, new IntArrayProto())); break;
                case 274: set(34, readMessage(input, new MapProto())); break;
                // Unknown fields are skipped; skipField returns false at an end-group tag, which
                // ends this message.
                default: if (!input.skipField(tag)) return this;
            }
        }
    }

    private static MessageNano readMessage(CodedInputByteBufferNano input, MessageNano message)
            throws IOException {
        // readMessage merges the length-delimited bytes into the given fresh message, and
        // returning that message lets the call sit inside set.
        input.readMessage(message);
        return message;
    }
}
