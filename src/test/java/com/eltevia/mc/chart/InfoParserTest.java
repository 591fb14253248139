/*
 * Checks InfoParser against replies the fixture's server sends back for list requests: the master
 * and result cycle, ranked market lists, one quote, a day-trading section, an unknown code and
 * paged news and reports. Each test builds a request envelope, posts it, splits the multipart
 * reply into parts and parses a chosen part into a ListDataSet. The settings part is parsed with
 * UpdateXmlHandler instead.
 */
package com.eltevia.mc.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.eltevia.mc.net.MultipartPart;
import com.eltevia.mc.net.MultipartReader;

import java.util.ArrayList;

import org.junit.Test;

/** InfoParser (and the settings part's UpdateXmlHandler) on the list replies the stand-in server builds. */
public class InfoParserTest extends ServerFixture {
	/**
	 * The layout letter goes in the Header and the caller's XML in the Body; the other header
	 * fields are fixed.
	 */
	static String request(String layout, String body) {
		return "<SmartPhone><Header><Layout>" + layout + "</Layout><ModelName>test</ModelName><Os>35</Os><Filler>N</Filler>"
				+ "<Version>1.0.0</Version><ServerDate>13.12.13 09:00</ServerDate><TokenId>tok</TokenId><ReqMenuId></ReqMenuId>"
				+ "<deviceId>dev</deviceId></Header><Body>" + body + "</Body></SmartPhone>";
	}

	static ArrayList<MultipartPart> parts(String path, String xml) throws Exception {
		return new MultipartReader(server.post(path, xml)).parseParts();
	}

	/**
	 * Returns null when no part carries that header value, which the master test uses to show a
	 * part was left out.
	 */
	static MultipartPart part(ArrayList<MultipartPart> parts, String header, String value) {
		for (MultipartPart p : parts) {
			if (value.equals(p.getHeaders().get(header))) return p;
		}
		return null;
	}

	static ListDataSet info(MultipartPart part) {
		InfoParser parser = new InfoParser();
		new XmlParser(parser, part.getContent()).parse();
		return parser.getResponse();
	}

	@Test
	public void masterMainGivesResultCycleSettingsAndTheMasterOnlyWhenItsSizeDiffers() throws Exception {
		// item 0 is a master size that cannot match, so this first reply carries the master as a
		// text/plain part.
		ArrayList<MultipartPart> parts = parts("pop2/common/MasterMain.do",
				request("L", "<InfoList gubun=\"0\"><param item=\"0\"/></InfoList>"));

		ListDataSet info = info(part(parts, "Ipad-Content-Type", "text/xml"));
		assertEquals("1", info.getResultCode());
		assertEquals("10000", info.getUpdateCycle());
		assertFalse(info.getServerDate().isEmpty());

		UpdateXmlHandler settings = new UpdateXmlHandler();
		new XmlParser(settings, part(parts, "Ipad-Content-Type", "application/octet-stream").getContent()).parse();
		assertEquals(server.httpBase() + "/hfjs-web2/android/upgrade/areafile.txt", settings.getData().getAreaUpdateUrl());
		assertEquals("1.0.0", settings.getData().getVersion());
		// cut off, the settings part fails to parse instead of handing back a part-filled handler
		String cut = part(parts, "Ipad-Content-Type", "application/octet-stream").getContent();
		// Half of the settings XML raises IllegalStateException from parse rather than leaving the
		// handler half filled.
		assertThrows(IllegalStateException.class, () -> new XmlParser(new UpdateXmlHandler(), cut.substring(0, cut.length() / 2)).parse());

		int lines = part(parts, "Ipad-Content-Type", "text/plain").getLineCount();
		assertEquals(server.data().items.size(), lines);

		ArrayList<MultipartPart> again = parts("pop2/common/MasterMain.do",
				request("L", "<InfoList gubun=\"0\"><param item=\"" + lines + "\"/></InfoList>"));
		assertEquals(null, part(again, "Ipad-Content-Type", "text/plain"));
	}

	@Test
	public void marketListRanksTheItemsOfAGubunAndSubMarket() throws Exception {
		ListDataSet info = info(parts("pop2/android/market/MarketList.do", request("L",
				"<WidgetType>1</WidgetType><InfoList gubun=\"2\"><param item=\"1\" sort=\"2\"/></InfoList>")).get(0));

		assertEquals("1", info.getResultCode());
		assertEquals(4, info.getRecords().size());
		ListRecord first = info.getRecords().get(0), second = info.getRecords().get(1);
		// gubun 2 with item 1 comes back as the two-character gubun "21", and the rates of the
		// first two rows run from high to low.
		assertEquals("21", first.getGubun());
		assertEquals("1", first.getCodeItem());
		assertEquals("2", first.getMarketCode());
		assertTrue(Double.parseDouble(first.getRate()) >= Double.parseDouble(second.getRate()));
	}

	@Test
	public void quoteRowCarriesPriceChangeAndRank() throws Exception {
		ListDataSet info = info(parts("pop2/android/market/MarketList.do", request("L",
				"<InfoList gubun=\"1\"><param key=\"005930\" item=\"0\"/></InfoList>")).get(0));

		ListRecord row = info.getRecords().get(0);
		assertEquals("005930", row.getCode());
		assertEquals("삼성전자", row.getCodeName());
		assertEquals("1520000", row.getCurrentPrc());
		assertEquals("1498000", row.getYesterdayPrc());
		// 1520000 − 1498000 = 22000, and 22000 / 1498000 × 100 ≈ 1.4686, which is given as 1.47.
		assertEquals("22000", row.getDaebi());
		assertEquals("1.47", row.getRate());
		assertEquals("1", row.getRank());
		assertEquals("20131213091502000002", row.getNewInfoId());
	}

	@Test
	public void dayTradingSectionListsTheStocksItsRuleSelects() throws Exception {
		ListDataSet info = info(parts("pop2/android/popeye/DayTrading.do", request("E",
				"<InfoList gubun=\"1700\" setYn=\"N\"><MarketName>0</MarketName><Size>0</Size><Sector>0</Sector></InfoList>"
						+ "<NewsOff>N</NewsOff>")).get(0));

		assertEquals("1", info.getResultCode());
		for (ListRecord row : info.getRecords()) {
			// Every row of gubun 1700 keeps that code as its market code and has a rate of at
			// least 5.
			assertEquals("1700", row.getMarketCode());
			assertTrue(Double.parseDouble(row.getRate()) >= 5);
		}
		assertEquals("028300", info.getRecords().get(0).getCode());
	}

	@Test
	public void unknownCodeAnswersNoData() throws Exception {
		ListDataSet info = info(parts("pop2/android/market/MarketList.do", request("L",
				"<InfoList gubun=\"1\"><param key=\"999999\" item=\"0\"/></InfoList>")).get(0));

		// Result code 9 comes with an empty record list, not an error.
		assertEquals("9", info.getResultCode());
		assertEquals(0, info.getRecords().size());
	}

	@Test
	public void newsListPagesWithTheContinuationKey() throws Exception {
		ListDataSet first = info(parts("pop2/android/market/MarketList.do", request("L",
				"<NewsList gubun=\"1\"><param iscont=\"N\"/></NewsList>")).get(0));
		assertEquals(5, first.getDetails().size());
		ListDetail last = first.getDetails().get(4);
		// The last item of a full first page has iscont Y, and its contKey is what the next
		// request sends.
		assertEquals("Y", last.getIsCont());

		ListDataSet next = info(parts("pop2/android/market/MarketList.do", request("L",
				"<NewsList gubun=\"1\"><param iscont=\"Y\" contkey=\"" + last.getContKey() + "\"/></NewsList>")).get(0));
		// The next page starts below the last key of the page before, so pages run from larger
		// keys to smaller ones.
		assertTrue(next.getDetails().get(0).getContKey().compareTo(last.getContKey()) < 0);

		ListDataSet mine = info(parts("pop2/android/market/MarketList.do", request("L",
				"<NewsList gubun=\"2\"><param iscont=\"N\" key=\"삼성전자\" /></NewsList>")).get(0));
		// With gubun 2 the key is an item name, and each of the 2 returned details carries that
		// item's code.
		assertEquals(2, mine.getDetails().size());
		assertEquals("005930", mine.getDetails().get(0).getCode());
	}

	@Test
	public void reportListNamesItsSources() throws Exception {
		ListDataSet reports = info(parts("pop2/android/market/MarketList.do", request("L",
				"<NewsList gubun=\"3\"><param iscont=\"N\"/></NewsList>")).get(0));

		assertEquals(4, reports.getDetails().size());
		// Besides its 4 reports, the reply lists 3 sub-items, the first labeled 11.
		assertEquals(3, reports.getSubItems().size());
		assertEquals("11", reports.getSubItems().get(0).getLabel());
	}
}
