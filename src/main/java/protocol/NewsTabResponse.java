/*
 * Encodes a list of tabs as repeated protobuf field 1, where each tab is a nested Tab message with
 * its own fields 1 to 3. Writing sizes each Tab through computeMessageSize before writeMessage
 * emits its length prefix. Reading parses each length-bounded record into a new Tab and appends it
 * to tabs, so the arrival order is kept.
 */
package protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/** The tabs of a place: 1 repeated Tab {1 name (category id), 2 showName, 3 isDefault}. */
public final class NewsTabResponse extends MessageNano {

  /**
   * Field numbers here are local to Tab; its tag 10 is unrelated to the outer message's tag 10.
   */
  public static final class Tab extends MessageNano {
    public String name = "";
    public String showName = "";
    public boolean isDefault;

    public Tab() {
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!name.equals("")) output.writeString(1, name);
      if (!showName.equals("")) output.writeString(2, showName);
      // Only true is written, so a false isDefault and an absent one read back alike.
      if (isDefault) output.writeBool(3, true);
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, name);
      if (!showName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, showName);
      // A true flag costs 2 bytes: tag 24 and a one-byte value.
      if (isDefault) size += CodedOutputByteBufferNano.computeBoolSize(3, true);
      return size;
    }

    @Override
    public Tab mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10: name = input.readString(); break;
          case 18: showName = input.readString(); break;
          case 24: isDefault = input.readBool(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /**
   * Starts empty, so the loops need no null check.
   */
  public Tab[] tabs = new Tab[0];

  public NewsTabResponse() {
    cachedSize = -1;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    for (Tab tab : tabs) output.writeMessage(1, tab);
  }

  @Override
  protected int computeSerializedSize() {
    int size = 0;
    for (Tab tab : tabs) size += CodedOutputByteBufferNano.computeMessageSize(1, tab);
    return size;
  }

  @Override
  public NewsTabResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 10: {
          Tab tab = new Tab();
          input.readMessage(tab);
          // The array grows by one per record; an exception thrown inside readMessage leaves the
          // array without the partial tab.
          tabs = Arrays.copyOf(tabs, tabs.length + 1);
          tabs[tabs.length - 1] = tab;
          break;
        }
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
      }
    }
  }
}
