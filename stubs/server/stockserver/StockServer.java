// Stand-in for the app's backend (stubs/server): the replacement HTTP server on loopback. It answers
// every path NetworkTask posts to (…/hfjs-web/pop2/…/*.do) in the app's multipart envelope, the area
// file, the usage log (Stats.do) and the web pages the WebViews load, all from its own data set
// (stubs/server/data) and the request; it also starts the quote socket (QuoteServer).
//
// Start:  java -cp <test classes> stockserver.StockServer [httpPort] [socketPort]   (0 = any free port)
// then run the app with -Dstockapp.server=http://127.0.0.1:<httpPort> -Dstockapp.socket=127.0.0.1:<socketPort>.
package stockserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StockServer {
	private final HttpServer http;
	private final QuoteServer quotes;
	private final Replies replies;
	private final DataSet data;
	/** Usage-log lines received on Stats.do, in order. */
	public final List<String> statsLog = new ArrayList<>();
	private int partCounter = 0;

	public StockServer(DataSet data, int httpPort, int socketPort) throws IOException {
		this.data = data;
		this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
		this.replies = new Replies(data, "http://127.0.0.1:" + http.getAddress().getPort());
		this.quotes = new QuoteServer(data, socketPort);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stockserver-http");
			t.setDaemon(true);
			return t;
		}));
	}

	/** Starts a server on free loopback ports over the data set in stubs/server/data. */
	public static StockServer start() throws IOException {
		StockServer server = new StockServer(DataSet.load(DataSet.defaultDir()), 0, 0);
		server.http.start();
		server.quotes.start();
		return server;
	}

	public void stop() {
		http.stop(0);
		quotes.stop();
	}

	public String httpBase() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public String socketAddress() {
		return "127.0.0.1:" + quotes.port();
	}

	/** Points the app at this server (the setting that com.eltevia.mc.net.UrlConstants reads). */
	public void useForApp() {
		System.setProperty("stockapp.server", httpBase());
		System.setProperty("stockapp.socket", socketAddress());
	}

	/**
	 * Announces an app release at start-up (MasterMain): the latest version and the oldest one still
	 * allowed ("0": none); (null, null) announces the asking app's own version again (no update).
	 */
	public void release(String version, String forceVersion) {
		replies.release = version;
		replies.forcedRelease = forceVersion;
	}

	public DataSet data() {
		return data;
	}

	/** Posts a request XML to a path under /hfjs-web/ the way the app does; the reply body. */
	public InputStream post(String path, String xml) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(httpBase() + "/hfjs-web/" + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		return c.getInputStream();
	}

	public static void main(String[] args) throws Exception {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
		StockServer server = new StockServer(DataSet.load(DataSet.defaultDir()), httpPort, socketPort);
		server.http.start();
		server.quotes.start();
		System.out.println("stockserver (stand-in backend) HTTP " + server.httpBase() + "  quote socket " + server.socketAddress());
		System.out.println("  app setting: -Dstockapp.server=" + server.httpBase() + " -Dstockapp.socket=" + server.socketAddress());
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- HTTP

	/** The multipart reply to a request XML posted to path, as the app's MultipartReader reads it. */
	public String reply(String path, String requestXml) {
		List<Replies.Part> parts = replies.answer(path, Xml.parse(requestXml));
		if (parts == null) return null;
		String mark = "------=_Part_" + (++partCounter) + "_" + Long.toHexString(System.currentTimeMillis());
		StringBuilder sb = new StringBuilder();
		for (Replies.Part p : parts) {
			sb.append(mark).append('\n');
			sb.append("Ipad-Content-Type: ").append(p.type).append('\n');
			sb.append("Ipad-Content-Boundary: ").append(p.boundary).append('\n');
			sb.append('\n');
			sb.append(p.body);
			if (!p.body.endsWith("\n")) sb.append('\n');
		}
		sb.append(mark).append("--\n");
		return sb.toString();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery();
			byte[] in = readAll(ex.getRequestBody());
			String reply;
			if (path.endsWith("/ChannelLog/Stats.do")) {
				synchronized (statsLog) {
					statsLog.add(query == null ? "" : URLDecoder.decode(query, "UTF-8"));
				}
				send(ex, 200, "text/plain; charset=UTF-8", "OK");
			} else if (path.endsWith("/master/koreautf.dat")) {
				send(ex, 200, "text/plain; charset=UTF-8", replies.masterCodes());
			} else if (path.endsWith("/master/kospi100.dat")) {
				byte[] bytes = replies.kospiCodes().getBytes("EUC-KR");
				ex.getResponseHeaders().set("Content-Type", "text/plain; charset=EUC-KR");
				ex.sendResponseHeaders(200, bytes.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(bytes);
				}
			} else if (path.endsWith("/news/Report.pdf") && (reply = replies.reportPdf(query)) != null) {
				send(ex, 200, "application/pdf", reply);
			} else if (path.endsWith("/upgrade/areafile.txt")) {
				send(ex, 200, "text/plain; charset=EUC-KR", replies.areaFile()); // as the app reads it (InformationExtendReg2Activity)
			} else if (path.contains("/pop2/") && path.endsWith(".do")
					&& (reply = reply(path, requestXml(new String(in, StandardCharsets.UTF_8), query))) != null) {
				send(ex, 200, "text/plain; charset=UTF-8", reply);
			} else {
				send(ex, 200, "text/html; charset=UTF-8", page(path, query));
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e));
		}
	}

	/** The request XML: the raw body, or the first form / query value that is XML. */
	static String requestXml(String body, String query) throws IOException {
		if (body.trim().startsWith("<")) return body.trim();
		for (String source : new String[] { body, query }) {
			if (source == null) continue;
			for (String pair : source.split("&")) {
				int eq = pair.indexOf('=');
				String value = URLDecoder.decode(eq < 0 ? pair : pair.substring(eq + 1), "UTF-8").trim();
				if (value.startsWith("<")) return value;
			}
		}
		return "<SmartPhone><Header/><Body/></SmartPhone>";
	}

	/** The web pages the WebViews open (notices, events, join, portfolio pages): a small HTML page. */
	private String page(String path, String query) throws IOException {
		StringBuilder sb = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>");
		String name = path.substring(path.lastIndexOf('/') + 1);
		sb.append(Xml.escape(name)).append("</title></head><body><h1>").append(Xml.escape(name)).append("</h1>");
		if (query != null) {
			sb.append("<dl>");
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				sb.append("<dt>").append(Xml.escape(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8")))
						.append("</dt><dd>").append(Xml.escape(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"))).append("</dd>");
			}
			sb.append("</dl>");
		}
		if (name.startsWith("Notice") || name.startsWith("News")) {
			sb.append("<ul>");
			for (String[] n : data.news) {
				if (n[0].equals("N") && (query == null || !query.contains("id=") || query.contains("id=" + n[1]))) {
					sb.append("<li>").append(n[4]).append(' ').append(Xml.escape(n[8])).append("</li>");
				}
			}
			sb.append("</ul>");
		}
		if (name.equals("NewsView.do")) { // the article's font-size buttons: the size to the app (NewsWebPage's bridge), the page again in it
			for (int f = 1; f <= 3; f++) sb.append("<button onclick=\"HybridApp.setFont('").append(f)
					.append("');location.replace(location.href.replace(/font=\\d+/,'font=").append(f).append("'))\">").append(f).append("</button>");
		}
		return sb.append("</body></html>").toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		return in.readAllBytes();
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(type.endsWith("charset=EUC-KR") ? "EUC-KR" : "UTF-8");
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
