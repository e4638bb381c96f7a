/*
 * Encodes a single news id as protobuf field 1, sent only when non-empty, and reads it back from
 * tag 10.
 */
package protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Asks for one news item with its full text: 1 newsId. */
public final class NewsDetailRequest extends MessageNano {

  public String newsId = "";

  public NewsDetailRequest() {
    // A cachedSize of -1 tells the nano runtime that the size must be computed before use.
    cachedSize = -1;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!newsId.equals("")) output.writeString(1, newsId);
  }

  @Override
  protected int computeSerializedSize() {
    // Example: the id "abc" costs 1 tag byte, 1 length byte and 3 characters, 5 bytes; an empty id
    // costs 0.
    return newsId.equals("") ? 0 : CodedOutputByteBufferNano.computeStringSize(1, newsId);
  }

  @Override
  public NewsDetailRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 10: newsId = input.readString(); break;
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
      }
    }
  }
}
