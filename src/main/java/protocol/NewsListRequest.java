/*
 * Encodes the location, category and paging of a list request as protobuf fields 1 to 6. writeTo
 * and computeSerializedSize apply identical emptiness and zero tests field by field, which the
 * nano runtime relies on because it sizes the message before writing it. mergeFrom maps each tag
 * back to its field and leaves unknown tags to parseUnknownField.
 */
package protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Asks for one page of a category: 1 countryCode, 2 provinceCode, 3 cityCode, 4 categoryId,
 * 5 page (from 1), 6 pageSize. Strings go only when non-empty, numbers only when non-zero.
 */
public final class NewsListRequest extends MessageNano {

  public String countryCode = "";
  public String provinceCode = "";
  public String cityCode = "";
  public String categoryId = "";
  /**
   * A value of 0 means unset and is not sent, so a request without a page carries no paging field
   * at all.
   */
  public int page;
  public int pageSize;

  public NewsListRequest() {
    cachedSize = -1;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!countryCode.equals("")) output.writeString(1, countryCode);
    if (!provinceCode.equals("")) output.writeString(2, provinceCode);
    if (!cityCode.equals("")) output.writeString(3, cityCode);
    if (!categoryId.equals("")) output.writeString(4, categoryId);
    if (page != 0) output.writeInt32(5, page);
    if (pageSize != 0) output.writeInt32(6, pageSize);
  }

  @Override
  protected int computeSerializedSize() {
    int size = 0;
    if (!countryCode.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, countryCode);
    if (!provinceCode.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, provinceCode);
    if (!cityCode.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, cityCode);
    if (!categoryId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, categoryId);
    // Example: page 1 costs 2 bytes, one for tag 40 and one for the value; a pageSize of 20 also
    // costs 2.
    if (page != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, page);
    if (pageSize != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, pageSize);
    return size;
  }

  @Override
  public NewsListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        // The string fields use length-delimited tags 10, 18, 26 and 34 (field times 8 plus 2);
        // the int fields use varint tags 40 and 48 (field times 8).
        case 10: countryCode = input.readString(); break;
        case 18: provinceCode = input.readString(); break;
        case 26: cityCode = input.readString(); break;
        case 34: categoryId = input.readString(); break;
        case 40: page = input.readInt32(); break;
        case 48: pageSize = input.readInt32(); break;
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
      }
    }
  }
}
