/*
 * Builds and posts one ongoing, minimum-priority Android notification that shows a page of stock
 * rows, and can cancel it again. showNotification first has buildSmallContent fill the collapsed
 * view through fillItems and fillItem, then, on Jelly Bean or later and outside compact mode, has
 * setBigContent attach an expanded view filled through fillBigItems and fillBigItem. The page
 * index returned by the small build is the one the big build uses, so both views start from the
 * same item. Colors, arrow icons and backgrounds are chosen on every call from a freshly read
 * NotificationPrefs background setting, and the expanded row count comes from the stored item
 * count. Buttons in both views fire broadcasts for refresh and paging, or open StartActivity on a
 * given tab.
 */
package com.ss.galaxystock.quickpanel;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.brivelio.view.CandleView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.util.CommonUtil;

import java.util.List;

public class NotificationPanel {

    /**
     * Together with notificationId this is the key for both notify and cancel, so the two must
     * stay equal across showNotification and cancelNotification.
     */
    private final String tag = NotificationPanel.class.getSimpleName();
    private Context context = null;

    /**
     * A fixed id means each showNotification replaces the panel already posted instead of adding a
     * second one.
     */
    private final int notificationId = 1234567899;

    private int market = MarketType.SE.ordinal();

    // 기본 뷰에 표시할 항목 수
    static int itemCount = 1;

    private final int codeNameIds[] = {
            R.id.codename1,
            R.id.codename2,
            R.id.codename3
    };

    private final int currentPriceIds[] = {
            R.id.currentprc1,
            R.id.currentprc2,
            R.id.currentprc3
    };

    private final int signIds[] = {
            R.id.sign1,
            R.id.sign2,
            R.id.sign3
    };

    private final int changeIds[] = {
            R.id.daebi1,
            R.id.daebi2,
            R.id.daebi3
    };

    private final int rateIds[] = {
            R.id.rate1,
            R.id.rate2,
            R.id.rate3
    };

    private final int volumeIds[] = {
            R.id.accumtrdvol1,
            R.id.accumtrdvol2,
            R.id.accumtrdvol3
    };

    private final int marketPriceIds[] = {
            R.id.mktprc1,
            R.id.mktprc2,
            R.id.mktprc3
    };

    private final int marketAmountIds[] = {
            R.id.mktprctamt1,
            R.id.mktprctamt2,
            R.id.mktprctamt3
    };

    private final int candleIds[] = {
            R.id.candle1,
            R.id.candle2,
            R.id.candle3
    };

    private final int itemIds[] = {
            R.id.item1,
            R.id.item2,
            R.id.item3
    };

    private final int marketAmountTextIds[] = {
            R.id.mktprctamt_txt1,
            R.id.mktprctamt_txt2,
            R.id.mktprctamt_txt3
    };

    private final int marketTypeIds[] = {
            R.id.mktgubun1,
            R.id.mktgubun2,
            R.id.mktgubun3
    };

    /**
     * Returns the stored item count, not a theme; fillBigItems uses it as the number of expanded
     * rows and reads it anew on every call, so a preference change shows on the next build.
     */
    public static int getTheme(Context context) {
        NotificationPrefs prefs = new NotificationPrefs(context);
        return prefs.getItemCount();
    }

    /**
     * All resources, preferences, pending intents and the notification service are resolved
     * against this context.
     */
    public NotificationPanel(Context context) {
        this.context = context;
    }

    /**
     * Sets the small icon and collapsed view on the builder and returns the page actually used,
     * which may have been reset to 0; showNotification passes that value on to setBigContent.
     */
    @SuppressLint("NewApi") private int buildSmallContent(String date, String keydate, List<QuickPanelItem> list, int currentPage, int pageSize, Notification.Builder builder) {
        RemoteViews rv = null;

        builder.setSmallIcon(R.drawable.ic_launcher);

        // A page beyond the list size falls back to 0: with 3 items, page 5 becomes 0, while page
        // 3 is kept because the test is strict.
        if (list.size() < currentPage) {
            currentPage = 0;
        }

        int layout = -1;
        if (list.size() > -1) {
            layout = R.layout.notification_se;

            rv = new RemoteViews(context.getPackageName(), layout);

            applyNavigation(rv);

            // The next and prev actions here differ from those in setBigContent, so a receiver can
            // tell whether the collapsed or the expanded view was paged.
            PendingIntent alarInt = PendingIntent.getBroadcast(context, 1001, new Intent("com.ss.galaxystock.notification.alarm"), 0);
            rv.setOnClickPendingIntent(R.id.refresh, alarInt);

            PendingIntent settingIntent = createSettingIntent();
            rv.setTextViewText(R.id.datetime, date);
            rv.setOnClickPendingIntent(R.id.setting, settingIntent);

            PendingIntent quickPanelIntent = createMainIntent();
            rv.setOnClickPendingIntent(R.id.main, quickPanelIntent);

            PendingIntent nextIntent = PendingIntent.getBroadcast(context, 1002, new Intent("com.ss.galaxystock.notification.normalnext"), 0);
            rv.setOnClickPendingIntent(R.id.next, nextIntent);

            PendingIntent prevIntent = PendingIntent.getBroadcast(context, 1003, new Intent("com.ss.galaxystock.notification.normalprev"), 0);
            rv.setOnClickPendingIntent(R.id.prev, prevIntent);

            // Rows are added only after the buttons are wired, and they go into the same main
            // container whose click opens the main tab.
            fillItems(rv, list, currentPage, pageSize);

            builder.setContent(rv);
            builder.setPriority(Notification.PRIORITY_MIN);
            // Ongoing means the user cannot swipe the panel away; it stays until
            // cancelNotification.
            builder.setOngoing(true);
        }

        return currentPage;
    }

    /**
     * Parameters come in the order neutral, fall, rising, and the callers pass the same, blue and
     * red color ids to match; the view is sized 9 by 18 dp.
     */
    private CandleView createCandleView(int neutral, int fall, int rising) {
        CandleView cv = new CandleView(context);

        // Resource colors are ARGB, so masking drops alpha before the channels are split:
        // 0xFFE53935 becomes 0xE53935, giving red 229, green 57 and blue 53.
        int risingc = context.getResources().getColor(rising) & 0x00ffffff;
        int neutralc = context.getResources().getColor(neutral) & 0x00ffffff;
        int fallingc = context.getResources().getColor(fall) & 0x00ffffff;

        cv.setRisingColors((risingc >> 16) & 0xff, (risingc >> 8) & 0xff, risingc & 0xff);
        cv.setNeutralColors((neutralc >> 16) & 0xff, (neutralc >> 8) & 0xff, neutralc & 0xff);
        cv.setFallingColors((fallingc >> 16) & 0xff, (fallingc >> 8) & 0xff, fallingc & 0xff);
        cv.setBGColor(context.getResources().getColor(android.R.color.transparent));

        cv.setBounds(0.0F, 0.0F, CommonUtil.dpToPx(9, context), CommonUtil.dpToPx(18, context));
        return cv;
    }

    /**
     * setBackgroundResource is invoked on the button views by name, with a color resource id, so
     * the arrows sit on the same background as the rows.
     */
    private void applyNavigation(RemoteViews rv) {
        rv.setInt(R.id.next, "setBackgroundResource", getBackgroundColor());
        rv.setImageViewResource(R.id.next, getNextIcon());

        rv.setInt(R.id.prev, "setBackgroundResource", getBackgroundColor());
        rv.setImageViewResource(R.id.prev, getPrevIcon());
    }

    /**
     * Inflates one collapsed row and appends it to main. An item whose code is the empty string is
     * a placeholder: when selected it hides the row body and shows the warning, otherwise the
     * inflated layout is left as is. A null code takes the normal branch, since the empty-string
     * check is false for null.
     */
    private void fillItem(RemoteViews rv, QuickPanelItem item) {

        int layout = -1;

        layout = R.layout.notification_se_item;

        RemoteViews smallItem = new RemoteViews(context.getPackageName(), layout);

        if ("".equals(item.getCode()) == true) {
            if (item.isSelected())
            {
                smallItem.setViewVisibility(R.id.itemmain, View.INVISIBLE);
                smallItem.setViewVisibility(R.id.warning, View.VISIBLE);
            }
        } else {
            smallItem.setViewVisibility(R.id.itemmain, View.VISIBLE);
            smallItem.setViewVisibility(R.id.warning, View.INVISIBLE);

            int normalTextColor = getNormalTextColor();
            int redTextColor = getRedTextColor();
            int sameTextColor = getSameTextColor();
            int blueTextColor = getBlueTextColor();

            // 종목명 변경될 때 숫자의 자릿수로 처리- 길거나 자리수가 맞는데 띄여쓰기가있는 경우
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // name.length() is evaluated here before the null check below, so a null name
                // throws, and the catch in fillItems then leaves this row out.
                fitNameTextSize(smallItem, item.getName());
            }

            smallItem.setTextColor(R.id.name, context.getResources().getColor(normalTextColor));
            if (item.getName() != null) {
                smallItem.setTextViewText(R.id.name, item.getName());
            }

            if (item.getChangeRate() != null) {
                smallItem.setTextViewText(R.id.curprice, item.getChangeRate());
            }

            if (item.getHigh() != null) {
                // Every plus and minus sign is removed for display, so "++1,200" shows as "1,200"
                // and "--350" as "350"; the direction is shown by the icon and color instead.
                smallItem.setTextViewText(R.id.daebi, item.getHigh().replaceAll("\\+", "").replaceAll("-", ""));
            }

            if (item.getHigh() != null) {
                // Commas, plus signs and doubled minus signs are removed before parsing: "++1,200"
                // gives 1200, "-350" gives -350, "--350" gives 350. Text that still is not a
                // number throws NumberFormatException, which drops the row in fillItems.
                Double val = Double.valueOf(item.getHigh().replaceAll(",", "").replaceAll("\\+", "").replaceAll("\\-\\-", ""));

                // Zero is tested first, so "+0" or "-0" shows as flat. "--" must be tested before
                // "-", because "--" also starts with "-". Any other value, including one without a
                // sign, is drawn as up in red.
                if (val == 0) {
                    smallItem.setImageViewResource(R.id.sign, getSameIcon());
                    smallItem.setTextColor(R.id.curprice, context.getResources().getColor(sameTextColor));
                    smallItem.setTextColor(R.id.daebi, context.getResources().getColor(sameTextColor));
                } else if (item.getHigh().startsWith("--") == true) {
                    smallItem.setImageViewResource(R.id.sign, getStrongDownIcon());
                    smallItem.setTextColor(R.id.curprice, context.getResources().getColor(blueTextColor));
                    smallItem.setTextColor(R.id.daebi, context.getResources().getColor(blueTextColor));
                } else if (item.getHigh().startsWith("-") == true) {
                    smallItem.setImageViewResource(R.id.sign, getDownIcon());
                    smallItem.setTextColor(R.id.curprice, context.getResources().getColor(blueTextColor));
                    smallItem.setTextColor(R.id.daebi, context.getResources().getColor(blueTextColor));
                } else if (item.getHigh().startsWith("++") == true) {
                    smallItem.setImageViewResource(R.id.sign, getStrongUpIcon());
                    smallItem.setTextColor(R.id.curprice, context.getResources().getColor(redTextColor));
                    smallItem.setTextColor(R.id.daebi, context.getResources().getColor(redTextColor));
                } else {
                    smallItem.setImageViewResource(R.id.sign, getUpIcon());
                    smallItem.setTextColor(R.id.curprice, context.getResources().getColor(redTextColor));
                    smallItem.setTextColor(R.id.daebi, context.getResources().getColor(redTextColor));
                }
            }

            // A candle appears only for the pairs change "0" with price "1" or "2", and change "1"
            // with price "1"; every other combination hides it.
            if (("0".equals(item.getChange()) && ("1".equals(item.getPrice()) || "2".equals(item.getPrice()))) ||
                    ("1".equals(item.getChange()) && "1".equals(item.getPrice()))) {

                // [S] Candle View 표시
                CandleView cv = createCandleView(sameTextColor, blueTextColor, redTextColor);
                Bitmap bitmap = cv.renderBitmap(
                        CommonUtil.toDouble(item.getVolume()).doubleValue(),
                        CommonUtil.toDouble(item.getAmount()).doubleValue(),
                        CommonUtil.toDouble(item.getSellVolume()).doubleValue(),
                        CommonUtil.toDouble(item.getChangeRate()).doubleValue()
                );

                smallItem.setImageViewBitmap(R.id.candle, bitmap);
                smallItem.setViewVisibility(R.id.candle, View.VISIBLE);
                // [E] Candle View 표시

            } else {
                // INVISIBLE rather than GONE keeps the candle slot's space, so names and prices
                // stay aligned between rows with and without a candle.
                smallItem.setViewVisibility(R.id.candle, View.INVISIBLE);
            }
        }

        // Rows stack in the order they are added; fillItems empties main before the first one.
        rv.addView(R.id.main, smallItem);
    }

    /**
     * Measures the name with the default TextView typeface at size 18 against a limit of 250 in
     * landscape or 130 in portrait. If it is too wide, sizes 17 down to 12 are tried against the
     * limit, then 11 down to 1 against twice the limit; the first size that fits is applied in
     * dip. In portrait, a name measuring 160 at 18 shrinks until it measures under 130. If nothing
     * fits even at 1, no size is set and the layout default stays.
     */
    private void fitNameTextSize(RemoteViews smallItem, String name) {
        int resizeName = 18;
        int boundary = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 250 : 130;

        Paint p = new Paint();
        // A throwaway TextView provides the typeface that the row's name view would use by
        // default, so the measurement matches what is drawn.
        p.setTypeface(new TextView(context).getTypeface());
        p.setTextSize(resizeName);

        int measureTextSize = (int) p.measureText(name, 0, name.length());

        if (measureTextSize > boundary) {
            for (int x = 17; x > 11; x--) {
                p.setTextSize(x);
                measureTextSize = (int) p.measureText(name, 0, name.length());
                if (measureTextSize < boundary) {
                    resizeName = x;
                    smallItem.setTextViewTextSize(R.id.name, TypedValue.COMPLEX_UNIT_DIP, resizeName);
                    return;
                }
            }

            // Below 12 the name may take up to twice the limit, so a long name is fitted at a
            // larger size than a single-width limit would allow.
            for (int x = 11; x > 0; x--) {
                p.setTextSize(x);
                measureTextSize = (int) p.measureText(name, 0, name.length());
                if (measureTextSize < boundary * 2) {
                    resizeName = x;
                    smallItem.setTextViewTextSize(R.id.name, TypedValue.COMPLEX_UNIT_DIP, resizeName);
                    return;
                }
            }
        } else {
            smallItem.setTextViewTextSize(R.id.name, TypedValue.COMPLEX_UNIT_DIP, resizeName);
        }
    }

    /**
     * Picks a start index, clears main, and adds itemCount rows, taking items modulo the list size
     * so paging wraps around. With itemCount 1, 5 items, pageSize 2 and page 3, the index is 13
     * and 13 % 5 selects item 3. When the list is shorter than the slots, one placeholder follows
     * the last item; an empty list shows just that placeholder.
     */
    @SuppressLint("NewApi") private void fillItems(RemoteViews rv, List<QuickPanelItem> list, int currentPage, int pageSize) {
        int index = 0;
        int dataIndex = 0;

        // Only when there are more items than slots is the start offset from 0; otherwise every
        // item shows from the first.
        if (list.size() > itemCount) {
            // The integer division followed by multiplication rounds the start down to a multiple
            // of itemCount, so pages begin on slot boundaries.
            index = (list.size() * pageSize + currentPage) / itemCount * itemCount;
        }

        dataIndex = index;

        // Clears whatever main holds in the inflated layout, so only the rows added below appear.
        rv.removeAllViews(R.id.main);
        rv.setInt(R.id.main, "setBackgroundResource", getBackgroundColor());

        for (int z = 0; z < itemCount; dataIndex++, z++) {
            // An exception while filling a row is swallowed, so that row is left out and the loop
            // goes on with the next slot.
            try {
                if (z < list.size()) {
                    fillItem(rv, list.get(dataIndex % list.size()));
                } else {
                    QuickPanelItem item = new QuickPanelItem();

                    // Only the slot right after the last item gets a placeholder; any further slot
                    // ends the loop.
                    if (z == list.size()) {
                        item.setSelected(true);
                        item.setCode("");
                        fillItem(rv, item);
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the expanded view with its own next and prev broadcast actions (request codes 1004
     * and 1005) and rows from fillBigItems, using the page handed over from the collapsed build.
     */
    private void setBigContent(String date, List<QuickPanelItem> list, int currentPage, int pageSize, Notification notification) {

        RemoteViews rv = null;

        int layout = -1;
        if (list.size() > -1) {
            layout = R.layout.notification_big_se;

            rv = new RemoteViews(context.getPackageName(), layout);

            PendingIntent alarInt = PendingIntent.getBroadcast(context, 1001, new Intent(
                    "com.ss.galaxystock.notification.alarm"),
                    0);
            rv.setOnClickPendingIntent(R.id.refresh, alarInt);
            rv.setTextViewText(R.id.datetime, date);

            PendingIntent settingIntent = createSettingIntent();
            rv.setOnClickPendingIntent(R.id.setting, settingIntent);

            PendingIntent quickPanelIntent = createMainIntent();
            rv.setOnClickPendingIntent(R.id.main, quickPanelIntent);

            PendingIntent nextIntent = PendingIntent.getBroadcast(context, 1004, new Intent("com.ss.galaxystock.notification.bignext"), 0);
            rv.setOnClickPendingIntent(R.id.next, nextIntent);

            PendingIntent prevIntent = PendingIntent.getBroadcast(context, 1005, new Intent("com.ss.galaxystock.notification.bigprev"), 0);
            rv.setOnClickPendingIntent(R.id.prev, prevIntent);

            applyNavigation(rv);
            fillBigItems(rv, list, currentPage, pageSize);
        }
        // The view is put on the already built Notification through its public field, so this must
        // run after builder.build(), as showNotification does.
        notification.bigContentView = rv;
    }

    /**
     * Stores the given count through NotificationPrefs.setItemCount and returns that call's
     * result; nothing is read back.
     */
    public static boolean isFeatureEnabled(Context context, int itemCount) {
        NotificationPrefs prefs = new NotificationPrefs(context);
        return prefs.setItemCount(itemCount);
    }

    /**
     * Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras.
     * The settings intent uses 200, because extras do not tell two PendingIntents for the same
     * activity apart.
     */
    private PendingIntent createMainIntent() {
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra("DEFAULT_TAB", "A1300");
        PendingIntent quickPanelIntent = PendingIntent.getActivity(
                context,
                100,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return quickPanelIntent;
    }

    /**
     * Same row logic as fillItem, with the expanded item layout. A placeholder with empty code
     * also gets its warning and text colors set, and the colors for name and values apply to it
     * even when it is not selected.
     */
    private void fillBigItem(RemoteViews rv, QuickPanelItem item) {
        int layout = -1;

        layout = R.layout.notification_big_se_item;

        RemoteViews smallItem = new RemoteViews(context.getPackageName(), layout);
        if ("".equals(item.getCode()) == true) {
            if (item.isSelected() == true) {
                smallItem.setViewVisibility(R.id.itemmain, View.INVISIBLE);
                smallItem.setViewVisibility(R.id.warning, View.VISIBLE);
                int normalTextColor = getNormalTextColor();
                smallItem.setTextColor(R.id.warning, context.getResources().getColor(normalTextColor));
            }

            int normalTextColor = getNormalTextColor();
            smallItem.setTextColor(R.id.name, context.getResources().getColor(normalTextColor));
            int sameTextColor = getSameTextColor();
            smallItem.setTextColor(R.id.curprice, context.getResources().getColor(sameTextColor));
            smallItem.setTextColor(R.id.daebi, context.getResources().getColor(sameTextColor));
        } else {
            smallItem.setViewVisibility(R.id.itemmain, View.VISIBLE);
            smallItem.setViewVisibility(R.id.warning, View.INVISIBLE);

            int normalTextColor = getNormalTextColor();
            smallItem.setTextColor(R.id.name, context.getResources().getColor(normalTextColor));

            // 종목명 변경될 때 숫자의 자릿수로 처리- 길거나 자리수가 맞는데 띄여쓰기가있는 경우
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Name fitting is skipped in compact mode, the same test showNotification makes
                // before it builds this view.
                if (isCompactMode(context) == false) {
                    fitNameTextSize(smallItem, item.getName());
                }
            }

            if (item.getName() != null) {
                smallItem.setTextViewText(R.id.name, item.getName());
            }

            if (item.getChangeRate() != null) {
                smallItem.setTextViewText(R.id.curprice, item.getChangeRate());
            }

            if (item.getHigh() != null) {
                smallItem.setTextViewText(R.id.daebi, item.getHigh().replaceAll("\\+", "").replaceAll("-", ""));
            }

            int sameTextColor = getSameTextColor();
            int blueTextColor = getBlueTextColor();
            int redTextColor = getRedTextColor();

            if (item.getHigh() != null) {
                Double val = Double.valueOf(item.getHigh().replaceAll(",", "").replaceAll("\\+", "").replaceAll("\\-\\-", ""));

                if (val == 0) {
                    smallItem.setImageViewResource(R.id.sign, getSameIcon());
                    smallItem.setTextColor(R.id.curprice, context.getResources().getColor(sameTextColor));
                    smallItem.setTextColor(R.id.daebi, context.getResources().getColor(sameTextColor));
                } else if (item.getHigh().startsWith("--") == true) {
                    smallItem.setImageViewResource(R.id.sign, getStrongDownIcon());
                    smallItem.setTextColor(R.id.curprice, context.getResources().getColor(blueTextColor));
                    smallItem.setTextColor(R.id.daebi, context.getResources().getColor(blueTextColor));
                } else if (item.getHigh().startsWith("-") == true) {
                    smallItem.setImageViewResource(R.id.sign, getDownIcon());
                    smallItem.setTextColor(R.id.curprice, context.getResources().getColor(blueTextColor));
                    smallItem.setTextColor(R.id.daebi, context.getResources().getColor(blueTextColor));
                } else if (item.getHigh().startsWith("++") == true) {
                    smallItem.setImageViewResource(R.id.sign, getStrongUpIcon());
                    smallItem.setTextColor(R.id.curprice, context.getResources().getColor(redTextColor));
                    smallItem.setTextColor(R.id.daebi, context.getResources().getColor(redTextColor));
                } else {
                    smallItem.setImageViewResource(R.id.sign, getUpIcon());
                    smallItem.setTextColor(R.id.curprice, context.getResources().getColor(redTextColor));
                    smallItem.setTextColor(R.id.daebi, context.getResources().getColor(redTextColor));
                }
            }

            if (("0".equals(item.getChange()) && ("1".equals(item.getPrice()) || "2".equals(item.getPrice())))
                    || ("1".equals(item.getChange()) && "1".equals(item.getPrice()))) {

                // [S] Candle View 표시
                CandleView cv = createCandleView(sameTextColor, blueTextColor, redTextColor);
                Bitmap bitmap = cv.renderBitmap(
                        CommonUtil.toDouble(item.getVolume()).doubleValue(),
                        CommonUtil.toDouble(item.getAmount()).doubleValue(),
                        CommonUtil.toDouble(item.getSellVolume()).doubleValue(),
                        CommonUtil.toDouble(item.getChangeRate()).doubleValue()
                );
                smallItem.setImageViewBitmap(R.id.candle, bitmap);
                smallItem.setViewVisibility(R.id.candle, View.VISIBLE);
                // [E] Candle View 표시
            } else {
                smallItem.setViewVisibility(R.id.candle, View.INVISIBLE);
            }
        }

        rv.addView(R.id.main, smallItem);
    }

    /**
     * Same paging as fillItems, but the slot count is the stored item count. With 7 items, 3
     * slots, pageSize 2 and page 1, the start is (14 + 1) / 3 * 3 = 15, and 15 % 7 gives item 1,
     * so items 1 to 3 show.
     */
    private void fillBigItems(RemoteViews rv, List<QuickPanelItem> list, int currentPage, int pageSize) {
        int index = 0;
        rv.setInt(R.id.main, "setBackgroundResource", getBackgroundColor());
        if (list.size() > getTheme(context)) {
            index = (list.size() * pageSize + currentPage) / getTheme(context) * getTheme(context);
        }

        int dataIndex = index;

        rv.removeAllViews(R.id.main);

        for (int z = 0; z < getTheme(context); dataIndex++, z++) {
            try {
                if (z < list.size()) {
                    fillBigItem(rv, list.get(dataIndex % list.size()));
                } else {
                    QuickPanelItem item = new QuickPanelItem();

                    if (z == list.size()) {
                        item.setSelected(true);
                        item.setCode("");
                        fillBigItem(rv, item);
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Compact means the stored item count equals the static itemCount of 1. In that case
     * showNotification builds no expanded view.
     */
    public static boolean isCompactMode(Context context) {
        NotificationPrefs prefs = new NotificationPrefs(context);

        return (prefs.getItemCount() == itemCount);
    }

    private PendingIntent createSettingIntent() {
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra("DEFAULT_TAB", "A9800");
        PendingIntent settingIntent = PendingIntent.getActivity(
                context,
                200,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return settingIntent;
    }

    /**
     * This and the color and icon getters below read a new NotificationPrefs on each call:
     * background setting 1 selects the white set, any other value the black set.
     */
    private int getNormalTextColor() {
        int color = R.color.quick_black_normal_text;
        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            color = R.color.quick_white_normal_text;
        }

        return color;
    }

    private int getRedTextColor() {
        int color = R.color.quick_black_red_text;
        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            color = R.color.quick_white_red_text;
        }

        return color;
    }

    private int getBlueTextColor() {
        int color = R.color.quick_black_blue_text;
        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            color = R.color.quick_white_blue_text;
        }

        return color;
    }

    /**
     * On the white background, flat values use the normal text color rather than a separate flat
     * color.
     */
    private int getSameTextColor() {
        int color = R.color.quick_black_same_text;
        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            color = R.color.quick_white_normal_text;
        }

        return color;
    }

    private int getBackgroundColor() {
        int color = R.color.quick_black_background;
        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            color = R.color.quick_white_background;
        }

        return color;
    }

    private int getStrongUpIcon() {
        int id = R.drawable.arrow_up_02_b;

        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            id = R.drawable.arrow_up_02;
        }
        return id;
    }

    private int getUpIcon() {
        int id = R.drawable.arrow_up_01_b;

        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            id = R.drawable.arrow_up_01;
        }

        return id;
    }


    private int getSameIcon() {
        int id = R.drawable.arrow_same_b;

        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            id = R.drawable.arrow_same;
        }

        return id;
    }

    private int getDownIcon() {
        int id = R.drawable.arrow_down_01_b;

        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            id = R.drawable.arrow_down_01;
        }

        return id;
    }

    private int getStrongDownIcon() {
        int id = R.drawable.arrow_down_02_b;

        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            id = R.drawable.arrow_down_02;
        }

        return id;
    }

    private int getNextIcon() {
        int id = R.drawable.arrow_next;
        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            id = R.drawable.arrow_white_next;
        }

        return id;

    }


    private int getPrevIcon() {
        int id = R.drawable.arrow_prev;
        NotificationPrefs prefs = new NotificationPrefs(context);
        if (prefs.getBgColor() == 1) {
            id = R.drawable.arrow_white_prev;
        }

        return id;
    }

    /**
     * Uses the same tag and id as showNotification, so it removes exactly the panel posted there.
     */
    public void cancelNotification() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(tag, notificationId);
    }

    /**
     * The collapsed view is built and the Notification created first, then the expanded view is
     * attached to it, then the result is posted. bigPageSize is used only for the expanded view's
     * paging.
     */
    public void showNotification(String date, String keydate, List<QuickPanelItem> list, int currentPage, int pageSize, int bigPageSize) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setPriority(Notification.PRIORITY_MIN);
        int selectedIndex = buildSmallContent(date, keydate, list, currentPage, pageSize, builder);

        Notification notification = builder.build();

        // Expanded views exist from Jelly Bean on; below that, or in compact mode, only the
        // collapsed view is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (isCompactMode(context) == false) {
                setBigContent(date, list, selectedIndex, bigPageSize, notification);
            }
        }

        // Posting with the fixed tag and id replaces any panel already shown.
        nm.notify(tag, notificationId, notification);
    }
}
