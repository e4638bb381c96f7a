/*
 * Wraps an optional ConfigMessage header on field 1 and a one-of value on fields 2 to 12.
 * valueCase records which field number value currently belongs to. mergeFrom sets value and
 * valueCase together, creating the message type tied to each field number. computeSerializedSize
 * and writeTo look only at valueCase to decide which single field to emit, so value is ignored
 * when valueCase is 0. The typed getters return value only when valueCase matches their field.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class Envelope extends NanoMessage {
    public static final Parcelable.Creator<Envelope> CREATOR = new MessageCreator<>(Envelope.class);
    /**
     * Written as field 1 whenever it is non-null. Repeated occurrences while parsing merge into
     * the same instance.
     */
    public ConfigMessage header = null;
    // Field number of the message currently held in value; 0 when none is set.
    public int valueCase = 0;
    /**
     * Holds the message for the field named by valueCase. The concrete type depends on the case,
     * for example a FeatureSet for 3 and a WrapperMessage for 9.
     */
    public NanoMessage value = null;

    public Envelope() {
        this.cachedSize = -1;
    }

    public static volatile Envelope[] emptyArray;

    @Override
    public final int computeSerializedSize() {
        int serializedSize = 0;
        // Only a non-null header contributes its tagged, length-prefixed size.
        ConfigMessage configMessage = this.header;
        if (configMessage != null) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeMessageSize(1, configMessage);
        }
        // valueCase holds a single number, so at most one of these branches adds anything. A value
        // left over with valueCase 0 contributes nothing.
        if (this.valueCase == 2) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.value);
        }
        if (this.valueCase == 3) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(3, this.value);
        }
        if (this.valueCase == 4) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(4, this.value);
        }
        if (this.valueCase == 5) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(5, this.value);
        }
        if (this.valueCase == 6) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(6, this.value);
        }
        if (this.valueCase == 7) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(7, this.value);
        }
        if (this.valueCase == 8) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(8, this.value);
        }
        if (this.valueCase == 9) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(9, this.value);
        }
        if (this.valueCase == 10) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(10, this.value);
        }
        if (this.valueCase == 11) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(11, this.value);
        }
        return this.valueCase == 12 ? serializedSize + CodedOutputByteBufferNano.computeMessageSize(12, this.value) : serializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            // Each tag is field << 3 | 2, the length-delimited wire type. For example, 10 is field
            // 1, 18 is field 2, and 98 is field 12.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A header seen again is merged into the existing object rather than replaced.
                    if (header == null) {
                        header = new ConfigMessage();
                    }
                    codedInputByteBufferNano.readMessage(header);
                    break;
                case 18:
                    // A fresh instance is created only when switching from another case. A
                    // repeated field 2 merges into the current value, while a new field number
                    // discards the previous value. For example, value of case 3 followed by tag 18
                    // leaves an EmptyMessage with valueCase 2. valueCase is set after readMessage,
                    // so it changes only after the field has been read.
                    if (valueCase != 2) {
                        value = new EmptyMessage();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 2;
                    break;
                case 26:
                    if (valueCase != 3) {
                        value = new FeatureSet();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 3;
                    break;
                case 34:
                    if (valueCase != 4) {
                        value = new ContainerMessage();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 4;
                    break;
                case 42:
                    if (valueCase != 5) {
                        value = new RootMessage();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 5;
                    break;
                case 50:
                    if (valueCase != 6) {
                        value = new NestedMessage();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 6;
                    break;
                case 58:
                    if (valueCase != 7) {
                        value = new CompositeMessage();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 7;
                    break;
                case 66:
                    if (valueCase != 8) {
                        value = new CompositeMessage2();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 8;
                    break;
                case 74:
                    if (valueCase != 9) {
                        value = new WrapperMessage();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 9;
                    break;
                case 82:
                    if (valueCase != 10) {
                        value = new ChildMessage();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 10;
                    break;
                case 90:
                    if (valueCase != 11) {
                        value = new BoolValueMessage();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 11;
                    break;
                case 98:
                    if (valueCase != 12) {
                        value = new PairMessage();
                    }
                    codedInputByteBufferNano.readMessage(value);
                    valueCase = 12;
                    break;
                // Unknown fields are skipped. Parsing stops and returns this when skipField
                // returns false.
                default:
                    if (!codedInputByteBufferNano.skipField(tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // The emission order and per-case checks match computeSerializedSize, so the precomputed
        // size agrees with the bytes written.
        ConfigMessage configMessage = this.header;
        if (configMessage != null) {
            codedOutputByteBufferNano.writeMessage(1, configMessage);
        }
        // As with the size, only the branch matching valueCase writes. Changing value without
        // valueCase does not change the output.
        if (this.valueCase == 2) {
            codedOutputByteBufferNano.writeMessage(2, this.value);
        }
        if (this.valueCase == 3) {
            codedOutputByteBufferNano.writeMessage(3, this.value);
        }
        if (this.valueCase == 4) {
            codedOutputByteBufferNano.writeMessage(4, this.value);
        }
        if (this.valueCase == 5) {
            codedOutputByteBufferNano.writeMessage(5, this.value);
        }
        if (this.valueCase == 6) {
            codedOutputByteBufferNano.writeMessage(6, this.value);
        }
        if (this.valueCase == 7) {
            codedOutputByteBufferNano.writeMessage(7, this.value);
        }
        if (this.valueCase == 8) {
            codedOutputByteBufferNano.writeMessage(8, this.value);
        }
        if (this.valueCase == 9) {
            codedOutputByteBufferNano.writeMessage(9, this.value);
        }
        if (this.valueCase == 10) {
            codedOutputByteBufferNano.writeMessage(10, this.value);
        }
        if (this.valueCase == 11) {
            codedOutputByteBufferNano.writeMessage(11, this.value);
        }
        if (this.valueCase == 12) {
            codedOutputByteBufferNano.writeMessage(12, this.value);
        }
    }

    /**
     * The cast assumes value is a WrapperMessage whenever valueCase is 9, which mergeFrom
     * guarantees. Code that sets both fields by hand must keep that pairing. Any other case yields
     * null.
     */
    public final WrapperMessage getValue9() {
        return this.valueCase == 9 ? (WrapperMessage) this.value : null;
    }

    /**
     * Returns value only under case 8, where mergeFrom stores a CompositeMessage2. Otherwise it
     * returns null.
     */
    public final CompositeMessage2 getValue8() {
        return this.valueCase == 8 ? (CompositeMessage2) this.value : null;
    }

    /**
     * Case 7 pairs with a CompositeMessage. Null is returned for any other valueCase.
     */
    public final CompositeMessage getValue7() {
        return this.valueCase == 7 ? (CompositeMessage) this.value : null;
    }

    /**
     * Case 5 pairs with a RootMessage, and no cast happens when the case differs.
     */
    public final RootMessage getValue5() {
        return this.valueCase == 5 ? (RootMessage) this.value : null;
    }

    /**
     * Returns the FeatureSet stored under case 3, or null.
     */
    public final FeatureSet getValue3() {
        return this.valueCase == 3 ? (FeatureSet) this.value : null;
    }
}
