/*
 * Holds one configured server's gubun, name and URL, each null until its setter runs.
 * ServerListLoader builds one entry per split position and passes itself in, and the entry keeps
 * it in loader.
 */
package com.ss.galaxystock.start;

public class ServerEntry {

    final ServerListLoader loader;

    private String gubun;
    private String serverName;
    private String url;

    public ServerEntry(ServerListLoader serverlistloader) {
        super();
        loader = serverlistloader;
        gubun = null;
        serverName = null;
        url = null;
    }

    public String getGubun() {
        return gubun;
    }

    public void setGubun(String s) {
        gubun = s;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String s) {
        serverName = s;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String s) {
        url = s;
    }
}
