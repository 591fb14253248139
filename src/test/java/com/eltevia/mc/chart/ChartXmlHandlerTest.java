/*
 * Checks ChartXmlHandler on chart replies. chart() posts a Detail request for one code, picks the
 * part whose Ipad-Content-Boundary header is ChartList and parses it into a ResponseBuffer. Both
 * MarketChartList and MarketDetail must carry that part; per the existing comment, period 5 yields
 * a minute series followed by a daily one.
 */
package com.eltevia.mc.chart;

import static org.junit.Assert.assertEquals;

import com.eltevia.mc.net.MultipartPart;
import com.eltevia.mc.net.MultipartReader;

import java.util.ArrayList;

import org.junit.Test;

/** ChartXmlHandler on the candles of the MarketChartList / MarketDetail replies the stand-in server builds. */
public class ChartXmlHandlerTest extends ServerFixture {
	private static ResponseBuffer chart(String path, String layout, String code) throws Exception {
		// The request fixes item 0 and period 5 and leaves the continuation key empty, so only the
		// path, layout and code vary between tests.
		ArrayList<MultipartPart> parts = new MultipartReader(server.post(path, InfoParserTest.request(layout,
				"<Detail gubun=\"1\"><param key=\"" + code + "\" iscont=\"\" contkey=\"\" item=\"0\" period=\"5\"/></Detail>"
						+ "<NewsOff>N</NewsOff>"))).parseParts();
		ChartXmlHandler handler = new ChartXmlHandler();
		new XmlParser(handler, InfoParserTest.part(parts, "Ipad-Content-Boundary", "ChartList").getContent()).parse();
		return handler.getResponse();
	}

	@Test
	public void dailyCandlesEndWithToday() throws Exception {
		ResponseBuffer chart = chart("pop2/android/market/MarketChartList.do", "C", "005930");

		assertEquals("1", chart.getTotal());
		assertEquals("005930", chart.getTail());
		CategoryData series = chart.getItems().get(1); // period 5: today's minute bars (0), then the year's daily bars (4)
		assertEquals("4", series.getName());
		assertEquals("1498000", series.getCode());
		assertEquals("005930", series.getMemo());
		// The daily series holds one row per history day kept by the server plus one for today, so
		// today is the last entry. Its open, high, low, close and volume are the server's values
		// for 005930.
		int days = server.data().find("005930").history.size() + 1;
		assertEquals(days, series.getEntries().size());
		TextBuffers today = series.getEntries().get(days - 1);
		assertEquals("20131213", today.getName());
		assertEquals("1500000", today.getSummary());
		assertEquals("1531000", today.getContent());
		assertEquals("1495000", today.getAuthor());
		assertEquals("1520000", today.getDate());
		assertEquals("182345", today.getUrl());
	}

	@Test
	public void detailReplyCarriesTheSameChart() throws Exception {
		ResponseBuffer chart = chart("pop2/android/market/MarketDetail.do", "D", "035720");

		assertEquals("035720", chart.getItems().get(0).getMemo());
	}

	@Test
	public void unknownCodeAnswersNoData() throws Exception {
		ResponseBuffer chart = chart("pop2/android/market/MarketChartList.do", "C", "999999");

		// For an unknown code the result code is 9 and no series are returned.
		assertEquals("9", chart.getTotal());
		assertEquals(0, chart.getItems().size());
	}
}
