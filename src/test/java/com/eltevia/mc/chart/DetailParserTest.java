/*
 * Checks DetailParser on the Detail part of the detail replies. detail() posts a body under layout
 * "D", picks the part whose Ipad-Content-Boundary header is Detail and returns the parsed
 * ChartData. The assertions pin which numbered getter receives which reply field, so any change to
 * the parser's field mapping shows up here first.
 */
package com.eltevia.mc.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltevia.mc.net.MultipartPart;

import java.util.ArrayList;

import org.junit.Test;

/** DetailParser on the Detail part of the MarketDetail / MarketEtcList replies the stand-in server builds. */
public class DetailParserTest extends ServerFixture {
	private static ChartData detail(String path, String body) throws Exception {
		ArrayList<MultipartPart> parts = new com.eltevia.mc.net.MultipartReader(
				server.post(path, InfoParserTest.request("D", body))).parseParts();
		DetailParser parser = new DetailParser();
		new XmlParser(parser, InfoParserTest.part(parts, "Ipad-Content-Boundary", "Detail").getContent()).parse();
		return parser.getResponse();
	}

	@Test
	public void detailOfAStockCarriesQuoteDailyRowsOrderBookAndNews() throws Exception {
		// For a stock, text7 is the result code, text12 the code, text25 the name, text16 the
		// price, text17 the change, text13 the rate and text21 the previous close. These match the
		// list row InfoParserTest checks: 1520000 − 1498000 = 22000.
		ChartData data = detail("pop2/android/market/MarketDetail.do", "<Detail gubun=\"1\"><param key=\"005930\" iscont=\"\""
				+ " contkey=\"\" item=\"0\" period=\"5\"/></Detail><NewsOff>N</NewsOff>");

		assertEquals("1", data.getText7());
		assertTrue(data.getText6().length() > 0);
		assertEquals("10", data.getText9());
		assertEquals("005930", data.getText12());
		assertEquals("삼성전자", data.getText25());
		assertEquals("1520000", data.getText16());
		assertEquals("22000", data.getText17());
		assertEquals("1.47", data.getText13());
		assertEquals("1498000", data.getText21());

		// Ten daily rows come back with today at index 0, plus five points and five bars.
		assertEquals(10, data.getRecords().size());
		ChartRecord today = data.getRecords().get(0);
		assertEquals("20131213", today.getValue4());
		assertEquals("1520000", today.getValue1());
		assertEquals(5, data.getPoints().size());
		assertEquals(5, data.getBars().size());

		ChartCell book = data.getCells().get(0);
		// The first order-book cell must hold a larger array value 2 than array value 3 at
		// position 0.
		assertTrue(Long.parseLong(book.getArrayValue2(0)) > Long.parseLong(book.getArrayValue3(0)));
		assertEquals(5, data.getEntries().size()); // its news, 공시 and POP news

		ChartLine members = data.getLines().get(0);
		// The member lines are ordered so that position 0 has a larger value1 than position 4.
		assertTrue(Long.parseLong(members.getArrayValue1(0)) > Long.parseLong(members.getArrayValue1(4)));
		assertTrue(members.getArrayValue2(0).length() > 0);
		assertEquals(5, data.getTicks().size());
		assertEquals("Pass", data.getTicks().get(0).getValue2());
	}

	@Test
	public void newsOffLeavesTheNewsOut() throws Exception {
		ChartData data = detail("pop2/android/market/MarketDetail.do", "<Detail gubun=\"1\"><param key=\"005930\" iscont=\"\""
				+ " contkey=\"\" item=\"0\" period=\"5\"/></Detail><NewsOff>Y</NewsOff>");

		// NewsOff Y drops the five news entries the previous test expects.
		assertEquals(0, data.getEntries().size());
	}

	@Test
	public void fxDetailFromTheEtcList() throws Exception {
		// An FX pair is requested through MarketEtcList with gubun 3 and a slash-joined key. Its
		// reply fills the quote fields but has no order-book cells.
		ChartData data = detail("pop2/android/market/MarketEtcList.do", "<InfoList gubun=\"3\"><param item=\"USDKRWCOMP\"/>"
				+ "</InfoList><Detail gubun=\"3\"><param key=\"USDKRWCOMP/USDUSDCOMP\" iscont=\"N\" item=\"0\" period=\"5\"/></Detail>"
				+ "<NewsOff>N</NewsOff>");

		assertEquals("1", data.getText7());
		assertEquals("KRW/미국 달러(USD)", data.getText25()); // the pair, as the list quotes it
		assertEquals("1061.5000", data.getText16());
		assertEquals(0, data.getCells().size());
	}

	@Test
	public void unknownCodeAnswersNoData() throws Exception {
		ChartData data = detail("pop2/android/market/MarketDetail.do", "<Detail gubun=\"1\"><param key=\"999999\""
				+ " iscont=\"\" contkey=\"\" period=\"5\"/></Detail><NewsOff>N</NewsOff>");

		// An unknown code gives result code 9 and an empty code string rather than null.
		assertEquals("9", data.getText7());
		assertEquals("", data.getText12());
	}
}
