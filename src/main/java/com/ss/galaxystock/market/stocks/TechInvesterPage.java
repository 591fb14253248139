package com.ss.galaxystock.market.stocks;

/**
 * Page used for the investor tab; tab, item and page selection callbacks are all emptied so the
 * parent's handling never runs.
 */
public class TechInvesterPage extends TechPage {
    @Override
    public void onTabSelected(int prevIndex) {

    }

    // 상위 클래스의 처리를 막기 위해 비워 둠
    @Override
    public void onCodeSelected(int index, String code) {

    }

    // 상위 클래스의 처리를 막기 위해 비워 둠
    @Override
    public void reloadItem(int index) {

    }

    @Override
    public TechPage getPage() {
        // Returns this same instance, typed as the investor page.
        return asInvester();
    }
    public TechInvesterPage asInvester() {
        return this;
    }

}
