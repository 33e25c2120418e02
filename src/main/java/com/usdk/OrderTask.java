/*
 * Returns MD5 as 32 hex digits; %032x zero-pads digests whose leading bytes are zero.
 */
package com.usdk;

import java.math.BigInteger;
import java.security.MessageDigest;

public class OrderTask {
	/**
	 * Lower-case hex MD5 of the text's UTF-8 bytes.
	 */
	public static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1,
				MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
	}
}
