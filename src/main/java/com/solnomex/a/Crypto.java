/*
 * Turns text into Base64 AES ciphertext and back with one key used in both directions; each call
 * builds its own Cipher, so calls share no mutable state.
 */
package com.solnomex.a;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the saved username and password: AES with a fixed key, as Base64 text.
 */
public class Crypto {
	private static final SecretKeySpec KEY = new SecretKeySpec(
			"SolnoMexAccount!".getBytes(), "AES");

	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, KEY);
		// NO_WRAP keeps the Base64 on one line, matching the flag decrypt decodes with.
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	/**
	 * Nothing saved yet ("") decrypts to "".
	 */
	public String decrypt(String text) throws Exception {
		if ("".equals(text)) {
			return "";
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, KEY);
		return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}
}
