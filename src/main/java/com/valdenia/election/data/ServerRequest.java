/*
 * Builds a URL-encoded form body from alternating name and value arguments and sends it as a POST
 * with ten-second timeouts. It returns only the first line of the response, with "" standing in
 * for an empty body. Any network or timeout failure reaches the caller as an IOException.
 */
package com.valdenia.election.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a form to one of the app's servers and returns the first line of the answer, trimmed.
 */
public class ServerRequest {

	public static String post(String url, String... namesAndValues) throws IOException {
		StringBuilder form = new StringBuilder();
		// Arguments must come in name, value pairs; an odd count fails with
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			if (i > 0)
				form.append('&');
			// Only values are encoded, so names must already be form-safe; for example, "mobno",
			// "98 76" becomes mobno=98+76.
			form.append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		// Enabling output makes HttpURLConnection send a POST with the form as its body.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try {
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String answer = reader.readLine();
			reader.close();
			// A body with no lines gives a null readLine, which is turned into "" so that callers
			// can use equals without a null check.
			return answer == null ? "" : answer.trim();
		} finally {
			// The finally block disconnects even when writing or reading throws.
			connection.disconnect();
		}
	}
}
