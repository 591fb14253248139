/*
 * Static mappers that copy string fields from chart and list data sets into the database entity
 * classes StockData, DetailRecord, StockRecord and OrderRecord. copyItem maps a single ChartData
 * through its numbered text getters. Each other method walks one list of its source (records,
 * details, bars or entries) by index and builds one new entity per element, so the result has the
 * same order and size as that list. Values are passed from getter to setter unchanged, nothing is
 * filtered, and no state is kept between calls. An empty source list yields an empty ArrayList,
 * while the source and its lists must be non-null because each is dereferenced at once.
 */
package com.eltevia.mc.db.dao;

import com.eltevia.mc.chart.ChartBar;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ChartRecord;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ListDetail;
import com.eltevia.mc.chart.ListRecord;
import com.eltevia.mc.db.DetailRecord;
import com.eltevia.mc.db.OrderRecord;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.StockRecord;

import java.util.ArrayList;

public class EntityConverter {

    /**
     * Builds one StockData from fixed text slot positions of a ChartData, so pointing a setter at
     * a different slot silently changes which value lands where. Slot 11 feeds both total daebi
     * and market text, and slot 20 feeds both trade amount and accumulated trade volume.
     */
    public static StockData copyItem(ChartData ds) {
        StockData stockData = new StockData();
        stockData.setTimeTextAlias(ds.getText9());
        stockData.setCode(ds.getText12());
        stockData.setTotalDaebi(ds.getText11());
        stockData.setMarketText(ds.getText11());
        stockData.setCodeName(ds.getText25());

        stockData.setCurrentPrc(ds.getText16());
        stockData.setDaebi(ds.getText17());
        stockData.setRate(ds.getText13());
        stockData.setHighPrc(ds.getText18());
        stockData.setLowPrc(ds.getText19());
        stockData.setTradeAmt(ds.getText20());
        stockData.setYesterdayPrc(ds.getText21());
        stockData.setOpenPrc(ds.getText22());

        // The 52-week values and their dates come from interleaved slots: high 23 with date 14,
        // and low 24 with date 15.
        stockData.setHigh52(ds.getText23());
        stockData.setHigh52Date(ds.getText14());
        stockData.setLow52(ds.getText24());
        stockData.setLow52Date(ds.getText15());

        stockData.setSunJasan(ds.getText26());
        stockData.setMktPrcTAmt(ds.getText38());
        stockData.setAccumTrdCst(ds.getText39());
        stockData.setAccumTrdVol(ds.getText20());

        stockData.setDate(ds.getText10());
        stockData.setTime(ds.getText41());

        stockData.setUlmtprc(ds.getText45());
        stockData.setLlmtprc(ds.getText46());
        stockData.setFrgnHidnRate(ds.getText47());
        stockData.setDenmPrc(ds.getText48());
        stockData.setListStkCnt(ds.getText49());
        stockData.setPer(ds.getText50());
        stockData.setMrktDivCls(ds.getText51());
        stockData.setIndKnd(ds.getText52());
        stockData.setUnit(ds.getText53());
        stockData.setInterestRate(ds.getText54());

        // Special lists 01 to 06 take slots 65 to 70 in order, and extra info 02 takes slot 64,
        // the one just before them.
        stockData.setSpecialList01(ds.getText65());
        stockData.setSpecialList02(ds.getText66());
        stockData.setSpecialList03(ds.getText67());
        stockData.setSpecialList04(ds.getText68());
        stockData.setSpecialList05(ds.getText69());
        stockData.setSpecialList06(ds.getText70());
        stockData.setExtraInfo02(ds.getText64());
        return stockData;
    }

    /**
     * Produces one StockData per element of getRecords(). getRecords() is called again for every
     * field, so the list must not change while the loop runs.
     */
    public static ArrayList<StockData> copyItems(ListDataSet data) {
        ArrayList<StockData> list = new ArrayList<>();
        for (int i = 0; i < data.getRecords().size(); i++) {
            StockData item = new StockData();
            
            item.setCode(data.getRecords().get(i).getCode());
            item.setTotalDaebi(data.getRecords().get(i).getMemo());
            item.setTimeTextAlias(data.getRecords().get(i).getGubun());
            item.setMarketText(data.getRecords().get(i).getCodeItem());
            item.setCodeName(data.getRecords().get(i).getCodeName());
            item.setNationCode(data.getRecords().get(i).getNationCode());
            item.setCurrentPrc(data.getRecords().get(i).getCurrentPrc());
            item.setHighPrc(data.getRecords().get(i).getHighPrc());
            item.setLowPrc(data.getRecords().get(i).getLowPrc());
            item.setOpenPrc(data.getRecords().get(i).getOpenPrc());
            item.setYesterdayPrc(data.getRecords().get(i).getYesterdayPrc());
            item.setDaebi(data.getRecords().get(i).getDaebi());
            item.setRate(data.getRecords().get(i).getRate());
            item.setDate(data.getRecords().get(i).getDate());
            item.setTime(data.getRecords().get(i).getTime());
            item.setAccumTrdVol(data.getRecords().get(i).getAccumTrdVol());
            item.setMktPrcTAmt(data.getRecords().get(i).getMktPrcTAmt());
            item.setMktWeight(data.getRecords().get(i).getMktWeight());
            // The targets are crossed relative to the source names: extra info 02 receives the new
            // info gubun and extra info 01 receives the new info id.
            item.setExtraInfo02(data.getRecords().get(i).getNewInfoGubun());
            item.setExtraInfo01(data.getRecords().get(i).getNewInfoId());
            item.setPassRate(data.getRecords().get(i).getRatio());

            item.setSpecialList01(data.getRecords().get(i).getSpecialist1());
            item.setSpecialList02(data.getRecords().get(i).getSpecialist2());
            item.setSpecialList03(data.getRecords().get(i).getSpecialist3());
            item.setSpecialList04(data.getRecords().get(i).getSpecialist4());
            item.setSpecialList05(data.getRecords().get(i).getSpecialist5());
            item.setSpecialList06(data.getRecords().get(i).getSpecialist6());
            // From 07 onward the special list slots carry unrelated values (self quantities, daebi
            // amount and rate, customer fields, color, image URL), so readers must go by slot
            // number rather than by the setter name.
            item.setSpecialList07(data.getRecords().get(i).getBuySelfQty());
            item.setSpecialList08(data.getRecords().get(i).getSellSelfQty());
            item.setSpecialList09(data.getRecords().get(i).getDaebiAmt());
            item.setSpecialList10(data.getRecords().get(i).getDaebiRate());
            item.setSpecialList11(data.getRecords().get(i).getMarketGbn());
            item.setSpecialList12(data.getRecords().get(i).getCustNo());
            item.setSpecialList13(data.getRecords().get(i).getNextCif());
            item.setSpecialList14(data.getRecords().get(i).getCustNickNm());
            item.setSpecialList15(data.getRecords().get(i).getTotEvalPoint());
            item.setSpecialList16(data.getRecords().get(i).getMonthGetPoint());
            item.setSpecialList17(data.getRecords().get(i).getWeekGetPoint());
            item.setSpecialList18(data.getRecords().get(i).getColor());
            item.setSpecialList19(data.getRecords().get(i).getExpctYield());
            item.setSpecialList20(data.getRecords().get(i).getCustImgUrl());
            item.setHigh52(data.getRecords().get(i).getHigh52());
            item.setLow52(data.getRecords().get(i).getLow52());

            // Extra info 06 and 07 are set to the empty string on every item, and 03 to 05 are
            // never set by this method.
            item.setExtraInfo06("");
            item.setExtraInfo07("");
            item.setExtraInfo08(data.getRecords().get(i).getProfitRate());
            item.setExtraInfo09(data.getRecords().get(i).getProfitPrc());
            item.setExtraInfo10(data.getRecords().get(i).getInsertDate());
            item.setExtraInfo11(data.getRecords().get(i).getRiseChancePrc());
            item.setExtraInfo12(data.getRecords().get(i).getRiseChanceRate());
            item.setExtraInfo13(data.getRecords().get(i).getTargetPrc());
            item.setExtraInfo14(data.getRecords().get(i).getInvstOpinCd());
            item.setExtraInfo15(data.getRecords().get(i).getInvstOpinNm());

            list.add(item);
        }
        return list;
    }

    /**
     * Produces one DetailRecord per element of getDetails(). The source and target names do not
     * line up: gubun goes to detail time, isCont to unit, contKey to owner, date to rank, time to
     * tag, url to status, fileName to kind, newsType to spec and provider to remark.
     */
    public static ArrayList<DetailRecord> copyDetails(ListDataSet data) {
        ArrayList<DetailRecord> list = new ArrayList<>();
        for (int i = 0; i < data.getDetails().size(); i++) {
            DetailRecord item = new DetailRecord();

            item.setDetailTime(data.getDetails().get(i).getGubun());
            item.setDetailUnit(data.getDetails().get(i).getIsCont());
            item.setDetailOwner(data.getDetails().get(i).getContKey());
            item.setDetailStock(data.getDetails().get(i).getCode());
            item.setDetailGroup(data.getDetails().get(i).getTitle());
            item.setDetailRank(data.getDetails().get(i).getDate());
            item.setDetailTag(data.getDetails().get(i).getTime());
            item.setDetailStatus(data.getDetails().get(i).getUrl());
            item.setDetailKind(data.getDetails().get(i).getFileName());
            item.setDetailSpec(data.getDetails().get(i).getNewsType());
            item.setDetailRemark(data.getDetails().get(i).getProvider());
            
            list.add(item);
        }
        return list;
    }

    /**
     * Produces one StockRecord per ChartRecord. Value1 goes to name, 2 to price, 3 to rate, 4 to
     * volume, 5 to high and 6 to low, and each slot is used exactly once.
     */
    public static ArrayList<StockRecord> copyFrames(ChartData data) {
        ArrayList<StockRecord> list = new ArrayList<>();
        for (int i = 0; i < data.getRecords().size(); i++) {
            ChartRecord record = data.getRecords().get(i);

            StockRecord item = new StockRecord();
            
            item.setNameText(data.getRecords().get(i).getValue1());
            item.setLowText(data.getRecords().get(i).getValue6());
            item.setHighText(data.getRecords().get(i).getValue5());
            item.setVolumeText(data.getRecords().get(i).getValue4());
            item.setPriceText(data.getRecords().get(i).getValue2());
            item.setRateText(data.getRecords().get(i).getValue3());

            list.add(item);
        }
        return list;
    }

    /**
     * Reads getBars() rather than getRecords(). Values 1 to 4 go in order to order name, quantity,
     * price and state.
     */
    public static ArrayList<OrderRecord> copyGroups(ChartData data) {
        ArrayList<OrderRecord> list = new ArrayList<>();
        for (int i = 0; i < data.getBars().size(); i++) {
            OrderRecord item = new OrderRecord();
            item.setOrderName(data.getBars().get(i).getValue1());
            item.setOrderQty(data.getBars().get(i).getValue2());
            item.setOrderPrice(data.getBars().get(i).getValue3());
            item.setOrderState(data.getBars().get(i).getValue4());
            
            list.add(item);
        }
        return list;
    }

    /**
     * Same mapping as copyDetails but over getEntries; the gubun fills both detail id and detail
     * name, and no owner or kind is set.
     */
    public static ArrayList<DetailRecord> copyLists(ChartData data) {
        ArrayList<DetailRecord> list = new ArrayList<>();
        // The loop runs over getEntries(), so an empty entry list returns an empty result even
        // when other ChartData lists hold data.
        for (int i = 0; i < data.getEntries().size(); i++) {
            DetailRecord item = new DetailRecord();
            
            // Gubun lands in detail time, as it does in copyDetails. Detail unit is not set here
            // either, so a DetailRecord from this method keeps its initial values for unit, owner
            // and kind.
            item.setDetailTime(data.getEntries().get(i).getGubun());
            item.setDetailName(data.getEntries().get(i).getGubun());
            item.setDetailStock(data.getEntries().get(i).getCode());
            item.setDetailGroup(data.getEntries().get(i).getTitle());
            item.setDetailRank(data.getEntries().get(i).getDate());
            item.setDetailTag(data.getEntries().get(i).getTime());
            item.setDetailStatus(data.getEntries().get(i).getUrl());
            item.setDetailSpec(data.getEntries().get(i).getNewsType());
            item.setDetailRemark(data.getEntries().get(i).getProvider());
            
            list.add(item);
        }
        return list;
    }
}
