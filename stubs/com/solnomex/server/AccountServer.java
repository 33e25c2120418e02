/*
 * Stand-in for the account and ping server at upay.vendor.example, a sign-in service that can't
 * be had here: accounts in memory, HTTPS on 127.0.0.1:443 with the key in the keystore that
 * javax.net.ssl.trustStore names (the build makes it; stubs/hosts points the host here).
 */
package com.solnomex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class AccountServer implements HttpHandler {
	private static final String SALT = "YOUR_SIGN_SALT";
	private static final Map<String, String[]> FIELDS = new HashMap<String, String[]>();
	static {
		FIELDS.put("/User/Register", new String[] { "username", "password" });
		FIELDS.put("/User/Login", new String[] { "username", "password" });
		FIELDS.put("/User/ChangePassword", new String[] { "username", "oldPassword", "newPassword" });
		FIELDS.put("/User/RealName", new String[] { "userId", "name", "idCard" });
		FIELDS.put("/User/Ping", new String[] { "channelId", "sdkUserId", "bid", "packId", "appId", "sign" });
	}
	private static AccountServer running;

	/** username to {password, userId, real name or null} */
	private final Map<String, String[]> accounts = new HashMap<String, String[]>();
	private String notice;
	private boolean noticeMustFlag;
	/** The fields and result of the last ping, for the caller to look at. */
	public volatile Map<String, String> lastPing;
	public volatile int lastPingResult;

	/**
	 * Starts the server once and returns it.
	 */
	public static synchronized AccountServer start() throws Exception {
		if (running == null) {
			char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
				keys.load(in, password);
			}
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keys, password);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(factory.getKeyManagers(), null, null);
			HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			server.setHttpsConfigurator(new HttpsConfigurator(ssl));
			running = new AccountServer();
			server.createContext("/User/", running);
			server.start();
		}
		return running;
	}

	/**
	 * From now on every ping is answered 202 with this notice; null stops it.
	 */
	public synchronized void setNotice(String desc, boolean mustFlag) {
		notice = desc;
		noticeMustFlag = mustFlag;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
		for (String pair : (in.hasNext() ? in.next() : "").split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) {
				form.put(nameValue[0], URLDecoder.decode(nameValue[1], "UTF-8"));
			}
		}
		byte[] body;
		try {
			body = answer(exchange.getRequestURI().getPath(), form).toString().getBytes("UTF-8");
		} catch (Exception e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized JSONObject answer(String path, Map<String, String> form) throws Exception {
		String[] fields = FIELDS.get(path);
		if (fields == null) {
			return reply(404, "未知接口", null);
		}
		for (String field : fields) {
			if (!form.containsKey(field)) {
				return reply(400, "缺少参数 " + field, null);
			}
		}
		String username = form.get("username");
		String[] account = accounts.get(username);
		boolean passwordOk = account != null
				&& account[0].equals(form.containsKey("password") ? form.get("password") : form.get("oldPassword"));
		if (path.equals("/User/Register")) {
			if (account != null) {
				return reply(409, "用户名已存在", null);
			}
			account = new String[] { form.get("password"), String.valueOf(10000 + accounts.size()), null };
			accounts.put(username, account);
			return reply(200, "注册成功", userData(username, account));
		}
		if (path.equals("/User/Login")) {
			return passwordOk ? reply(200, "登录成功", userData(username, account))
					: reply(401, "用户名或密码错误", null);
		}
		if (path.equals("/User/ChangePassword")) {
			if (!passwordOk) {
				return reply(401, "用户名或密码错误", null);
			}
			account[0] = form.get("newPassword");
			return reply(200, "密码修改成功", null);
		}
		account = byUserId(form.get(path.equals("/User/RealName") ? "userId" : "sdkUserId"));
		if (path.equals("/User/RealName")) {
			if (account == null) {
				return reply(404, "用户不存在", null);
			}
			account[2] = form.get("name");
			return reply(200, "实名认证成功", null);
		}
		lastPing = form;
		String sign = md5(form.get("sdkUserId") + SALT + form.get("channelId") + SALT
				+ form.get("appId") + SALT + form.get("packId"));
		JSONObject reply;
		if (!sign.equals(form.get("sign"))) {
			reply = reply(403, "签名错误", null);
		} else if (notice != null) {
			reply = reply(202, notice, new JSONObject().put("mustFlag", noticeMustFlag));
		} else if (account == null || account[2] == null) {
			reply = reply(201, "请先完成实名认证", new JSONObject().put("userId", form.get("sdkUserId")));
		} else {
			reply = reply(200, "ok", null);
		}
		lastPingResult = reply.getInt("result");
		return reply;
	}

	private String[] byUserId(String userId) {
		for (String[] account : accounts.values()) {
			if (account[1].equals(userId)) {
				return account;
			}
		}
		return null;
	}

	private static JSONObject userData(String username, String[] account) throws Exception {
		return new JSONObject().put("userId", account[1]).put("username", username);
	}

	private static JSONObject reply(int result, String desc, JSONObject data) throws Exception {
		return new JSONObject().put("result", result).put("desc", desc).put("data", data);
	}

	private static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1,
				MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
	}
}
