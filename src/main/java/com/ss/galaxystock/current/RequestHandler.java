/*
 * Handles message 100, whose obj is an item code, by setting or clearing the request manager's
 * current list for that item. Nothing happens while the page is not resumed, or unless the code
 * matches the item at the current page and request list 2 does not already start with it.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.home.HomeItem;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

public class RequestHandler extends Handler
{
    final CurrentPage2 page;

    public RequestHandler(CurrentPage2 page)
    {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        if (!page.resumed) {
            return;
        }

        int pos = page.currentPosition;
        int index = page.wrapPageIndex(pos);
        String msgStr = "";
        ArrayList<HomeItem> mExtentionList = null;

        switch (msg.what) {
            case 100:
                msgStr = (String) msg.obj;
                mExtentionList = new ArrayList<HomeItem>();

                StockData data = page.getItemAt(index);

                if (data != null) {
                    String mGubun = data.getGubun();

                    // When list 2 already starts with this item's code, the current list is left
                    // as it is.
                    if (!(CurrentPage2.mRequestManager.getList(2).size() > 0
                            && CurrentPage2.mRequestManager.getList(2).get(0).getCode()
                            .equals(data.getCode()))) {

                        String gubun1;

                        if (data.getCode().equals(msgStr)) {

                            // A one-character gubun takes its second part from the market text; a
                            // two-character one is split, e.g. "10" gives mGubun "1" and gubun1
                            // "0".
                            if (mGubun.length() == 1) {
                                gubun1 = data.getMarketText();
                            } else if (mGubun.length() == 2) {
                                gubun1 = mGubun.substring(1, 2);
                                mGubun = mGubun.substring(0, 1);
                            } else {
                                DebugLog.errorSocket32(CurrentPage2.LOG_TAG, "handleMessage() code: "
                                        + msgStr + " ,gubun length 0");
                                // Any other length is logged and leaves the current list
                                // unchanged.
                                break;
                            }

                            // Only the pair "1" and "0" sets a one-item list with this code; every
                            // other pair clears the current list with null.
                            if (mGubun.equals("1") && gubun1.equals("0")) {
                                HomeItem extentionItem = new HomeItem();
                                extentionItem.setCode(data.getCode());
                                mExtentionList.add(extentionItem);
                                CurrentPage2.mRequestManager.setCurrentList(mExtentionList);
                            } else {
                                CurrentPage2.mRequestManager.setCurrentList(null);
                            }
                        }
                    }
                }
                break;
        }
    }
}
