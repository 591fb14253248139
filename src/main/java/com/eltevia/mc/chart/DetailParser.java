/*
 * Builds a ChartData from SAX callbacks. start creates the row object for one of seven repeating
 * block elements and keeps the element's name in block. While block is null, end hands every
 * element to setText as a scalar. Inside a block, end routes each child by which row object is
 * set. When the element named by block closes, the row is added to the ChartData and all row state
 * is cleared. startDocument must run first, because start requires a response for every element.
 */
package com.eltevia.mc.chart;

import java.util.Objects;

import org.xml.sax.Attributes;

/**
 * SAX handler that turns a Detail reply (MarketDetail, MyPage, Etc, DayTrading, TechStocks,
 * StockGuru) into a ChartData.
 *
 * Scalars are stored in text1..text71 by element name (see setText). Repeating blocks: InfoList
 * (Date, Rate, CurrentPrc, Daebi → ChartPoint), ByDayList (CurrentPrc, HighPrc, Rate, Date, Daebi,
 * AccumTrdVol → ChartRecord), MembersList (SalesTradeAmt0-4, SalesTop0-4, PurchaseTop0-4,
 * PurchTradeAmt0-4, TotalForeignerSalesSum, TotalForeignerPurchSum → ChartLine), InvestorList
 * (Person, Organ, Foreigner, Date → ChartBar), NewsList (as in InfoParser → ListDetail), PriceList
 * (SalesRecidualAmt0-9, SalesPrice0-9, PurchasePrice0-9, PurchaseRecidualAmt0-9,
 * TotalSalesRecidualAmt, TotalPurchaseRecidualAmt, Date, FiveAvg, TwentyAvg, ExpectPrc,
 * MarginRequireRatio, DepositRatio → ChartCell) and ValuationList (Basic, result → ChartTick).
 */
public class DetailParser extends ReplyHandler {
    private ChartData response = null;
    /**
     * Name of the open block element; only its end tag flushes the row.
     */
    private String block = null;
    /**
     * With blocks that do not nest, at most one of these is non-null, and end picks its routing
     * branch by that.
     */
    private ChartPoint point = null;
    private ChartRecord record = null;
    private ChartLine line = null;
    private ChartBar bar = null;
    private ListDetail entry = null;
    private ChartCell cell = null;
    private ChartTick tick = null;

    /**
     * Returns the data built by the last parse, or null if no document has been started.
     */
    public ChartData getResponse() {
        return this.response;
    }

    @Override
    public void startDocument() {
        this.response = new ChartData();
    }

    @Override
    void start(String localName, Attributes attributes) {
        // This runs before any branch, so even an ordinary element throws NullPointerException
        // when startDocument has not run.
        ChartData owner = Objects.requireNonNull(this.response);
        if (localName.equals("InfoList")) {
            this.point = new ChartPoint(owner);
        } else if (localName.equals("ByDayList")) {
            this.record = new ChartRecord(owner);
        } else if (localName.equals("MembersList")) {
            this.line = new ChartLine(owner);
        } else if (localName.equals("InvestorList")) {
            this.bar = new ChartBar(owner);
        } else if (localName.equals("NewsList")) {
            // News rows are built without an owner, unlike the other row types.
            this.entry = new ListDetail();
        } else if (localName.equals("PriceList")) {
            this.cell = new ChartCell(owner);
        } else if (localName.equals("ValuationList")) {
            this.tick = new ChartTick(owner);
        } else {
            // Elements that are not blocks leave block unchanged, so a child's end tag cannot
            // close the block.
            return;
        }
        this.block = localName;
    }

    @Override
    void end(String localName, String value) {
        if (this.block == null) {
            // Outside a block every element is treated as a scalar; setText ignores names it does
            // not know.
            setText(this.response, localName, value);
            return;
        }
        if (localName.equals(this.block)) {
            // All seven checks run, but only the row started by this block is set. It is added,
            // then every row field and block are cleared so the next block starts clean.
            if (this.point != null) this.response.addPoint(this.point);
            if (this.record != null) this.response.addRecord(this.record);
            if (this.line != null) this.response.addLine(this.line);
            if (this.bar != null) this.response.addBar(this.bar);
            if (this.entry != null) this.response.addEntry(this.entry);
            if (this.cell != null) this.response.addCell(this.cell);
            if (this.tick != null) this.response.addTick(this.tick);
            this.point = null;
            this.record = null;
            this.line = null;
            this.bar = null;
            this.entry = null;
            this.cell = null;
            this.tick = null;
            this.block = null;
        } else if (this.point != null) {
            switch (localName) {
                // Names are case-sensitive: Date here is the row's date, while a top-level date
                // goes to text10 through setText.
                case "Date": this.point.setValue1(value); break;
                case "Rate": this.point.setValue2(value); break;
                case "CurrentPrc": this.point.setValue3(value); break;
                case "Daebi": this.point.setValue4(value); break;
                default: break;
            }
        } else if (this.record != null) {
            switch (localName) {
                case "CurrentPrc": this.record.setValue1(value); break;
                case "HighPrc": this.record.setValue2(value); break;
                case "Rate": this.record.setValue3(value); break;
                case "Date": this.record.setValue4(value); break;
                case "Daebi": this.record.setValue5(value); break;
                case "AccumTrdVol": this.record.setValue6(value); break;
                default: break;
            }
        } else if (this.line != null) {
            if (localName.equals("TotalForeignerSalesSum")) {
                this.line.setValue5(value);
            } else if (localName.equals("TotalForeignerPurchSum")) {
                this.line.setValue6(value);
            } else if (localName.matches("(SalesTradeAmt|SalesTop|PurchaseTop|PurchTradeAmt)[0-4]")) {
                int i = localName.charAt(localName.length() - 1) - '0';
                if (localName.startsWith("SalesTradeAmt")) this.line.setArrayValue1(value, i);
                else if (localName.startsWith("SalesTop")) this.line.setArrayValue2(value, i);
                else if (localName.startsWith("PurchaseTop")) this.line.setArrayValue3(value, i);
                else this.line.setArrayValue4(value, i);
            }
        } else if (this.bar != null) {
            switch (localName) {
                case "Person": this.bar.setValue1(value); break;
                case "Organ": this.bar.setValue2(value); break;
                case "Foreigner": this.bar.setValue3(value); break;
                case "Date": this.bar.setValue4(value); break;
                default: break;
            }
        } else if (this.entry != null) {
            // News rows reuse the list parser's field mapping, so a change there affects both
            // reply types.
            InfoParser.appendDetail(this.entry, localName, value);
        } else if (this.cell != null) {
            // Same digit-to-slot rule with digits 0-9; e.g. PurchaseRecidualAmt9 fills slot 9. The
            // ChartCell setters take the index first, while the ChartLine ones take it last.
            if (localName.matches("(SalesRecidualAmt|SalesPrice|PurchasePrice|PurchaseRecidualAmt)[0-9]")) {
                int i = localName.charAt(localName.length() - 1) - '0';
                // The full prefixes keep PurchasePrice apart from PurchaseRecidualAmt, which is
                // handled by the final else.
                if (localName.startsWith("SalesRecidualAmt")) this.cell.setArrayValue1(i, value);
                else if (localName.startsWith("SalesPrice")) this.cell.setArrayValue2(i, value);
                else if (localName.startsWith("PurchasePrice")) this.cell.setArrayValue3(i, value);
                else this.cell.setArrayValue4(i, value);
            } else {
                // Fields of a price row that are not arrays; unknown names are dropped.
                switch (localName) {
                    case "TotalSalesRecidualAmt": this.cell.setValue5(value); break;
                    case "TotalPurchaseRecidualAmt": this.cell.setValue6(value); break;
                    case "Date": this.cell.setValue7(value); break;
                    case "FiveAvg": this.cell.setValue8(value); break;
                    case "TwentyAvg": this.cell.setValue9(value); break;
                    case "ExpectPrc": this.cell.setValue10(value); break;
                    case "MarginRequireRatio": this.cell.setValue11(value); break;
                    case "DepositRatio": this.cell.setValue12(value); break;
                    default: break;
                }
            }
        } else if (this.tick != null) {
            // Names are matched exactly, including the lower-case result.
            if (localName.equals("Basic")) {
                this.tick.setValue1(value);
            } else if (localName.equals("result")) {
                this.tick.setValue2(value);
            }
        }
    }

    /**
     * One scalar of the Detail reply: header fields go to text1..text8, the quote to text9..text71.
     */
    static void setText(ChartData data, String name, String value) {
        // Within end this is reached only while no block is open, so a row's children never land
        // here. Matching is exact and case-sensitive, and any name not listed is dropped.
        switch (name) {
            case "Layout": data.setText1(value); break;
            case "Msisdn": data.setText2(value); break;
            case "Os": data.setText3(value); break;
            case "Filler": data.setText4(value); break;
            case "Version": data.setText5(value); break;
            case "ServerDate": data.setText6(value); break;
            case "ResultCode": data.setText7(value); break;
            case "ResultDesc": data.setText8(value); break;
            // These lower-case quote names come from the top level of the reply; a differently
            // cased element (e.g. Rate) falls to default.
            case "gubun": data.setText9(value); break;
            case "date": data.setText10(value); break;
            case "code-item": data.setText11(value); break;
            case "code": data.setText12(value); break;
            case "rate": data.setText13(value); break;
            case "high52Date": data.setText14(value); break;
            case "low52Date": data.setText15(value); break;
            case "currentPrc": data.setText16(value); break;
            case "daebi": data.setText17(value); break;
            case "high": data.setText18(value); break;
            case "low": data.setText19(value); break;
            case "tradeAmt": data.setText20(value); break;
            case "yesterdayPrc": data.setText21(value); break;
            case "openPrc": data.setText22(value); break;
            case "high52": data.setText23(value); break;
            case "low52": data.setText24(value); break;
            case "codeName": data.setText25(value); break;
            case "sunJasan": data.setText26(value); break;
            case "suick": data.setText27(value); break;
            case "totalShintak": data.setText28(value); break;
            case "tujaRegion": data.setText29(value); break;
            case "tujaType": data.setText30(value); break;
            case "setPrc": data.setText31(value); break;
            case "setDate": data.setText32(value); break;
            case "company": data.setText33(value); break;
            case "charge": data.setText34(value); break;
            case "productInfo": data.setText35(value); break;
            case "onlineYN": data.setText36(value); break;
            case "tradeDate": data.setText37(value); break;
            case "mktPrcTAmt": data.setText38(value); break;
            case "accumTrdCst": data.setText39(value); break;
            case "foreignSum": data.setText40(value); break;
            case "time": data.setText41(value); break;
            case "Ulmtprc": data.setText45(value); break;
            case "Llmtprc": data.setText46(value); break;
            case "FrgnHidnRate": data.setText47(value); break;
            case "DenmPrc": data.setText48(value); break;
            case "ListStkCnt": data.setText49(value); break;
            case "Per": data.setText50(value); break;
            case "MrktDivCls": data.setText51(value); break;
            case "IndKnd": data.setText52(value); break;
            case "Unit": data.setText53(value); break;
            case "InterestRate": data.setText54(value); break;
            case "ProgramAmt": data.setText55(value); break;
            case "AvgPrc": data.setText56(value); break;
            case "Eps": data.setText57(value); break;
            case "Pbr": data.setText58(value); break;
            case "Roe": data.setText59(value); break;
            case "DividendYieldRatio": data.setText60(value); break;
            case "NetIncom": data.setText61(value); break;
            case "SalesAccount": data.setText62(value); break;
            case "DebitBalanceRatio": data.setText63(value); break;
            case "NewsInfo": data.setText64(value); break;
            case "Specialist1": data.setText65(value); break;
            case "Specialist2": data.setText66(value); break;
            case "Specialist3": data.setText67(value); break;
            case "Specialist4": data.setText68(value); break;
            case "Specialist5": data.setText69(value); break;
            case "Specialist6": data.setText70(value); break;
            case "marketStatus": data.setText71(value); break;
            default: break;
        }
    }
}
