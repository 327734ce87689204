/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. The key bytes come straight from the constructor string, and each call builds a
 * fresh Cipher from them, so an instance keeps no cipher state between calls. It also has
 * hex-to-byte helpers, a decoder for Java-style backslash escapes, and a main that runs both
 * directions on sample values.
 */
package com.norvezo.library.utils.safe;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESEncrypt {

	private static final String ALGORITHM = "AES";
	private static final String ALGORITHM_STR = "AES/ECB/PKCS5Padding";
	private SecretKeySpec key;

	public AESEncrypt(String key1){
		// Uses the platform default charset; AES accepts only 16, 24 or 32 key bytes, so other
		// lengths fail later when init is called.
		key = new SecretKeySpec(key1.getBytes(),ALGORITHM);
	}

	public String encryptData(String data) throws Exception
	{
		Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		BASE64Encoder encoder = new BASE64Encoder();
		// The plaintext is also encoded with the default charset, so decryptData must run with the
		// same charset to get the text back.
		return encoder.encode(cipher.doFinal(data.getBytes()));
	}

	public String decryptData(String encryptedData)throws Exception{
		Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
		cipher.init(Cipher.DECRYPT_MODE, key);
		BASE64Decoder decoder2 = new BASE64Decoder();
		return new String(cipher.doFinal(decoder2.decodeBuffer(encryptedData)));
	}

	private static byte[] hex2byte(String s) {
		if (s.length() % 2 == 0) {
			// Odd lengths get a leading zero first, e.g. "abc" becomes "0abc" and yields the two
			// bytes 0x0a and 0xbc.
			return hex2byte(s.getBytes(), 0, s.length() >> 1);
		} else {
			return hex2byte("0" + s);
		}
	}

	private static byte[] hex2byte(byte[] b, int offset, int len) {
		byte[] d = new byte[len];
		for (int i = 0; i < len * 2; i++) {
			// Even positions fill the high nibble and odd positions the low one of the same output
			// byte.
			int shift = i % 2 == 1 ? 0 : 4;
			d[i >> 1] |= Character.digit((char) b[offset + i], 16) << shift;
		}

		return d;
	}

	public String convertUnicode(String ori){
		char aChar;
		int len = ori.length();
		StringBuffer outBuffer = new StringBuffer(len);
		for (int x = 0; x < len;)
		{
			aChar = ori.charAt(x++);
			if (aChar == '\\')
			{
				aChar = ori.charAt(x++);
				if (aChar == 'u')
				{
					int value = 0;
					for (int i = 0; i < 4; i++)
					{
						aChar = ori.charAt(x++);
						switch (aChar)
						{
						case '0': case '1': case '2': case '3': case '4':
						case '5': case '6': case '7': case '8': case '9':
							value = (value << 4) + aChar - '0';
							break;
						case 'a': case 'b': case 'c':
						case 'd': case 'e': case 'f':
							value = (value << 4) + 10 + aChar - 'a';
							break;
						case 'A': case 'B': case 'C':
						case 'D': case 'E': case 'F':
							value = (value << 4) + 10 + aChar - 'A';
							break;
						default:
							throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
						}
					}
					outBuffer.append((char) value);
				}
				else
				{
					if (aChar == 't')
					{
						aChar = '\t';
					}
					else if (aChar == 'r')
					{
						aChar = '\r';
					}
					else if (aChar == 'n')
					{
						aChar = '\n';
					}
					else if (aChar == 'f')
					{
						aChar = '\f';
					}
					// Escapes other than t, r, n and f keep the escaped character itself, so \\
					// gives one backslash and \q gives q.
					outBuffer.append(aChar);
				}
			}
			else
			{
				outBuffer.append(aChar);
			}
		}
		return outBuffer.toString();
	}
	public static void main(String[] args) throws Exception {
		AESEncrypt encrypt = new AESEncrypt("YOUR_AES_KEY_16B");
		String cardNo = "1234";
		String exp = "WjroRwgGQPjvep2RFI0Kdw==";
		cardNo = encrypt.encryptData(cardNo);
		System.out.println("cardNo:" + cardNo);
		exp = encrypt.decryptData(exp);
		System.out.println("exp:" + exp);
	}

}
