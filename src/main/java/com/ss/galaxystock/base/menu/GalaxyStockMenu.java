/*
 * Maps integer screen numbers to fully qualified activity class names in a static HashMap. The map
 * is filled the first time an instance is constructed and is shared by all later instances.
 * getMenuInfo looks up the class name for a number, getMenuClassName does the reverse by matching
 * a simple class name, and getMenuSize reports the entry count. All three return a default (null
 * or 0) until a constructor has run, so an instance must be created before any lookup gives real
 * results.
 */
package com.ss.galaxystock.base.menu;

import com.ss.galaxystock.base.GlobalMenuActivity;
import com.ss.galaxystock.current.CurrentChartPage;
import com.ss.galaxystock.current.CurrentPage2;
import com.ss.galaxystock.current.MemoPage;
import com.ss.galaxystock.competition.CompetitionMainActivity;
import com.ss.galaxystock.competition.CompetitionPopTodayActivity;
import com.ss.galaxystock.competition.CompetitionWebEventActivity;
import com.ss.galaxystock.competition.event.CompetitionEventActivity;
import com.ss.galaxystock.competition.live.CompetitionLiveActivity;
import com.ss.galaxystock.competition.live.CompetitionLiveAlarmEdit;
import com.ss.galaxystock.event.EventPage;
import com.ss.galaxystock.event.EventQuizPage;
import com.ss.galaxystock.event.EventRegistPage;
import com.ss.galaxystock.event.EventVerificationPage;
import com.ss.galaxystock.help.AllHelpActivity;
import com.ss.galaxystock.help.EachHelpActivity;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.MenuSearchPage;
import com.ss.galaxystock.homeMenu.WidgetEdit;
import com.ss.galaxystock.join.InformationChange;
import com.ss.galaxystock.join.InformationChangeDetail;
import com.ss.galaxystock.join.InformationFind;
import com.ss.galaxystock.join.InformationRemove;
import com.ss.galaxystock.join.JoinActivity;
import com.ss.galaxystock.map.ExchangeMapPage;
import com.ss.galaxystock.market.capitalization.MarketCapPage;
import com.ss.galaxystock.market.stocks.ExchangeMaterialPage;
import com.ss.galaxystock.market.stocks.ExchangePage;
import com.ss.galaxystock.market.stocks.ExchangeRatePage;
import com.ss.galaxystock.market.stocks.PopTvPage;
import com.ss.galaxystock.market.stocks.StockKosdaqPage;
import com.ss.galaxystock.market.stocks.StockKospiPage;
import com.ss.galaxystock.market.stocks.StocksPage;
import com.ss.galaxystock.market.stocks.TechDayTradePage;
import com.ss.galaxystock.market.stocks.TechInvesterPage;
import com.ss.galaxystock.market.stocks.TechMasterPage;
import com.ss.galaxystock.market.stocks.TechPage;
import com.ss.galaxystock.news.NewsPage;
import com.ss.galaxystock.news.NewsWebPage;
import com.ss.galaxystock.page.EditPage;
import com.ss.galaxystock.page.ExchangecalculatorPage;
import com.ss.galaxystock.page.ItemSearchPage;
import com.ss.galaxystock.page.JudalInfoPage;
import com.ss.galaxystock.page.JudalPage;
import com.ss.galaxystock.page.LifePage;
import com.ss.galaxystock.page.MyPage;
import com.ss.galaxystock.portpolio.Korea30Page;
import com.ss.galaxystock.portpolio.PortpolioPage;
import com.ss.galaxystock.priceAlarm.PriceAlarmEditActivity;
import com.ss.galaxystock.priceAlarm.PriceAlarmPopupActivity;
import com.ss.galaxystock.priceAlarm.PriceAlarmSetActivity;
import com.ss.galaxystock.start.NetworkSample;
import com.ss.galaxystock.start.WidgetSample;
import com.ss.galaxystock.support.BackupPage;
import com.ss.galaxystock.support.EventImageViewPage;
import com.ss.galaxystock.support.EventWebViewPage;
import com.ss.galaxystock.support.HTSReceiverPage;
import com.ss.galaxystock.support.NoticeNEventPage;
import com.ss.galaxystock.support.QuickPanelSettingPage;
import com.ss.galaxystock.support.SettingAgreementPage;
import com.ss.galaxystock.support.SettingDetailPage;
import com.ss.galaxystock.support.SettingInitDetail;
import com.ss.galaxystock.support.SettingPage;
import com.ss.galaxystock.support.SpotInformationPage;
import com.ss.galaxystock.support.VersionPage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GalaxyStockMenu
{
    /**
     * Raw map with autoboxed Integer keys and String values, holding either a fully qualified
     * class name or an empty string. It stays null until the first constructor call.
     */
    private static HashMap m_menuMap = null;

    public GalaxyStockMenu()
    {
        // The null check means later constructions reuse the existing table instead of rebuilding
        // it.
        if (m_menuMap == null)
        {
            m_menuMap = new HashMap();
            // Numbers mapped to "" (such as 0, 1000, 2000, 3000, 4001 and 7001) make getMenuInfo
            // return an empty string rather than null, which separates them from numbers absent
            // from the map.
            m_menuMap.put(0,"");
            m_menuMap.put(1,MyPage.class.getName());
            m_menuMap.put(2,EditPage.class.getName());
            m_menuMap.put(1000,"");
            m_menuMap.put(1001,StocksPage.class.getName());
            m_menuMap.put(1007,StockKospiPage.class.getName());
            m_menuMap.put(1008,StockKosdaqPage.class.getName());
            m_menuMap.put(1003,ItemSearchPage.class.getName());
            m_menuMap.put(1004,ExchangePage.class.getName());
            m_menuMap.put(1005,ExchangeRatePage.class.getName());
            m_menuMap.put(1006,ExchangeMaterialPage.class.getName());
            m_menuMap.put(1009,PopTvPage.class.getName());
            m_menuMap.put(2000,"");
            m_menuMap.put(2001,CurrentPage2.class.getName());
            m_menuMap.put(2002,MemoPage.class.getName());
            m_menuMap.put(3000,"");
            m_menuMap.put(3001,TechMasterPage.class.getName());
            m_menuMap.put(3002,TechInvesterPage.class.getName());
            m_menuMap.put(3003, TechDayTradePage.class.getName());
            m_menuMap.put(3004, TechPage.class.getName());
            m_menuMap.put(3005,MarketCapPage.class.getName());
            m_menuMap.put(3100,Korea30Page.class.getName());
            m_menuMap.put(3101, PortpolioPage.class.getName());
            m_menuMap.put(3200, CompetitionMainActivity.class.getName());
            m_menuMap.put(3201, CompetitionLiveActivity.class.getName());
            m_menuMap.put(3202, CompetitionWebEventActivity.class.getName());
            m_menuMap.put(3203, CompetitionPopTodayActivity.class.getName());
            m_menuMap.put(3213, CompetitionEventActivity.class.getName());
            m_menuMap.put(3310, CompetitionLiveAlarmEdit.class.getName());
            m_menuMap.put(4000, NewsPage.class.getName());
            m_menuMap.put(4001, "");
            m_menuMap.put(4002, "");
            m_menuMap.put(4003, NewsWebPage.class.getName());
            m_menuMap.put(5000, NetworkSample.class.getName());
            m_menuMap.put(5001, NoticeNEventPage.class.getName());
            m_menuMap.put(5002, SpotInformationPage.class.getName());
            m_menuMap.put(5003, SettingPage.class.getName());
            m_menuMap.put(5004, "");
            m_menuMap.put(5005, VersionPage.class.getName());
            m_menuMap.put(5010, BackupPage.class.getName());
            m_menuMap.put(5020, SettingDetailPage.class.getName());
            m_menuMap.put(5021, SettingInitDetail.class.getName());
            m_menuMap.put(5030, InformationChange.class.getName());
            m_menuMap.put(5031,            InformationChangeDetail.class.getName());
            m_menuMap.put(5032,            SettingAgreementPage.class.getName());
            // NetworkSample is also stored under 5000, so the same class name has two keys.
            m_menuMap.put(6000, NetworkSample.class.getName());
            m_menuMap.put(6001, WidgetSample.class.getName());
            // MainMenuActivity is in this package and needs no import.
            m_menuMap.put(7000, MainMenuActivity.class.getName());
            m_menuMap.put(7001, "");
            m_menuMap.put(7010, "");
            m_menuMap.put(7011, "");
            m_menuMap.put(7100, AllHelpActivity.class.getName());
            m_menuMap.put(7101, EachHelpActivity.class.getName());
            m_menuMap.put(7200, CurrentChartPage.class.getName());
            m_menuMap.put(7300, HomePage.class.getName());
            m_menuMap.put(7400, WidgetEdit.class.getName());
            m_menuMap.put(7500, MenuSearchPage.class.getName());
            m_menuMap.put(7600, ExchangeMapPage.class.getName());
            m_menuMap.put(7700, PriceAlarmSetActivity.class.getName());
            m_menuMap.put(7701, PriceAlarmEditActivity.class.getName());
            m_menuMap.put(7702, PriceAlarmPopupActivity.class.getName());
            m_menuMap.put(8001, ExchangecalculatorPage.class.getName());
            m_menuMap.put(8002, LifePage.class.getName());
            m_menuMap.put(9001, HTSReceiverPage.class.getName());
            // Keys are not inserted in numeric order (9001 comes before 8003); for a HashMap the
            // insertion order has no effect on lookups.
            m_menuMap.put(8003, JudalPage.class.getName());
            m_menuMap.put(8004, JudalInfoPage.class.getName());
            m_menuMap.put(8005, EventWebViewPage.class.getName());
            m_menuMap.put(8006, EventImageViewPage.class.getName());
            m_menuMap.put(9100, JoinActivity.class.getName());
            m_menuMap.put(9101, InformationRemove.class.getName());
            m_menuMap.put(9102, InformationFind.class.getName());
            m_menuMap.put(9300, EventPage.class.getName());
            m_menuMap.put(9301, EventVerificationPage.class.getName());
            m_menuMap.put(9302, EventRegistPage.class.getName());
            m_menuMap.put(9310, EventQuizPage.class.getName());
            m_menuMap.put(9400, QuickPanelSettingPage.class.getName());
            m_menuMap.put(9500, GlobalMenuActivity.class.getName());
        }
    }

    /**
     * Reverse lookup: scans every entry and compares p_menu with the part of each value after its
     * last dot. For example, "com.ss.galaxystock.news.NewsPage" reduces to "NewsPage", which
     * returns 4000. It returns 0 when nothing matches or the map is not built, and 0 is also the
     * key of an empty entry.
     */
    public static int getMenuClassName(String p_menu)
    {
        if (m_menuMap == null)
        {
            return 0;
        }
        // HashMap iteration order is unspecified. A name stored under two keys, such as
        // NetworkSample under 5000 and 6000, can therefore return either key.
        Set set = m_menuMap.entrySet();

        Iterator i = set.iterator();

        try
        {

            while (i.hasNext())
            {
                Map.Entry me = (Map.Entry) i.next();
                // A failure on one entry is printed and the scan moves on. If p_menu is null,
                // equals throws on every entry, so each entry logs a stack trace and the method
                // returns 0.
                try
                {
                    String name = (String)me.getValue();
                    // For an empty value, lastIndexOf gives -1 and substring(0) gives "". An input
                    // of "" therefore matches one of the empty entries.
                    String menu = name.substring(name.lastIndexOf('.') + 1, name.length());
                    if (p_menu.equals(menu))
                    {
                        // The key is an Integer, and it is turned into text and parsed back to get
                        // the int result.
                        return Integer.valueOf(me.getKey().toString()).intValue();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the full class name, "" for empty entries, and null for unknown numbers or before
     * any instance exists. The int argument is autoboxed to match the Integer keys.
     */
    public static String getMenuInfo(int p_menu)
    {
        if (m_menuMap == null)
        {
            return null;
        }

        return (String) m_menuMap.get(p_menu);
    }

    /**
     * The count includes the empty entries and is 0 before the first construction.
     */
    public static int getMenuSize()
    {
        if (m_menuMap != null)
        {
            return m_menuMap.size();
        }
        else
        {
            return 0;
        }

    }
}
