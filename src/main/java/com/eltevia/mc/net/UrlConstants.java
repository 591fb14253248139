package com.eltevia.mc.net;

public class UrlConstants {
    public static String httpScheme = "http://";
    public static String httpsScheme = "https://";

    public static String devHostPrefix = "secdev.";
    public static String testHostPrefix = "sectest.";
    public static String hostPrefix = "sec.";

    public static String mainPath = "broker.example/hfjs-web/tablet/Main.do";
    public static String noticeListPath = "broker.example/hfjs-web/tablet/web/NoticeList.do";
    public static String noticeDetailPath = "broker.example/hfjs-web/tablet/web/NoticeDetail.do?noticSeqNo=";
    public static String statsPath = "broker.example/hfjs-web/pop2/ChannelLog/Stats.do";

    /**
     * The one setting that points the app at the replacement backend (stubs/server): the Java system
     * properties stockapp.server (HTTP base, e.g. http://127.0.0.1:8080) and stockapp.socket (quote
     * socket, e.g. 127.0.0.1:9090). Unset, every URL and the socket hosts stay the code's own.
     */
    public static String rebase(String url) {
        String base = System.getProperty("stockapp.server");
        if (base == null || base.length() == 0 || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]*/", base.endsWith("/") ? base : base + "/");
    }

    public static String socketAddress() {
        String address = System.getProperty("stockapp.socket");
        return (address == null || address.length() == 0) ? null : address;
    }

}
