// Stand-in for the app's backend (stubs/server): the small data set the replacement server answers
// from, read from the text files in stubs/server/data (not real market data).
package stockserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSet {

	/** One quoted item: a stock, an index, an FX rate, a rate or a commodity. */
	public static class Item {
		public String gubun, code, name, ename, sector;
		/** KOSPI or KOSDAQ for a domestic stock or index (the master list's stock), an overseas stock's exchange, else empty. */
		public String market;
		public double price, prevClose, open, high, low;
		public long volume, marketCap, listed;
		public String per, eps, pbr, roe, dividend;
		public final List<Bar> history = new ArrayList<>();

		public String type() { return gubun.substring(0, 1); }
		public String sub() { return gubun.substring(1); }
		/** The item a list request names it under: stocks 0 KOSPI, 1 KOSDAQ; indices 0 domestic, 1 overseas, 3 KOSPI sectors, 4 KOSDAQ sectors. */
		public String listItem() {
			boolean kosdaq = "KOSDAQ".equals(market);
			if (gubun.equals("11")) return market;
			if (type().equals("1")) return kosdaq ? "1" : "0";
			if (gubun.equals("21")) return "1";
			if (type().equals("2")) return !sector.equals("업종") ? "0" : kosdaq ? "4" : "3";
			return sub();
		}
		public double daebi() { return price - prevClose; }
		public double rate() { return prevClose == 0 ? 0 : daebi() * 100 / prevClose; }
		/** 1 upper limit, 2 up, 3 flat, 4 lower limit, 5 down (the app's sign codes). */
		public String sign() {
			double r = rate();
			return r >= 29.95 ? "1" : r > 0 ? "2" : r == 0 ? "3" : r <= -29.95 ? "4" : "5";
		}
		/** Prices with decimals (indices, FX, rates, commodities) keep two places; stocks are whole won. */
		public boolean decimals;
		/** Decimal places of a price with decimals (an FX rate in another base keeps four). */
		public int places = 2;
		public String fmt(double v) { return decimals ? String.format("%." + places + "f", v) : String.valueOf(Math.round(v)); }
		public double high52() { double h = high; for (Bar b : history) h = Math.max(h, b.high); return h; }
		public double low52() { double l = low; for (Bar b : history) l = Math.min(l, b.low); return l; }
		/** Mean close of the last n days (today included). */
		public double average(int n) {
			double sum = price; int count = 1;
			for (int i = history.size() - 1; i >= 0 && count < n; i--, count++) sum += history.get(i).close;
			return sum / count;
		}
	}

	public static class Bar {
		public String date;
		public double open, high, low, close;
		public long volume;
	}

	public final Map<String, Item> items = new LinkedHashMap<>();
	/** kind|id|category|code|date|time|sourceCode|sourceName|title rows of news.txt. */
	public final List<String[]> news = new ArrayList<>();
	public final List<String[]> portfolio = new ArrayList<>();
	public final List<String[]> users = new ArrayList<>();
	public final List<String[]> areas = new ArrayList<>();
	public String[] quiz;
	/** The start-up notice MasterMain announces (notice.txt): type|id|title|contents|url. */
	public String[] notice;
	/** The trading day the data set describes (the day after the last history row). */
	public String today = "20131213";

	public static DataSet load(File dir) throws IOException {
		DataSet set = new DataSet();
		for (String[] f : rows(new File(dir, "items.txt"))) {
			Item it = new Item();
			it.gubun = f[0]; it.market = f[1]; it.code = f[2]; it.name = f[3]; it.ename = f[4]; it.sector = f[5];
			it.price = Double.parseDouble(f[6]); it.decimals = f[6].contains("."); it.prevClose = Double.parseDouble(f[7]);
			it.open = Double.parseDouble(f[8]); it.high = Double.parseDouble(f[9]); it.low = Double.parseDouble(f[10]);
			it.volume = Long.parseLong(f[11]); it.marketCap = Long.parseLong(f[12]);
			it.per = f[13]; it.eps = f[14]; it.pbr = f[15]; it.roe = f[16]; it.dividend = f[17];
			it.listed = Long.parseLong(f[18]);
			set.items.put(it.code, it);
		}
		for (String[] f : rows(new File(dir, "history.txt"))) {
			Item it = set.items.get(f[0]);
			if (it == null) continue;
			Bar b = new Bar();
			b.date = f[1]; b.open = Double.parseDouble(f[2]); b.high = Double.parseDouble(f[3]);
			b.low = Double.parseDouble(f[4]); b.close = Double.parseDouble(f[5]); b.volume = Long.parseLong(f[6]);
			it.history.add(b);
		}
		set.news.addAll(rows(new File(dir, "news.txt")));
		set.portfolio.addAll(rows(new File(dir, "portfolio.txt")));
		set.users.addAll(rows(new File(dir, "users.txt")));
		set.areas.addAll(rows(new File(dir, "area.txt")));
		set.quiz = rows(new File(dir, "quiz.txt")).get(0);
		set.notice = rows(new File(dir, "notice.txt")).get(0);
		return set;
	}

	/** The data directory: -Dstockserver.data, else stubs/server/data under the working directory. */
	public static File defaultDir() {
		String dir = System.getProperty("stockserver.data");
		return new File(dir != null ? dir : "stubs/server/data");
	}

	private static List<String[]> rows(File file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) continue;
			rows.add(line.split("\\|", -1));
		}
		return rows;
	}

	/** The item of a code; an FX pair "base/currency" names its currency. */
	public Item find(String code) {
		return code == null ? null : items.get(code.trim().substring(code.trim().indexOf('/') + 1));
	}

	/** The items of a type; the stocks (1) are the domestic ones, an overseas stock (11) is quoted by its code only. */
	public List<Item> ofType(String type) {
		List<Item> list = new ArrayList<>();
		for (Item it : items.values()) if (it.type().equals(type) && !it.gubun.equals("11")) list.add(it);
		return list;
	}

	public synchronized List<String[]> users(String kind) {
		List<String[]> list = new ArrayList<>();
		for (String[] u : users) if (u[0].equals(kind)) list.add(u);
		return list;
	}

	/**
	 * The quote-socket login (an S row: id, password, token, secret, customer number) handed to a
	 * member's token; a member without one yet gets a new one. No token (not a member): null.
	 */
	public synchronized String[] login(String token) {
		if (token.isEmpty()) return null;
		List<String[]> logins = users("S");
		for (String[] u : logins) if (u[3].equals(token)) return u;
		String key = Integer.toHexString(token.hashCode());
		String[] u = { "S", "member" + (logins.size() + 1), "pw" + key, token, "SC" + key, String.format("%015d", 20000 + logins.size()) };
		users.add(u);
		return u;
	}
}
