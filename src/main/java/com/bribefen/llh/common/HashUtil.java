/*
 * Returns the MD5 of the text's UTF-8 bytes as 32 lowercase hex characters; any failure, including
 * a null text, is rethrown as IllegalStateException.
 */
package com.bribefen.llh.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要（小写十六进制）
 */
public class HashUtil {

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return Rc4Cipher.toHex(digest);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
