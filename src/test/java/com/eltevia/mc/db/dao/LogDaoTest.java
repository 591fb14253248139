/*
 * Exercises LogDao on the application context Robolectric provides for each test. setUp loads a
 * four-row master with forceUpdate, which replaces the whole list, so every test starts from the
 * same stocks. The tests then cover search, groups, memos and alarms, each on rows it creates
 * itself.
 */
package com.eltevia.mc.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stock database (stock_ex.db) as the screens use it through LogDao. */
@RunWith(RobolectricTestRunner.class)
public class LogDaoTest {
	/**
	 * Fields are split by '|': gubun, code, name, market, English name, initial consonants, then
	 * further columns. Three rows have gubun 10 and one has gubun 3, so getStocksByType("10")
	 * yields three.
	 */
	static final String MASTER = "10|005930|삼성전자|KOSPI|Samsung Electronics|ㅅㅅㅈㅈ|||1|1\n"
			+ "10|016360|삼성증권|KOSPI|Samsung Securities|ㅅㅅㅈㄱ|||1|2\n"
			+ "10|035720|카카오|KOSDAQ|Kakao|ㅋㅋㅇ|||1|3\n"
			+ "3|USDKRWCOMP|미국 달러(USD)||US Dollar|ㅁㄱ ㄷㄹ(USD)|||3|4\n";

	LogDao dao;

	@Before
	public void setUp() {
		dao = new LogDao(RuntimeEnvironment.getApplication());
		dao.saveMaster(stream(MASTER), true);
	}

	static ByteArrayInputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	static ArrayList<String> codes(ArrayList<StockData> list) {
		ArrayList<String> codes = new ArrayList<>();
		for (StockData d : list) codes.add(d.getCode());
		return codes;
	}

	@Test
	public void masterListIsSavedAndSearchedByNameCodeAndInitialConsonants() {
		// searchStocks matches part of the name, the initial consonants or part of the code.
		// searchStocksByType limits the search to one gubun, and here a lowercase English query
		// still matches the capitalised English name.
		assertEquals("[005930, 016360]", codes(dao.searchStocks("삼성")).toString());
		assertEquals("[005930]", codes(dao.searchStocks("ㅅㅅㅈㅈ")).toString());
		assertEquals("[035720]", codes(dao.searchStocks("0357")).toString());
		assertEquals("[035720]", codes(dao.searchStocksByType("10", "kakao")).toString());
		assertEquals(3, dao.getStocksByType("10").size());
		assertEquals("10", dao.getGubunByCode("035720"));
		assertEquals("삼성증권", dao.getCodeName("016360"));
		assertNull(dao.findStock("10", "999999"));

		// without forceUpdate a line replaces the row of its gubun and code, the rest stays
		dao.saveMaster(stream("10|005930|삼성전자우|KOSPI|Samsung Elec Pref|ㅅㅅㅈㅈㅇ|||1|1\n"), false);
		assertEquals("삼성전자우", dao.findStock("10", "005930").getCodeName());
		// An empty query returns every row, still four, because the unforced save replaced only
		// the row with the same gubun and code.
		assertEquals(4, dao.searchStocks("").size());

		// a forced update replaces the whole list
		dao.saveMaster(stream("10|035720|카카오|KOSDAQ|Kakao|ㅋㅋㅇ|||1|1\n"), true);
		assertEquals("[035720]", codes(dao.searchStocks("")).toString());
	}

	@Test
	public void groupsAndTheirStocksAreAddedRenamedReorderedAndRemoved() {
		// addGroup returns the new group's id, and getNewGroupName then proposes the next number
		// after the existing name.
		String gid = String.valueOf(dao.addGroup("관심그룹 1"));
		assertEquals("관심그룹 2", dao.getNewGroupName());

		assertEquals(0, dao.addToGroup(gid, "10", "005930"));
		assertEquals(0, dao.addToGroup(gid, "10", "016360"));
		// addToGroup returns 0 on success and -2 when the stock is already in the group.
		assertEquals(-2, dao.addToGroup(gid, "10", "005930"));
		ArrayList<StockData> items = dao.getGroupItems(gid);
		assertEquals("[005930, 016360]", codes(items).toString());
		assertEquals("삼성전자", items.get(0).getCodeName());
		assertTrue(dao.isWatched("10", "016360"));

		ArrayList<GroupItem> groups = dao.getGroups();
		assertEquals(1, groups.size());
		assertEquals("2", groups.get(0).getGroupCode());

		assertEquals(1, dao.renameGroup(gid, "반도체"));
		assertEquals("반도체", dao.getGroupName(gid));
		assertEquals(1, dao.findGroupItems("반도체").size());

		ArrayList<StockData> reversed = new ArrayList<>();
		reversed.add(items.get(1));
		reversed.add(items.get(0));
		// The stored order comes back reversed as saved, while getSortedItems with 1 and false
		// puts 005930 before 016360 again.
		dao.saveGroupStocks(gid, reversed);
		assertEquals("[016360, 005930]", codes(dao.getGroupItems(gid)).toString());
		assertEquals("[005930, 016360]", codes(dao.getSortedItems(gid, 1, false)).toString());

		assertEquals(0, dao.removeFromGroup(gid, "10", "016360"));
		// removeFromGroup returns 0 when a row was removed and -1 when the stock was not in the
		// group.
		assertEquals(-1, dao.removeFromGroup(gid, "10", "016360"));
		assertEquals("[005930]", codes(dao.getGroupItems(gid)).toString());

		// The copy keeps the source's items. Deleting the source removes its items but leaves the
		// copy, so one group remains.
		String copy = String.valueOf(dao.copyGroup(gid, "복사"));
		assertEquals("[005930]", codes(dao.getGroupItems(copy)).toString());
		dao.deleteGroup(gid);
		assertEquals(1, dao.getGroups().size());
		assertEquals(0, dao.getGroupItems(gid).size());
	}

	@Test
	public void memoIsEmptyUntilSavedAndThenReplaced() {
		// Without a saved memo getMemo returns an item with an empty value rather than null.
		// loadMemo and getMemo read the same saved text, and a second save replaces the first.
		assertEquals("", dao.getMemo("10", "005930").getItemValue());

		assertTrue(dao.saveMemo("10", "005930", "장기 보유", 0));
		assertEquals("장기 보유", dao.loadMemo("10", "005930").getItemValue());

		dao.saveMemo("10", "005930", "매도 검토", 0);
		assertEquals("매도 검토", dao.getMemo("10", "005930").getItemValue());
		assertEquals("", dao.getMemo("10", "016360").getItemValue());
	}

	@Test
	public void alarmIsFoundByStockTimeAndMenuUntilSwitchedOffAndDeleted() {
		AlarmSettings stockAlarm = new AlarmSettings();
		stockAlarm.setTimeLabel("10");
		stockAlarm.setStockLabel("005930");
		stockAlarm.setDetail("삼성전자");
		stockAlarm.setEnabledFlag("0930");
		assertTrue(dao.saveAlarm(stockAlarm, false));
		// saveAlarm fills in the new alarm's uid, which is read back through getMode.
		int uid = stockAlarm.getMode();

		AlarmSettings menuAlarm = new AlarmSettings();
		menuAlarm.setRepeatFlag("1");
		menuAlarm.setVibrateName("A9720");
		menuAlarm.setSoundName("찍기의 신 이벤트");
		menuAlarm.setEnabledFlag("1530");
		assertTrue(dao.insertAlarm(menuAlarm, false));

		assertEquals(2, dao.countAlarms());
		assertEquals("삼성전자", dao.selectStockAlarms("005930", true).get(0).getDetail());
		assertEquals("A9720", dao.getAlarmList("A9720", false).get(0).getVibrateName());
		assertEquals(uid, dao.getAlarmsByTime("0930").get(0).getMode());
		// The second argument excludes one uid. With -1 every alarm counts; with the alarm's own
		// uid no other alarm is found at 0930.
		assertTrue(dao.hasAlarmTime("0930", -1));
		assertFalse(dao.hasAlarmTime("0930", uid));

		stockAlarm.setVolume("0");
		// After this update queryEnabled(true) returns one alarm, while getAlarmList(false) still
		// lists both.
		assertTrue(dao.updateAlarm(stockAlarm, true));
		assertEquals(1, dao.queryEnabled(true).size());
		assertEquals(2, dao.getAlarmList(false).size());

		assertTrue(dao.deleteAlarm(uid));
		// deleteAlarm returns false once the uid is already gone.
		assertFalse(dao.deleteAlarm(uid));
		assertEquals(0, dao.selectAlarmByUid(uid).size());
		assertEquals(1, dao.countAlarms());
	}
}
