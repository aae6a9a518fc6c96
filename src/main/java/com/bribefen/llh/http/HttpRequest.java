/*
 * Sends one HTTP request to a fixed URL, either directly or through an HTTP proxy, and returns the
 * response body as UTF-8 text. Set the proxy host and port before calling get or post. Each call
 * opens its own connection and closes it before returning.
 */
package com.bribefen.llh.http;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 一次 HTTP 请求（GET/POST，UTF-8），可经 HTTP 代理
 */
public class HttpRequest {

	private final String url;
	private String proxyHost;
	/**
	 * -1 means no proxy; the proxy is used only when both the host and the port are set.
	 */
	private int proxyPort = -1;

	public HttpRequest(String url) {
		this.url = url;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String get() throws Exception {
		return execute(null);
	}

	public String post(byte[] body) throws Exception {
		return execute(body);
	}

	private String execute(byte[] body) throws Exception {
		URL target = new URL(url);
		HttpURLConnection conn;
		// Both an empty host and a port of 0 or less fall back to a direct connection rather than
		// failing.
		if (proxyHost != null && proxyHost.length() > 0 && proxyPort > 0) {
			conn = (HttpURLConnection) target.openConnection(
					new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)));
		} else {
			conn = (HttpURLConnection) target.openConnection();
		}
		// These are the connect and read timeouts in milliseconds (15 s and 30 s); when one runs
		// out, the exception propagates out of get or post.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			// A null body means GET; an empty array still sends a POST with no content.
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body);
				}
			}
			// Any status other than 200, including other 2xx codes, returns null instead of
			// throwing, so callers must check for null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new String(HttpTools.readBytes(conn.getInputStream()), StandardCharsets.UTF_8);
		} finally {
			// Runs after the body has been read, or after an exception, so the connection is
			// released on every path.
			conn.disconnect();
		}
	}
}
