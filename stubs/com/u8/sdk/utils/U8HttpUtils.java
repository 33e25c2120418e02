/*
 * Stand-in for the game-SDK framework's U8HttpUtils: POSTs a form with the given headers.
 */
package com.u8.sdk.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class U8HttpUtils {
	/**
	 * Returns the reply's body, or null when the request fails.
	 */
	public static String sendPost(String url, Map<String, String> params,
			Map<String, String> headers) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				body.append(body.length() == 0 ? "" : "&").append(param.getKey()).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
				return in.useDelimiter("\\A").next();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
