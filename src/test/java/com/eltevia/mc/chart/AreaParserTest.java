/*
 * Checks AreaParser on the MyPageSync and MyPageUpload replies. Each request is posted to the
 * class's shared server from ServerFixture, the multipart reply is split, and the first part's XML
 * goes through XmlParser into the parser. Groups uploaded under token "tok" stay on the server for
 * later requests, so the upload test proves them by syncing back within the same test.
 */
package com.eltevia.mc.chart;

import static org.junit.Assert.assertEquals;

import com.eltevia.mc.net.MultipartPart;
import com.eltevia.mc.net.MultipartReader;

import java.util.ArrayList;

import org.junit.Test;

/** AreaParser on the MyPageSync / MyPageUpload replies the stand-in server builds. */
public class AreaParserTest extends ServerFixture {
	/**
	 * The layout letter and body are wrapped by InfoParserTest.request. Only the first reply part
	 * is parsed, which is where these replies carry their XML.
	 */
	private static ResponseData area(String path, String layout, String body) throws Exception {
		AreaParser parser = new AreaParser();
		ArrayList<MultipartPart> parts = new MultipartReader(server.post(path, InfoParserTest.request(layout, body))).parseParts();
		String xml = parts.get(0).getContent();
		new XmlParser(parser, xml).parse();
		return parser.getResponse();
	}

	@Test
	public void syncTypeThreeHandsOutTheSocketLogin() throws Exception {
		ResponseData login = area("pop2/android/market/MyPageSync.do", "S", "<SyncType>3</SyncType>");

		// The reply is compared field by field with the login the server holds. Rate "1" is the
		// result code, name echoes SyncType 3, version is the request token, and title, subtitle
		// and footer come from the login's fields 1, 2 and 4.
		String[] handed = server.data().login("tok"); // the login the server keeps for the request's token
		assertEquals("1", login.getRate());
		assertEquals("3", login.getName());
		assertEquals(handed[1], login.getTitle());
		assertEquals(handed[2], login.getSubtitle());
		assertEquals("tok", login.getVersion());
		assertEquals(handed[4], login.getFooter());
	}

	@Test
	public void uploadedGroupsComeBackOnSync() throws Exception {
		String groups = "<GroupList><GroupName><![CDATA[관심1]]></GroupName><GroupCount>2</GroupCount>"
				+ "<InfoList><Code item=\"10\" >005930</Code><CodeName><![CDATA[삼성전자]]></CodeName></InfoList>"
				+ "<InfoList><Code item=\"11\" >035720</Code><CodeName><![CDATA[카카오]]></CodeName></InfoList></GroupList>"
				+ "<Setting><InitScreen>1</InitScreen><ScreenLight>Y</ScreenLight><InterestInfo>N</InterestInfo>"
				+ "<CurAlarm time=\"0900\" code=\"005930\" /><PushYN>Y</PushYN><UpdateForm>1</UpdateForm></Setting><TotalCount>2</TotalCount>";
		// The upload body holds one group of two codes plus a Setting block; a result code of "1"
		// means it was accepted.
		ResponseData uploaded = area("pop2/android/market/MyPageUpload.do", "U", groups);
		assertEquals("1", uploaded.getRate());

		// A GetTimeInfo upload must answer with the same description the group upload returned.
		ResponseData time = area("pop2/android/market/MyPageUpload.do", "U", "<GetTimeInfo gubun=\"1\" />");
		assertEquals(uploaded.getDescription(), time.getDescription());

		// Syncing back returns the uploaded group. The header is the group name and the footer is
		// its GroupCount. Each item maps the Code's item attribute to key, the code to value and
		// CodeName to desc, e.g. item 11 gives key "11" with value "035720".
		ResponseData synced = area("pop2/android/market/MyPageSync.do", "S", "<SyncType>1</SyncType>");
		assertEquals("1", synced.getRate());
		assertEquals(1, synced.getAlerts().size());
		GroupBlock group = synced.getAlerts().get(0);
		assertEquals("관심1", group.getHeader());
		assertEquals("2", group.getFooter());
		assertEquals("11", group.getItems().get(1).getKey());
		assertEquals("035720", group.getItems().get(1).getValue());
		assertEquals("카카오", group.getItems().get(1).getDesc());
	}

	@Test
	public void htsSyncGivesTheGroupsOfThatHtsAccount() throws Exception {
		// The HTS account is selected by splicing an htsid element in front of ReqMenuId in the
		// header. The server then answers with that account's two groups rather than the token's
		// single uploaded one.
		ArrayList<MultipartPart> parts = new MultipartReader(server.post("pop2/android/market/MyPageSync.do",
				InfoParserTest.request("S", "<SyncType>1</SyncType>").replace("<ReqMenuId>", "<htsid>hts0001</htsid><ReqMenuId>")))
				.parseParts();
		AreaParser parser = new AreaParser();
		new XmlParser(parser, parts.get(0).getContent()).parse();
		ResponseData hts = parser.getResponse();

		assertEquals("1", hts.getRate());
		assertEquals(2, hts.getAlerts().size());
		assertEquals("HTS 관심종목", hts.getAlerts().get(0).getHeader());
		assertEquals(3, hts.getAlerts().get(0).getItems().size());
		assertEquals("000660", hts.getAlerts().get(0).getItems().get(1).getValue());
	}

	@Test
	public void syncWithoutABackupAnswersNoData() throws Exception {
		String other = "<SyncType>1</SyncType>";
		AreaParser parser = new AreaParser();
		ArrayList<MultipartPart> parts = new MultipartReader(server.post("pop2/android/market/MyPageSync.do",
				InfoParserTest.request("S", other).replace("<TokenId>tok</TokenId>", "<TokenId>nobody</TokenId>"))).parseParts();
		String xml = parts.get(0).getContent();
		new XmlParser(parser, xml).parse();

		assertEquals("9", parser.getResponse().getRate());
		assertEquals(0, parser.getResponse().getAlerts().size());
	}
}
