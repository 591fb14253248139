/*
 * Holds the fixed lookup tables for a home menu and its searchable list of screens as constant
 * arrays, so any class can read them through the interface name or by implementing it.
 * homeMenuItems gives nine menu entries, each with a label and two drawable ids. searchCategories
 * and searchCategoriesExtended each hold nine groups of screen entries, each with a label, a code,
 * an icon id and search keywords. menuCodeGroups and defaultMenuCodes are rows of three ints.
 * Drawable ids are stored as decimal strings so each table can be a plain String array, and they
 * must be parsed back to int before use as resource ids.
 */
package com.ss.galaxystock.homeMenu;

import com.eltevia.mc.activity.R;

/**
 * Every field here is implicitly public, static and final, and no method is declared; the tables
 * are built once when the interface is initialised. Final fixes only the array reference, so any
 * code can still reassign elements at run time, and every reader sees the change.
 */
public interface HomeMenuConstants {
	
	/**
	 * Five rows of three ints. The third value is 0 in every row, the first column holds only 0 or
	 * 1, and the second holds values from 0 to 5. For example, menuCodeGroups[3] is {1,5,0}.
	 */
	int[][] menuCodeGroups = {
			{0,0,0},
			{1,4,0},
			{0,2,0},
			{1,5,0},
			{1,0,0}
	};
	
	/**
	 * A single row with the same three-column shape as menuCodeGroups, so code that walks rows of
	 * three can take it too. Its first value, 7, appears nowhere in the first column of
	 * menuCodeGroups.
	 */
	int[][] defaultMenuCodes = {{7,4,0}};

	/**
	 * Nine rows, indexed 0 to 8 as the trailing comments mark: column 0 is the label shown, and
	 * columns 1 and 2 are drawable ids as strings. Icon ids repeat, so an icon cannot identify a
	 * row: rows 0 and 7 share my_icon_01, rows 1 and 8 share my_icon_02, and rows 5 and 6 share
	 * my_icon_06. The title images img01 to img09 are distinct. Both search tables also hold nine
	 * groups in the same order of topics; for example, group 7 holds the mPOP entries, whose
	 * keywords include 한빛투자, the label of row 7.
	 */
	String[][] homeMenuItems = {
			// { 제목, 아이콘, 타이틀 }
			{"시세", String.valueOf(R.drawable.my_icon_01), String.valueOf(R.drawable.home_menu_text_img01)},		// 0
			{"시장동향", String.valueOf(R.drawable.my_icon_02), String.valueOf(R.drawable.home_menu_text_img02)},	// 1
			{"Day Trading", String.valueOf(R.drawable.my_icon_03), String.valueOf(R.drawable.home_menu_text_img03)},		// 2
			{"기술적 관심주", String.valueOf(R.drawable.my_icon_04), String.valueOf(R.drawable.home_menu_text_img04)},	// 3
			{"대가들의 가치주", String.valueOf(R.drawable.my_icon_05), String.valueOf(R.drawable.home_menu_text_img05)},	// 4
			{"한빛 포트폴리오", String.valueOf(R.drawable.my_icon_06), String.valueOf(R.drawable.home_menu_text_img06)},	// 5
			{"투자자클럽(AIC)", String.valueOf(R.drawable.my_icon_06), String.valueOf(R.drawable.home_menu_text_img07)},	// 6
			{"한빛투자", String.valueOf(R.drawable.my_icon_01), String.valueOf(R.drawable.home_menu_text_img08)},		// 7
			{"지원센터", String.valueOf(R.drawable.my_icon_02), String.valueOf(R.drawable.home_menu_text_img09)}		// 8
};
	
	/**
	 * Indexed as searchCategories[group][entry][field], where field 0 is the label, 1 the screen
	 * code, 2 the icon id string and 3 the keywords. For example, searchCategories[0][1][0] is
	 * "종합현재가" and searchCategories[0][1][1] is "A2000". The groups hold 5, 10, 7, 6, 4, 2, 4, 4
	 * and 5 entries, 47 in all, and no code repeats. Keywords form one comma-separated string,
	 * with or without a space after the comma ("존템플턴,피오트로스키"). The A6500 row instead carries six
	 * separate keyword strings from field 3 on, so it has nine elements and its field 3 is only
	 * "POP TV".
	 */
	String[][][] searchCategories = {
			{   { "관심종목", "A2200", String.valueOf(R.drawable.my_icon_interest),
				"현재가, 시세" },
				{ "종합현재가", "A2000", String.valueOf(R.drawable.my_icon_generalprice),
						"현재가, 시세, 해외주식, 해외지수, 환율, 금리, 원자재, 메모, 환율계산기, 차트, 호가, 회원, 거래원, 주가추이, 일별, 투자자순매수, 뉴스, 공시, POP News, 정보, 자본금, 액면가, 시가총액, 시총, 외인보유, per, roe" },
				{ "세계지수", "A3000", String.valueOf(R.drawable.my_icon_world),
						"주요지수, 세계지수, 코스피, 코스닥, 해외지수, 나스닥, S&P500" },
				{ "KOSPI 업종", "A3100", String.valueOf(R.drawable.my_icon_kospi),
						"주요지수, KOSPI, 업종지수, 지수, 대형주, 업종별" },
				{ "KOSDAQ 업종", "A3200", String.valueOf(R.drawable.my_icon_kosdaq),
						"주요지수, KOSDAQ, 업종지수, 지수, 업종별" }, },
			{   { "뉴스", "A6400", String.valueOf(R.drawable.my_icon_news),
				"연합뉴스, 투자정보, pop, news, pop news, 뉴스" },
				{ "공시", "A6420", String.valueOf(R.drawable.my_icon_publicnotice),
						"투자정보, pop, news, pop news, 뉴스, 공시" },
				{ "POP NEWS", "A6410", String.valueOf(R.drawable.my_icon_popnews),
						"투자정보, pop, news, pop news, 뉴스" },
				{ "POP 컨텐츠", "A6500", String.valueOf(R.drawable.my_icon_poptv),
						"POP TV","투자정보","pop","tv","동영상","테마" },
				{ "리포트", "A6430", String.valueOf(R.drawable.my_icon_report),
						"투자정보, 추천, 리포트, report" },
				{ "시가총액", "A6300", String.valueOf(R.drawable.my_icon_pricetotal),
						"시가, 순위, 시가총액" },
				{ "환율", "A6000", String.valueOf(R.drawable.my_icon_exchange),
						"환율, 달러, 환율계산기, 통화" },
				{ "환율계산기", "A6010", String.valueOf(R.drawable.my_icon_caculator),
						"계산기, 환율, 통화" },
				{ "금리", "A6100", String.valueOf(R.drawable.my_icon_rate),
						"금리, 콜금리, CD, 채권" },
				{ "원자재", "A6200", String.valueOf(R.drawable.my_icon_materials),
						"원자재, 원유, 두바이유, 금시세, CME" }, },
			{   { "갭상승 탄력주", "A5100", String.valueOf(R.drawable.my_icon_gaprise),
				"갭상승, 탄력주, 갭상승탄력주, 갭상승 탄력주, 종목추천" },
				{ "시가강세형", "A5110", String.valueOf(R.drawable.my_icon_marketprice),
						"시가강세형, 시가 강세형, 종목추천" },
				{ "단기반등 관심주", "A5120", String.valueOf(R.drawable.my_icon_unitcost),
						"단기반등, 관심주, 단기반등관심주, 종목추천" },
				{ "급변종목", "A5130", String.valueOf(R.drawable.my_icon_suddenchange),
						"종목추천" },
				{ "이평밀집 정배열", "A5140", String.valueOf(R.drawable.my_icon_close),
						"종목추천" },
				{ "신고가 종목", "A5150", String.valueOf(R.drawable.my_icon_newhigh),
						"종목추천" },
				{ "상한가 따라잡기", "A5160", String.valueOf(R.drawable.my_icon_upperprice),
						"상한가, 따라잡기, 상한가따라잡기, 종목추천" }, },
			{   { "N자형 상승종목", "A5000", String.valueOf(R.drawable.my_icon_nrise),
				"n, n자형, 상승종목, 종목추천" },
				{ "정배열 상승종목", "A5010", String.valueOf(R.drawable.my_icon_arrange),
						"종목추천" },
				{ "쌍바닥 상승종목", "A5020", String.valueOf(R.drawable.my_icon_pairbottom),
						"종목추천" },
				{ "가격대 돌파종목", "A5030", String.valueOf(R.drawable.my_icon_pricebreak),
						"종목추천" },
				{ "거래량(대금) 특징주", "A5040", String.valueOf(R.drawable.my_icon_deal),
						"거래량, 거래대금, 특징주, 거래량거래대금특징주, 종목추천" },
				{ "지지선 반등종목", "A5050", String.valueOf(R.drawable.my_icon_supportline),
						"지지선, 반등종목, 지지선반등종목, 종목추천" },
				 },
			{   { "대가들의 Choice", "A5200", String.valueOf(R.drawable.my_icon_choice),
				"choice, 종목추천, 워렌버핏, 피터린치, 존네프, 존템플턴,피오트로스키, 드레먼,가치투자, 투자정보, 초이스, 대가" },
				{ "대가들의 View", "A5210", String.valueOf(R.drawable.my_icon_view),
						"view, 뷰, 종목추천, 워렌버핏, 피터린치, 존네프, 존템플턴,피오트로스키, 드레먼,가치투자, 투자정보, 대가" },
				{ "대가들의 Top10", "A5220", String.valueOf(R.drawable.my_icon_top10),
						"top, top10, 종목추천, 워렌버핏, 피터린치, 존네프, 존템플턴,피오트로스키, 드레먼,가치투자, 투자정보, 탑10, 대가" },
				{ "대가들의 가치주 소개", "A5230", String.valueOf(R.drawable.my_icon_introduce),
						"종목추천, 워렌버핏, 피터린치, 존네프, 존템플턴,피오트로스키, 드레먼, 가치투자, 투자정보, 대가" }, },
			{   { "KOREA 30", "A5400", String.valueOf(R.drawable.my_icon_topten),
				"korea, korea30, 포트폴리오, 한빛 포트폴리오" },
				{ "한빛 유니버스", "A5410", String.valueOf(R.drawable.my_icon_board),
						"유니버스, 한빛유니버스, 포트폴리오, 한빛 포트폴리오" }, },
			{   { "당일인기 종목", "A5300", String.valueOf(R.drawable.my_icon_today),
				"당일인기종목, 종목추천, AIC, 계좌공유, 당일인기" },
				{ "보유인기 종목", "A5310", String.valueOf(R.drawable.my_icon_have),
						"보유인기종목, 종목추천, AIC, 계좌공유, 보유인기" },
				{ "AIC TOP3", "A5320", String.valueOf(R.drawable.my_icon_aictop3),
						"aic, aictop3, top3, 종목추천, AIC, 계좌공유, top" },
				{ "투자자 클럽 소개", "A5330", String.valueOf(R.drawable.my_icon_introduce),
						"투자자, 클럽, 투자자클럽, 종목추천, AIC, 계좌공유, 당일인기, 보유인기" }, },
			{   { "mPOP", "A8000", String.valueOf(R.drawable.my_icon_mpop),
				"한빛투자, mpop, 홈피" },
				{ "홈페이지", "A8100", String.valueOf(R.drawable.my_icon_hompage),
						"homepage, 한빛투자, mpop, 홈피" },
				{ "mPOP LIFE", "A8200", String.valueOf(R.drawable.my_icon_mpoplife),
						"music, 한빛투자, 라이프, 골프, 운세, 컬쳐, golf, life, fortune, culture" },
				{ "mPOP Coupon", "A8800", String.valueOf(R.drawable.my_icon_mpopcoupon),
						"event, 한빛투자, mpop, 이벤트, COUPON, 쿠폰" }, },
			{   { "공지사항/이벤트", "A9100", String.valueOf(R.drawable.my_icon_notice),
				"공지사항, 이벤트, 공지사항이벤트" },
				{ "지점안내", "A9110", String.valueOf(R.drawable.my_icon_location),
						"한빛투자, 계좌개설, 계좌, 지점, 지점안내" },
				{ "설정", "A9400", String.valueOf(R.drawable.my_icon_settings),
						"환경설정, 정보변경, 테마, 크기, 버전, 도움말, 알림, 설정" },
				{ "백업하기", "A9200", String.valueOf(R.drawable.my_icon_backup),
						"백업, 환경설정, 저장, 설정" },
				{ "복원하기", "A9300", String.valueOf(R.drawable.my_icon_recovery),
						"복원, 환경설정, 저장, 설정" },},};
	
	/**
	 * Same layout, groups and order as searchCategories, with two differences. The A6500 row is
	 * labelled "POPTV", uses my_icon_materials (also the 원자재 icon) and has four elements with the
	 * single keyword "POP TV". Group 7 gains a fifth entry, "POP UMA" with code A8900 and the uma
	 * drawable, which brings the total to 48 entries with no repeated code. The two tables are
	 * separate literals, so an edit to one does not change the other.
	 */
	String[][][] searchCategoriesExtended = {
		{   { "관심종목", "A2200", String.valueOf(R.drawable.my_icon_interest),
			"현재가, 시세" },
			{ "종합현재가", "A2000", String.valueOf(R.drawable.my_icon_generalprice),
					"현재가, 시세, 해외주식, 해외지수, 환율, 금리, 원자재, 메모, 환율계산기, 차트, 호가, 회원, 거래원, 주가추이, 일별, 투자자순매수, 뉴스, 공시, POP News, 정보, 자본금, 액면가, 시가총액, 시총, 외인보유, per, roe" },
			{ "세계지수", "A3000", String.valueOf(R.drawable.my_icon_world),
					"주요지수, 세계지수, 코스피, 코스닥, 해외지수, 나스닥, S&P500" },
			{ "KOSPI 업종", "A3100", String.valueOf(R.drawable.my_icon_kospi),
					"주요지수, KOSPI, 업종지수, 지수, 대형주, 업종별" },
			{ "KOSDAQ 업종", "A3200", String.valueOf(R.drawable.my_icon_kosdaq),
					"주요지수, KOSDAQ, 업종지수, 지수, 업종별" }, },
		{   { "뉴스", "A6400", String.valueOf(R.drawable.my_icon_news),
			"연합뉴스, 투자정보, pop, news, pop news, 뉴스" },
			{ "공시", "A6420", String.valueOf(R.drawable.my_icon_publicnotice),
					"투자정보, pop, news, pop news, 뉴스, 공시" },
			{ "POP NEWS", "A6410", String.valueOf(R.drawable.my_icon_popnews),
					"투자정보, pop, news, pop news, 뉴스" },
			{ "POPTV", "A6500", String.valueOf(R.drawable.my_icon_materials),
					"POP TV" },
			{ "리포트", "A6430", String.valueOf(R.drawable.my_icon_report),
					"투자정보, 추천, 리포트, report" },
			{ "시가총액", "A6300", String.valueOf(R.drawable.my_icon_pricetotal),
					"시가, 순위, 시가총액" },
			{ "환율", "A6000", String.valueOf(R.drawable.my_icon_exchange),
					"환율, 달러, 환율계산기, 통화" },
			{ "환율계산기", "A6010", String.valueOf(R.drawable.my_icon_caculator),
					"계산기, 환율, 통화" },
			{ "금리", "A6100", String.valueOf(R.drawable.my_icon_rate),
					"금리, 콜금리, CD, 채권" },
			{ "원자재", "A6200", String.valueOf(R.drawable.my_icon_materials),
					"원자재, 원유, 두바이유, 금시세, CME" }, },
		{   { "갭상승 탄력주", "A5100", String.valueOf(R.drawable.my_icon_gaprise),
			"갭상승, 탄력주, 갭상승탄력주, 갭상승 탄력주, 종목추천" },
			{ "시가강세형", "A5110", String.valueOf(R.drawable.my_icon_marketprice),
					"시가강세형, 시가 강세형, 종목추천" },
			{ "단기반등 관심주", "A5120", String.valueOf(R.drawable.my_icon_unitcost),
					"단기반등, 관심주, 단기반등관심주, 종목추천" },
			{ "급변종목", "A5130", String.valueOf(R.drawable.my_icon_suddenchange),
					"종목추천" },
			{ "이평밀집 정배열", "A5140", String.valueOf(R.drawable.my_icon_close),
					"종목추천" },
			{ "신고가 종목", "A5150", String.valueOf(R.drawable.my_icon_newhigh),
					"종목추천" },
			{ "상한가 따라잡기", "A5160", String.valueOf(R.drawable.my_icon_upperprice),
					"상한가, 따라잡기, 상한가따라잡기, 종목추천" }, },
		{   { "N자형 상승종목", "A5000", String.valueOf(R.drawable.my_icon_nrise),
			"n, n자형, 상승종목, 종목추천" },
			{ "정배열 상승종목", "A5010", String.valueOf(R.drawable.my_icon_arrange),
					"종목추천" },
			{ "쌍바닥 상승종목", "A5020", String.valueOf(R.drawable.my_icon_pairbottom),
					"종목추천" },
			{ "가격대 돌파종목", "A5030", String.valueOf(R.drawable.my_icon_pricebreak),
					"종목추천" },
			{ "거래량(대금) 특징주", "A5040", String.valueOf(R.drawable.my_icon_deal),
					"거래량, 거래대금, 특징주, 거래량거래대금특징주, 종목추천" },
			{ "지지선 반등종목", "A5050", String.valueOf(R.drawable.my_icon_supportline),
					"지지선, 반등종목, 지지선반등종목, 종목추천" },
			 },
		{   { "대가들의 Choice", "A5200", String.valueOf(R.drawable.my_icon_choice),
			"choice, 종목추천, 워렌버핏, 피터린치, 존네프, 존템플턴,피오트로스키, 드레먼,가치투자, 투자정보, 초이스, 대가" },
			{ "대가들의 View", "A5210", String.valueOf(R.drawable.my_icon_view),
					"view, 뷰, 종목추천, 워렌버핏, 피터린치, 존네프, 존템플턴,피오트로스키, 드레먼,가치투자, 투자정보, 대가" },
			{ "대가들의 Top10", "A5220", String.valueOf(R.drawable.my_icon_top10),
					"top, top10, 종목추천, 워렌버핏, 피터린치, 존네프, 존템플턴,피오트로스키, 드레먼,가치투자, 투자정보, 탑10, 대가" },
			{ "대가들의 가치주 소개", "A5230", String.valueOf(R.drawable.my_icon_introduce),
					"종목추천, 워렌버핏, 피터린치, 존네프, 존템플턴,피오트로스키, 드레먼, 가치투자, 투자정보, 대가" }, },
		{   { "KOREA 30", "A5400", String.valueOf(R.drawable.my_icon_topten),
			"korea, korea30, 포트폴리오, 한빛 포트폴리오" },
			{ "한빛 유니버스", "A5410", String.valueOf(R.drawable.my_icon_board),
					"유니버스, 한빛유니버스, 포트폴리오, 한빛 포트폴리오" }, },
		{   { "당일인기 종목", "A5300", String.valueOf(R.drawable.my_icon_today),
			"당일인기종목, 종목추천, AIC, 계좌공유, 당일인기" },
			{ "보유인기 종목", "A5310", String.valueOf(R.drawable.my_icon_have),
					"보유인기종목, 종목추천, AIC, 계좌공유, 보유인기" },
			{ "AIC TOP3", "A5320", String.valueOf(R.drawable.my_icon_aictop3),
					"aic, aictop3, top3, 종목추천, AIC, 계좌공유, top" },
			{ "투자자 클럽 소개", "A5330", String.valueOf(R.drawable.my_icon_introduce),
					"투자자, 클럽, 투자자클럽, 종목추천, AIC, 계좌공유, 당일인기, 보유인기" }, },
		{   { "mPOP", "A8000", String.valueOf(R.drawable.my_icon_mpop),
			"한빛투자, mpop, 홈피" },
			{ "홈페이지", "A8100", String.valueOf(R.drawable.my_icon_hompage),
					"homepage, 한빛투자, mpop, 홈피" },
			{ "mPOP LIFE", "A8200", String.valueOf(R.drawable.my_icon_mpoplife),
					"music, 한빛투자, 라이프, 골프, 운세, 컬쳐, golf, life, fortune, culture" },
			{ "mPOP Coupon", "A8800", String.valueOf(R.drawable.my_icon_mpopcoupon),
					"event, 한빛투자, mpop, 이벤트, COUPON, 쿠폰" },
			 { "POP UMA", "A8900", String.valueOf(R.drawable.uma),
					"event, uma, POP UMA, 유엠에이, 투자" }, 
			},
		{   { "공지사항/이벤트", "A9100", String.valueOf(R.drawable.my_icon_notice),
			"공지사항, 이벤트, 공지사항이벤트" },
			{ "지점안내", "A9110", String.valueOf(R.drawable.my_icon_location),
					"한빛투자, 계좌개설, 계좌, 지점, 지점안내" },
			{ "설정", "A9400", String.valueOf(R.drawable.my_icon_settings),
					"환경설정, 정보변경, 테마, 크기, 버전, 도움말, 알림, 설정" },
			{ "백업하기", "A9200", String.valueOf(R.drawable.my_icon_backup),
					"백업, 환경설정, 저장, 설정" },
			{ "복원하기", "A9300", String.valueOf(R.drawable.my_icon_recovery),
					"복원, 환경설정, 저장, 설정" },},};
}
