/*
 * Protobuf nano message mixing booleans with nested FlagMessage, MarkerMessage, ToggleMessage and
 * EnabledMessage values in fields 1 through 7. writeTo emits the fields in field-number order.
 * mergeFrom creates each nested message the first time its field appears and merges later
 * occurrences into that same instance. A nested message's size comes from its own computation
 * through computeMessageSize.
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
 * Three booleans and four nested messages. Each is written only when it differs from its default,
 * and computeSerializedSize follows writeTo check for check.
 */
public final class FeatureSet extends NanoMessage {
    public static final Parcelable.Creator<FeatureSet> CREATOR = new MessageCreator<>(FeatureSet.class);
    /**
     * Null means field 1 is absent; mergeFrom allocates it when the field arrives.
     */
    public FlagMessage header = null;
    public boolean verbose = false;
    /**
     * Defaults to true, so it is encoded only when false, and input without field 3 decodes as
     * true.
     */
    public boolean active = true;
    public boolean compact = false;
    public MarkerMessage options = null;
    public ToggleMessage extras = null;
    public EnabledMessage trailer = null;

    public FeatureSet() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = 0;
        if (this.header != null) {
            // computeMessageSize counts the tag byte, the length prefix and the nested message's
            // serialized size.
            size = 0 + CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.verbose) {
            // A bool adds 2 bytes, tag plus value, regardless of the argument.
            size += CodedOutputByteBufferNano.computeBoolSize(2, false);
        }
        // The test is inverted because the default is true. A false value costs 2 bytes and a true
        // one costs nothing.
        if (!this.active) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, false);
        }
        if (this.compact) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, false);
        }
        if (this.options != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.options);
        }
        if (this.extras != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.extras);
        }
        if (this.trailer != null) {
            // The last field returns straight away; the effect is the same as adding to size and
            // returning it.
            return size + CodedOutputByteBufferNano.computeMessageSize(7, this.trailer);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags are field << 3 | wire type. 10 is field 1, length-delimited. 16, 24 and 32 are
            // fields 2 to 4 as varints. 42, 50 and 58 are fields 5 to 7, length-delimited.
            if (tag != 10) {
                if (tag != 16) {
                    if (tag != 24) {
                        if (tag != 32) {
                            if (tag != 42) {
                                if (tag != 50) {
                                    if (tag != 58) {
                                        if (!input.skipField(tag)) {
                                            return this;
                                        }
                                    } else {
                                        // Reusing an existing instance makes repeated field 7
                                        // occurrences merge into one EnabledMessage instead of
                                        // replacing it.
                                        if (this.trailer == null) {
                                            this.trailer = new EnabledMessage();
                                        }
                                        input.readMessage(this.trailer);
                                    }
                                } else {
                                    // Field 6 follows the same allocate-once-then-merge rule.
                                    if (this.extras == null) {
                                        this.extras = new ToggleMessage();
                                    }
                                    input.readMessage(this.extras);
                                }
                            } else {
                                // Field 5 follows the same allocate-once-then-merge rule.
                                if (this.options == null) {
                                    this.options = new MarkerMessage();
                                }
                                input.readMessage(this.options);
                            }
                        } else {
                            this.compact = input.readBool();
                        }
                    } else {
                        // The value read overwrites the true default, so a decoded false sticks.
                        this.active = input.readBool();
                    }
                } else {
                    this.verbose = input.readBool();
                }
            } else {
                // Field 1 follows the same allocate-once-then-merge rule.
                if (this.header == null) {
                    this.header = new FlagMessage();
                }
                input.readMessage(this.header);
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.verbose) {
            output.writeBool(2, this.verbose);
        }
        // Writes the value false here, since only a non-default value is encoded.
        if (!this.active) {
            output.writeBool(3, this.active);
        }
        if (this.compact) {
            output.writeBool(4, this.compact);
        }
        if (this.options != null) {
            output.writeMessage(5, this.options);
        }
        if (this.extras != null) {
            output.writeMessage(6, this.extras);
        }
        if (this.trailer != null) {
            output.writeMessage(7, this.trailer);
        }
    }
}
