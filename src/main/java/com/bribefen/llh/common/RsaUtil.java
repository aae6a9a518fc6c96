/*
 * Encrypts or decrypts strings with RSA/ECB/PKCS1Padding and carries the ciphertext as base64.
 * toKey first parses the base64 key as an X.509 public key and falls back to PKCS8 private, so
 * either key type works in either direction.
 */
package com.bribefen.llh.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA（RSA/ECB/PKCS1Padding），密钥为 base64 的 X.509 公钥或 PKCS8 私钥，密文为 base64
 */
public class RsaUtil {

	public static String encrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, toKey(key));
		// PKCS#1 padding limits one call to the key size in bytes minus 11, for example 245 UTF-8
		// bytes for a 2048-bit key; the output is base64 without line breaks.
		return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	public static String decrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, toKey(key));
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
	}

	private static Key toKey(String key) throws Exception {
		byte[] encoded = Base64.decode(key, Base64.DEFAULT);
		KeyFactory factory = KeyFactory.getInstance("RSA");
		try {
			return factory.generatePublic(new X509EncodedKeySpec(encoded));
		} catch (InvalidKeySpecException e) {
			return factory.generatePrivate(new PKCS8EncodedKeySpec(encoded));
		}
	}
}
