/*
 * Stand-in for the two servers that the app talks to and that can't be had here; not the real servers.
 *   /activate  the licence server: it always refuses, answering FALSE to every request.
 *   /voted     the update server: for each booth (form fields assemblyno, boothno) it keeps every voted
 *              id sent to it (field voted, ids joined by commas) and answers with all of them.
 * Run: java stubs/StubServers.java [port]   (port 8089 by default, that of the app's settings)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class StubServers {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		Map<String, Set<Long>> votedByBooth = new HashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/activate", exchange -> {
			form(exchange);
			answer(exchange, "FALSE");
		});
		server.createContext("/voted", exchange -> {
			Map<String, String> form = form(exchange);
			String voted;
			synchronized (votedByBooth) {
				Set<Long> ids = votedByBooth.computeIfAbsent(form.get("assemblyno") + "/" + form.get("boothno"),
						booth -> new TreeSet<>());
				for (String id : form.getOrDefault("voted", "").split(","))
					if (!id.isBlank())
						ids.add(Long.parseLong(id.trim()));
				voted = String.join(",", ids.stream().map(String::valueOf).toList());
			}
			answer(exchange, voted);
		});
		server.start();
		System.out.println("stub servers on localhost:" + port);
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
