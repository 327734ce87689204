// Stand-in for the loose Decoder.BASE64Decoder jar (not served): Base64 decoding that skips line breaks and other white space.
package Decoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BASE64Decoder {

    public byte[] decodeBuffer(String s) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int bits = 0, count = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '=') break;
            int v = value(c);
            if (v < 0) {
                if (Character.isWhitespace(c)) continue;
                throw new IOException("not a Base64 character: " + c);
            }
            bits = bits << 6 | v;
            if (++count == 4) {
                out.write(bits >> 16 & 0xff);
                out.write(bits >> 8 & 0xff);
                out.write(bits & 0xff);
                bits = 0;
                count = 0;
            }
        }
        if (count == 1) throw new IOException("truncated Base64 input");
        if (count == 2) out.write(bits >> 4 & 0xff);
        if (count == 3) {
            out.write(bits >> 10 & 0xff);
            out.write(bits >> 2 & 0xff);
        }
        return out.toByteArray();
    }

    private static int value(char c) {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == '+') return 62;
        if (c == '/') return 63;
        return -1;
    }
}
