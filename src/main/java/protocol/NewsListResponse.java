/*
 * Encodes a page of NewsInfo messages plus a flag as protobuf fields 1 and 2. Reading appends each
 * nested message in wire order and overwrites the flag.
 */
package protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import info.NewsInfo;

import java.io.IOException;
import java.util.Arrays;

/** One page of a category: 1 repeated NewsInfo news, 2 hasNext (more pages follow). */
public final class NewsListResponse extends MessageNano {

  /**
   * Starts empty rather than null, so the write loops run zero times for an empty page.
   */
  public NewsInfo[] news = new NewsInfo[0];
  public boolean hasNext;

  public NewsListResponse() {
    cachedSize = -1;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    for (NewsInfo info : news) output.writeMessage(1, info);
    // Only true is written, so false and an absent flag read back the same.
    if (hasNext) output.writeBool(2, true);
  }

  @Override
  protected int computeSerializedSize() {
    int size = 0;
    for (NewsInfo info : news) size += CodedOutputByteBufferNano.computeMessageSize(1, info);
    // A true flag costs 2 bytes: tag 16 and a one-byte value.
    if (hasNext) size += CodedOutputByteBufferNano.computeBoolSize(2, true);
    return size;
  }

  @Override
  public NewsListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 10: {
          NewsInfo info = new NewsInfo();
          input.readMessage(info);
          // The item is appended only after readMessage has filled it, which keeps list order.
          news = Arrays.copyOf(news, news.length + 1);
          news[news.length - 1] = info;
          break;
        }
        case 16: hasNext = input.readBool(); break;
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
      }
    }
  }
}
