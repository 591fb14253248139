// Stand-in for the app's backend (stubs/server): the replacement quote socket on loopback. It reads
// the app's packets (com.eltevia.mc.home.PacketBuilder: login TR with byte 16 = 'T' and the body
// id(44) password(24) token(24) secret(172) at 168; subscribe byte 17 = 0x30 / unsubscribe 0x31 with
// the body nPbid, pbid…, nCodes, code\0… at 168) and answers in the frames that
// com.eltevia.mc.net2.ReceiveLoop and com.eltevia.mc.crypto.SocketDataParser read: the login reply
// (byte 17 = 0x05, byte 168 = 'Y' or 'N', customer number at 64), quote (pbid 243) and order-book
// (pbid 244) frames for the subscribed codes from the data set, and the server heartbeat (0x14).
// The chart screens' requests (drfn.chart.ui.DataSender, through com.eltevia.mc.net2.ChartLine:
// byte 17 = 0xfd, key(4) at 168, then the request, which begins with its key) are answered in
// frames of the same status, key(4) at 168, code(6) at 172 (blank in a reply), data from 178:
// quote rows as KospiActivity reads them (count(4) filler(4), then code(6) price(9) sign(1)
// chgrate(6) volume(12) a row), again every push for the rows registered under S31, and the index
// ticker TickerPanel reads.
package stockserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stockserver.DataSet.Item;

public class QuoteServer {
	/** Quotes are pushed again this often (ms) for the subscribed codes; heartbeats every 5 pushes. */
	static final int PUSH_MS = 2000;

	private final DataSet data;
	private final ServerSocket server;
	private final List<Session> sessions = new ArrayList<>();
	private volatile boolean running = true;

	public QuoteServer(DataSet data, int port) throws IOException {
		this.data = data;
		this.server = new ServerSocket(port, 16, InetAddress.getByName("127.0.0.1"));
	}

	public int port() {
		return server.getLocalPort();
	}

	public void start() {
		daemon("stockserver-accept", () -> {
			while (running) {
				try {
					Session s = new Session(server.accept());
					synchronized (sessions) {
						sessions.add(s);
					}
					daemon("stockserver-session", s::read);
					daemon("stockserver-push", s::push);
				} catch (IOException e) {
					return;
				}
			}
		});
	}

	public void stop() {
		running = false;
		try {
			server.close();
		} catch (IOException ignored) {
		}
		synchronized (sessions) {
			for (Session s : sessions) s.close();
		}
	}

	private static void daemon(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	// ---------------------------------------------------------------- one client

	class Session {
		final Socket socket;
		final OutputStream out;
		final Set<String> codes = new LinkedHashSet<>();
		/** The codes registered for real-time chart rows (S31), in the order registered. */
		final Set<String> rows = new LinkedHashSet<>();
		volatile boolean loggedIn = false;
		short sequence = 0;
		int pushes = 0;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		void read() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (running) {
					int length = in.readInt();
					byte[] frame = new byte[4 + length];
					ByteBuffer.wrap(frame).putInt(length);
					in.readFully(frame, 4, length);
					handle(frame);
				}
			} catch (IOException e) {
				close();
			}
		}

		void handle(byte[] frame) throws IOException {
			if (frame.length > 168 && frame[16] == 0x54) {
				login(frame);
			} else if (frame.length > 168 && (frame[17] == 0x30 || frame[17] == 0x31)) {
				boolean subscribe = frame[17] == 0x30;
				List<String> list = codes(frame);
				synchronized (codes) {
					if (subscribe) codes.addAll(list);
					else codes.removeAll(list);
				}
				if (subscribe && loggedIn) {
					for (String code : list) quote(code);
				}
			} else if (frame.length >= 172 && frame[17] == (byte) 0xfd && loggedIn) {
				chart(field(frame, 168, 4), new String(frame, 172, frame.length - 172, StandardCharsets.US_ASCII));
			}
		}

		/**
		 * A chart request (the data after the key): S31 and '1' (register) or '0' (release) and
		 * 6-character codes; a count of 3 digits and a flag and TYPE(3) a record asks for the ticker;
		 * else status digit and 6-character code a row asks for the rows' quotes.
		 */
		void chart(String key, String body) throws IOException {
			if (key.equals("S31")) {
				List<String> list = new ArrayList<>();
				for (int i = 4; i + 6 <= body.length(); i += 6) list.add(body.substring(i, i + 6).trim());
				synchronized (rows) {
					if (body.startsWith("S311")) rows.addAll(list);
					else rows.removeAll(list);
				}
			} else if (body.matches("\\d{3}.*") && body.length() == 3 + 4 * Integer.parseInt(body.substring(0, 3))) {
				send(chartFrame(key, "", ticker(body)));
			} else {
				List<String> list = new ArrayList<>();
				for (int i = 0; i + 7 <= body.length(); i += 7) list.add(body.substring(i + 1, i + 7).trim());
				send(chartFrame(key, "", rows(list)));
			}
		}

		/** Quote rows as KospiActivity reads them, in the order asked. */
		String rows(List<String> list) {
			StringBuilder sb = new StringBuilder(String.format("%04d    ", list.size()));
			for (String code : list) {
				Item it = data.find(code);
				long price = it == null ? 0 : price(it), prev = it == null ? 0 : Math.round(it.prevClose), daebi = price - prev;
				sb.append(String.format("%-6.6s%09d%c%6.2f%012d", code, price, daebi > 0 ? '2' : daebi == 0 ? '3' : '5',
						prev == 0 ? 0 : daebi * 100.0 / prev, it == null ? 0 : it.volume));
			}
			return sb.toString();
		}

		/**
		 * The ticker TickerPanel reads: count(3), then a record a type asked: TYPE(3) and for the
		 * domestic indices (0 KOSPI, 3 KOSDAQ) JISU(9) sign(1) change(9) chgrate(6), for the overseas
		 * ones (1nn, the nth in the data) price(9) change(9) chgrate(6). Types without an item are left out.
		 */
		String ticker(String body) {
			List<Item> overseas = new ArrayList<>();
			for (Item it : data.ofType("2")) if (it.gubun.equals("21")) overseas.add(it);
			StringBuilder sb = new StringBuilder();
			int count = 0;
			for (int i = 3; i + 4 <= body.length(); i += 4) {
				int type = Integer.parseInt(body.substring(i + 1, i + 4));
				Item found = null;
				for (Item it : data.ofType("2"))
					if (it.gubun.equals("20") && it.sector.equals("지수") && it.market.equals(type == 0 ? "KOSPI" : type == 3 ? "KOSDAQ" : "")) found = it;
				if (type / 100 == 1 && type % 100 < overseas.size()) found = overseas.get(type % 100);
				if (found == null) continue;
				sb.append(type / 100 == 0 ? String.format("%03d%09.2f%s%09.2f%6.2f", type, found.price, found.sign(), Math.abs(found.daebi()), found.rate())
						: String.format("%03d%09.2f%09.2f%6.2f", type, found.price, found.daebi(), found.rate()));
				count++;
			}
			return String.format("%03d", count) + sb;
		}

		/** A chart frame: status 0xfd, the key, the code (blank for a reply), the data. */
		byte[] chartFrame(String key, String code, String body) {
			byte[] bytes = body.getBytes(StandardCharsets.US_ASCII);
			byte[] f = frame(178 + bytes.length);
			f[17] = (byte) 0xfd;
			put(f, 168, key, 4);
			put(f, 172, code, 6);
			System.arraycopy(bytes, 0, f, 178, bytes.length);
			return f;
		}

		/** The login TR: the id, password, token and secret must be those MyPageSync type 3 handed out. */
		void login(byte[] frame) throws IOException {
			String id = field(frame, 168, 44), password = field(frame, 212, 24), token = field(frame, 236, 24),
					secret = field(frame, 260, 172);
			String customer = "";
			for (String[] u : data.users("S")) {
				if (u[1].equals(id) && u[2].equals(password) && u[3].equals(token) && u[4].equals(secret)) customer = u[5];
			}
			loggedIn = !customer.isEmpty();
			byte[] reply = frame(168 + 4);
			reply[17] = 0x05;
			put(reply, 64, customer, 15);
			reply[168] = (byte) (loggedIn ? 'Y' : 'N');
			send(reply);
			if (loggedIn) {
				synchronized (codes) {
					for (String code : new ArrayList<>(codes)) quote(code);
				}
			}
		}

		/** Subscribed codes of a request body: nPbid, pbid…, nCodes, then zero-terminated codes. */
		List<String> codes(byte[] frame) {
			List<String> list = new ArrayList<>();
			int i = 168;
			if (i >= frame.length) return list;
			i += 1 + (frame[i] & 0xff);
			int count = i < frame.length ? frame[i++] & 0xff : 0;
			for (int n = 0; n < count && i < frame.length; n++) {
				int start = i;
				while (i < frame.length && frame[i] != 0) i++;
				list.add(new String(frame, start, i - start, StandardCharsets.US_ASCII).trim());
				i++;
			}
			return list;
		}

		void push() {
			while (running && !socket.isClosed()) {
				try {
					Thread.sleep(PUSH_MS);
					if (!loggedIn) continue;
					pushes++;
					List<String> now;
					synchronized (codes) {
						now = new ArrayList<>(codes);
					}
					for (String code : now) quote(code);
					synchronized (rows) {
						now = new ArrayList<>(rows);
					}
					if (!now.isEmpty()) send(chartFrame("S31", now.get(0), rows(now)));
					if (pushes % 5 == 0) {
						byte[] beat = frame(168);
						beat[17] = 0x14;
						send(beat);
					}
				} catch (InterruptedException | IOException e) {
					close();
					return;
				}
			}
		}

		/** The quote (243) and order book (244) of one code; the price steps a tick each push within the day's range. */
		void quote(String code) throws IOException {
			Item it = data.find(code);
			if (it == null) return;
			long tick = tick(it), price = price(it);
			long prev = Math.round(it.prevClose), daebi = price - prev;
			long rate = prev == 0 ? 0 : Math.round(daebi * 10000.0 / prev);
			int time = Integer.parseInt(new SimpleDateFormat("HHmmss").format(new Date()));

			byte[] q = frame(88);
			header(q, 243, code);
			q[18] = (byte) (it.listItem().isEmpty() ? '0' : it.listItem().charAt(0));
			q[19] = (byte) (daebi > 0 ? '2' : daebi == 0 ? '3' : '5');
			ints(q, 20, 1, time, price, daebi, rate, price + tick, price, 1, 0, Math.round(it.high), Math.round(it.low), prev, it.volume,
					Math.round(price * it.volume / 1000000.0), 0, 0, Math.round(it.open));
			send(q);

			byte[] book = frame(216);
			header(book, 244, code);
			put(book, 18, "  ", 2);
			ByteBuffer.wrap(book).putInt(20, time);
			long sells = 0, buys = 0;
			for (int i = 0; i < 10; i++) {
				long sell = it.volume / 200 * (i + 1) + 10, buy = it.volume / 180 * (10 - i) + 10;
				sells += sell;
				buys += buy;
				ByteBuffer b = ByteBuffer.wrap(book);
				b.putInt(24 + 4 * i, (int) (price + tick * (i + 1)));
				b.putInt(64 + 4 * i, (int) sell);
				b.putInt(104 + 4 * i, (int) (price - tick * i));
				b.putInt(144 + 4 * i, (int) buy);
			}
			ints(book, 184, sells, buys);
			send(book);
		}

		long tick(Item it) {
			return it.price >= 500000 ? 1000 : it.price >= 100000 ? 500 : it.price >= 50000 ? 100 : it.price >= 10000 ? 50 : 10;
		}

		/** The price quoted now: it steps a tick each push around the data's price, within the day's range. */
		long price(Item it) {
			long price = Math.round(it.price) + tick(it) * (pushes % 5 - 2);
			return Math.max(Math.round(it.low), Math.min(Math.round(it.high), price));
		}

		void header(byte[] frame, int pbid, String code) {
			frame[5] = 0; // big-endian numbers
			frame[8] = (byte) pbid;
			frame[9] = 0;
			ByteBuffer.wrap(frame).putShort(10, ++sequence);
			put(frame, 12, code, 6);
		}

		synchronized void send(byte[] frame) throws IOException {
			out.write(frame);
			out.flush();
		}

		void close() {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** A frame of that total size with its length word (size - 4) at 0. */
	static byte[] frame(int size) {
		byte[] f = new byte[size];
		ByteBuffer.wrap(f).putInt(0, size - 4);
		return f;
	}

	static void ints(byte[] frame, int offset, long... values) {
		ByteBuffer b = ByteBuffer.wrap(frame);
		for (int i = 0; i < values.length; i++) b.putInt(offset + 4 * i, (int) values[i]);
	}

	static void put(byte[] frame, int offset, String s, int width) {
		byte[] bytes = s.getBytes(StandardCharsets.US_ASCII);
		for (int i = 0; i < width; i++) frame[offset + i] = i < bytes.length ? bytes[i] : (byte) ' ';
	}

	static String field(byte[] frame, int offset, int width) {
		return offset + width > frame.length ? "" : new String(frame, offset, width, StandardCharsets.ISO_8859_1).trim();
	}
}
