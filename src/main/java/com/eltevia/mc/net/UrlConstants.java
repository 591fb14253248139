package com.eltevia.mc.net;

public class UrlConstants {
    public static String httpScheme = "http://";
    public static String httpsScheme = "https://";

    public static String devHostPrefix = "secdev.";
    public static String testHostPrefix = "sectest.";
    public static String hostPrefix = "sec.";

    public static String mainPath = "broker.example/hfjs-web/tablet/Main.do";
    public static String noticeListPath = "broker.example/hfjs-web/tablet/web/NoticeList.do";
    public static String noticeDetailUrl = "http://secdev.broker.example/hfjs-web/tablet/web/NoticeDetail.do?noticSeqNo=";
    public static String statsPath = "broker.example/hfjs-web/pop2/ChannelLog/Stats.do";

}
