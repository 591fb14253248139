/*
 * Entry point for deep links: it reads the launching Uri, routes it by scheme and then always
 * finishes itself. For stockpop links the host picks a server type (d, t or s). If DeviceModelMap
 * knows the first path segment, that segment picks one of three web screens, whose http URL uses a
 * host prefix matching the server type. For mpopcmd links only the openurl host does anything: it
 * opens the url query parameter in a browser. onNewIntent repeats the same routing when a new link
 * reaches an instance that is already running.
 */
package com.eltevia.mc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.support.DeviceModelMap;
import com.eltevia.mc.util.DebugLog;

public class SchemeActivity extends BaseActivity {

    /**
     * Holds d, t or s as taken from the last stockpop host, including hosts seen in onNewIntent;
     * only the URL builders below read it.
     */
    private String serverType = "";

    /**
     * Intent for StartActivity that carries the screen id as DEFAULT_TAB and the web address as
     * DEFAULT_CODE; it is used when GalaxyStockMenu reports no menus, so goPushMenu is not called.
     */
    private Intent buildStockIntent(String actId, String url) {
        Intent intent = new Intent();
        intent.setClass(this, StartActivity.class);
        intent.putExtra("DEFAULT_TAB", actId);
        intent.putExtra("DEFAULT_CODE", url);
        return intent;
    }

    /**
     * Fallback for unknown hosts, unknown path segments and unmatched links: it opens menu A1000
     * through goPushMenu when menus are loaded, and otherwise launches StartActivity with no
     * extras.
     */
    private void openDefaultScreen() {
        if (GalaxyStockMenu.getMenuSize() > 0) {
            goPushMenu("A1000", null);
        } else {
            startActivity(buildHomeIntent());
        }
    }

    /**
     * Plain StartActivity intent with no extras, used by the fallback when no menu is loaded.
     */
    private Intent buildHomeIntent() {
        Intent intent = new Intent();
        intent.setClass(this, StartActivity.class);
        return intent;
    }


    /**
     * Routes the launching link once; every branch ends in finish, so this activity never stays on
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The link that started this activity; the routing below reads its scheme, host, path
        // segments and query parameter.
        Uri uri = getIntent().getData();

        DebugLog.debugTagged(SchemeActivity.class.getSimpleName(),
                "uri:" + (uri == null ? "null" : uri.toString()));
        Log.d("Price", "uri:" + (uri == null ? "null" : uri.toString()));


        // The host comparison ignores case, so a host of T also selects t; any host other than d,
        // t or s goes straight to the default screen.
        if ("stockpop".equals(uri.getScheme())) {
            if ("d".equalsIgnoreCase(uri.getHost())) {
                serverType = "d";
            } else if ("t".equalsIgnoreCase(uri.getHost())) {
                serverType = "t";
            } else if ("s".equalsIgnoreCase(uri.getHost())) {
                serverType = "s";
            } else {
                // Unknown host: the path is not examined at all.
                openDefaultScreen();
                finish();
                return;
            }

            // Only a first path segment that DeviceModelMap maps to a non-null product name is
            // considered; a link with no segments or with an unmapped one falls through to the
            // default screen.
            if (uri.getPathSegments().size() > 0
                    && (DeviceModelMap.getInstance().getProductName(uri.getPathSegments().get(0)) != null)) {

                // LZ10 opens screen A8600. The URL host prefix is mdev for d, mtest for t and m
                // for s, followed by the shared domain and a fixed page path and query; for
                // example, server type t yields an http URL on the mtest host.
                if ("LZ10".equals(uri.getPathSegments().get(0))) {
                    StringBuffer sb = new StringBuffer("http://");
                    if (serverType.equals("d")) {
                        sb.append("mdev");
                    } else if (serverType.equals("t")) {
                        sb.append("mtest");
                    } else if (serverType.equals("s")) {
                        sb.append("m");
                    } else {
                        openDefaultScreen();
                        finish();
                        return;
                    }
                    sb.append(".tradeapp.example").append("/homepage/web/golfzone.do?cmd=ep&sc=LZ10&isWeb=N&UserID=&entityID=&mediaType=I36");


                    // With menus loaded, the screen opens through goPushMenu; otherwise
                    // StartActivity is launched with the screen id and the URL as extras.
                    if (GalaxyStockMenu.getMenuSize() > 0) {
                        goPushMenu("A8600", sb.toString());
                    } else {
                        startActivity(buildStockIntent("A8600", sb.toString()));
                    }
                    // Finishing after the hand-off keeps this routing activity off the back stack.
                    finish();
                    return;

                }
                // LP10 opens screen A8700 with the same host prefix rule but a different page
                // path.
                if ("LP10".equals(uri.getPathSegments().get(0))) {
                    StringBuffer sb = new StringBuffer("http://");
                    if (serverType.equals("d")) {
                        sb.append("mdev");
                    } else if (serverType.equals("t")) {
                        sb.append("mtest");
                    } else if (serverType.equals("s")) {
                        sb.append("m");
                    } else {
                        openDefaultScreen();
                        finish();
                        return;
                    }
                    sb.append(".tradeapp.example").append("/homepage/web/gsnp.do?cmd=eventInfo&htsId=&entityID=&isWeb=N");

                    if (GalaxyStockMenu.getMenuSize() > 0) {
                        goPushMenu("A8700", sb.toString());
                    } else {
                        startActivity(buildStockIntent("A8700", sb.toString()));
                    }
                    finish();
                    return;
                }
                // LC10 opens screen A8800, and its URL is built the same way.
                if ("LC10".equals(uri.getPathSegments().get(0))) {
                    StringBuffer sb = new StringBuffer("http://");
                    if (serverType.equals("d")) {
                        sb.append("mdev");
                    } else if (serverType.equals("t")) {
                        sb.append("mtest");
                    } else if (serverType.equals("s")) {
                        sb.append("m");
                    } else {
                        openDefaultScreen();
                        finish();
                        return;
                    }
                    sb.append(".tradeapp.example").append("/homepage/web/mpopcoupon.do?cmd=ep&UserID=&entityID=&mediaType=I36&sc=LC10");


                    if (GalaxyStockMenu.getMenuSize() > 0) {
                        goPushMenu("A8800", sb.toString());
                    } else {
                        startActivity(buildStockIntent("A8800", sb.toString()));
                    }
                    finish();
                    return;
                }

            }


            // A mapped segment other than LZ10, LP10 or LC10 also ends here, at the default
            // screen.
            openDefaultScreen();
            finish();


        } else if ("mpopcmd".equals(uri.getScheme())) {

            if (!"login".equals(uri.getHost()) && "openurl".equals(uri.getHost())) {
                Intent iBrowser = new Intent("android.intent.action.VIEW");
                iBrowser.setData(Uri.parse("http://" + uri.getQueryParameter("url")));
                startActivity(iBrowser);

            }
            // Every mpopcmd link finishes this activity, whether or not it opened anything.
            finish();

        } else {
            // Any other scheme is ignored and the activity closes.
            finish();
        }

    }

    /**
     * Called when a new link reaches this running instance. It routes the new intent's Uri with
     * the same hosts, screen ids and URL rules as onCreate; getIntent() still returns the original
     * intent because setIntent is not called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();

        // As in onCreate, the new host overwrites serverType before any screen is chosen.
        if ("stockpop".equals(uri.getScheme())) {
            if ("d".equalsIgnoreCase(uri.getHost())) {
                serverType = "d";
            } else if ("t".equalsIgnoreCase(uri.getHost())) {
                serverType = "t";
            } else if ("s".equalsIgnoreCase(uri.getHost())) {
                serverType = "s";
            } else {
                openDefaultScreen();
                finish();
                return;
            }


            // Same DeviceModelMap gate on the first path segment as in onCreate.
            if (uri.getPathSegments().size() > 0
                    && (DeviceModelMap.getInstance().getProductName(uri.getPathSegments().get(0)) != null)) {

                // LZ10 opens screen A8600.
                if ("LZ10".equals(uri.getPathSegments().get(0))) {
                    StringBuffer sb = new StringBuffer("http://");
                    if (serverType.equals("d")) {
                        sb.append("mdev");
                    } else if (serverType.equals("t")) {
                        sb.append("mtest");
                    } else if (serverType.equals("s")) {
                        sb.append("m");
                    } else {
                        openDefaultScreen();
                        finish();
                        return;
                    }
                    sb.append(".tradeapp.example").append("/homepage/web/golfzone.do?cmd=ep&sc=LZ10&isWeb=N&UserID=&entityID=&mediaType=I36");


                    if (GalaxyStockMenu.getMenuSize() > 0) {
                        goPushMenu("A8600", sb.toString());
                    } else {
                        startActivity(buildStockIntent("A8600", sb.toString()));
                    }
                    finish();
                    return;

                }
                // LP10 opens screen A8700.
                if ("LP10".equals(uri.getPathSegments().get(0))) {
                    StringBuffer sb = new StringBuffer("http://");
                    if (serverType.equals("d")) {
                        sb.append("mdev");
                    } else if (serverType.equals("t")) {
                        sb.append("mtest");
                    } else if (serverType.equals("s")) {
                        sb.append("m");
                    } else {
                        openDefaultScreen();
                        finish();
                        return;
                    }
                    sb.append(".tradeapp.example").append("/homepage/web/gsnp.do?cmd=eventInfo&htsId=&entityID=&isWeb=N");

                    if (GalaxyStockMenu.getMenuSize() > 0) {
                        goPushMenu("A8700", sb.toString());
                    } else {
                        startActivity(buildStockIntent("A8700", sb.toString()));
                    }
                    finish();
                    return;
                }
                // LC10 opens screen A8800.
                if ("LC10".equals(uri.getPathSegments().get(0))) {
                    StringBuffer sb = new StringBuffer("http://");
                    if (serverType.equals("d")) {
                        sb.append("mdev");
                    } else if (serverType.equals("t")) {
                        sb.append("mtest");
                    } else if (serverType.equals("s")) {
                        sb.append("m");
                    } else {
                        openDefaultScreen();
                        finish();
                        return;
                    }
                    sb.append(".tradeapp.example").append("/homepage/web/mpopcoupon.do?cmd=ep&UserID=&entityID=&mediaType=I36&sc=LC10");


                    if (GalaxyStockMenu.getMenuSize() > 0) {
                        goPushMenu("A8800", sb.toString());
                    } else {
                        startActivity(buildStockIntent("A8800", sb.toString()));
                    }
                    finish();

                    return;
                }

            }


            // Fallback when no handled segment matched.
            openDefaultScreen();
            finish();
        } else if ("mpopcmd".equals(uri.getScheme())) {

            // Same openurl handling as in onCreate.
            if (!"login".equals(uri.getHost()) && "openurl".equals(uri.getHost())) {
                Intent iBrowser = new Intent("android.intent.action.VIEW");
                iBrowser.setData(Uri.parse("http://" + uri.getQueryParameter("url")));
                startActivity(iBrowser);

            }
            finish();

        } else {
            finish();
        }

    }
}
