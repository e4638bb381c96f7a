/*
 * Encodes and decodes one news item in protobuf wire format on the nano runtime: writeTo and
 * computeSerializedSize walk the same fields under the same skip rules, and mergeFrom reads tags
 * back into the public fields. Empty strings and zero numbers are never written, so they read back
 * as the field defaults.
 */
package info;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One news item as the local-news server sends it: 1 id, 2 title, 3 content (a list shows the
 * first part, a detail the whole text), 4 contentLength (length of the whole text), 5 url,
 * 6 publishTime (ms), 7 fullContent (detail only), 8 desc, 9 imgUrl, 10 imageSize "w*h",
 * 11 videoUrl, 12 source, 13 websiteUrl, 14 imageReferer, 15 videoReferer.
 */
public final class NewsInfo extends MessageNano {

  public String id = "";
  public String title = "";
  public String content = "";
  public int contentLength;
  public String url = "";
  public long publishTime;
  public String fullContent = "";
  public String desc = "";
  public String imgUrl = "";
  public String imageSize = "";
  public String videoUrl = "";
  public String source = "";
  public String websiteUrl = "";
  public String imageReferer = "";
  public String videoReferer = "";

  public NewsInfo() {
    // The value -1 marks the serialized size as not yet computed, so the nano runtime calls
    // computeSerializedSize when it needs the size.
    cachedSize = -1;
  }

  /**
   * Array index i holds field i+1; slots 3 and 5 stay null because fields 4 and 6 are numbers and
   * are written separately.
   */
  private String[] strings() {
    return new String[] {id, title, content, null, url, null, fullContent, desc, imgUrl, imageSize,
        videoUrl, source, websiteUrl, imageReferer, videoReferer};
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    String[] s = strings();
    for (int i = 0; i < s.length; i++) {
      if (s[i] != null && !s[i].equals("")) output.writeString(i + 1, s[i]);
    }
    // Written after the strings, so fields are not in number order on the wire; protobuf readers
    // accept any order.
    if (contentLength != 0) output.writeInt32(4, contentLength);
    if (publishTime != 0L) output.writeInt64(6, publishTime);
  }

  @Override
  protected int computeSerializedSize() {
    int size = 0;
    String[] s = strings();
    for (int i = 0; i < s.length; i++) {
      if (s[i] != null && !s[i].equals("")) size += CodedOutputByteBufferNano.computeStringSize(i + 1, s[i]);
    }
    if (contentLength != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, contentLength);
    if (publishTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, publishTime);
    return size;
  }

  @Override
  public NewsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag is the field number shifted left three bits plus the wire type: 10 is field 1 with
      // type 2 (length-delimited), and 32 is field 4 with type 0 (varint).
      int tag = input.readTag();
      switch (tag) {
        // Tag 0 means the input is used up.
        case 0: return this;
        case 10: id = input.readString(); break;
        case 18: title = input.readString(); break;
        case 26: content = input.readString(); break;
        case 32: contentLength = input.readInt32(); break;
        case 42: url = input.readString(); break;
        case 48: publishTime = input.readInt64(); break;
        case 58: fullContent = input.readString(); break;
        case 66: desc = input.readString(); break;
        case 74: imgUrl = input.readString(); break;
        case 82: imageSize = input.readString(); break;
        case 90: videoUrl = input.readString(); break;
        case 98: source = input.readString(); break;
        case 106: websiteUrl = input.readString(); break;
        case 114: imageReferer = input.readString(); break;
        case 122: videoReferer = input.readString(); break;
        // Unknown fields are skipped; parseUnknownField returns false on an end-group tag, which
        // ends this message.
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
      }
    }
  }
}
