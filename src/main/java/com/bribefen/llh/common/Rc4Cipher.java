/*
 * Applies RC4 to UTF-8 text with a UTF-8 key. encryptToCharHex hex-encodes the result, and decrypt
 * reverses it because RC4 XORs the same keystream in both directions.
 */
package com.bribefen.llh.common;

import java.nio.charset.StandardCharsets;

/**
 * RC4 加解密，密文以十六进制字符串表示
 */
public class Rc4Cipher {

	public static String encryptToCharHex(String data, String key) {
		return toHex(rc4(data.getBytes(StandardCharsets.UTF_8), key));
	}

	public static String decrypt(String hex, String key) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			// Each pair of hex digits, upper or lower case, becomes one byte; an odd trailing
			// digit is ignored.
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(rc4(data, key), StandardCharsets.UTF_8);
	}

	private static byte[] rc4(byte[] data, String key) {
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		int[] s = new int[256];
		for (int i = 0; i < 256; i++) {
			s[i] = i;
		}
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
			int t = s[i];
			s[i] = s[j];
			s[j] = t;
		}
		byte[] out = new byte[data.length];
		for (int n = 0, i = 0, j = 0; n < data.length; n++) {
			i = (i + 1) & 0xff;
			j = (j + s[i]) & 0xff;
			int t = s[i];
			s[i] = s[j];
			s[j] = t;
			out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
		}
		return out;
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Writes the high nibble and then the low nibble as lowercase digits; masking with 0xf
			// undoes sign extension, so byte 0xAB (-85) gives "ab".
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
