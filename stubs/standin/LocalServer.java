/*
 * Base of the HTTP stand-ins here (JDK's HTTP server): a server on this machine's loopback, at a
 * free port.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

abstract class LocalServer {
	protected final HttpServer server;

	LocalServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
	}

	public String Address() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	public void Stop() {
		server.stop(0);
	}

	protected static void Answer(HttpExchange exchange, int status, String body) throws IOException {
		Answer(exchange, status, body.getBytes("UTF-8"));
	}

	protected static void Answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
