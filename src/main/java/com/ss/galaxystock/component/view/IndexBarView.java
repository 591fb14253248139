/*
 * Draws a vertical strip of index letters and scrolls a bound ListView to the section of the
 * touched letter. The strip is either '#', A–Z and a trailing 'ㄱ', or '#', 'Z' and the fourteen
 * basic Hangul initials. A touch turns its y coordinate into a slot, asks the list adapter (cast
 * to SectionIndexer) for that section's position, calls setSelection, and redraws the slot with a
 * highlight. Touching 'ㄱ' or 'Z' switches between the two strips and locks input until the finger
 * lifts. setListView must be called before the first touch, and again after the list gets a new
 * adapter.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.eltevia.mc.util.CommonUtil;

public class IndexBarView extends View {
    int selectedIndex; // 선택된 문자 인덱스
    private SectionIndexer sectionIndexer = null;
    /**
     * Hangul strip: slot 0 is '#', slot 1 is 'Z' (switch back to alphabet), slots 2–15 are the
     * initials; ItemSearchView.initialToIndex returns these slot numbers.
     */
    private char[] Hangul;
    /**
     * Alphabet strip: slot 0 is '#', slots 1–26 are A–Z, slot 27 is 'ㄱ' (switch to Hangul),
     * matching ItemSearchView.letterToIndex.
     */
    private char[] Alphabet;
    private int mode = 0; // mode : 0 = alphabet, 1 = ㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎ
    private ListView listView;
    private RefreshCallback touchUpListener;
    boolean touchIdle = true;
    Context context;
    /**
     * Set after a touch switches strips, so the rest of the same gesture cannot pick a letter from
     * the new strip; cleared on ACTION_UP.
     */
    boolean locked = false;

    public IndexBarView(Context context) {
        super(context);
        this.context = context;
        initChars(0); // alphabet by default
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initChars(0); // alphabet by default
    }

    public IndexBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initChars(0); // alphabet by default
    }

    /**
     * Every constructor calls this with 0, so the view starts in alphabet mode.
     */
    private void initChars(int newMode) {
        mode = newMode;
        Hangul = new char[]{'#', 'Z', 'ㄱ', 'ㄴ', 'ㄷ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅅ', 'ㅇ', 'ㅈ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'};
        Alphabet = new char[]{'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'ㄱ'};
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    /**
     * The index is not checked, so it must be below 16 for mode 1 and below 28 for mode 0, because
     * onDraw reads the table at that index.
     */
    public void setSelectedIndexAndMode(int index, int mode) {
        this.selectedIndex = index;
        this.mode = mode;
        invalidate();
    }

    public int getLanguage() {
        return mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(0xff3C4C67);

        paint.setTextSize(CommonUtil.dpToPx(15, context));
        paint.setTextAlign(Paint.Align.CENTER);
        final float widthCenter = getMeasuredWidth() / 2;
        Paint paintRec = new Paint();
        paintRec.setColor(0xffB5B8DB);
        Paint paintRect = new Paint();
        paintRect.setColor(Color.TRANSPARENT);

        int space = 0;

        // Each slot is height/(count+1) pixels by integer division. For example, height 580 in
        // alphabet mode gives 580/29 = 20, so 'A' (i = 1) gets its baseline at y = 40.
        if (mode == 1) // ㄱㄴㄷㄹㅁ..
            space = getMeasuredHeight() / (Hangul.length + 1);
        else // alphabet
            space = getMeasuredHeight() / (Alphabet.length + 1);

        if (mode == 1) {
            space = getMeasuredHeight() / (Hangul.length + 1);
            for (int i = 0; i < Hangul.length; i++) {
                canvas.drawText(String.valueOf(Hangul[i]), widthCenter, space + (i * space), paint);
            }
        } else if (mode == 0) {
            space = getMeasuredHeight() / (Alphabet.length + 1);
            for (int i = 0; i < Alphabet.length; i++) {
                canvas.drawText(String.valueOf(Alphabet[i]), widthCenter, (i * space) + space, paint);
            }
        }

        // The highlight box spans one slot shifted down by a quarter slot (5 px when space is 20),
        // around the glyph whose baseline is (selectedIndex+1)*space. In Hangul mode the top
        // starts half a slot down, so the box is shorter.
        float offset = (float) space / 4;

        if (mode == 1) {
            canvas.drawRect(0, selectedIndex * space + (offset * 2), getMeasuredWidth(), (selectedIndex + 1) * space + offset, paintRec);
            // The selected letter is drawn again on top of the filled box so it stays visible.
            canvas.drawText(String.valueOf(Hangul[selectedIndex]), widthCenter, selectedIndex * space + space, paint);
        } else if (mode == 0) {
            canvas.drawRect(0, selectedIndex * space + offset, getMeasuredWidth(), (selectedIndex + 1) * space + offset, paintRec);
            canvas.drawText(String.valueOf(Alphabet[selectedIndex]), widthCenter, selectedIndex * space + space, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        super.onTouchEvent(e);
        if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE) {

            // 인덱스위로 손가락을 떼기 전까지는 선택 못함..
            if (locked) {
                return true;
            }

            // Slot = y / slot height, clamped to the table. For example, height 580 and y = 95 in
            // alphabet mode give 95/20 = 4, which is 'D'; a y below the last slot gets the last
            // slot.
            selectedIndex = 0;
            int y = (int) e.getY();
            if (mode == 1) {
                selectedIndex = y / (getMeasuredHeight() / (Hangul.length + 1));
                if (selectedIndex >= Hangul.length) {
                    selectedIndex = Hangul.length - 1;
                } else if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
            } else if (mode == 0) {
                selectedIndex = y / (getMeasuredHeight() / (Alphabet.length + 1));
                if (selectedIndex >= Alphabet.length) {
                    selectedIndex = Alphabet.length - 1;
                } else if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
            }

            touchIdle = false;

            // The adapter is cast lazily. If there is no list, or its adapter is not a
            // SectionIndexer, the exception is swallowed and the event is consumed without
            // scrolling.
            try {
                if (sectionIndexer == null) {
                    sectionIndexer = (SectionIndexer) listView.getAdapter();
                }
            } catch(Exception exz) {
                return true;
            }

            // Sections are looked up by the character itself, widened to int, so the adapter must
            // key its sections by char code; -1 means no match and leaves the list unmoved.
            int position = -1;
            if (mode == 1) {
                // '#' keeps the mode and jumps to slot 0. 'Z' switches the drawn strip to
                // alphabet, yet the lookup below still uses the Hangul entry at the same slot,
                // which is 'Z'.
                if (Hangul[selectedIndex] == '#') {
                    mode = 1;
                    selectedIndex = 0;
                    invalidate();
                } else if (Hangul[selectedIndex] == 'Z') {
                    mode = 0;
                    invalidate();
                    locked = true; // 알파벳 모드로 변경 후 인덱스위에 손가락을 뗄때까지 입력 잠금
                }
                position = sectionIndexer.getPositionForSection(Hangul[selectedIndex]);
            } else if (mode == 0) {
                if (Alphabet[selectedIndex] == '#') {
                    mode = 0;
                    selectedIndex = 0;
                    invalidate();
                } else if (Alphabet[selectedIndex] == 'ㄱ') {
                    mode = 1;
                    selectedIndex = 2; // 'ㄱ' in Hangul
                    invalidate();
                    locked = true; // 한글 모드로 변경 후 인덱스위에 손가락을 뗄때까지 입력 잠금
                }
                position = sectionIndexer.getPositionForSection(mode == 1 ? 'ㄱ' : Alphabet[selectedIndex]);
            }

            if (position != -1) {
                invalidate();
                listView.setSelection(position);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger ends the gesture: input unlocks and the listener is asked to
            // refresh.
            touchIdle = true;
            locked = false;
            if (touchUpListener != null) {
                touchUpListener.onRefresh();
            }
            invalidate();
        }
        // Always consumed, so the view keeps receiving MOVE and UP for the same gesture.
        return true;
    }

    // 리스트뷰 객체 생성할때는 꼭 초기화 해줘야 함...
    public void setListView(ListView lv) {
        listView = lv;
        // Touches reuse this cached indexer. A cast failure here throws ClassCastException when
        // the adapter does not implement SectionIndexer.
        sectionIndexer = (SectionIndexer) listView.getAdapter();
    }

    public void setTouchUpListener(RefreshCallback listener) {
        touchUpListener = listener;
    }
}
