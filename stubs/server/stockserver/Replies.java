// Stand-in for the app's backend (stubs/server): builds every XML reply of the replacement server
// from the data set and the request, in the schema the app's parsers read (com.eltevia.mc.chart:
// InfoParser, DetailParser, AreaParser, NewsParser, ChartXmlHandler, UpdateXmlHandler, CashXmlHandler).
package stockserver;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stockserver.DataSet.Bar;
import stockserver.DataSet.Item;

public class Replies {

	/** One part of the multipart envelope. */
	public static class Part {
		public final String type, boundary, body;

		Part(String type, String boundary, String body) {
			this.type = type;
			this.boundary = boundary;
			this.body = body;
		}
	}

	private final DataSet data;
	/** Base URL the server is reached at (for the URLs it hands out). */
	private final String base;
	/** MyPageUpload bodies kept per token (or device id) with their time. */
	private final Map<String, String[]> backups = new HashMap<>();
	/** The list category (request gubun) each row of the current reply was asked under. */
	private final Map<Item, String> askedAs = new HashMap<>();
	/** Quiz picks per token. */
	private final Map<String, List<String>> quizPicks = new HashMap<>();
	/** The app release announced at start-up (StockServer.release); null: the asking app's own version, nothing forced. */
	String release, forcedRelease;

	public Replies(DataSet data, String base) {
		this.data = data;
		this.base = base;
	}

	/** The parts answering a request to path (the part after .../hfjs-web/). */
	public synchronized List<Part> answer(String path, Document req) {
		String p = path.substring(path.lastIndexOf('/') + 1);
		askedAs.clear();
		switch (p) {
			case "MasterMain.do": return masterMain(req);
			case "MarketList.do":
				return Xml.body(req, "NewsList").isEmpty() ? parts(text("InfoList", listReply(req, rowsFor(req)))) : parts(text("newsList", newsList(req)));
			case "MarketDetail.do": return detailParts(req);
			case "MarketMyPageList.do":
				return withDetail(req, text("InfoList", listReply(req, rowsFor(req))));
			case "MarketEtcList.do": // the market lists: a param key is the row the user picked (its Detail), the list stays whole
				return withDetail(req, text("InfoList", listReply(req, rowsFor(req, false))));
			case "MarketChartList.do": return parts(text("ChartList", chartList(req, detailItem(req))));
			case "MyPageUpload.do": return parts(text("InfoList", upload(req)));
			case "MyPageSync.do": return parts(text("InfoList", sync(req)));
			case "DayTrading.do":
			case "TechStocks.do":
				return withDetail(req, text("InfoList", listReply(req, screen(req))));
			case "StockGuru.do": {
				List<Part> parts = withDetail(req, text("InfoList", guru(req)));
				Element list = Xml.body(req, "InfoList").isEmpty() ? null : Xml.body(req, "InfoList").get(0);
				Item picked = list == null ? null : data.find(Xml.text(list, "itemCd"));
				// The button set (gubun 0) shows the guru's first pick, whose Detail carries the gurus' rates too.
				if (picked == null && list != null && "0".equals(Xml.attr(list, "gubun"))) picked = guruPicks(Xml.text(list, "nameCd")).stream().findFirst().orElse(null);
				if (picked != null && Xml.body(req, "Detail").isEmpty()) parts.add(text("Detail", detail(req, picked, guruRates())));
				return parts;
			}
			case "AIC.do": return parts(text("InfoList", aic(req)));
			case "Widget.do": return widget(req);
			case "Quiz.do": return parts(text("InfoList", quiz(req)));
			case "PortFolio.do": return parts(text("InfoList", portfolio(req)));
			default: return null;
		}
	}

	private static List<Part> parts(Part... parts) {
		return new ArrayList<>(Arrays.asList(parts));
	}

	private static Part text(String boundary, String body) {
		return new Part("text/xml", boundary, body);
	}

	// ---------------------------------------------------------------- envelope

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** Opens <SmartPhone><Header>…</Header><Body>; extra header elements are name/value pairs. */
	private Xml start(Document req, boolean ok, String... extra) {
		Xml x = new Xml().open("SmartPhone").open("Header");
		x.leaf("Layout", Xml.text(req, "Layout")).leaf("Msisdn", Xml.text(req, "Msisdn")).leaf("Os", Xml.text(req, "Os"))
				.leaf("Filler", Xml.text(req, "Filler")).leaf("Version", Xml.text(req, "Version"))
				.leaf("ServerDate", now("yy.MM.dd HH:mm")).leaf("ResultCode", ok ? "1" : "9")
				.leaf("ResultDesc", ok ? "0000" : "조회된 데이터가 없습니다");
		for (int i = 0; i + 1 < extra.length; i += 2) x.leaf(extra[i], extra[i + 1]);
		return x.close("Header").open("Body");
	}

	private static String end(Xml x) {
		return x.close("Body").close("SmartPhone").toString();
	}

	private static String token(Document req) {
		String t = Xml.text(req, "TokenId");
		return t.isEmpty() ? Xml.text(req, "deviceId") : t;
	}

	// ---------------------------------------------------------------- rows

	static String pct(double v) {
		return String.format("%.2f", v);
	}

	/** Overseas indices (21) and stocks (11) by their exchange prefix; everything else is domestic. */
	private String nation(Item it) {
		if (!it.gubun.equals("21") && !it.gubun.equals("11")) return "KR";
		switch (it.code.substring(0, 3)) {
			case "LNS": return "GB";
			case "NII":
			case "TSE": return "JP";
			default: return "US";
		}
	}

	/** One quote row (InfoList) in InfoParser's / NewsParser's row schema. */
	void row(Xml x, Item it, String... extra) {
		specialRow(x, it, new String[] {it.per, it.eps, it.pbr, it.roe, it.dividend, it.sector}, extra);
	}

	/** A quote row with its own Specialist1-6 values. */
	private void specialRow(Xml x, Item it, String[] special, String... extra) {
		List<Item> peers = data.ofType(it.type());
		peers.sort(Comparator.comparingLong((Item i) -> -i.marketCap));
		long total = 0;
		for (Item i : peers) total += i.marketCap;
		x.open("InfoList");
		x.leaf("gubun", it.gubun).leaf("code", it.code).leaf("code-item", it.sub()).leaf("codeName", it.name)
				.leaf("nationCode", nation(it)).leaf("currentPrice", it.fmt(it.price)).leaf("high", it.fmt(it.high))
				.leaf("low", it.fmt(it.low)).leaf("openPrc", it.fmt(it.open)).leaf("YesterdatPrc", it.fmt(it.prevClose))
				.leaf("daebi", it.fmt(it.daebi())).leaf("rate", pct(it.rate())).leaf("date", data.today)
				.leaf("time", "153000").leaf("accumtrdvol", it.volume)
				.leaf("Specialist1", special[0]).leaf("Specialist2", special[1]).leaf("Specialist3", special[2])
				.leaf("Specialist4", special[3]).leaf("Specialist5", special[4]).leaf("Specialist6", special[5])
				.leaf("mktprctamt", it.marketCap).leaf("mktweight", total == 0 ? "0.00" : pct(it.marketCap * 100.0 / total))
				.leaf("rank", peers.indexOf(it) + 1).leaf("ename", it.ename).leaf("high52", it.fmt(it.high52()))
				.leaf("low52", it.fmt(it.low52()));
		String[] news = latestNews(it.code);
		if (news != null) x.empty("NewInfo", "id", news[1], "gubun", news[2]);
		for (int i = 0; i + 1 < extra.length; i += 2) x.leaf(extra[i], extra[i + 1]);
		x.close("InfoList");
	}

	private String[] latestNews(String code) {
		String[] best = null;
		for (String[] n : data.news) {
			if (n[0].equals("N") && n[3].equals(code) && (best == null || n[1].compareTo(best[1]) > 0)) best = n;
		}
		return best;
	}

	/** An InfoList reply: the rows, or ResultCode 9 when there are none. */
	private String listReply(Document req, List<Item> rows) {
		Xml x = start(req, !rows.isEmpty());
		for (Item it : rows) row(x, it, "marketCode", askedAs.getOrDefault(it, it.type()));
		return end(x);
	}

	/**
	 * Rows for the request's InfoList elements: a param key names one code; without a key, every
	 * item of the gubun's type (narrowed to the market or list that item names), sorted by the
	 * param's sort as the app's sort popups number it (0 the list's own order, 1 name, 2 rate, 3
	 * volume; 4 market cap) and cut to its value.
	 */
	private List<Item> rowsFor(Document req) {
		return rowsFor(req, true);
	}

	/** As rowsFor(req); with keyNamesRow false a key (the market lists' picked row) narrows only a list that no gubun names. */
	private List<Item> rowsFor(Document req, boolean keyNamesRow) {
		List<Item> rows = new ArrayList<>();
		for (Element list : Xml.body(req, "InfoList")) {
			String gubun = Xml.attr(list, "gubun");
			String key = Xml.param(list, "key");
			String item = Xml.param(list, "item");
			if (key != null && (keyNamesRow || gubun == null || gubun.isEmpty())) {
				Item it = data.find(key);
				if (it != null && key.contains("/")) it = inBase(it, data.find(key.substring(0, key.indexOf('/'))));
				if (it != null) rows.add(it);
				if (it != null) askedAs.put(it, gubun == null ? it.type() : gubun);
				continue;
			}
			if (gubun == null || gubun.isEmpty()) continue;
			List<Item> all = gubun.length() > 1 || gubun.compareTo("6") >= 0 ? named(gubun) : data.ofType(gubun);
			List<Item> narrowed = new ArrayList<>();
			for (Item it : all) if (it.listItem().equals(item)) narrowed.add(it);
			List<Item> chosen = narrowed.isEmpty() ? all : narrowed;
			Item base = "3".equals(gubun) ? data.find(item) : null;
			if (base != null) {
				chosen = new ArrayList<>();
				for (Item it : all) if (it != base) chosen.add(inBase(it, base));
			}
			sort(chosen, Xml.param(list, "sort"));
			String value = Xml.param(list, "value");
			if (value != null && value.matches("\\d+") && Integer.parseInt(value) > 0 && Integer.parseInt(value) < chosen.size()) {
				chosen = chosen.subList(0, Integer.parseInt(value));
			}
			for (Item it : chosen) askedAs.put(it, gubun);
			rows.addAll(chosen);
		}
		return rows;
	}

	/**
	 * An FX currency quoted in the base currency the app asks for (its pinCode): FX items are priced
	 * in won per unit, so each price is divided by the base's; code and name are "base/currency".
	 */
	private static Item inBase(Item it, Item base) {
		if (base == null || !it.type().equals("3")) return it;
		Item fx = new Item();
		fx.gubun = it.gubun; fx.code = base.code + "/" + it.code; fx.name = base.ename + "/" + it.name;
		fx.ename = it.ename; fx.sector = it.sector; fx.market = it.market; fx.decimals = true; fx.places = 4;
		fx.price = it.price / base.price; fx.prevClose = it.prevClose / base.prevClose; fx.open = it.open / base.open;
		fx.high = it.high / base.high; fx.low = it.low / base.low;
		fx.per = it.per; fx.eps = it.eps; fx.pbr = it.pbr; fx.roe = it.roe; fx.dividend = it.dividend;
		for (Bar b : it.history) { // each day in the base's price of that day (its last price where it has none)
			double d = base.price;
			for (Bar c : base.history) if (c.date.equals(b.date)) d = c.close;
			Bar x = new Bar();
			x.date = b.date; x.open = b.open / d; x.high = b.high / d; x.low = b.low / d; x.close = b.close / d; x.volume = b.volume;
			fx.history.add(x);
		}
		return fx;
	}

	/** The ranked lists named by list codes: 8 market cap, 9 trading value, 10 volume, 11 gap up (the home widget's 8 and 11). */
	private List<Item> named(String code) {
		List<Item> rows = new ArrayList<>();
		switch (code) {
			case "8": rows.addAll(data.ofType("1")); sort(rows, "4"); break;
			case "9": rows.addAll(data.ofType("1")); rows.sort(Comparator.comparingDouble((Item i) -> -i.price * i.volume)); break;
			case "10": rows.addAll(data.ofType("1")); sort(rows, "3"); break;
			case "11":
				for (Item it : data.ofType("1")) if (it.open > it.prevClose) rows.add(it);
				rows.sort(Comparator.comparingDouble((Item i) -> -(i.open - i.prevClose) / i.prevClose));
				break;
			default: break;
		}
		return rows;
	}

	private static void sort(List<Item> list, String sort) {
		if (sort == null) return;
		switch (sort) {
			case "1": list.sort(Comparator.comparing((Item i) -> i.name)); break;
			case "2": list.sort(Comparator.comparingDouble((Item i) -> -i.rate())); break;
			case "3": list.sort(Comparator.comparingLong((Item i) -> -i.volume)); break;
			case "4": list.sort(Comparator.comparingLong((Item i) -> -i.marketCap)); break;
			default: break;
		}
	}

	// ---------------------------------------------------------------- MasterMain

	/**
	 * Master lines: gubun|code|codeName|stock|ename|initName|fStock|fStockInitName|indexGubun|sortNum;
	 * stock is the market a domestic stock or index is listed on (KOSPI, KOSDAQ), which the app shows after the code.
	 */
	String masterLines() {
		StringBuilder sb = new StringBuilder();
		int n = 0;
		for (Item it : data.items.values()) {
			sb.append(it.gubun).append('|').append(it.code).append('|').append(it.name).append('|').append(it.market).append('|')
					.append(it.ename).append('|').append(initials(it.name)).append('|').append("").append('|').append("").append('|')
					.append(it.type()).append('|').append(++n).append('\n');
		}
		return sb.toString();
	}

	/** Korean initial consonants of a name (초성), other characters kept. */
	static String initials(String name) {
		final String cho = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
		StringBuilder sb = new StringBuilder();
		for (char c : name.toCharArray()) {
			if (c >= 0xAC00 && c <= 0xD7A3) sb.append(cho.charAt((c - 0xAC00) / (21 * 28)));
			else sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * The chart's master-code file (koreautf.dat): one line a domestic stock or index, the code in
	 * 14 bytes and the name in 44 bytes (UTF-8, space padded), as the chart's code search reads it.
	 */
	String masterCodes() {
		return codeFile(false, java.nio.charset.StandardCharsets.UTF_8, 44);
	}

	/** The chart's KOSPI list (kospi100.dat): the KOSPI stocks, code in 14 bytes, name in 40 (EUC-KR). */
	String kospiCodes() {
		return codeFile(true, java.nio.charset.Charset.forName("EUC-KR"), 40);
	}

	private String codeFile(boolean kospiOnly, java.nio.charset.Charset charset, int nameBytes) {
		StringBuilder sb = new StringBuilder();
		for (Item it : data.items.values()) {
			if (kospiOnly ? !it.gubun.equals("10") || !it.market.equals("KOSPI") : !it.gubun.equals("10") && !it.type().equals("0")) continue;
			sb.append(String.format("%-14s", it.code)).append(it.name);
			for (int n = it.name.getBytes(charset).length; n < nameBytes; n++) sb.append(' ');
			sb.append('\n');
		}
		return sb.toString();
	}

	String areaVersion() {
		return "A" + Integer.toHexString(data.areas.stream().map(a -> String.join("#", a)).reduce("", String::concat).hashCode());
	}

	/** The area file: main regions (code % 1000 == 0) each followed by their sub regions. */
	String areaFile() {
		StringBuilder sb = new StringBuilder();
		for (String[] a : data.areas) {
			if (Integer.parseInt(a[0]) % 1000 == 0 && sb.length() > 0) sb.append('&');
			else if (sb.length() > 0) sb.append('|');
			sb.append(a[0]).append('#').append(a[1]);
		}
		return sb.toString();
	}

	private List<Part> masterMain(Document req) {
		Element list = Xml.body(req, "InfoList").isEmpty() ? null : Xml.body(req, "InfoList").get(0);
		String size = list == null ? null : Xml.param(list, "item");
		String master = masterLines();
		int lines = master.split("\n").length;
		List<Part> parts = parts(text("InfoList", end(start(req, true, "UpdateCycle", "10000"))));
		Xml s = new Xml().open("Update");
		String version = Xml.text(req, "Version");
		s.leaf("version", release != null ? release : version.isEmpty() ? "0" : version).leaf("forceVersion", forcedRelease != null ? forcedRelease : "0")
				.leaf("updateUrl", base + "/hfjs-web2/android/upgrade/SECStrock.apk").leaf("lodingImg", "");
		String[] notice = data.notice;
		s.empty("notice", "type", notice[0], "id", notice[1]);
		s.leaf("title", notice[2]).leaf("contents", notice[3]).leaf("url", base + notice[4]);
		List<String> sectors = new ArrayList<>();
		for (Item it : data.ofType("1")) if (!sectors.contains(it.sector)) sectors.add(it.sector);
		for (int i = 0; i < sectors.size(); i++) s.open("fund", "code", String.valueOf(i + 1)).out(sectors.get(i)).close("fund");
		s.open("updateserver", "gubun", "0", "name", "stockapp").out(base + "/hfjs-web2/android/upgrade/SECStrock.apk").close("updateserver");
		s.leaf("areaVersion", areaVersion()).leaf("areaUpdateUrl", base + "/hfjs-web2/android/upgrade/areafile.txt");
		String[] q = data.quiz;
		// The quiz event (the app's "event_page"): "Q" within the quiz's dates.
		s.leaf("eventYN", data.today.compareTo(q[1]) >= 0 && data.today.compareTo(q[2]) <= 0 ? "Q" : "N");
		parts.add(new Part("application/octet-stream", "Update", s.close("Update").toString()));
		// The master list goes only to an app that asks for it (item 0) or holds another size.
		if (size == null || !size.equals(String.valueOf(lines))) {
			parts.add(new Part("text/plain", "Master", master));
		}
		return parts;
	}

	// ---------------------------------------------------------------- news

	/**
	 * News (gubun 1), disclosures (2), POP news (0) or reports (3), by value = code or category,
	 * keyword key, or source sourcecd, newest first, five a page; iscont=Y with contkey continues after that id.
	 */
	private String newsList(Document req) {
		Element list = Xml.body(req, "NewsList").get(0);
		String gubun = Xml.attr(list, "gubun");
		String key = Xml.param(list, "key"), value = Xml.param(list, "value"), source = Xml.param(list, "sourcecd");
		String iscont = Xml.param(list, "iscont"), contkey = Xml.param(list, "contkey");
		boolean reports = "3".equals(gubun);
		String kind = reports ? "R" : "2".equals(gubun) ? "D" : "0".equals(gubun) ? "P" : "N";
		List<String[]> rows = new ArrayList<>();
		for (String[] n : data.news) {
			if (!n[0].equals(kind)) continue;
			if (source != null && !source.isEmpty() && !n[6].equals(source)) continue;
			if (value != null && !value.isEmpty() && !n[3].equals(value) && !n[2].equals(value)) continue;
			if (key != null && !key.isEmpty()) {
				Item it = data.find(n[3]);
				if (!n[8].contains(key) && !(it != null && it.name.equals(key))) continue;
			}
			if ("Y".equals(iscont) && contkey != null && !contkey.isEmpty() && n[1].compareTo(contkey) >= 0) continue;
			rows.add(n);
		}
		rows.sort(Comparator.comparing((String[] n) -> n[1]).reversed());
		boolean more = rows.size() > 5;
		if (more) rows = rows.subList(0, 5);
		Xml x = start(req, !rows.isEmpty());
		for (String[] n : rows) newsRow(x, n, more);
		if (reports) {
			List<String> seen = new ArrayList<>();
			for (String[] n : data.news) {
				if (n[0].equals("R") && !seen.contains(n[6])) {
					seen.add(n[6]);
					x.open("ReportSourceList").leaf("code", n[6]).leaf("codeName", n[7]).close("ReportSourceList");
				}
			}
		}
		return end(x);
	}

	/** A row's kind as the app's news type, its gubun as in the request: "1" news, "2" 공시, "0" POP news, "3" report (also newsType, CurrentDetailView2's news tabs). */
	private static final Map<String, String> TYPES = Map.of("N", "1", "D", "2", "P", "0", "R", "3");

	private void newsRow(Xml x, String[] n, boolean more) {
		Item it = data.find(n[3]);
		x.open("NewsList").leaf("gubun", TYPES.get(n[0])).leaf("iscont", more ? "Y" : "N").leaf("contkey", n[1]).leaf("code", n[3])
				.leaf("title", n[8]).leaf("date", n[4]).leaf("time", n[5])
				.leaf("url", base + (n[0].equals("R") ? "/hfjs-web/pop2/news/Report.pdf?id=" : "/hfjs-web/pop2/news/NewsView.do?id=") + n[1]).leaf("provider", n[7])
				.leaf("fileName", n[0].equals("R") ? n[1] : "").leaf("codeName", it == null ? "" : it.name).leaf("newsType", TYPES.get(n[0])).close("NewsList");
	}

	/** A report's PDF (the Report.pdf?id= link of its row): one page naming the report, its title in the document info. */
	public String reportPdf(String query) {
		String id = query == null ? "" : query.replaceFirst("^.*id=", "");
		String[] report = null;
		for (String[] n : data.news) if (n[0].equals("R") && n[1].equals(id)) report = n;
		if (report == null) return null;
		StringBuilder title = new StringBuilder("FEFF");
		for (char c : report[8].toCharArray()) title.append(String.format("%04X", (int) c));
		String text = "BT /F1 12 Tf 40 780 Td (Report " + report[1] + " " + report[4] + ") Tj ET";
		String[] objects = { "<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
				"<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
				"<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + text.length() + ">>stream\n" + text + "\nendstream",
				"<</Title<" + title + ">>>" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		return pdf.append(xref).append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R/Info 6 0 R>>\nstartxref\n")
				.append(start).append("\n%%EOF\n").toString();
	}

	// ---------------------------------------------------------------- Detail and ChartList

	private Item detailItem(Document req) {
		List<Element> details = Xml.body(req, "Detail");
		if (details.isEmpty()) return null;
		String key = Xml.param(details.get(0), "key");
		Item it = data.find(key);
		// an FX pair (base/currency, the exchange list's rows) is quoted as the list quotes it
		return it != null && key.contains("/") ? inBase(it, data.find(key.substring(0, key.indexOf('/')))) : it;
	}

	/** Adds the Detail and ChartList parts when the request carries a Detail. */
	private List<Part> withDetail(Document req, Part first) {
		List<Part> parts = parts(first);
		if (!Xml.body(req, "Detail").isEmpty()) parts.addAll(detailParts(req));
		return parts;
	}

	private List<Part> detailParts(Document req) {
		Item it = detailItem(req);
		return parts(text("Detail", detail(req, it)), text("ChartList", chartList(req, it)));
	}

	private String detail(Document req, Item it, String... extra) {
		Xml x = start(req, it != null).open("Detail");
		if (it == null) return end(x.close("Detail"));
		Bar hi = null, lo = null;
		for (Bar b : it.history) {
			if (hi == null || b.high > hi.high) hi = b;
			if (lo == null || b.low < lo.low) lo = b;
		}
		boolean stock = it.type().equals("1");
		x.leaf("gubun", it.gubun).leaf("date", data.today).leaf("code-item", it.sub()).leaf("code", it.code)
				.leaf("rate", pct(it.rate())).leaf("high52Date", hi == null ? data.today : hi.date)
				.leaf("low52Date", lo == null ? data.today : lo.date).leaf("currentPrc", it.fmt(it.price))
				.leaf("daebi", it.fmt(it.daebi())).leaf("high", it.fmt(it.high)).leaf("low", it.fmt(it.low))
				.leaf("tradeAmt", it.volume).leaf("yesterdayPrc", it.fmt(it.prevClose)).leaf("openPrc", it.fmt(it.open))
				.leaf("high52", it.fmt(it.high52())).leaf("low52", it.fmt(it.low52())).leaf("codeName", it.name)
				.leaf("company", it.ename).leaf("time", "153000").leaf("mktPrcTAmt", it.marketCap)
				.leaf("accumTrdCst", Math.round(it.price * it.volume / 1000000)).leaf("IndKnd", it.sector)
				.leaf("MrktDivCls", it.market).leaf("Unit", it.decimals ? "0.01" : "1").leaf("marketStatus", "2");
		if (stock) {
			x.leaf("Ulmtprc", it.fmt(it.prevClose * 1.3)).leaf("Llmtprc", it.fmt(it.prevClose * 0.7))
					.leaf("DenmPrc", it.market.equals("KOSPI") ? "5000" : "500").leaf("ListStkCnt", it.listed).leaf("Per", it.per)
					.leaf("Eps", it.eps).leaf("Pbr", it.pbr).leaf("Roe", it.roe).leaf("DividendYieldRatio", it.dividend)
					.leaf("AvgPrc", it.fmt(it.average(20))).leaf("FrgnHidnRate", pct(20 + it.marketCap % 30));
		}
		// The stock's state codes, '|'-separated (1 upper limit, 2 lower limit; the data has no halt, 4).
		x.leaf("NewsInfo", !stock ? "" : Math.round(it.price) >= Math.round(it.prevClose * 1.3) ? "1"
				: Math.round(it.price) <= Math.round(it.prevClose * 0.7) ? "2" : "");
		// Recent closes (InfoList → ChartPoint) and daily rows (ByDayList), newest first.
		List<Bar> days = new ArrayList<>(it.history);
		Bar today = new Bar();
		today.date = data.today; today.open = it.open; today.high = it.high; today.low = it.low; today.close = it.price; today.volume = it.volume;
		days.add(today);
		for (int i = days.size() - 1; i >= 1 && i >= days.size() - 10; i--) {
			Bar b = days.get(i), prev = days.get(i - 1);
			double daebi = b.close - prev.close;
			if (i >= days.size() - 5) {
				x.open("InfoList").leaf("Date", b.date).leaf("Rate", pct(daebi * 100 / prev.close))
						.leaf("CurrentPrc", it.fmt(b.close)).leaf("Daebi", it.fmt(daebi)).close("InfoList");
			}
			x.open("ByDayList").leaf("CurrentPrc", it.fmt(b.close)).leaf("HighPrc", it.fmt(b.high))
					.leaf("Rate", pct(daebi * 100 / prev.close)).leaf("Date", b.date).leaf("Daebi", it.fmt(daebi))
					.leaf("AccumTrdVol", b.volume).close("ByDayList");
			if (stock && i >= days.size() - 5) {
				long foreigner = Math.round(b.volume * (b.close - b.open) / b.close * 3);
				long organ = Math.round(b.volume * daebi / prev.close);
				x.open("InvestorList").leaf("Person", -(foreigner + organ)).leaf("Organ", organ)
						.leaf("Foreigner", foreigner).leaf("Date", b.date).close("InvestorList");
			}
		}
		if (stock) {
			double tick = it.price >= 500000 ? 1000 : it.price >= 100000 ? 500 : it.price >= 50000 ? 100 : it.price >= 10000 ? 50 : 10;
			x.open("PriceList");
			long sells = 0, buys = 0;
			for (int i = 0; i < 10; i++) {
				long sell = it.volume / 200 * (i + 1) + 10, buy = it.volume / 180 * (10 - i) + 10;
				sells += sell;
				buys += buy;
				x.leaf("SalesRecidualAmt" + i, sell).leaf("SalesPrice" + i, it.fmt(it.price + tick * (i + 1)))
						.leaf("PurchasePrice" + i, it.fmt(it.price - tick * i)).leaf("PurchaseRecidualAmt" + i, buy);
			}
			x.leaf("TotalSalesRecidualAmt", sells).leaf("TotalPurchaseRecidualAmt", buys).leaf("Date", data.today)
					.leaf("FiveAvg", it.fmt(it.average(5))).leaf("TwentyAvg", it.fmt(it.average(20)))
					.leaf("ExpectPrc", it.fmt(it.price)).leaf("MarginRequireRatio", "40").leaf("DepositRatio", "40");
			x.close("PriceList");
		}
		if (it.gubun.equals("10")) {
			// Top five sellers and buyers among the member brokers, their volumes split from today's
			// (domestic stocks, gubun 10: the page of an overseas stock, 11, has no member panel).
			List<String[]> brokers = data.users("B");
			int shift = (Math.abs(it.code.hashCode()) % brokers.size());
			x.open("MembersList");
			long sold = 0, bought = 0;
			for (int i = 0; i < 5; i++) {
				long sell = it.volume * (5 - i) / 20, buy = it.volume * (5 - i) / 22;
				x.leaf("SalesTradeAmt" + i, sell).leaf("SalesTop" + i, brokers.get((shift + i) % brokers.size())[2])
						.leaf("PurchaseTop" + i, brokers.get((shift + i + 2) % brokers.size())[2]).leaf("PurchTradeAmt" + i, buy);
				if (brokers.get((shift + i) % brokers.size())[1].equals("06")) sold += sell;
				if (brokers.get((shift + i + 2) % brokers.size())[1].equals("06")) bought += buy;
			}
			x.leaf("TotalForeignerSalesSum", sold).leaf("TotalForeignerPurchSum", bought).close("MembersList");
		}
		if (stock) {
			// Value checks a guru would make, passed or failed on the stock's own figures.
			valuation(x, "PER 15배 이하", number(it.per) > 0 && number(it.per) <= 15);
			valuation(x, "PBR 1.5배 이하", number(it.pbr) <= 1.5);
			valuation(x, "ROE 10% 이상", number(it.roe) >= 10);
			valuation(x, "배당수익률 1% 이상", number(it.dividend) >= 1);
			valuation(x, "20일 평균가 이상", it.price >= it.average(20));
		}
		if (!"Y".equals(Xml.text(req, "NewsOff"))) {
			int n = 0;
			for (String[] row : data.news) if (!row[0].equals("R") && row[3].equals(it.code) && n++ < 5) newsRow(x, row, false);
		}
		for (int i = 0; i + 1 < extra.length; i += 2) x.leaf(extra[i], extra[i + 1]);
		return end(x.close("Detail"));
	}

	private static void valuation(Xml x, String basic, boolean pass) {
		x.open("ValuationList").leaf("Basic", basic).leaf("result", pass ? "Pass" : "Fail").close("ValuationList");
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The candles of the Detail's code (ChartXmlHandler's schema), oldest first, that its period
	 * (the app's chart type) names: 0 today's 1-minute bars, 1000 + n today's n-minute bars; daily
	 * bars of the last week (11), month (1), 3 months (2), 6 months (3) or year (4), today last;
	 * 5 (the request's default, the watch-list details' and the widget's) two lists, 0 and 4, the
	 * today and year charts the details draw; any other period all the daily bars.
	 */
	private String chartList(Document req, Item it) {
		List<Element> details = Xml.body(req, "Detail");
		String asked = details.isEmpty() ? null : Xml.param(details.get(0), "period");
		if (asked == null || asked.isEmpty()) asked = "5";
		Xml x = start(req, it != null, "Code", it == null ? "" : it.code);
		for (String period : it == null ? new String[0] : asked.equals("5") ? new String[] { "0", "4" } : new String[] { asked }) {
			int type = period.matches("\\d{1,4}") ? Integer.parseInt(period) : -1;
			x.open("ChartList", "period", period, "baseprc", it.fmt(it.prevClose), "code", it.code);
			if (type == 0 || type > 1000) {
				minuteCandles(x, it, period, type == 0 ? 1 : type - 1000);
			} else {
				LocalDate today = LocalDate.parse(data.today, DateTimeFormatter.BASIC_ISO_DATE);
				String after = type == 11 ? today.minusWeeks(1).format(DateTimeFormatter.BASIC_ISO_DATE)
						: type >= 1 && type <= 4 ? today.minusMonths(new int[] { 1, 3, 6, 12 }[type - 1]).format(DateTimeFormatter.BASIC_ISO_DATE) : "";
				for (Bar b : it.history) if (b.date.compareTo(after) > 0) candle(x, it, period, b.date, b.open, b.high, b.low, b.close, b.volume);
				candle(x, it, period, data.today, it.open, it.high, it.low, it.price, it.volume);
			}
			x.close("ChartList");
		}
		return end(x);
	}

	/**
	 * Today's session, 09:00 to 15:00, in bars of unit minutes dated DDHHMMSS: the price runs
	 * straight from the open through the day's low and high (the high first on a falling day) to
	 * the price, a third of the session each; the volume is spread evenly.
	 */
	private void minuteCandles(Xml x, Item it, String period, int unit) {
		int session = 360;
		boolean rising = it.price >= it.open;
		double[] way = { it.open, rising ? it.low : it.high, rising ? it.high : it.low, it.price };
		double[] at = new double[session + 1];
		for (int m = 0; m <= session; m++) {
			double pos = m * 3.0 / session;
			int leg = Math.min(2, (int) pos);
			at[m] = way[leg] + (way[leg + 1] - way[leg]) * (pos - leg);
		}
		for (int start = 0; start < session; start += unit) {
			int end = Math.min(start + unit, session);
			double high = at[start], low = at[start];
			for (int m = start + 1; m <= end; m++) {
				high = Math.max(high, at[m]);
				low = Math.min(low, at[m]);
			}
			candle(x, it, period, String.format("%s%02d%02d00", data.today.substring(6), 9 + start / 60, start % 60),
					at[start], high, low, at[end], it.volume * end / session - it.volume * start / session);
		}
	}

	private static void candle(Xml x, Item it, String period, String date, double o, double h, double l, double c, long v) {
		x.open("DataList", "period", period).leaf("Date", date).leaf("OpenPrc", it.fmt(o)).leaf("HighPrc", it.fmt(h))
				.leaf("LowPrc", it.fmt(l)).leaf("ClosePrc", it.fmt(c)).leaf("TradeAmt", v).close("DataList");
	}

	// ---------------------------------------------------------------- DayTrading / TechStocks

	/**
	 * The stock screens: param keys list codes as they are; otherwise the section gubun picks a
	 * rule over the data set (1100 gap up, 1200 high gap, 1300 above the 5-day average, 1400 big
	 * move, 1500 above the 20-day average, 1600 near the high, 1700 up 5% or more; 2100 volume,
	 * 2200 rising averages, 2300 double bottom, 2400 narrow range, 2500 biggest moves, 2600 near
	 * the low), narrowed by MarketName (1 KOSPI, 2 KOSDAQ) and Sector.
	 */
	private List<Item> screen(Document req) {
		List<Item> rows = new ArrayList<>();
		for (Element list : Xml.body(req, "InfoList")) {
			org.w3c.dom.NodeList params = list.getElementsByTagName("param");
			if (params.getLength() > 0) {
				for (int i = 0; i < params.getLength(); i++) {
					Item it = data.find(((Element) params.item(i)).getAttribute("key"));
					if (it != null && !rows.contains(it)) rows.add(it);
					if (it != null) askedAs.put(it, Xml.attr(list, "gubun"));
				}
				continue;
			}
			String gubun = Xml.attr(list, "gubun");
			String market = Xml.text(list, "MarketName"), sector = Xml.text(list, "Sector");
			List<Item> hits = new ArrayList<>();
			for (Item it : data.ofType("1")) {
				if (market.equals("1") && !it.market.equals("KOSPI") || market.equals("2") && !it.market.equals("KOSDAQ")) continue;
				if (!sector.isEmpty() && !sector.equals("0") && !sector.equals(it.sector)) continue;
				if (matches(gubun, it)) hits.add(it);
			}
			hits.sort(Comparator.comparingDouble((Item i) -> -Math.abs(i.rate())));
			if ("2100".equals(gubun)) hits.sort(Comparator.comparingLong((Item i) -> -i.volume));
			if ("2100".equals(gubun) || "2500".equals(gubun)) hits = hits.subList(0, Math.min(5, hits.size()));
			for (Item it : hits) askedAs.put(it, gubun);
			rows.addAll(hits);
		}
		return rows;
	}

	private static boolean matches(String gubun, Item it) {
		double max = it.high52(), min = it.low52();
		switch (gubun == null ? "" : gubun) {
			case "1100": return it.open > it.prevClose;
			case "1200": return it.high >= it.prevClose * 1.02;
			case "1300": return it.price > it.average(5);
			case "1400": return Math.abs(it.rate()) >= 2;
			case "1500": return it.price > it.average(20);
			case "1600": return it.price >= max * 0.97;
			case "1700": return it.rate() >= 5;
			case "2100":
			case "2500": return true;
			case "2200": return it.average(5) > it.average(20) && it.average(20) > it.average(30);
			case "2300": {
				int n = it.history.size();
				double recent = Double.MAX_VALUE, earlier = Double.MAX_VALUE;
				for (int i = 0; i < n; i++) {
					if (i >= n - 10) recent = Math.min(recent, it.history.get(i).low);
					else earlier = Math.min(earlier, it.history.get(i).low);
				}
				return Math.abs(recent - earlier) <= earlier * 0.03;
			}
			case "2400": return (max - min) <= min * 0.15;
			case "2600": return it.price <= min * 1.05;
			default: return false;
		}
	}

	// ---------------------------------------------------------------- StockGuru / AIC / PortFolio

	/**
	 * Gurus (nameCd, or all) with the stocks they recommend; the guru goes in CustNo / CustNickNm,
	 * and Specialist1-6 name the gurus recommending the stock as "code|name|price".
	 */
	private String guru(Document req) {
		Element list = Xml.body(req, "InfoList").isEmpty() ? null : Xml.body(req, "InfoList").get(0);
		String nameCd = list == null ? "" : Xml.text(list, "nameCd");
		Xml x = new Xml();
		int rows = 0;
		for (String[] g : data.users("G")) {
			if (!nameCd.isEmpty() && !nameCd.equals("0") && !nameCd.equals(g[1])) continue;
			for (String code : g[3].split(",")) {
				Item it = data.find(code);
				if (it == null) continue;
				String[] special = {"", "", "", "", "", ""};
				int n = 0;
				for (String[] by : data.users("G")) {
					if (n < 6 && Arrays.asList(by[3].split(",")).contains(it.code)) special[n++] = by[1] + "|" + by[2] + "|" + it.fmt(it.price);
				}
				specialRow(x, it, special, "CustNo", g[1], "CustNickNm", g[2]);
				rows++;
			}
		}
		return end(start(req, rows > 0).raw(x.toString()));
	}

	/** The stocks a guru (nameCd) recommends, in its order. */
	private List<Item> guruPicks(String nameCd) {
		List<Item> picks = new ArrayList<>();
		for (String[] g : data.users("G")) {
			if (!g[1].equals(nameCd)) continue;
			for (String code : g[3].split(",")) if (data.find(code) != null) picks.add(data.find(code));
		}
		return picks;
	}

	/** Specialist1-6 of a StockGuru Detail: "code|name|rate" of each guru, the mean rate of its picks today. */
	private String[] guruRates() {
		List<String> leaves = new ArrayList<>();
		List<String[]> gurus = data.users("G");
		for (int i = 0; i < gurus.size() && i < 6; i++) {
			double sum = 0;
			List<Item> picks = guruPicks(gurus.get(i)[1]);
			for (Item it : picks) sum += it.rate();
			leaves.add("Specialist" + (i + 1));
			leaves.add(gurus.get(i)[1] + "|" + gurus.get(i)[2] + "|" + (picks.isEmpty() ? "" : pct(sum / picks.size())));
		}
		return leaves.toArray(new String[0]);
	}

	/**
	 * The stocks that the users of a kind name in a column, each once, the most users' first: AIC
	 * members ("A") column 8 the stocks they bought today, 9 those they hold; gurus ("G") column 3
	 * their picks.
	 */
	private List<Item> ranked(String kind, int col) {
		Map<Item, Integer> users = new java.util.LinkedHashMap<>();
		for (String[] u : data.users(kind)) {
			for (String code : u[col].split(",")) if (data.find(code) != null) users.merge(data.find(code), 1, Integer::sum);
		}
		List<Item> rows = new ArrayList<>(users.keySet());
		rows.sort(Comparator.comparingInt((Item i) -> -users.get(i)));
		return rows;
	}

	/**
	 * AIC stocks: gubun 0 the five stocks members bought today, 1 the five they hold, the most
	 * members' first; gubun 2, the three members with the most week points (the rows the screen holds).
	 */
	private String aic(Document req) {
		Element list = Xml.body(req, "InfoList").isEmpty() ? null : Xml.body(req, "InfoList").get(0);
		String gubun = list == null ? "0" : Xml.attr(list, "gubun");
		if ("0".equals(gubun) || "1".equals(gubun)) return listReply(req, ranked("A", "0".equals(gubun) ? 8 : 9).stream().limit(5).toList());
		String custNo = list == null ? "" : Xml.text(list, "custNo");
		int col = "1".equals(gubun) ? 4 : "2".equals(gubun) ? 5 : 3;
		List<String[]> members = data.users("A");
		members.sort(Comparator.comparingLong((String[] a) -> -Long.parseLong(a[col])));
		Xml x = new Xml();
		int rows = 0;
		for (int i = 0; i < members.size() && rows < 3; i++) {
			String[] a = members.get(i);
			if (!custNo.isEmpty() && !custNo.equals(a[1])) continue;
			x.open("InfoList").leaf("CustNo", a[1]).leaf("NetxtCIF", i + 1 < members.size() ? members.get(i + 1)[1] : "")
					.leaf("CustNickNm", a[2]).leaf("totevalpoint", a[3]).leaf("monthgetpoint", a[4]).leaf("weekgetpoint", a[5])
					.leaf("color", a[7]).leaf("expctyield", a[6]).leaf("Rank", i + 1)
					.leaf("CustImgUrl", base + "/hfjs-web/pop2/aic/img/" + a[1] + ".png").close("InfoList");
			rows++;
		}
		return end(start(req, rows > 0).raw(x.toString()));
	}

	/** Model portfolio rows: gubun 1 one sector, else all sorted by Sector (1 profit, 2 upside, else newest). */
	private String portfolio(Document req) {
		Element list = Xml.body(req, "InfoList").isEmpty() ? null : Xml.body(req, "InfoList").get(0);
		String gubun = list == null ? "0" : Xml.attr(list, "gubun");
		String sector = list == null ? "" : Xml.text(list, "Sector");
		List<String[]> rows = new ArrayList<>();
		for (String[] p : data.portfolio) {
			if ("1".equals(gubun) && !p[0].equals(sector)) continue;
			if (data.find(p[1]) != null) rows.add(p);
		}
		if (!"1".equals(gubun)) {
			Comparator<String[]> c = "1".equals(sector) ? Comparator.comparingDouble((String[] p) -> -profit(p))
					: "2".equals(sector) ? Comparator.comparingDouble((String[] p) -> -upside(p))
					: Comparator.comparing((String[] p) -> p[2]).reversed();
			rows.sort(c);
		}
		Xml x = start(req, !rows.isEmpty());
		for (String[] p : rows) {
			Item it = data.find(p[1]);
			x.open("InfoList").leaf("gubun", it.gubun).leaf("code", it.code).leaf("code-item", it.sub()).leaf("codeName", it.name)
					.leaf("currentPrice", it.fmt(it.price)).leaf("daebi", it.fmt(it.daebi())).leaf("rate", pct(it.rate()))
					.leaf("ProfitRate", pct(profit(p))).leaf("ProfitPrc", it.fmt(it.price - Double.parseDouble(p[3])))
					.leaf("InsertDate", p[2]).leaf("RiseChancePrc", it.fmt(Double.parseDouble(p[4]) - it.price))
					.leaf("RiseChanceRate", pct(upside(p))).leaf("TargetPrc", p[4]).leaf("InvstOpinCd", p[5])
					.leaf("InvstOpinNm", p[6]).close("InfoList");
		}
		return end(x);
	}

	private double profit(String[] p) {
		double buy = Double.parseDouble(p[3]);
		return (data.find(p[1]).price - buy) * 100 / buy;
	}

	private double upside(String[] p) {
		double price = data.find(p[1]).price;
		return (Double.parseDouble(p[4]) - price) * 100 / price;
	}

	// ---------------------------------------------------------------- MyPageUpload / MyPageSync

	/** Keeps the uploaded groups and settings per token; GetTimeInfo asks for the time of the last one. */
	private String upload(Document req) {
		String token = token(req);
		if (Xml.body(req, "GetTimeInfo").isEmpty()) {
			String body = Xml.inner(req, "Body");
			backups.put(token, new String[] { now("yyyyMMddHHmmss"), body });
		}
		String[] kept = backups.get(token);
		return end(start(req, true).leaf("BackupTime", kept == null ? "" : kept[0])); // none yet: an empty time, which the app shows as "no backup"
	}

	/**
	 * SyncType 3 hands out the quote-socket login of the member's token (LoginId, LoginPw, Token,
	 * Secret); type 2 removes the member's backup; type 1 with an htsid gives that HTS account's
	 * favourite groups; otherwise the groups and settings last uploaded under this token come back.
	 */
	private String sync(Document req) {
		String type = Xml.text(req, "SyncType");
		if (type.equals("3")) {
			String[] s = data.login(Xml.text(req, "TokenId"));
			if (s == null) return end(start(req, false).leaf("SyncType", type));
			return end(start(req, true).leaf("SyncType", type).leaf("LoginId", s[1]).leaf("LoginPw", s[2])
					.leaf("Token", s[3]).leaf("Secret", s[4]));
		}
		if (type.equals("2")) { // the member removes their data (InformationRemove): what they backed up goes
			backups.remove(token(req));
			return end(start(req, true).leaf("SyncType", type));
		}
		String htsId = Xml.text(req, "htsid");
		Xml groups = new Xml();
		int count = 0;
		for (String[] h : data.users("H")) {
			if (!type.equals("1") || !h[1].equals(htsId)) continue;
			String[] codes = h[3].split(",");
			groups.open("GroupList").leaf("GroupName", h[2]).leaf("GroupCount", codes.length);
			for (String c : codes) {
				Item it = data.find(c);
				if (it != null) groups.open("InfoList").open("Code", "item", it.gubun).out(it.code).close("Code").leaf("CodeName", it.name).close("InfoList");
			}
			groups.close("GroupList");
			count++;
		}
		if (count > 0) return end(start(req, true).leaf("SyncType", type).raw(groups.toString()));
		String[] kept = backups.get(token(req));
		Xml x = start(req, kept != null).leaf("SyncType", type);
		if (kept != null) x.leaf("BackupTime", kept[0]).raw(kept[1]);
		return end(x);
	}

	// ---------------------------------------------------------------- Widget

	/**
	 * Widget.do with one WidgetType per page (request 12): the rows and the first item's chart.
	 * With a list of widget types (request 13): one WidgetList per type (0 and 13 the items asked
	 * for, 2 indices, 3 FX, 8 market cap, 9 the gurus' picks (the masters' Top10 its title opens),
	 * 10 the stocks AIC members bought today (the popular stocks its title opens), 11 gap up, 12
	 * news) and, for the index widget, today's chart (period 0) of its first two rows, the two rows
	 * that draw one (WidgetLayout: KOSPI, KOSDAQ).
	 */
	private List<Part> widget(Document req) {
		List<Element> lists = Xml.body(req, "InfoList");
		boolean typed = false;
		for (Element e : lists) typed |= e.hasAttribute("type");
		String types = Xml.text(req, "WidgetType");
		if (!typed && !lists.isEmpty()) {
			List<Item> rows = rowsFor(req);
			Document chartReq = Xml.parse("<SmartPhone><Body><Detail><param period=\"5\"/></Detail></Body></SmartPhone>");
			return parts(text("InfoList", listReply(req, rows)), text("ChartList", chartList(chartReq, rows.isEmpty() ? data.find("001") : rows.get(0))));
		}
		Xml x = new Xml();
		int groups = 0;
		List<Item> charted = new ArrayList<>();
		for (String type : types.split("\\|")) {
			if (type.isEmpty()) continue;
			x.open("WidgetList", "type", type);
			List<Item> rows = new ArrayList<>();
			switch (type) {
				case "0":
				case "13":
					for (Element e : lists) if (type.equals(e.getAttribute("type")) && data.find(Xml.param(e, "key")) != null) rows.add(data.find(Xml.param(e, "key")));
					break;
				case "2":
					for (Item it : data.ofType("2")) if (it.listItem().equals("0") || it.listItem().equals("1")) rows.add(it);
					charted = rows.subList(0, Math.min(rows.size(), 2));
					break;
				case "3": rows.addAll(data.ofType("3")); break;
				case "9": rows.addAll(ranked("G", 3)); break;
				case "10": rows.addAll(ranked("A", 8)); break;
				default: rows.addAll(named(type)); break;
			}
			for (Item it : rows.subList(0, Math.min(rows.size(), 10))) row(x, it);
			if (type.equals("12")) {
				List<String[]> news = new ArrayList<>();
				for (String[] n : data.news) if (n[0].equals("N")) news.add(n);
				news.sort(Comparator.comparing((String[] n) -> n[1]).reversed());
				for (String[] n : news.subList(0, Math.min(5, news.size()))) newsRow(x, n, false);
			}
			x.close("WidgetList");
			groups++;
		}
		List<Part> parts = parts(text("InfoList", end(start(req, groups > 0).raw(x.toString()))));
		if (!charted.isEmpty()) {
			Xml c = start(req, true);
			for (Item it : charted) {
				c.open("ChartList", "period", "0", "baseprc", it.fmt(it.prevClose), "code", it.code);
				minuteCandles(c, it, "0", 1);
				c.close("ChartList");
			}
			parts.add(0, text("ChartList", end(c)));
		}
		return parts;
	}

	// ---------------------------------------------------------------- Quiz

	/**
	 * The stock quiz (CashXmlHandler's schema): the round, the candidates with today's move (and, to
	 * enter, their yield since the round began), the
	 * player's picks (a Join in the request replaces them) and the candidates ranked by rate, with
	 * the cash earned when the first pick is the day's best.
	 */
	private String quiz(Document req) {
		String[] q = data.quiz;
		String token = token(req);
		org.w3c.dom.NodeList codes = req.getElementsByTagName("Code");
		if (codes.getLength() > 0) {
			List<String> picks = new ArrayList<>();
			for (int i = 0; i < codes.getLength(); i++) picks.add(codes.item(i).getTextContent().trim());
			quizPicks.put(token, picks);
		}
		List<Item> candidates = new ArrayList<>();
		for (String c : q[6].split(",")) if (data.find(c) != null) candidates.add(data.find(c));
		Xml x = new Xml().open("SmartPhone").open("Header").leaf("Layout", Xml.text(req, "Layout")).leaf("Os", Xml.text(req, "Os"))
				.leaf("Version", Xml.text(req, "Version")).leaf("ServerDate", now("yy.MM.dd HH:mm")).leaf("ResultCode", "1")
				.leaf("ResultDesc", "0000").close("Header").open("Body");
		List<String> picks = quizPicks.getOrDefault(token, new ArrayList<>());
		// the parts this reply holds (EventQuizPage reads only those): Info, Join (the candidates), MyCash, Doing once picked
		x.leaf("TtlDate", data.today).leaf("Type", "IJM" + (picks.isEmpty() ? "" : "D"));
		x.open("Info").open("Term").leaf("Number", q[0]).leaf("StartDate", q[1]).leaf("EndDate", q[2])
				.leaf("EventStartTime", q[3].substring(0, 2) + ":" + q[3].substring(2))
				.leaf("EventEndTime", q[4].substring(0, 2) + ":" + q[4].substring(2)).leaf("Desc", q[5]).leaf("CurrTime", now("HHmm"))
				.close("Term").close("Info");
		x.open("Join").leaf("Desc", q[5]);
		for (Item c : candidates) quizStock(x, c, 0, sinceRound(c, q[1]));
		x.close("Join");
		candidates.sort(Comparator.comparingDouble((Item i) -> -i.rate()));
		boolean correct = !picks.isEmpty() && !candidates.isEmpty() && picks.get(0).equals(candidates.get(0).code);
		String cash = correct ? q[7] : "0";
		if (!picks.isEmpty() && data.find(picks.get(0)) != null)
			x.open("Doing").leaf("Status", "Y").leaf("Code", picks.get(0)).leaf("CodeNm", data.find(picks.get(0)).name)
					.leaf("AccumCash", cash).leaf("NextCash", q[7]).close("Doing");
		x.open("Result");
		for (int i = 0; i < candidates.size(); i++) quizStock(x, candidates.get(i), i + 1, null);
		x.close("Result");
		x.open("MyCash").open("Entry").leaf("Status", picks.isEmpty() ? "0" : "1").leaf("AccumCash", cash).leaf("NextCash", q[7])
				.close("Entry").close("MyCash");
		x.open("Etc").leaf("StdDate", data.today).leaf("Date", data.today).leaf("Correct", correct ? "Y" : "N")
				.leaf("TotalCash", cash).leaf("MaxTotalCash", q[7]).close("Etc");
		return x.close("Body").close("SmartPhone").toString();
	}

	private static void quizStock(Xml x, Item it, int rank, String accumYield) {
		x.open("Stock").leaf("Code", it.code).leaf("Item", it.sub()).leaf("Gubun", it.gubun).leaf("CodeNm", it.name)
				.leaf("CurrentPrc", it.fmt(it.price)).leaf("Daebi", it.fmt(it.daebi())).leaf("Rate", pct(it.rate()));
		if (accumYield != null) x.leaf("ActlInvstAccumYield", accumYield);
		if (rank > 0) x.leaf("Rank", rank);
		x.close("Stock");
	}

	/** A candidate's yield since the round began (%): today's price against the last close before its start date. */
	private static String sinceRound(Item it, String startDate) {
		double base = it.prevClose;
		for (Bar b : it.history) if (b.date.compareTo(startDate) < 0) base = b.close;
		return pct(base == 0 ? 0 : (it.price - base) * 100 / base);
	}
}
