/*
 * Describes one update server as key, name and URL text, each grown by appending. UpdateXmlHandler
 * fills the key and name from the first two attributes of an updateserver element, and fills the
 * URL from its character data, in however many chunks the parser delivers.
 */
package com.eltevia.mc.chart;

public class ServerEntry {
    final UpdateData parent;
    private StringBuilder serverKey;
    private StringBuilder serverName;
    private StringBuilder serverUrl;

    public ServerEntry(UpdateData parent) {
        this.parent = parent;
        this.serverKey = new StringBuilder();
        this.serverName = new StringBuilder();
        this.serverUrl = new StringBuilder();
    }

    public String getServerKey() {
        return this.serverKey.toString();
    }

    public void appendServerKey(String s) {
        this.serverKey.append(s);
    }

    public String getServerName() {
        return this.serverName.toString();
    }

    public void appendServerName(String s) {
        this.serverName.append(s);
    }

    public String getServerUrl() {
        return this.serverUrl.toString();
    }

    public void appendServerUrl(String s) {
        this.serverUrl.append(s);
    }
}
