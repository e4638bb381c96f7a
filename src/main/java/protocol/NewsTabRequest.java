/*
 * Encodes a place as three optional strings in protobuf fields 1 to 3. The same non-empty tests in
 * writeTo and computeSerializedSize keep the computed size equal to the bytes written, and
 * mergeFrom restores the strings by tag.
 */
package protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Asks for the news tabs of a place: 1 countryCode, 2 provinceCode, 3 cityCode (each sent only
 * when non-empty).
 */
public final class NewsTabRequest extends MessageNano {

  /**
   * An empty string means not sent; an all-empty request serializes to zero bytes.
   */
  public String countryCode = "";
  public String provinceCode = "";
  public String cityCode = "";

  public NewsTabRequest() {
    cachedSize = -1;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!countryCode.equals("")) output.writeString(1, countryCode);
    if (!provinceCode.equals("")) output.writeString(2, provinceCode);
    if (!cityCode.equals("")) output.writeString(3, cityCode);
  }

  @Override
  protected int computeSerializedSize() {
    int size = 0;
    // Example: a countryCode of "US" costs 4 bytes: 1 tag byte, 1 length byte and 2 characters.
    if (!countryCode.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, countryCode);
    if (!provinceCode.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, provinceCode);
    if (!cityCode.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, cityCode);
    return size;
  }

  @Override
  public NewsTabRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2 (length-delimited).
        case 10: countryCode = input.readString(); break;
        case 18: provinceCode = input.readString(); break;
        case 26: cityCode = input.readString(); break;
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
      }
    }
  }
}
