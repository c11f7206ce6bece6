/*
 * Encrypts and decrypts with AES in ECB mode with PKCS5 padding, turning strings into lowercase
 * hexadecimal ciphertext and back again. A constructor builds the key from the string's
 * default-charset bytes and initialises one cipher for each direction, and every later call reuses
 * them through doFinal.
 */
package com.obbelix.comm_lib.crypto;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB加解密工具，密文以十六进制字符串表示
 */
public class AesCipher {
	private static String defaultKey = "AES_KEY_PLACEHOLDER";
	private Cipher encryptor = null;
	private Cipher decryptor = null;

	public AesCipher() throws Exception {
		this(defaultKey);
	}

	public AesCipher(String key) throws Exception {
		// AES accepts only 16, 24 or 32 key bytes, so a key string of any other byte length makes
		// init throw.
		Key aesKey = buildKey(key.getBytes());
		encryptor = Cipher.getInstance("AES/ECB/PKCS5Padding");
		encryptor.init(Cipher.ENCRYPT_MODE, aesKey);
		decryptor = Cipher.getInstance("AES/ECB/PKCS5Padding");
		decryptor.init(Cipher.DECRYPT_MODE, aesKey);
	}

	public static String bytesToHex(byte[] tmp) throws Exception {
		String str = "";
		int len = tmp.length;
		StringBuffer hexBuf = new StringBuffer(2 * len);
		for (int i = 0; i < len; i++) {
			int t = tmp[i];
			// Java bytes are signed, so negatives are shifted into the range 0 to 255; for
			// example, -16 becomes 240 and is written as f0.
			while (t < 0)
				t = t + 256;
			// Values below 16 get a leading zero so that every byte takes exactly two digits; for
			// example, 10 becomes 0a.
			if (t < 16) {
				hexBuf.append("0");
			}
			hexBuf.append(Integer.toString(t, 16));
		}
		str = hexBuf.toString();
		return str;
	}

	public static byte[] hexToBytes(String hexStr) throws Exception {
		byte[] src = hexStr.getBytes();
		int len = src.length;
		byte[] buf = new byte[len / 2];
		// Reads two characters per output byte, so the input needs an even number of hex digits;
		// for example, "0aff" gives 10 and -1.
		for (int i = 0; i < len; i += 2) {
			String tmp = new String(src, i, 2);
			buf[i / 2] = (byte) Integer.parseInt(tmp, 16);
		}
		return buf;
	}

	private Key buildKey(byte[] key) throws Exception {
		return new SecretKeySpec(key, "AES");
	}

	public byte[] encryptBytes(byte[] src) throws Exception {
		return encryptor.doFinal(src);
	}

	public String encryptToHex(String toEncrypt) throws Exception {
		return bytesToHex(encryptBytes(toEncrypt.getBytes()));
	}

	public byte[] decryptBytes(byte[] src) throws Exception {
		return decryptor.doFinal(src);
	}

	public String decryptFromHex(String toDecrypt) throws Exception {
		return new String(decryptBytes(hexToBytes(toDecrypt)));
	}
}
