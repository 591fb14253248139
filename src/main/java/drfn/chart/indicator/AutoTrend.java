/*
 * Marks swing highs and lows in the high and low price series and draws them as a zigzag trend
 * line and as horizontal levels. calculate walks the bars from the newest testable one back to the
 * first, gives each bar an up (100) or down (101) turning-point code, forces up and down points to
 * alternate, and stores the codes in result. drawTrendSignals calls calculate itself, then reads
 * result together with the high and low arrays to place each point at the bar's high or low. The
 * Canvas-only draw override draws nothing, so rendering goes through drawTrendSignals. Three
 * ChartUtil switches gate both methods, and two more ChartUtil values set the confirmation and
 * lookback bar counts.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;

import java.util.Vector;

public class AutoTrend extends Indicator {
    /**
     * Final signal code per bar, 0 where there is no turning point; set only when calculate runs
     * to the end.
     */
    double[] result;
    double[] signals;
    final int trendUpCode = 100;
    final int trendDownCode = 101;
    /**
     * Pending codes mark points found without a full lookback window; they are turned back into
     * 100 and 101 after the walk.
     */
    final int trendUpReverseCode = 200; // 보류된 상승신호 코드
    final int trendDownReverseCode = 201; // 보류된 하락신호 코드
    Vector renderers;

    public AutoTrend(ChartCanvas owner, ChartData data) {
        super(owner, data);
        renderers = getSeries();
    }

    @Override
    public void calculate() {
        int rC = ChartUtil.tickCount;
        int sC = ChartUtil.valueIndex;
        int lC = ChartUtil.tickIndex;
        // Nothing is computed unless at least one of the three display switches is nonzero; the
        // same switches choose what drawTrendSignals draws.
        if(rC == 0 && sC == 0 && lC == 0) {
            return;
        }

        double[] highPrices = data.getValues("고가");
        double[] lowPrices = data.getValues("저가");
        if(highPrices == null) {
            // Missing highs still set highlighted, so the indicator counts as refreshed without
            // producing result.
            highlighted = true;
            return;
        }

        int len = highPrices.length;
        if(len < 1) return;

        int sigBar = ChartUtil.rowCount; // 신호막대 판단 봉수(확인봉수)
        int lookUp = ChartUtil.columnCount; // 신호발생구간 판단 막대수(몇개막대보다 높아야 신호발생)
        // The scan starts sigBar bars before the end; e.g. 50 bars with sigBar 3 start at index
        // 47, and a series no longer than sigBar yields no signals.
        int calcPos = len - sigBar;

        if(calcPos <= 0) return;
        if(highPrices == null || lowPrices == null) return;

        // reali carries the same index as calcPos with zero offset, so signals[reali] and
        // signals[calcPos] are the same slot.
        int reali = calcPos - 0; // 데이터 offset
        if(reali + 1 <= 0) return;

        // 신호결과를 낼 그래프용 배열
        signals = new double[len];
        // 결과배열 초기화
        for(int i = 0; i < len; i++) {
            signals[i] = 0;
        }

        // 임시플레그 및 변수획정
        boolean h2Flag = true; // 비교할 이전 막대가 충분한지 여부(상승신호)
        boolean l2flag = true; // 비교할 이전 막대가 충분한지 여부(하락신호)
        int h2c = 0;
        int l2c = 0;
        int hc = 0;
        int lc = 0;
        double lastSignal = 0; // 마지막으로 발생한 신호값
        int lastSignalPos = calcPos;

        // Walks backwards in time, so lastSignalPos always refers to a later bar than calcPos.
        while(calcPos >= 0) {
            if(calcPos >= len) {
                calcPos--;
                reali--;
                continue;
            }

            // 이후 sigBar개 막대보다 고가는 높고 저가는 낮은지 체크
            h2c = 0;
            l2c = 0;
            for(int i = 1; i <= sigBar; i++) {
                // Bars past the end are skipped without being counted, so a bar whose confirmation
                // window runs off the end cannot reach sigBar matches; with sigBar at least 1, the
                // first bar scanned never signals.
                if(calcPos + i >= len) continue;
                double valCc = highPrices[calcPos]; // 현재값
                double valPc = highPrices[calcPos + i]; // i만큼 이후값
                double lvalCc = lowPrices[calcPos];
                double lvalPc = lowPrices[calcPos + i];

                // The next bar may tie the current extreme, but every later bar in the window must
                // be strictly lower for highs or strictly higher for lows.
                if(i == 1) {
                    if(valCc >= valPc) h2c++;
                    if(lvalCc <= lvalPc) l2c++;
                } else {
                    if(valCc > valPc) h2c++;
                    if(lvalCc < lvalPc) l2c++;
                }
            }

            // 현재 막대가 lookUp봉 전 막대들보다 모두 높은지(낮은지) 체크
            hc = 0;
            lc = 0;
            for(int i = 1; i <= lookUp; i++) {
                // With fewer than lookUp earlier bars, a bar that beat every bar it could compare
                // is accepted but flagged pending; e.g. at index 2 with lookUp 5, two higher highs
                // make hc 2, which equals i - 1 at i 3.
                if(calcPos - i < 0) {
                    // 이전 막대가 부족하면 비교한 막대가 모두 충족된 경우 보류신호로 처리
                    if(hc == i - 1) {
                        h2Flag = false;
                        hc = lookUp;
                    }
                    if(lc == i - 1) {
                        l2flag = false;
                        lc = lookUp;
                    }
                    break;
                }
                double valCc = highPrices[calcPos]; // 현재값
                double valPc = highPrices[calcPos - i]; // i만큼 이전값
                double lvalCc = lowPrices[calcPos]; // 현재값
                double lvalPc = lowPrices[calcPos - i]; // i만큼 이전값
                if(valCc > valPc) hc++;
                if(lvalCc < lvalPc) lc++;
            }

            signals[reali] = 0;
            // 상승신호 발생
            if(h2c == sigBar && hc == lookUp) {
                if(h2Flag == false) // 이전 막대가 부족한 경우 보류신호
                    signals[reali] = trendUpReverseCode;
                else
                    signals[reali] = trendUpCode;
            }
            // 하락신호 발생
            if(l2c == sigBar && lc == lookUp) {
                if(signals[reali] != 0) { // 상승신호와 하락신호가 동시에 충족되면 신호 취소
                    signals[reali] = 0;
                } else {
                    if(l2flag == false) // 이전 막대가 부족한 경우 보류신호
                        signals[reali] = trendDownReverseCode;
                    else
                        signals[reali] = trendDownCode;
                }
            }

            // 등락보정: 같은 방향 신호가 연속되면 그 사이에 반대 신호 삽입
            if(lastSignal > 0 && signals[reali] > 0 && (int)lastSignal % 2 == (int)signals[reali] % 2) {
                int pushPos = lastSignalPos - 1;
                // The two bars are adjacent, so nothing fits between them and the later point is
                // dropped instead.
                if(pushPos == calcPos) { // 위치가 같아 대체 불가, 마지막신호 제거
                    signals[lastSignalPos] = 0;
                } else {
                    double valCc = highPrices[pushPos]; // 기준가
                    double lvalCc = lowPrices[pushPos]; // 기준가
                    int replaceMode = 0;
                    int replaceIndex = pushPos;
                    // Scans the bars strictly between the two points from later to earlier; ties
                    // replace the choice, so the earliest bar with the extreme wins. E.g. lows 9,
                    // 8, 8 at indices 7, 6, 5 put the inserted down code at 5.
                    for(int i = pushPos; i > calcPos; i--) {
                        double hP = highPrices[i];
                        double lP = lowPrices[i];
                        // 연속 상승신호면 사이 구간의 최저가 위치에 하락신호 삽입
                        if(signals[reali] == trendUpCode || signals[reali] == trendUpReverseCode) {
                            replaceMode = trendDownCode; // 대체코드
                            if(lvalCc >= lP) { // 기준값보다 낮거나 같은경우
                                lvalCc = lP;
                                replaceIndex = i;
                            }
                        }
                        // 연속 하락신호면 사이 구간의 최고가 위치에 상승신호 삽입
                        else if(signals[reali] == trendDownCode || signals[reali] == trendDownReverseCode) {
                            replaceMode = trendUpCode; // 대체코드
                            if(valCc <= hP) { // 기준값보다 높거나 같은경우
                                valCc = hP;
                                replaceIndex = i;
                            }
                        }
                    }
                    // The inserted point always gets a confirmed code, never a pending one, and it
                    // does not become lastSignal.
                    signals[replaceIndex] = replaceMode; // 대체신호 등록
                }
            }

            // 신호검증성공 결과추가
            if(signals[reali] > 0) {
                // Only a nonzero code moves the alternation reference; both pending flags are
                // reset for the next bar either way.
                lastSignal = signals[reali]; // 마지막으로 발생한 신호값
                lastSignalPos = calcPos; // 등락보정을 위해 위치 기억
                h2Flag = true;
                l2flag = true;
            } else {
                h2Flag = true;
                l2flag = true;
            }

            calcPos--;
            reali--;
        }

        // 보류값 정리(있다면)
        for(int i = 0; i < len; i++) {
            // Pending codes are only needed during the walk, so every 200 and 201 becomes 100 or
            // 101 before result is published.
            if(signals[i] == trendUpReverseCode) {
                signals[i] = trendUpCode;
            } else if(signals[i] == trendDownReverseCode) {
                signals[i] = trendDownCode;
            }
        }

        // 최종결과 추가
        result = signals;

        // 렌더 갱신 플래그 설정
        highlighted = true;
    }

    @Override
    public void draw(Canvas canvas) {
    }

//  신호라인 그리기
    public void drawTrendSignals(Canvas c, ChartSeries series) {
        int rC = ChartUtil.tickCount;
        int sC = ChartUtil.valueIndex;
        int lC = ChartUtil.tickIndex;
        if(rC == 0 && sC == 0 && lC == 0) {
            return;
        }

        // Recomputes on every call, so the points drawn follow the current data and ChartUtil
        // settings.
        calculate();

        double[] result = null;
        int sp = 0;
        if(result == null) result = this.result;
        if(result == null) return;

        // The visible window runs from startIndex up to startIndex plus settings.getMaxValue(),
        // exclusive.
        int ep = settings.startIndex + settings.getMaxValue();
        float x = series.getBounds().left + series.halfWidth;

        sp = settings.startIndex;
        // Finds the first visible bar with a signal and moves x to its column; if none exists, sp
        // stays at startIndex and the starting value is 0.
        for(int i = settings.startIndex; i < ep; i++) {
            if(ep > i && result[i] != 0) {
                sp = i;
                x = x + series.pointWidth * (i - settings.startIndex);
                break;
            }
        }
        double[] highPrices = data.getValues("고가");
        double[] lowPrices = data.getValues("저가");

        double value2 = result[sp];
        // Up points sit on the bar's high and down points on its low.
        if(result[sp] == trendUpCode) {
            value2 = highPrices[sp];
        } else if(result[sp] == trendDownCode) {
            value2 = lowPrices[sp];
        }
        float prevY = series.toScreenY(value2);
        double value = 0;
        int xx = series.getBounds().left + (int)series.halfWidth;

        settings.setStrokeWidth(2.0F);
        // Zigzag pass: each signal point is joined to the previous one in trendColors[2], and a
        // segment is drawn only when neither end's y exceeds series.bottom.
        if(rC > 0) {
            int[] topColor = ColorPalette.trendColors[2];
            for(int i = sp; i < ep; i++) {
                float x2 = xx + series.pointWidth * (i - settings.startIndex - 0);
                value = (float)result[i];
                if(value == trendUpCode) {
                    value = highPrices[i];
                } else if(value == trendDownCode) {
                    value = lowPrices[i];
                }
                float y = series.toScreenY(value);
                if(prevY <= series.bottom && y <= series.bottom) { // 범위내 일때만 보여줌
                    // Bars without a signal are passed over and leave the line's anchor where it
                    // was.
                    if(result[i] != 0) {
                        settings.drawAlphaLine(c, x, prevY, x2, y, topColor, 1.0F);
                        prevY = y;
                        x = x2;
                    }
                }
            }
        }

        // Level pass: a horizontal line runs from each up point (valueIndex switch) or down point
        // (tickIndex switch) to the right edge of the series bounds, up in trendColors[1] and down
        // in trendColors[0].
        if(sC > 0 || lC > 0) {
            int[] topColor2 = ColorPalette.trendColors[1];
            int[] topColor1 = ColorPalette.trendColors[0];
            //group trend area
            for(int i = sp; i < ep; i++) {
                float x2 = xx + series.pointWidth * (i - settings.startIndex - 0);
                int[] color = topColor1;
                value = (float)result[i];
                if(sC > 0 && value == trendUpCode) {
                    value = highPrices[i];
                    color = topColor2;
                } else if(lC > 0 && value == trendDownCode) {
                    value = lowPrices[i];
                } else {
                    continue;
                }
                float y = series.toScreenY(value);
                // prevY still holds the last anchor of the zigzag pass, or the first visible point
                // if that pass did not run.
                if(prevY <= series.bottom && y <= series.bottom) { // 범위내 일때만 보여줌
                    if(result[i] != 0)
                        settings.drawAlphaLine(c, x2, y, series.getBounds().left + series.getBounds().width(), y, color, 1.0F);
                }
            }
        }

        // Sets the stroke width back to 1 after the width-2 lines.
        settings.setStrokeWidth(1.0F);
    }

    @Override
    public void refresh() {
        calculate();
        highlighted = true;
    }

    @Override
    public String getDescription() {
        return "AutoTrend";
    }
}
