/*
 * Checks NewsParser on the widget reply. One request asks for widget types 2, 0 and 12 joined by
 * '|', and the parser returns one group per type in that order. It reads the part whose boundary
 * header is InfoList.
 */
package com.eltevia.mc.chart;

import static org.junit.Assert.assertEquals;

import com.eltevia.mc.net.MultipartPart;
import com.eltevia.mc.net.MultipartReader;

import java.util.ArrayList;

import org.junit.Test;

/** NewsParser on the home-widget reply (Widget.do with a list of widget types) the stand-in server builds. */
public class NewsParserTest extends ServerFixture {
	@Test
	public void oneGroupPerWidgetTypeWithItsRowsAndNews() throws Exception {
		// Type 0 is filled from the InfoList param, here the single stock 035720. Type 2 gives
		// indices and type 12 gives five items.
		ArrayList<MultipartPart> parts = new MultipartReader(server.post("pop2/android/widget/Widget.do",
				InfoParserTest.request("W", "<WidgetType>2|0|12</WidgetType><InfoList gubun=\"1\" type=\"0\">"
						+ "<param key=\"035720\" item=\"1\"/></InfoList>"))).parseParts();
		NewsParser parser = new NewsParser();
		new XmlParser(parser, InfoParserTest.part(parts, "Ipad-Content-Boundary", "InfoList").getContent()).parse();
		RegionData widgets = parser.getResponse();

		assertEquals("1", widgets.getRegion());
		assertEquals(3, widgets.getGroups().size());
		RegionGroup indices = widgets.getGroups().get(0);
		assertEquals("2", indices.getName());
		assertEquals(6, indices.getDetails().size()); // the domestic and overseas indices, not the sector ones
		assertEquals("001", indices.getDetails().get(0).getDetail3());

		RegionGroup mine = widgets.getGroups().get(1);
		assertEquals("0", mine.getName());
		assertEquals(1, mine.getDetails().size());
		assertEquals("035720", mine.getDetails().get(0).getDetail3());
		assertEquals("카카오", mine.getDetails().get(0).getDetail8());
		assertEquals("112000", mine.getDetails().get(0).getDetail6());

		assertEquals(5, widgets.getGroups().get(2).getItems().size());
		// The reply's first part is the ChartList one, so InfoList is not first and has to be
		// found by header.
		assertEquals("ChartList", parts.get(0).getHeaders().get("Ipad-Content-Boundary"));
	}
}
