// Stand-in for the loose Decoder.BASE64Encoder jar (not served): Base64 with a line break after every 76 characters.
package Decoder;

public class BASE64Encoder {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /** Each 57-byte input line becomes 76 characters plus a line separator (the last line too). */
    public String encode(byte[] data) {
        String sep = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        for (int line = 0; line < data.length; line += 57) {
            int end = Math.min(line + 57, data.length);
            for (int i = line; i < end; i += 3) {
                int n = end - i;
                int b = (data[i] & 0xff) << 16 | (n > 1 ? (data[i + 1] & 0xff) << 8 : 0) | (n > 2 ? data[i + 2] & 0xff : 0);
                sb.append(ALPHABET[b >> 18 & 63]).append(ALPHABET[b >> 12 & 63])
                        .append(n > 1 ? ALPHABET[b >> 6 & 63] : '=').append(n > 2 ? ALPHABET[b & 63] : '=');
            }
            sb.append(sep);
        }
        return sb.toString();
    }
}
