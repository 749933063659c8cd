// Stand-in for the maker's store servers: the EVE config server and the DownJoy order and check servers
// (https, eve.example:20001) and the limits server (https, iap-chn.store.example:443).
// Orders are kept unpaid until a test calls markPaid. Every request is recorded (requests()).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StoreServers {

	private static final String EVE_ROOT = "https://eve.example:20001";

	private static StoreServers s_instance = null;

	private final String m_secret;
	private final Map<String, Boolean> m_orders = new HashMap<String, Boolean>();
	private final List<String> m_requests = new ArrayList<String>();
	private HttpsServer m_eve;
	private HttpsServer m_https;

	private StoreServers(String secret)
	{
		m_secret = secret;
	}

	public static synchronized StoreServers start(String secret) throws Exception
	{
		if (s_instance == null) {
			StoreServers servers = new StoreServers(secret);
			servers.open();
			s_instance = servers;
		}
		return s_instance;
	}

	private void open() throws Exception
	{
		InetAddress loopback = InetAddress.getLoopbackAddress();

		SSLContext ssl = sslContext();
		m_eve = HttpsServer.create(new InetSocketAddress(loopback, 20001), 0);
		m_eve.setHttpsConfigurator(new HttpsConfigurator(ssl));
		m_eve.createContext("/config/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (!exchange.getRequestURI().getPath().endsWith("/urls")) {
					answer(exchange, 404, "");
					return;
				}
				answer(exchange, 200, "{\"ecomm_api_root\": \"" + EVE_ROOT + "\"}");
			}
		});
		m_eve.createContext("/freemium/cn/downjoy/order.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = query(exchange);
				String sign = md5(query.get("contentId") + "_" + query.get("content_price") + m_secret);
				if (!sign.equals(query.get("sign"))) {
					answer(exchange, 200, "FAIL|sign");
					return;
				}
				String orderId = UUID.randomUUID().toString().replace("-", "");
				synchronized (m_orders) {
					m_orders.put(orderId, false);
				}
				answer(exchange, 200, "SUCCESS|" + orderId);
			}
		});
		m_eve.createContext("/freemium/cn/downjoy/check_valid.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = query(exchange);
				String orderId = query.get("purchase_id");
				if (!md5(orderId + m_secret).equals(query.get("sign"))) {
					answer(exchange, 200, "FAIL|sign");
					return;
				}
				Boolean paid;
				synchronized (m_orders) {
					paid = m_orders.get(orderId);
				}
				if (paid == null) {
					answer(exchange, 200, "FAIL|1");
				} else if (paid) {
					answer(exchange, 200, "SUCCESS|" + orderId);
				} else {
					answer(exchange, 200, "FAIL|0");
				}
			}
		});

		m_https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		m_https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		m_https.createContext("/freemium/limits.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String b = query(exchange).get("b");
				if (b == null || !b.startsWith("validatelimits|")) {
					answer(exchange, 400, "FAIL");
					return;
				}
				answer(exchange, 200, "SUCCESS");
			}
		});

		m_eve.start();
		m_https.start();
	}

	private static SSLContext sslContext() throws Exception
	{
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	public void markPaid(String orderId)
	{
		synchronized (m_orders) {
			m_orders.replace(orderId, true);
		}
	}

	public List<String> requests()
	{
		synchronized (m_requests) {
			return new ArrayList<String>(m_requests);
		}
	}

	public void stop()
	{
		m_eve.stop(0);
		m_https.stop(0);
		synchronized (StoreServers.class) {
			if (s_instance == this) {
				s_instance = null;
			}
		}
	}

	private Map<String, String> query(HttpExchange exchange)
	{
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	// Records the request (request line, then one "Name: value" line per header) and sends the answer.
	private void answer(HttpExchange exchange, int status, String body) throws IOException
	{
		StringBuilder request = new StringBuilder(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI());
		for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
			for (String value : header.getValue()) {
				request.append('\n').append(header.getKey()).append(": ").append(value);
			}
		}
		synchronized (m_requests) {
			m_requests.add(request.toString());
		}

		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String md5(String text)
	{
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
