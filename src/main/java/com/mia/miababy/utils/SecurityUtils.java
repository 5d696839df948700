/*
 * String helpers used around requests: Base64 encoding with a fixed prefix, chunked RSA public-key
 * encryption, MD5 hex digests, prefix-stripping Base64 decoding, and a sign parameter built from
 * an MD5 digest plus the Base64 user id. Decoding depends on UserSessionApi membership, and
 * signing depends on its login state.
 */
package com.mia.miababy.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import com.mia.miababy.api.UserSessionApi;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class SecurityUtils {

	private static final String privateKey = "example";

	/**
	 * Prepends the constant to the text, then Base64-encodes the UTF-8 bytes without line breaks.
	 * Null or empty input gives null.
	 */
	public static String encodeWithSalt(String plainText) {
		if (plainText == null || plainText.length() == 0) {
			return null;
		}

		String text = privateKey + plainText;

		String result = null;
		try {
			byte[] bytes = text.getBytes("UTF-8");
			bytes = Base64.encode(bytes, 0, bytes.length, Base64.NO_WRAP);
			result = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		}
		return result;
	}

	/**
	 * 使用公钥加密
	 */
	@SuppressLint("TrulyRandom")
	public static String rsaEncrypt(String source, String publicKeyString) {

		try {
			byte[] keyBytes = Base64.decode(publicKeyString, Base64.NO_WRAP);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
			//PKCS1填充下每段明文最多 (密钥字节数 - 11) 个字节，按UTF-8每个字符最多3个字节来切分
			int segcnt = (publicKey.getModulus().bitLength() / 8 - 11) / 3;
			String[] splits = splitChunks(source, segcnt);

			StringBuilder sb = new StringBuilder();

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			for (String split : splits) {
				byte[] data = split.getBytes("UTF-8");
				byte[] encodedData = cipher.doFinal(data);
				sb.append(Base64.encodeToString(encodedData, android.util.Base64.NO_WRAP));
			}

			return sb.toString();
		} catch (Exception e) {
			// Any failure, including a key string that cannot be parsed, yields an empty string
			// rather than null.
			return "";
		}
	}

	/**
	 * Cuts content into pieces of size characters, with the last one shorter: a length of 200 with
	 * size 81 gives 3 pieces of 81, 81 and 38. Empty content gives an empty array, so rsaEncrypt
	 * then returns an empty string.
	 */
	private static String[] splitChunks(String content, int size) {
		int amount = (content.length() + size - 1) / size;

		String[] splits = new String[amount];
		for (int i = 0; i < amount; i++) {
			int len = ((i == amount - 1) ? content.length() - i * (size) : size);
			splits[i] = content.substring(i * size, i * size + len);
		}
		return splits;
	}
	 
	public static String md5(String input) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(input.getBytes("UTF-8"));
			byte messageDigest[] = digest.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : messageDigest) {
				// Pads each byte to two hex digits, so 0x0a becomes "0a" and the 16-byte digest
				// always becomes 32 characters.
				if ((b & 0xFF) < 0x10) sb.append("0");
				sb.append(Integer.toHexString(b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e) {
			// On failure the input itself is returned, unhashed.
			return input;
		}
	}

	/**
	 * For a plus member only, drops the first 7 characters of input and Base64-decodes the rest as
	 * UTF-8. Otherwise, or for empty input, it returns null.
	 */
	public static String decodeWithPrefix(String input) {
		if (TextUtils.isEmpty(input) || !UserSessionApi.isPlusMember()) {
			return null;
		}

		String text = input.substring(7, input.length());

		String result = null;

		try {
			byte[] bytes = text.getBytes("UTF-8");
			bytes = Base64.decode(bytes, 0, bytes.length, Base64.NO_WRAP);
			result = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns input unchanged when no user is logged in, and null when logged in but the user id
	 * is empty.
	 */
	public static String appendSign(String input) {
		if (TextUtils.isEmpty(input)) {
			return null;
		}
		if (!UserSessionApi.isLoggedIn()) {
			return input;
		}
		String sign = md5(input);
		int signLength = sign.length();
		// Keeps the last 7 hex characters of the 32-character digest, uppercased.
		sign = sign.substring(signLength - 7, signLength);
		sign = sign.toUpperCase();
		
		String userId = UserSessionApi.getCurrentUserId();
		if (TextUtils.isEmpty(userId)) {
			return null;
		}
		userId = base64Encode(userId);
		
		// Picks ? or & so the parameter joins an existing query string: "/list?a=1" gets "&",
		// while "/list" gets "?".
		String operator = input.contains("?") ? "&" : "?";
		
		// The Base64 user id follows the 7-character sign directly, with no separator, inside the
		// same sign value.
		String result = input + operator + "sign=" +sign + userId;
		
		return result;
	}
	
	private static String base64Encode(String input) {
		if (input == null || input.length() == 0) {
			return null;
		}
		String result = null;
		try {
			byte[] bytes = input.getBytes("UTF-8");
			bytes = Base64.encode(bytes, 0, bytes.length, Base64.NO_WRAP);
			result = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		}
		return result;
	}
}
