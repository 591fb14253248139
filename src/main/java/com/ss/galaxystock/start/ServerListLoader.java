/*
 * Reads three preference strings (gubun, name and URL) and appends ServerEntry objects built from
 * them to the caller's list. Pipe-separated values are split in parallel, so position i of each
 * string forms entry i. A gubun without a pipe forms a single entry. The return is false when the
 * gubun preference is null or empty, or when the split lengths disagree.
 */
package com.ss.galaxystock.start;

import android.content.Context;

import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class ServerListLoader {

    private Context context;

    public ServerListLoader(Context context) {
        this.context = context;
    }

    public boolean loadServers(ArrayList arraylist) {

        boolean isSuccess = false;

        String gubunText = PrefUtil.getStringPref(context, "server.gubun.code");
        String strName = PrefUtil.getStringPref(context, "server.name.code");
        String strURL = PrefUtil.getStringPref(context, "server.url.code");

        if(gubunText != null && !("".equals(gubunText))) {
            isSuccess = true;
            if(gubunText.contains("|")) {
                // split takes a regex, so the pipe is put in a character class. Trailing empty
                // fields are dropped, so "A|B|" gives two parts.
                String gubunArray[] = gubunText.split("[|]");
                String nameArray[] = strName.split("[|]");
                String urlArray[] = strURL.split("[|]");

                ServerEntry serverEntry;
                // On a length mismatch nothing is added. For example, gubun "A|B" with name
                // "x|y|z" gives 2 against 3.
                if(gubunArray.length != nameArray.length || nameArray.length != urlArray.length) {
                    isSuccess = false;
                }else {
                    for(int i = 0; i < gubunArray.length; i++) {
                        serverEntry = new ServerEntry(this);
                        serverEntry.setGubun(gubunArray[i]);
                        serverEntry.setServerName(nameArray[i]);
                        serverEntry.setUrl(urlArray[i]);
                        arraylist.add(serverEntry);
                    }
                }
            }else {
                // Without a pipe in gubun, the name and URL are stored whole, even if they contain
                // pipes.
                ServerEntry serverEntry = new ServerEntry(this);
                serverEntry.setGubun(gubunText);
                serverEntry.setServerName(strName);
                serverEntry.setUrl(strURL);
                arraylist.add(serverEntry);
            }
        }

        return isSuccess;
    }




}
