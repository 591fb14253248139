/*
 * Sends one request through the shared HttpConnector and keeps the returned stream, then lets one
 * parse method split that stream into multipart parts, pick parts by header, and run each chosen
 * part's text through an XmlParser with a matching handler. Parts are found either by media type
 * in Ipad-Content-Type or by part name in Ipad-Content-Boundary. Many methods also report each
 * parsed part to the listener as a group code plus a part code ("0" for InfoList, "1" for Detail,
 * "4" for ChartList), with requestId as the id. State shared between calls is the stream from
 * request(), the listener, requestId, the saved text/plain body and the static line count
 * lastTextPlain.
 */
package com.eltevia.mc.net;

import android.content.Context;

import com.eltevia.mc.chart.AreaParser;
import com.eltevia.mc.chart.CashXmlHandler;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ChartXmlHandler;
import com.eltevia.mc.chart.DetailParser;
import com.eltevia.mc.chart.EventDataSet;
import com.eltevia.mc.chart.InfoParser;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ListDetail;
import com.eltevia.mc.chart.ListRecord;
import com.eltevia.mc.chart.NewsParser;
import com.eltevia.mc.chart.RegionData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.chart.ResponseData;
import com.eltevia.mc.chart.UpdateData;
import com.eltevia.mc.chart.UpdateXmlHandler;
import com.eltevia.mc.chart.XmlParser;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.apache.http.HttpResponse;

/**
 * Reads one multipart HTTP response and hands its parts to XML handlers. Call request() first,
 * because every parse method reads this.result and throws a NullPointerException (not caught)
 * while it is still null. Each parse method closes the result stream after reading, so a response
 * can be parsed by only one method per request() call. Listener events use "9" as the failure
 * marker in the resultCode, text7, total or region field.
 */
public class NetworkResponseHandler {
	
    /**
     * Header names and media-type values that findEntryIndex compares exactly, with case-sensitive
     * String.equals, against each part's headers.
     */
    private final String contentTypeHeader = "Content-Type";
    private final String ipadContentTypeHeader = "Ipad-Content-Type";
    private final String textXmlType = "text/xml";
    private final String octetStreamType = "application/octet-stream";
    private final String textPlainType = "text/plain";
    /**
     * Responses with several XML parts tell them apart by this header; its value is compared
     * against the part keys below.
     */
    private final String boundaryHeader = "Ipad-Content-Boundary";
    //parse key message
    private final String infoListKey = "InfoList";
    /**
     * Looked up only as a fallback, in fetchNews and fetchNewsList, when no InfoList part exists.
     */
    private final String newsListKey = "newsList";
    private final String detailKey = "Detail";
    private final String chartListKey = "ChartList";
    /**
     * Used only to tag the debug line written by request().
     */
    private final String tag = NetworkResponseHandler.class.getSimpleName();
    private HttpResponse response = null;
    /**
     * Set only by request(); it is null when the connector returned null, and each request() call
     * replaces it.
     */
    private StreamResult result = null;
    private Context context = null;
    /**
     * Text of the text/plain part saved by parseResponseAll; it is not cleared, so it keeps an
     * earlier value when a later response has no such part.
     */
    private String body = null;
    /**
     * Static, so one value is shared by every instance: the line count of the last text/plain part
     * read by parseResponseAll.
     */
    public static int lastTextPlain = 0;
    /**
     * Optional; when null, the parse methods still parse and return their results but send no
     * events.
     */
    private NetworkEventListener listener = null;
    /**
     * Sent as the id of most events and "0" until setRequestId is called; fetchNewsList sends
     * fixed ids or group names instead.
     */
    private String requestId = "0";

    /**
     * The context is used only by saveSettings, to write preferences.
     */
    public NetworkResponseHandler(Context context) {
        this.context = context;
    }

    /**
     * Walks the parts in order and, within each, every header, returning the index of the first
     * part that has a header named headerKey whose value equals headerValue, or -1 if none does.
     * For example, with parts [A with Ipad-Content-Boundary Detail, B with Ipad-Content-Boundary
     * InfoList] and value InfoList the result is 1; an empty list gives -1. Each lookup starts
     * again from index 0, so the order of parts in the response does not matter to callers.
     */
    private int findEntryIndex(ArrayList<MultipartPart> parts, String headerKey, String headerValue) {
        for (int i = 0, loops = parts.size(); i < loops; i++) {
            MultipartPart part = parts.get(i);
            Map<String, String> headers = part.getHeaders();
            for (Map.Entry<String, String> he : headers.entrySet()) {
                if (he.getKey().equals(headerKey) && he.getValue().equals(headerValue)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Parses the update XML given as text with UpdateXmlHandler, then writes its fields under
     * fixed preference keys. The fund list and the server list are flattened into pipe-joined
     * strings, one string per field, built in the same order so the nth entry of each related
     * string belongs to the same fund or server.
     */
    private void saveSettings(String savePoint) {
        StringBuilder fundCode = new StringBuilder();
        StringBuilder fundName = new StringBuilder();
        StringBuilder gubunName = new StringBuilder();
        StringBuilder serverName = new StringBuilder();
        StringBuilder serverUrl = new StringBuilder();
        UpdateXmlHandler handler = new UpdateXmlHandler();
        XmlParser parser = new XmlParser(handler, savePoint);
        parser.parse();
        UpdateData upDateInfo = handler.getData();

        // The separator is appended after every item except the last, so funds with codes A, B and
        // C give "A|B|C", one fund gives just its code, and zero funds give an empty string.
        int fundSize = upDateInfo.getFunds().size();
        for (int i = 0; i < fundSize; i++) {
        	fundCode.append((upDateInfo.getFunds().get(i).getFundCode()) + ((i < fundSize - 1) ? "|" : ""));
        	fundName.append((upDateInfo.getFunds().get(i).getFundText()) + ((i < fundSize - 1) ? "|" : ""));
		}
        
        // All three server strings are filled in one loop, so for servers S1 and S2 the key, name
        // and URL strings each hold two entries in the order S1 then S2.
        int serverSize = upDateInfo.getUpdateServers().size();
        for (int i = 0; i < serverSize; i++) {
        	gubunName.append((upDateInfo.getUpdateServers().get(i).getServerKey()) + ((i < serverSize - 1) ? "|" : ""));
        	serverName.append((upDateInfo.getUpdateServers().get(i).getServerName()) + ((i < serverSize - 1) ? "|" : ""));
        	serverUrl.append((upDateInfo.getUpdateServers().get(i).getServerUrl()) + ((i < serverSize - 1) ? "|" : ""));
		}
        
        // Scalar fields are stored as the handler returned them, with no checks, followed by the
        // joined fund and server strings.
        PrefUtil.setStringPref(context, "android.version", upDateInfo.getVersion());
        PrefUtil.setStringPref(context, "android.update.url", upDateInfo.getUpdateUrl());
        PrefUtil.setStringPref(context, "android.notice.id", upDateInfo.getNoticeLink());
        PrefUtil.setStringPref(context, "android.notice.type", upDateInfo.getNoticeType());
        PrefUtil.setStringPref(context, "android.notice.title", upDateInfo.getTitle());
        PrefUtil.setStringPref(context, "android.notice.contents", upDateInfo.getContents());
        PrefUtil.setStringPref(context, "android.lodingImg.url", upDateInfo.getLodingImg());
        PrefUtil.setStringPref(context, "fund.type.code", fundCode.toString());
        PrefUtil.setStringPref(context, "fund.type.name", fundName.toString());
        PrefUtil.setStringPref(context, "android.forceVersion", upDateInfo.getForceVersion());
        PrefUtil.setStringPref(context, "android.notice.url", upDateInfo.getUrl());
        PrefUtil.setStringPref(context, "server.gubun.code", gubunName.toString());
        PrefUtil.setStringPref(context, "server.name.code", serverName.toString());
        PrefUtil.setStringPref(context, "server.url.code", serverUrl.toString());
        PrefUtil.setStringPref(context, "areaVersion", upDateInfo.getAreaVersion());
        PrefUtil.setStringPref(context, "areaUpdateUrl", upDateInfo.getAreaUpdateUrl());
        PrefUtil.setStringPref(context, "event_page", upDateInfo.getEventYn());

    }

    private void setBody(String part) {
        body = part;
    }

    /**
     * Sends params to urlPath through the connector returned by HttpConnector.owner() and stores
     * the returned stream for the parse methods. It returns the stream's reported length, or 0
     * when the connector returned null, in which case the field is set to null too.
     */
    public int request(String urlPath, String params) {
        StreamResult result = null;
        HttpConnector httpConn = HttpConnector.owner();
        result = httpConn.request(urlPath, params);
        // The parameters are logged after the request has been sent, not before.
        DebugLog.debugTagged(tag, "REQ >> " + params);
        this.result = result;
        return result == null ? 0 : result.getLength();
    }

    /**
     * Takes the first part whose Ipad-Content-Type is text/xml, parses it with InfoParser and
     * returns the list. It returns null when there is no such part or when an
     * IllegalStateException or IOException is thrown during reading or parsing; both are swallowed
     * without logging and no events are sent.
     */
    public ListDataSet parseTextXml() {
        InfoParser parser = new InfoParser();
        ListDataSet obj = null;
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            int targetEntry = findEntryIndex(parts, ipadContentTypeHeader,textXmlType);
            if (targetEntry >= 0) {
                MultipartPart part = parts.get(targetEntry);
                String content = part.getContent();
                XmlParser parse = new XmlParser(parser, content);
                parse.parse();
                obj = parser.getResponse();
            }
            // This close is skipped when an exception is thrown first, since it sits inside the
            // try and there is no finally.
            result.getStream().close();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        }
        return obj;
    }

    /**
     * Applies to parse calls made afterward; passing null turns events off.
     */
    public void setListener(NetworkEventListener listener) {
        this.listener = listener;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Parses the InfoList, Detail and ChartList parts, selected by Ipad-Content-Boundary name, in
     * that order, and fires an event for each found part right after parsing it, with group "3"
     * and part codes "0", "1" and "4". Only the InfoList result is returned, so the Detail and
     * chart results reach callers only through events; the return is null when no InfoList part
     * exists.
     */
    public ListDataSet getInfoAndDetail() {
        InfoParser infoParser = new InfoParser();
        DetailParser detailParser = new DetailParser();
        ChartXmlHandler chartParser = new ChartXmlHandler();
        ListDataSet resInfoParse = null;
        ChartData resDetailParse = null;
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            
            // InfoList parse
            int target = findEntryIndex(parts, boundaryHeader,infoListKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(infoParser, content);
                parse.parse();
                resInfoParse = infoParser.getResponse();

                // The event is sent before the next part is parsed, so if a later part throws,
                // events already sent still stand.
                if (listener != null) {
                	// Success means any resultCode except exactly "9"; if getResultCode() returned
                	// null, equals would throw a NullPointerException, which neither catch clause
                	// handles.
                	if (!resInfoParse.getResultCode().equals("9")) {
                		listener.NetworkEvent(true, "3", "0", requestId,
                                resInfoParse);
                    } else {
                    	listener.NetworkEvent(false, "3", "0", requestId,
                                resInfoParse);
                    }
                }
            }
            
            // Detail parse
            target = findEntryIndex(parts, boundaryHeader, detailKey);
            // Detail is looked up whether or not an InfoList part was found.
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(detailParser, content);
                parse.parse();
                resDetailParse = detailParser.getResponse();
                if (listener != null) {
                    // Detail results are judged by text7, not by a resultCode field.
                    if (!resDetailParse.getText7().equals("9")) {
                        resDetailParse.getText8();
                        listener.NetworkEvent(true, "3", "1", requestId,
                                resDetailParse);
                    } else {
                        listener.NetworkEvent(false, "3", "1", requestId,
                                resDetailParse);
                    }
                }
            }
            
            // Chart parse
            target = findEntryIndex(parts, boundaryHeader, chartListKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(chartParser, content);
                parse.parse();
                ResponseBuffer resChartParse = chartParser.getResponse();

                if (listener != null) {
                	// The success branch calls getText8() on the Detail result only when the
                	// response also had a Detail part.
                	if (!resChartParse.getTotal().equals("9")) {
                        if (resDetailParse != null) resDetailParse.getText8();
                        listener.NetworkEvent(true, "3", "4", requestId,
                                resChartParse);
                    } else {
                        listener.NetworkEvent(false, "3", "4", requestId,
                                resChartParse);
                    }
                }
            }
            result.getStream().close();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        }
        // Both catch clauses are empty, so a failure in any part returns whatever InfoList result
        // was parsed before it, with no trace.
        return resInfoParse;
    }

    /**
     * Parses the same three parts as getInfoAndDetail but sends no event until all three are
     * parsed, and uses group "7". A failure while parsing any part therefore means no events at
     * all. Every Exception is caught and its stack trace printed, so even a runtime error returns
     * the InfoList result if it was parsed before the failure.
     */
    public ListDataSet fetchAll() {
        InfoParser infoParser = new InfoParser();
        DetailParser detailParser = new DetailParser();
        ChartXmlHandler chartParser = new ChartXmlHandler();
        ListDataSet resInfoParse = null;
        ChartData resDetailParse = null;
        ResponseBuffer resChartParse = null;
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            
            // InfoList parse
            int target = findEntryIndex(parts, boundaryHeader, infoListKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(infoParser, content);
                parse.parse();
                resInfoParse = infoParser.getResponse();
            }
            
            // Detail parse
            target = findEntryIndex(parts, boundaryHeader, detailKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(detailParser, content);
                parse.parse();
                resDetailParse = detailParser.getResponse();
            }
            
            // Chart parse
            target = findEntryIndex(parts, boundaryHeader, chartListKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(chartParser, content);
                parse.parse();
                resChartParse = chartParser.getResponse();
            }

            // The null checks skip events for parts that were absent, and the chart branch below
            // calls getText8() only on a parsed Detail result.
            if (listener != null && resInfoParse != null) {
                // Events go out in the fixed order InfoList, Detail, chart, each only for a part
                // that was found.
                if (!resInfoParse.getResultCode().equals("9")) {
                    listener.NetworkEvent(true, "7", "0", requestId,
                            resInfoParse);
                } else {
                    listener.NetworkEvent(false, "7", "0", requestId,
                            resInfoParse);
                }
            }
            if (listener != null && resDetailParse != null) {
                if (!resDetailParse.getText7().equals("9")) {
                    resDetailParse.getText8();
                    listener.NetworkEvent(true, "7", "1", requestId,
                            resDetailParse);
                } else {
                    listener.NetworkEvent(false, "7", "1", requestId,
                            resDetailParse);
                }
            }
            // Chart success means any total except exactly "9".
            if (listener != null && resChartParse != null) {
                if (!resChartParse.getTotal().equals("9")) {
                    if (resDetailParse != null) resDetailParse.getText8();
                    listener.NetworkEvent(true, "7", "4", requestId,
                            resChartParse);
                } else {
                    listener.NetworkEvent(false, "7", "4", requestId,
                            resChartParse);
                }
            }

            result.getStream().close();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // This broad catch also takes a NullPointerException from a null code in the checks
            // above, so the remaining events and the close are skipped quietly.
            e.printStackTrace();
        }
        return resInfoParse;
    }

    /**
     * Same single-part steps as parseTextXml but with ChartXmlHandler: the first part whose
     * Ipad-Content-Type is text/xml is parsed and returned, no events are sent, and null means no
     * such part or a swallowed exception.
     */
    public ResponseBuffer getChart() {
        ChartXmlHandler parser = new ChartXmlHandler();
        ResponseBuffer obj = null;
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            int targetEntry = findEntryIndex(parts, ipadContentTypeHeader,
                    textXmlType);
            if (targetEntry >= 0) {
                MultipartPart part = parts.get(targetEntry);
                String content = part.getContent();
                XmlParser parse = new XmlParser(parser, content);
                parse.parse();
                obj = parser.getResponse();
            }
            result.getStream().close();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        }
        return obj;
    }

    /**
     * Same single-part steps with AreaParser, except that both caught exceptions print a stack
     * trace before the method returns null or the already parsed object.
     */
    public ResponseData getAreaInfo() {
    	AreaParser parser = new AreaParser();
        ResponseData obj = null;
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            int targetEntry = findEntryIndex(parts, ipadContentTypeHeader,
                    textXmlType);
            if (targetEntry >= 0) {
                MultipartPart part = parts.get(targetEntry);
                String content = part.getContent();
                XmlParser parse = new XmlParser(parser, content);
                parse.parse();
                obj = parser.getResponse();
            }
            result.getStream().close();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return obj;
    }
    
    /**
     * Selects the part by its Ipad-Content-Boundary name InfoList, not by media type, and sends no
     * events. An IllegalStateException is swallowed silently while an IOException is printed; the
     * return is null unless parsing finished before the failure, as when only the close throws.
     */
    public ListDataSet getInfo() {
        InfoParser parser = new InfoParser();
        ListDataSet obj = null;
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            int targetEntry = findEntryIndex(parts, boundaryHeader,
                    infoListKey);
            if (targetEntry >= 0) {
                MultipartPart part = parts.get(targetEntry);
                String content = part.getContent();
                XmlParser parse = new XmlParser(parser, content);
                parse.parse();
                obj = parser.getResponse();
            }
            result.getStream().close();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Same lookup, parser and exception handling as getInfo.
     */
    public ListDataSet getInfoOnly() {
        InfoParser parser = new InfoParser();
        ListDataSet obj = null;
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            int targetEntry = findEntryIndex(parts, boundaryHeader, infoListKey);
            if (targetEntry >= 0) {
                MultipartPart part = parts.get(targetEntry);
                String content = part.getContent();
                XmlParser parse = new XmlParser(parser, content);
                parse.parse();
                obj = parser.getResponse();
            }
            result.getStream().close();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return obj;
    }
    
    /**
     * Parses the InfoList part, or the newsList part when there is no InfoList part, with
     * InfoParser and reports it right away as group "12", part "0". The ChartList part is then
     * parsed and reported as part "4". It returns the list result, or null when neither list part
     * exists.
     */
    public ListDataSet fetchNews() {
        InfoParser infoParser = new InfoParser();
        ChartXmlHandler chartParser = new ChartXmlHandler();
        ListDataSet resInfoParse = null;
        ResponseBuffer resChartParse = null;
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            int target = findEntryIndex(parts, boundaryHeader, infoListKey);
            // -1 is the not-found value, so the second name is tried only then, and InfoList wins
            // when both parts are present.
            if (target == -1) {
                target = findEntryIndex(parts, boundaryHeader, newsListKey);
            }
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(infoParser, content);
                parse.parse();
                resInfoParse = infoParser.getResponse();

                if (listener != null) {
                    if (!resInfoParse.getResultCode().equals("9")) {
                        listener.NetworkEvent(true, "12", "0", requestId,
                                resInfoParse);
                    } else {
                        listener.NetworkEvent(false, "12", "0", requestId,
                                resInfoParse);
                    }
                }
            }
            // Chart lookup runs whether or not a list part was found.
            target = findEntryIndex(parts, boundaryHeader, chartListKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(chartParser, content);
                parse.parse();
                resChartParse = chartParser.getResponse();
            }

            // Like the InfoList branch, this event is sent only when a ChartList part was found.
            if (listener != null && resChartParse != null) {
                if (!resChartParse.getTotal().equals("9")) {
                    resChartParse.getResult();
                    listener.NetworkEvent(true, "12", "4", requestId,
                            resChartParse);
                } else {
                    listener.NetworkEvent(false, "12", "4", requestId,
                            resChartParse);
                }
            }
            // Both exception types print a stack trace; a throw before this point skips the close
            // and any event not yet sent.
            result.getStream().close();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resInfoParse;
    }

    /**
     * Parses the ChartList part first and reports it, then parses the InfoList part, or the
     * newsList part when there is none, with NewsParser into RegionData. For each group in that
     * result it builds a new ListDataSet from the group's details and items and fires one event
     * per group, using the group's name as the id. It returns the RegionData, or null when neither
     * list part exists.
     */
    public RegionData fetchNewsList() {
    	NewsParser infoParser = new NewsParser();
        ChartXmlHandler chartParser = new ChartXmlHandler();
        ResponseBuffer resChartParse = null;
        RegionData resInfoParse = null;

        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            int target = findEntryIndex(parts, boundaryHeader, chartListKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(chartParser, content);
                parse.parse();
                resChartParse = chartParser.getResponse();

                if (listener != null) {
                	// A chart fires one event with the fixed id "2": success, or failure when the
                	// total is "9".
                	if (!resChartParse.getTotal().equals("9")) {
                        listener.NetworkEvent(true, "12", "4", "2", resChartParse);
                    } else {
                        resChartParse.getResult();
                        listener.NetworkEvent(false, "12", "4", "2", resChartParse);
                    }
                	
                }
            }

            target = findEntryIndex(parts, boundaryHeader, infoListKey);
            if (target == -1) {
                target = findEntryIndex(parts, boundaryHeader, newsListKey);
            }
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(infoParser, content);
                parse.parse();
                resInfoParse = infoParser.getResponse();

                // Groups are handled in order and each group's event is sent as soon as its list
                // is built, so with groups G1 and G2 the listener gets G1's list before G2's is
                // built; the size is re-read on each pass.
                for (int i = 0; i < resInfoParse.getGroups().size(); i++) {
                	ListDataSet listData = new ListDataSet();

                    // Every group's list receives the same top-level memo as its serverDate, not a
                    // per-group one.
                    listData.appendServerDate(resInfoParse.getMemo());

                    // Records are added before items; a group with no details gives a list holding
                    // only items, and a group with neither still fires an event with its server
                    // date set.
                    for (int j = 0; j < resInfoParse.getGroups().get(i)
                            .getDetails().size(); j++) {
                        // Each record is built with a reference to its owning list, then added to
                        // that list. The detailN getters do not map to the append names by
                        // position: for example, detail4 goes to the memo, detail1 to the gubun,
                        // and detail21 to the newInfoGubun. detail20 is never read.
                        ListRecord obj = new ListRecord(Objects.requireNonNull(listData));
                    	obj.appendMemo(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail4());
                    	obj.appendGubun(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail1());
                    	obj.appendNewInfoGubun(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail21());
                    	// After the first three, the mapping resumes in order: detail2 and detail3
                    	// go to date and code, then detail5 through detail19 go to rate through
                    	// accumTrdVol, one step each.
                    	obj.appendDate(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail2());
                    	obj.appendCode(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail3());
                    	obj.appendRate(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail5());
                    	obj.appendCurrentPrc(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail6());
                    	obj.appendDaebi(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail7());
                    	obj.appendCodeName(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail8());
                    	obj.appendEname(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail9());
                    	obj.appendNationCode(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail10());
                    	obj.appendHighPrc(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail11());
                    	obj.appendLowPrc(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail12());
                    	obj.appendOpenPrc(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail13());
                    	obj.appendYesterdayPrc(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail14());
                    	obj.appendTime(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail15());
                    	obj.appendMktPrcTAmt(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail16());
                    	obj.appendMktWeight(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail17());
                    	obj.appendRank(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail18());
                    	obj.appendAccumTrdVol(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail19());
                    	// detail22 through detail42 continue the sequence one to one, from the
                    	// four specialist fields up to the 52-week low.
                    	obj.appendSpecialist1(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail22());
                    	obj.appendSpecialist2(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail23());
                    	obj.appendSpecialist3(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail24());
                    	obj.appendSpecialist4(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail25());
                    	obj.appendBuySelfQty(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail26());
                    	obj.appendSellSelfQty(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail27());
                    	obj.appendDaebiAmt(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail28());
                    	obj.appendDaebiRate(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail29());
                    	obj.appendMarketGbn(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail30());
                    	obj.appendCustNo(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail31());
                    	obj.appendNextCif(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail32());
                    	obj.appendCustNickNm(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail33());
                    	obj.appendTotEvalPoint(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail34());
                    	obj.appendMonthGetPoint(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail35());
                    	obj.appendWeekGetPoint(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail36());
                    	obj.appendColor(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail37());
                    	obj.appendExpctYield(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail38());
                    	obj.appendRatio(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail39());
                    	obj.appendCustImgUrl(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail40());
                    	obj.appendHigh52(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail41());
                    	obj.appendLow52(resInfoParse.getGroups().get(i)
                                .getDetails().get(j).getDetail42());

                        // The record is added only after all its fields are set, so the list never
                        // holds a partly filled record.
                        listData.addRecord(obj);
                    }

                    // Items become ListDetail objects field by field under matching names, one per
                    // item, appended after every record of the group.
                    for (int j = 0; j < resInfoParse.getGroups().get(i)
                            .getItems().size(); j++) {
                        ListDetail detail = new ListDetail();
                        detail.appendCode(resInfoParse.getGroups().get(i)
                                .getItems().get(j).getCode());
                        detail.appendDate(resInfoParse.getGroups().get(i)
                                .getItems().get(j).getDate());
                        detail.appendUrl(resInfoParse.getGroups().get(i)
                                .getItems().get(j).getUrl());
                        detail.appendTitle(resInfoParse.getGroups().get(i)
                                .getItems().get(j).getTitle());
                        detail.appendTime(resInfoParse.getGroups().get(i)
                                .getItems().get(j).getTime());
                        detail.appendGubun(resInfoParse.getGroups().get(i)
                                .getItems().get(j).getGubun());
                        detail.appendContKey(resInfoParse.getGroups().get(i)
                                .getItems().get(j).getContKey());
                        detail.appendIsCont(resInfoParse.getGroups().get(i)
                                .getItems().get(j).getIsCont());
                        detail.appendNewsType(resInfoParse.getGroups().get(i)
                                .getItems().get(j).getNewsType());
                        detail.appendProvider(resInfoParse.getGroups().get(i)
                                .getItems().get(j).getProvider());

                        listData.addDetail(detail);
                    }
                    if (listener != null) {
                        // region belongs to the whole response, not to the group, so either every
                        // group's event reports success or every one reports failure. On failure
                        // the event carries the id "100" and null data instead of the built list.
                        if (!resInfoParse.getRegion().equals("9")) {
                            listener.NetworkEvent(true, "12", "0", resInfoParse.getGroups().get(i).getName(),
                                    listData);
                        } else {
                            listener.NetworkEvent(false, "12", "0", "100", null);
                        }
                    }
                }
            }
            result.getStream().close();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The returned RegionData is the parser's object; the ListDataSet objects built above
        // reach callers only through events.
        return resInfoParse;
    }

    /**
     * If there is no InfoList part, the return value is built from the Detail part (text6 as the
     * serverDate, text7 as the resultCode, text8 as the resultDesc). However, that fallback runs only when a
     * listener is set, so without a listener this returns null in that case. Events use group
     * "10".
     */
    public ListDataSet getInfoWithDetail() {
        InfoParser infoParser = new InfoParser();
        DetailParser detailParser = new DetailParser();
        ListDataSet resInfoParse = null;
        ChartData resDetailParse = null;
        try {
            MultipartReader multReader = new MultipartReader(result
                    .getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            // for InfoList parse
            int target = findEntryIndex(parts, boundaryHeader, infoListKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(infoParser, content);
                parse.parse();
                resInfoParse = infoParser.getResponse();

                if (listener != null) {
                    if (!resInfoParse.getResultCode().equals("9")) {
                        listener.NetworkEvent(true, "10", "0", requestId,
                                resInfoParse);
                    } else {
                        listener.NetworkEvent(false, "10", "0", requestId,
                                resInfoParse);
                    }
                }
            }
            // for Detail parse
            target = findEntryIndex(parts, boundaryHeader, detailKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(detailParser, content);
                parse.parse();
                resDetailParse = detailParser.getResponse();

                if (listener != null) {
                    if (!resDetailParse.getText7().equals("9")) {
                        resDetailParse.getText8();
                        listener.NetworkEvent(true, "10", "1", requestId,
                                resDetailParse);
                    } else {
                        listener.NetworkEvent(false, "10", "1", requestId,
                                resDetailParse);
                    }

                    // The fallback runs after the Detail event has been sent and only when no
                    // InfoList part was parsed; no records are added to the new list, only these
                    // three values.
                    if (resInfoParse == null) {
                    	resInfoParse = new ListDataSet();
                        resInfoParse.appendServerDate(resDetailParse.getText6());
                        resInfoParse.appendResultCode(resDetailParse.getText7());
                        resInfoParse.appendResultDesc(resDetailParse.getText8());
                    }
                }
            }
            result.getStream().close();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resInfoParse;
    }

    /**
     * Parses InfoList, Detail and ChartList, then fires group "8" events for the parts found, in
     * the same order and with the same checks as fetchAll. An IllegalStateException while
     * splitting the body or parsing InfoList returns at once, without parsing the other parts,
     * sending events or closing the stream. One in the second block ends the method without a
     * trace, skipping events not yet sent and the close. An IOException from either block is
     * printed.
     */
    public ListDataSet fetchEvent8() {
        InfoParser infoParser = new InfoParser();
        DetailParser detailParser = new DetailParser();
        ChartXmlHandler chartParser = new ChartXmlHandler();
        ListDataSet resInfoParse = null;
        ChartData resDetailParse = null;
        ResponseBuffer resChartParse = null;
        try {
            // Declared outside the first inner try so the second block can use the parts it
            // produced.
            MultipartReader multReader = null;
            ArrayList<MultipartPart> parts = null;
            try {
                multReader = new MultipartReader(result.getStream());
                parts = multReader.parseParts();
                
                // InfoList parse
                int target = findEntryIndex(parts, boundaryHeader, infoListKey);
                if (target >= 0) {
                    MultipartPart part = parts.get(target);
                    String content = part.getContent();
                    XmlParser parse = new XmlParser(infoParser, content);
                    parse.parse();
                    resInfoParse = infoParser.getResponse();
                }
            } catch (IllegalStateException e) {
                // Returns null here unless the failure came after InfoList was fully parsed.
                return resInfoParse;
            }
            
            try {
                // Detail parse
                int target = findEntryIndex(parts, boundaryHeader, detailKey);
                if (target >= 0) {
                    MultipartPart part = parts.get(target);
                    String content = part.getContent();
                    XmlParser parse = new XmlParser(detailParser, content);
                    parse.parse();
                    resDetailParse = detailParser.getResponse();
                }
                
                // Chart parse
                target = findEntryIndex(parts, boundaryHeader, chartListKey);
                if (target >= 0) {
                    MultipartPart part = parts.get(target);
                    String content = part.getContent();
                    XmlParser parse = new XmlParser(chartParser, content);
                    parse.parse();
                    resChartParse = chartParser.getResponse();
                }
                
                // No event is sent until all three parts are parsed, so a failure in Detail or
                // chart parsing sends nothing.
                if (listener != null && resInfoParse != null) {
                    if (!resInfoParse.getResultCode().equals("9")) {
                        listener.NetworkEvent(true, "8", "0", requestId,
                                resInfoParse);
                    } else {
                        listener.NetworkEvent(false, "8", "0", requestId,
                                resInfoParse);
                    }
                }
                if (listener != null && resDetailParse != null) {
                    if (!resDetailParse.getText7().equals("9")) {
                        resDetailParse.getText8();
                        listener.NetworkEvent(true, "8", "1", requestId,
                                resDetailParse);
                    } else {
                        listener.NetworkEvent(false, "8", "1", requestId,
                                resDetailParse);
                    }
                }
                if (listener != null && resChartParse != null) {
                    if (!resChartParse.getTotal().equals("9")) {
                        // The chart branch calls getText8() on the Detail result only when the
                        // response has a Detail part.
                        if (resDetailParse != null) resDetailParse.getText8();
                        listener.NetworkEvent(true, "8", "4", requestId,
                                resChartParse);
                    } else {
                        listener.NetworkEvent(false, "8", "4", requestId,
                                resChartParse);
                    }
                }

                // Reached only when every parse and event above completed.
                result.getStream().close();
            } catch (IllegalStateException e) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resInfoParse;
    }

    /**
     * Same steps, ordering and exception handling as fetchEvent8, with group "9" in every event.
     * That group code is separate from the "9" failure marker compared against the parsed values.
     */
    public ListDataSet fetchEvent9() {
        InfoParser infoParser = new InfoParser();
        DetailParser detailParser = new DetailParser();
        ChartXmlHandler chartParser = new ChartXmlHandler();
        ListDataSet resInfoParse = null;
        ChartData resDetailParse = null;
        ResponseBuffer resChartParse = null;
        try {
            MultipartReader multReader = null;
            ArrayList<MultipartPart> parts = null;
            try {
                multReader = new MultipartReader(result.getStream());
                parts = multReader.parseParts();
                
                // InfoList parse
                int target = findEntryIndex(parts, boundaryHeader, infoListKey);
                if (target >= 0) {
                    MultipartPart part = parts.get(target);
                    String content = part.getContent();
                    XmlParser parse = new XmlParser(infoParser, content);
                    parse.parse();
                    resInfoParse = infoParser.getResponse();
                }
            } catch (IllegalStateException e) {
                return resInfoParse;
            }
            
            try {
                // Detail parse
                int target = findEntryIndex(parts, boundaryHeader, detailKey);
                if (target >= 0) {
                    MultipartPart part = parts.get(target);
                    String content = part.getContent();
                    XmlParser parse = new XmlParser(detailParser, content);
                    parse.parse();
                    resDetailParse = detailParser.getResponse();
                }
                
                // Chart parse
                target = findEntryIndex(parts, boundaryHeader, chartListKey);
                if (target >= 0) {
                    MultipartPart part = parts.get(target);
                    String content = part.getContent();
                    XmlParser parse = new XmlParser(chartParser, content);
                    parse.parse();
                    resChartParse = chartParser.getResponse();
                }
                
                if (listener != null && resInfoParse != null) {
                    if (!resInfoParse.getResultCode().equals("9")) {
                        listener.NetworkEvent(true, "9", "0", requestId,
                                resInfoParse);
                    } else {
                        listener.NetworkEvent(false, "9", "0", requestId,
                                resInfoParse);
                    }
                }
                if (listener != null && resDetailParse != null) {
                    if (!resDetailParse.getText7().equals("9")) {
                        resDetailParse.getText8();
                        listener.NetworkEvent(true, "9", "1", requestId,
                                resDetailParse);
                    } else {
                        listener.NetworkEvent(false, "9", "1", requestId,
                                resDetailParse);
                    }
                }
                if (listener != null && resChartParse != null) {
                    if (!resChartParse.getTotal().equals("9")) {
                        if (resDetailParse != null) resDetailParse.getText8();
                        listener.NetworkEvent(true, "9", "4", requestId,
                                resChartParse);
                    } else {
                        listener.NetworkEvent(false, "9", "4", requestId,
                                resChartParse);
                    }
                }

                result.getStream().close();
            } catch (IllegalStateException e) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resInfoParse;
    }

    /**
     * Parses the Detail part and fires group "1", part "1", then parses the ChartList part and
     * fires part "4". It returns the Detail result, or null when there is no Detail part; the
     * chart result reaches callers only through its event.
     */
    public ChartData getDetail() {
        DetailParser parser = new DetailParser();
        ChartData obj = null;
        ChartXmlHandler chartParser = new ChartXmlHandler();
        ResponseBuffer resChartParse = null;
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            int target = findEntryIndex(parts, boundaryHeader, detailKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(parser, content);
                parse.parse();
                obj = parser.getResponse();

                if (listener != null) {
                    // A Detail result with a text7 other than exactly "9" counts as success.
                    if (!obj.getText7().equals("9")) {
                        obj.getText8();
                        listener.NetworkEvent(true, "1", "1", requestId,
                                obj);
                    } else {
                        listener.NetworkEvent(false, "1", "1", requestId,
                                obj);
                    }
                }
            }
            target = findEntryIndex(parts, boundaryHeader, chartListKey);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(chartParser, content);
                parse.parse();
                resChartParse = chartParser.getResponse();

                if (listener != null) {
                    if (!resChartParse.getTotal().equals("9")) {
                        // obj is still null here when the response has a ChartList part but no
                        // Detail part.
                        if (obj != null) obj.getText8();
                        listener.NetworkEvent(true, "1", "4", requestId,
                                resChartParse);
                    } else {
                        listener.NetworkEvent(false, "1", "4", requestId,
                                resChartParse);
                    }
                }
            }
            // Both catch clauses are empty, so a failure skips this close and returns the Detail
            // result if it was parsed before the failure.
            result.getStream().close();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        }
        return obj;
    }

    /**
     * Handles a response whose parts are chosen by media type: a text/xml part is parsed into the
     * returned list, an application/octet-stream part is read as update XML and saved to
     * preferences, and a text/plain part is kept as the body with its line count. Each part is
     * optional and handled on its own, and only the first part of each type is used.
     */
    public ListDataSet parseResponseAll() {
        ListDataSet obj = null;
        InfoParser parser = new InfoParser();
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            int targetEntry = findEntryIndex(parts, ipadContentTypeHeader, textXmlType);
            if (targetEntry >= 0) {
                MultipartPart part = parts.get(targetEntry);
                String content = part.getContent();
                XmlParser parse = new XmlParser(parser, content);
                parse.parse();
                obj = parser.getResponse();
            }
            // Settings are saved before the text/plain part is read, so an IllegalStateException
            // from saveSettings is swallowed and skips the body, the line count and the close.
            targetEntry = findEntryIndex(parts, ipadContentTypeHeader, octetStreamType);
            if (targetEntry >= 0) {
                MultipartPart part = parts.get(targetEntry);
                String content = part.getContent();
                saveSettings(content);
            }
            targetEntry = findEntryIndex(parts, ipadContentTypeHeader, textPlainType);
            if (targetEntry >= 0) {
                MultipartPart part = parts.get(targetEntry);
                // Written to the static field, so every instance sees the count from the most
                // recent call that found a text/plain part.
                lastTextPlain = part.getLineCount();
                setBody(part.getContent());
            }
            result.getStream().close();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        }
        return obj;
    }

    /**
     * Each call returns a new stream over the UTF-8 bytes of the saved body, so it can be read
     * again on later calls; it returns null when no text/plain part has been saved. UTF-8 is
     * always supported on the Java platform, so the empty catch does not run in practice.
     */
    public InputStream getBodyStream() {
        InputStream is = null;
        if (body != null) {
            try {
                is = new ByteArrayInputStream(body.toString().getBytes(
                        "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        return is;
    }

    /**
     * Same single-part steps as getChart, parsed with CashXmlHandler into an EventDataSet; no
     * events are sent, and null means no text/xml part or a swallowed exception.
     */
    public EventDataSet getNoticeInfo() {
        CashXmlHandler parser = new CashXmlHandler();
        EventDataSet obj = null;
        try {
            MultipartReader multReader = new MultipartReader(result.getStream());
            ArrayList<MultipartPart> parts = multReader.parseParts();
            int target = findEntryIndex(parts, ipadContentTypeHeader,
                    textXmlType);
            if (target >= 0) {
                MultipartPart part = parts.get(target);
                String content = part.getContent();
                XmlParser parse = new XmlParser(parser, content);
                parse.parse();
                obj = parser.getResponse();
            }
            result.getStream().close();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        }
        return obj;
    }
    
}
