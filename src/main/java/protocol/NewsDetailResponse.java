/*
 * Carries an optional NewsInfo as nested protobuf field 1. writeTo and computeSerializedSize both
 * treat null as absent, so a reply without news is zero bytes.
 */
package protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import info.NewsInfo;

import java.io.IOException;

/** One news item with its whole text: 1 NewsInfo news (absent when the id is unknown). */
public final class NewsDetailResponse extends MessageNano {

  public NewsInfo news;

  public NewsDetailResponse() {
    cachedSize = -1;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (news != null) output.writeMessage(1, news);
  }

  @Override
  protected int computeSerializedSize() {
    return news == null ? 0 : CodedOutputByteBufferNano.computeMessageSize(1, news);
  }

  @Override
  public NewsDetailResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        // Each field-1 record builds a fresh NewsInfo and replaces the previous one, so only the
        // last copy on the wire is kept; readMessage bounds the nested read by its length prefix.
        case 10: news = new NewsInfo(); input.readMessage(news); break;
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
      }
    }
  }
}
