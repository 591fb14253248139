/*
 * Draws a grid of menu cells and handles touches on it. The user's items come first, then an add
 * cell, then (in edit mode) a delete cell, then a block of fixed items, each placed by
 * getCellValue. The item list is rows of three ints, read from and written to the string
 * preference mymenu_data by loadItems and saveItems. A touch-down finds the cell under the finger,
 * arms corner or add taps and starts a long-press timer. In edit mode, moves walk a -1 hole
 * through items via shiftItems while drawDragItem follows the finger; the release deletes, fills
 * the hole, or reports a tap to the MenuEventListener.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;

/**
 * searchCategories, searchCategoriesExtended, menuCodeGroups and defaultMenuCodes are used
 * unqualified here, so they come from HomeMenuConstants.
 */
public class MyMenuView extends View implements HomeMenuConstants {
	/**
	 * One Paint is shared by every draw helper; each helper resets alpha to 255 after drawing so
	 * the next draw is not faded.
	 */
	private Paint paint = new Paint();
	/**
	 * Long-press timer started on touch-down over an item; resetDrag cancels it and sets it to
	 * null.
	 */
	private CountDownTimer pressTimer = null;

	private final int maxItems = 8;
	/**
	 * Rows of {group, index within group, flag}; a row whose first value is -1 is an empty slot
	 * that onDraw skips.
	 */
	int items[][] = null;
	/**
	 * Fixed cells drawn after the add cell, with rows in the same {group, index, flag} form,
	 * looked up in searchCategoriesExtended.
	 */
	private int[][] fixedItems = null;
	/**
	 * Pixel {left, top, width, height} for slots 0 to 22, the same values getCellValue computes
	 * for those indices.
	 */
	public int cellRects[][] = { 
		{ dpToPx(7),   dpToPx(7),   dpToPx(230), dpToPx(110) }, // 1
		{ dpToPx(239), dpToPx(7),   dpToPx(114), dpToPx(110) }, // 2
		{ dpToPx(7),   dpToPx(119), dpToPx(114), dpToPx(110) }, // 3
		{ dpToPx(123), dpToPx(119), dpToPx(114), dpToPx(110) }, // 4
		{ dpToPx(239), dpToPx(119), dpToPx(114), dpToPx(110) }, // 5
		{ dpToPx(7),   dpToPx(231), dpToPx(114), dpToPx(110) }, // 6
		{ dpToPx(123), dpToPx(231), dpToPx(114), dpToPx(110) }, // 7
		{ dpToPx(239), dpToPx(231), dpToPx(114), dpToPx(110) }, // 8
		{ dpToPx(7),   dpToPx(343), dpToPx(114), dpToPx(110) }, // 9
		{ dpToPx(123), dpToPx(343), dpToPx(114), dpToPx(110) }, // 10
		{ dpToPx(239), dpToPx(343), dpToPx(114), dpToPx(110) }, // 11
		{ dpToPx(7),   dpToPx(455), dpToPx(114), dpToPx(110) }, // 12
		{ dpToPx(123), dpToPx(455), dpToPx(114), dpToPx(110) }, // 13
		{ dpToPx(239), dpToPx(455), dpToPx(114), dpToPx(110) }, // 14
		{ dpToPx(7),   dpToPx(567), dpToPx(114), dpToPx(110) }, // 15
		{ dpToPx(123), dpToPx(567), dpToPx(114), dpToPx(110) }, // 16
		{ dpToPx(239), dpToPx(567), dpToPx(114), dpToPx(110) }, // 17
		{ dpToPx(7),   dpToPx(679), dpToPx(114), dpToPx(110) }, // 18
		{ dpToPx(123), dpToPx(679), dpToPx(114), dpToPx(110) }, // 19
		{ dpToPx(239), dpToPx(679), dpToPx(114), dpToPx(110) }, // 20
		{ dpToPx(7),   dpToPx(791), dpToPx(114), dpToPx(110) }, // 21
		{ dpToPx(123), dpToPx(791), dpToPx(114), dpToPx(110) }, // 22
		{ dpToPx(239), dpToPx(791), dpToPx(114), dpToPx(110) }, // 23
	};
	/**
	 * Null-checked at every use, so the view works without a listener.
	 */
	MenuEventListener callbacks = null;
	/**
	 * Decoded icons, with the same [group][index] shape as searchCategories, so items rows index
	 * them directly.
	 */
	private Bitmap[][] itemBitmaps = null;
	private Bitmap[][] fixedBitmaps = null;
	private Bitmap pinBitmaps[] = null;
	private Bitmap addBitmaps[] = null;
	private Bitmap deleteBitmaps[] = null;
	/**
	 * Stays false with the one-argument constructor, so onDraw then paints only the background.
	 */
	private boolean initialized = false;

	/**
	 * Drag cell as {left, top, width, height}; left and top follow the finger in edit mode.
	 */
	private int dragRect[] = new int[4];
	/**
	 * Cell under the finger during an edit-mode move, or -1 before one is hit; while it is -1,
	 * drawItem highlights the pressed cell.
	 */
	private int dropIndex = -1;	
	/**
	 * Cell pressed on touch-down; after each shiftItems it is the position of the -1 hole.
	 */
	int pressedIndex = -1;
	/**
	 * Cell the gesture started on; taps on release count only if they end on this same cell.
	 */
	private int startIndex = 0;
	/**
	 * Fixed cell pressed on touch-down, drawn highlighted; -1 when none.
	 */
	private int pressedFixedIndex = -1;				
	/**
	 * Fixed cell whose release reports a tap; resetDrag sets it to 0 and touch-down sets it to the
	 * pressed fixed cell.
	 */
	private int fixedIndex = 0;

	/**
	 * Finger position relative to the pressed cell's top-left corner, kept so the dragged cell
	 * does not jump under the finger.
	 */
	private float touchOffsetX = 0;
	private float touchOffsetY = 0;	
	/**
	 * Copy of the pressed item's {group, index, flag}, kept while its slot in items becomes the
	 * hole.
	 */
	private int[] dragItem = new int[3];
	/**
	 * When true, items are drawn faded, moves reorder them and a delete cell appears.
	 */
	public boolean editMode = false;
	
	/**
	 * Set when the touch-down lands in a cell's top-left 35 dp corner; the release then does
	 * nothing for that cell.
	 */
	private boolean leftTapArmed = false;
	private boolean rightTapArmed = false;
	/**
	 * Set when touch-down hits the add cell; it picks the pressed add bitmap and a darker label.
	 */
	private boolean addArmed = false;
	/**
	 * True while an edit-mode move is over the delete cell; the drag cell is then drawn at alpha
	 * 100.
	 */
	private boolean overDelete = false;

	final int innerColor = Color.rgb(255, 255, 255);
	final int middleColor = Color.rgb(255, 255, 255);
	final int selectedInnerColor = Color.rgb(182, 202, 238);
	final int selectedMiddleColor = Color.rgb(182, 202, 238);
	final int borderColor = Color.rgb(204, 204, 204);
	final int selectedBorderColor = Color.rgb(123, 146, 185);
	final int textColor = Color.rgb(82, 82, 82);

	/**
	 * Loads no items or bitmaps, so initialized stays false.
	 */
	public MyMenuView(Context context) {
		super(context);
	}

	public MyMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Items must be loaded before onDraw or any touch, because both read items.length.
		loadItems();
		// Element [2] of each category entry is a drawable resource id stored as a string; it is
		// parsed and decoded once here.
		itemBitmaps = new Bitmap[searchCategories.length][];
		for(int i = 0; i < searchCategories.length; i++) {
			itemBitmaps[i] = new Bitmap[searchCategories[i].length];
			for(int j = 0; j < searchCategories[i].length; j++) {
				itemBitmaps[i][j] = BitmapFactory.decodeResource(getResources(), Integer.parseInt(searchCategories[i][j][2]));
			}
		}
		fixedBitmaps = new Bitmap[searchCategoriesExtended.length][];
		for(int i = 0; i < searchCategoriesExtended.length; i++) {
			fixedBitmaps[i] = new Bitmap[searchCategoriesExtended[i].length];
			for(int j = 0; j < searchCategoriesExtended[i].length; j++) {
				fixedBitmaps[i][j] = BitmapFactory.decodeResource(getResources(), Integer.parseInt(searchCategoriesExtended[i][j][2]));
			}
		}
		// Index 0 of each two-bitmap array is the normal state and index 1 is the pressed or
		// active state.
		pinBitmaps = new Bitmap[2];
		pinBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.my_pin_off);
		pinBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.my_pin_on);
		addBitmaps = new Bitmap[2];
		addBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.my_icon_add_nor);
		addBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.my_icon_add_press);
		deleteBitmaps = new Bitmap[2];
		deleteBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.item_del_swipe_nor);
		deleteBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.item_del_swipe_del);
		// Set last so onDraw draws nothing until every bitmap is ready.
		initialized = true;
	}

	/**
	 * Truncates toward zero; at density 1.5, dpToPx(7) is 10.5, which becomes 10.
	 */
	private int dpToPx(final float dp) {
		return (int) (dp * getContext().getResources().getDisplayMetrics().density);
	}
	
	/**
	 * Direction 0 gives left, 1 top, 2 width and 3 height, in pixels.
	 */
	public int getCellValue(int index, int direction) {
		// Slot 0 is the wide cell spanning two columns and slot 1 fills the third column beside
		// it.
		if(index == 0) {
			if(direction == 0) return dpToPx(7);
			else if(direction == 1) return dpToPx(7);
			else if(direction == 2) return dpToPx(230);
			else return dpToPx(110);
		} else if(index == 1) {
			if(direction == 0) return dpToPx(239);
			else if(direction == 1) return dpToPx(7);
			else if(direction == 2) return dpToPx(114);
			else return dpToPx(110);
		}

		// The other slots fill three columns of 116 dp by rows of 112 dp, counted as if slot 0
		// took two slots. Slot 4: (5 % 3) * 116 + 7 = 239 and (5 / 3) * 112 + 7 = 119.
		if(direction == 0) return dpToPx((index + 1) % 3 * 116 + 7);
		else if(direction == 1) return dpToPx((index + 1) / 3 * 112 + 7);
		else if(direction == 2) return dpToPx(114);
		else return dpToPx(110);
	}
		
	/**
	 * Called on both touch-down and touch-up, so each gesture starts and ends with no armed taps,
	 * no timer and edit mode off.
	 */
	public void resetDrag() {
		// System.arraycopy copies only row references, so savedItems shares its rows with items.
		// The -1 hole that shiftItems writes during a drag therefore shows up in savedItems too.
		this.savedItems = new int[items.length][3];
		System.arraycopy(items, 0, savedItems, 0, items.length);
		dropIndex = -1;
		pressedIndex = -1;
		startIndex = 0;
		pressedFixedIndex = -1;
		fixedIndex = 0;
		touchOffsetX = 0;
		touchOffsetY = 0;
		// Edit mode ends with every touch-down and touch-up.
		editMode = false;
		leftTapArmed = false;
		rightTapArmed = false;
		addArmed = false;
		overDelete = false;
		// Cancelling stops a timer left over from the previous press.
		if (pressTimer != null) {
			pressTimer.cancel();
			pressTimer = null;
		}
		this.invalidate();
	}

	/**
	 * Same three-layer layout as drawItem, but placed at dragRect, which moves with the finger.
	 */
	void drawDragItem(final Canvas canvas, final int alpha) {
		// A flag of 1 gets the plain fill and any other value gets the selected blue fill.
		if(dragItem[2] == 1) {
			fillRect(canvas, dragRect[0], dragRect[1], dragRect[2], dragRect[3], borderColor, alpha);
			fillRect(canvas, dragRect[0] + 3, dragRect[1] + 3, dragRect[2] - 6, dragRect[3] - 6, middleColor, alpha);			
			fillRect(canvas, dragRect[0] + 6, dragRect[1] + 6, dragRect[2] - 9, dragRect[3] - 9, innerColor, alpha);			
		} else {
			fillRect(canvas, dragRect[0], dragRect[1], dragRect[2], dragRect[3], borderColor, alpha);
			fillRect(canvas, dragRect[0] + 3, dragRect[1] + 3, dragRect[2] - 6, dragRect[3] - 6, selectedMiddleColor, alpha);			
			fillRect(canvas, dragRect[0] + 6, dragRect[1] + 6, dragRect[2] - 9, dragRect[3] - 9, selectedInnerColor, alpha);			
		}
		// A drag that started on the wide slot 0 keeps the wide layout: the icon is 90 dp in and
		// the label is centered on 230 dp.
		if(startIndex == 0) {
			drawBitmap(canvas, dragRect[0] + dpToPx(90), dragRect[1] + dpToPx(19), dpToPx(51), dpToPx(51), itemBitmaps[dragItem[0]][dragItem[1]], alpha);
			drawText(canvas, searchCategories[dragItem[0]][dragItem[1]][0], dragRect[0] + dpToPx(230) / 2, dragRect[1] + dpToPx(80), dragRect[2], textColor, alpha);
		} else {
			drawBitmap(canvas, dragRect[0] + dpToPx(32), dragRect[1] + dpToPx(19), dpToPx(51), dpToPx(51), itemBitmaps[dragItem[0]][dragItem[1]], alpha);
			drawText(canvas, searchCategories[dragItem[0]][dragItem[1]][0], dragRect[0] + dpToPx(114) / 2, dragRect[1] + dpToPx(80), dragRect[2], textColor, alpha);
		}
	}

	/**
	 * Draws the border, then a middle fill inset 3 px, then an inner fill inset 6 px, then the
	 * icon and label.
	 */
	void drawItem(final Canvas canvas, final int index, final int alpha) {
		int midColor = middleColor;
		int inColor = innerColor;
		int bdColor = borderColor;

		// The pressed cell is highlighted only until a drop target has been hit.
		if(dropIndex < 0) {
			if(pressedIndex == index) {
				midColor = selectedMiddleColor;
				inColor = selectedInnerColor;
				bdColor = selectedBorderColor;
			}
		} 
		
		// Widths shrink by 6 and then 9 px, so the inner fill leaves a 3 px right edge as the
		// middle layer shows through.
		if(items[index][2] == 1) {
			fillRect(canvas, getCellValue(index, 0), getCellValue(index, 1), getCellValue(index, 2), getCellValue(index, 3), bdColor, alpha);
			fillRect(canvas, getCellValue(index, 0) + 3, getCellValue(index, 1) + 3, getCellValue(index, 2) - 6, getCellValue(index, 3) - 6, midColor, alpha);			
			fillRect(canvas, getCellValue(index, 0) + 6, getCellValue(index, 1) + 6, getCellValue(index, 2) - 9, getCellValue(index, 3) - 9, inColor, alpha);			
		} else {
			fillRect(canvas, getCellValue(index, 0), getCellValue(index, 1), getCellValue(index, 2), getCellValue(index, 3), bdColor, alpha);
			fillRect(canvas, getCellValue(index, 0) + 3, getCellValue(index, 1) + 3, getCellValue(index, 2) - 6, getCellValue(index, 3) - 6, midColor, alpha);			
			fillRect(canvas, getCellValue(index, 0) + 6, getCellValue(index, 1) + 6, getCellValue(index, 2) - 9, getCellValue(index, 3) - 9, inColor, alpha);
		}			
		// Icons are 51 dp squares 19 dp from the top; labels are centered 80 dp down.
		if(index == 0) {
			drawBitmap(canvas, getCellValue(index, 0) + dpToPx(90), getCellValue(index, 1) + dpToPx(19), dpToPx(51), dpToPx(51), itemBitmaps[items[index][0]][items[index][1]], alpha);
			drawText(canvas, searchCategories[items[index][0]][items[index][1]][0], getCellValue(index, 0) + dpToPx(230) / 2, getCellValue(index, 1) + dpToPx(80), getCellValue(index, 2), textColor, alpha);
		} else {
			drawBitmap(canvas, getCellValue(index, 0) + dpToPx(32), getCellValue(index, 1) + dpToPx(19), dpToPx(51), dpToPx(51), itemBitmaps[items[index][0]][items[index][1]], alpha);
			drawText(canvas, searchCategories[items[index][0]][items[index][1]][0], getCellValue(index, 0) + dpToPx(114) / 2, getCellValue(index, 1) + dpToPx(80), getCellValue(index, 2), textColor, alpha);
		}
	}
	
	/**
	 * Places fixed item index in slot base + index; onDraw passes a base just past the add cell,
	 * or past the delete cell in edit mode.
	 */
	void drawFixedItem(final Canvas canvas, final int base, final int index, int alpha) {
		int finalMiddleColor = middleColor;
		int finalInnerColor = innerColor;
		int finalBorderColor = borderColor;
		// The pressed fixed cell gets the selected colors.
		if(pressedFixedIndex == index) {
			finalMiddleColor = selectedMiddleColor;
			finalInnerColor = selectedInnerColor;
			finalBorderColor = selectedBorderColor;
		}
		
		if(fixedItems[index][2] == 1) {
			fillRect(canvas, getCellValue(base + index, 0), getCellValue(base + index, 1), getCellValue(base + index, 2), getCellValue(base + index, 3), finalBorderColor, alpha);
			fillRect(canvas, getCellValue(base + index, 0) + 3, getCellValue(base + index, 1) + 3, getCellValue(base + index, 2) - 6, getCellValue(base + index, 3) - 6, finalMiddleColor, alpha);			
		} else {
			fillRect(canvas, getCellValue(base + index, 0), getCellValue(base + index, 1), getCellValue(base + index, 2), getCellValue(base + index, 3), finalBorderColor, alpha);
			fillRect(canvas, getCellValue(base + index, 0) + 3, getCellValue(base + index, 1) + 3, getCellValue(base + index, 2) - 6, getCellValue(base + index, 3) - 6, finalMiddleColor, alpha);			
		}
		// The fixed bitmap is stretched over the whole cell, on top of the two fills.
		drawBitmap(canvas, getCellValue(base + index, 0), getCellValue(base + index, 1), getCellValue(base + index, 2), getCellValue(base + index, 3), fixedBitmaps[fixedItems[index][0]][fixedItems[index][1]], alpha);
	}

	/**
	 * The arguments are left, top, width and height, turned here into the right and bottom edges
	 * that drawRect needs.
	 */
	void fillRect(final Canvas canvas, final int l, final int t, final int w, final int h, final int color, final int alpha) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		// setAlpha must come after setColor, because setColor also sets the alpha from the color's
		// own alpha channel.
		paint.setAlpha(alpha);
		canvas.drawRect(l, t, l + w, t + h, paint);
		paint.setAlpha(255);
	}

	/**
	 * A null source rect draws the whole bitmap, scaled into the target rect.
	 */
	void drawBitmap(final Canvas canvas, final int l, final int t, final int w, final int h, final Bitmap bitmap, final int alpha) {
		Rect rect = new Rect();
		rect.set(l, t, l + w, t + h);
		paint.setAlpha(alpha);
		canvas.drawBitmap(bitmap, null, rect, paint);
		paint.setAlpha(255);
	}

	/**
	 * Centers text on x; y is the top of the text, and the text height is added to reach the
	 * baseline.
	 */
	void drawText(final Canvas canvas, final String txt, float x, float y, final int maxWidth, final int txtColor, final int alpha) {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(dpToPx(16));
		Rect bounds = new Rect();
		// Measured at the 16 dp size set just above, so the width check matches what is drawn.
		paint.getTextBounds(txt, 0, txt.length(), bounds);
		float txtHeight = bounds.height();
		// Subtracting bounds.left removes the glyph's side bearing from the centered position.
		x -= bounds.left;
		y += txtHeight;
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(txtColor);
		paint.setAlpha(alpha);
		// Text wider than the cell is split after its eighth character into two lines.
		if(bounds.width() > maxWidth) {
			// The first line is raised by half the text height plus 3 px and the second is lowered
			// by half, so the pair sits around the one-line position.
			String txt1 = txt.substring(0, 8).trim();
			String txt2 = txt.substring(8).trim();
			canvas.drawText(txt1, x, y - txtHeight / 2 - 3, paint);
			canvas.drawText(txt2, x, y + txtHeight / 2, paint);
		} else canvas.drawText(txt, x, y, paint);
		paint.setAlpha(255);
	}
	
	/**
	 * Snapshot that resetDrag takes; the delete on release rebuilds items from its rows that are
	 * not -1.
	 */
	int[][] savedItems = null;

	/**
	 * Writes the rows of the items field as "group:index:flag," entries; the parameter only sets
	 * the loop count. {{0,0,0},{1,4,1}} becomes "0:0:0,1:4:1,".
	 */
	public void saveItems(final int items[][]) {
		StringBuffer buff = new StringBuffer();
		for(int i = 0; i < items.length; i++) {
			buff.append(this.items[i][0] + ":" + this.items[i][1] + ":" + this.items[i][2] + ",");
		}
		
		// Stored under the same key that loadItems reads.
		PrefUtil.setStringPref(this.getContext(), "mymenu_data", buff.toString());
	}
	
	/**
	 * Parses mymenu_data back into items; any failure falls back to the defaults.
	 */
	public void loadItems() {
		try {
			String data = PrefUtil.getStringPref(this.getContext(), "mymenu_data");
			// A null or blank preference means nothing has been saved yet.
			if(data != null && data.trim().length() > 0) {
				String strItems[] = data.split(",");
				// String.split drops trailing empty strings, so the trailing comma adds no entry;
				// a value of just "," yields zero entries and takes the default branch.
				if(strItems.length > 0) {
					items = new int[strItems.length][3];
					for(int i = 0; i < items.length; i++) {
						String item[] = strItems[i].split(":");
						items[i][0] = Integer.parseInt(item[0]);
						items[i][1] = Integer.parseInt(item[1]);
						items[i][2] = Integer.parseInt(item[2]);
					}					
				} else {
					// Writes the default string back, so the next load parses it.
					PrefUtil.setStringPref(this.getContext(), "mymenu_data", "0:0:0,1:4:0,0:2:0,1:5:0,1:0:0,");
					// arraycopy replaces the new rows with references to menuCodeGroups' own rows,
					// so in-place edits to items reach those rows.
					items = new int[menuCodeGroups.length][menuCodeGroups[0].length];
					System.arraycopy(menuCodeGroups, 0, items, 0, menuCodeGroups.length);
				}
			} else {
				PrefUtil.setStringPref(this.getContext(), "mymenu_data", "0:0:0,1:4:0,0:2:0,1:5:0,1:0:0,");
				items = new int[menuCodeGroups.length][menuCodeGroups[0].length];
				System.arraycopy(menuCodeGroups, 0, items, 0, menuCodeGroups.length);
			}
		} catch(Exception ex) {
			// A non-numeric field or an entry with fewer than three fields lands here and resets
			// to the defaults.
			PrefUtil.setStringPref(this.getContext(), "mymenu_data", "0:0:0,1:4:0,0:2:0,1:5:0,1:0:0,");
			items = new int[menuCodeGroups.length][menuCodeGroups[0].length];
			System.arraycopy(menuCodeGroups, 0, items, 0, menuCodeGroups.length);
		}

		// fixedItems is rebuilt on every load and, like items, holds references to the constant
		// rows.
		fixedItems = new int[defaultMenuCodes.length][defaultMenuCodes[0].length];
		System.arraycopy(defaultMenuCodes, 0, fixedItems, 0, defaultMenuCodes.length);
	}
	
	/**
	 * Reloads from the preference and redraws, discarding any unsaved order.
	 */
	public void refresh() {
		loadItems();
		invalidate();
	}	
	
	/**
	 * Moves the empty slot from pressedIndex to dropIndex: the first loop closes the gap, the
	 * second opens one. A B C D E with pressed 1 and drop 3 becomes A C D E _, then A C D _ E.
	 */
	public void shiftItems() {
		// Only the first value of the last row is set to -1; its other two values stay stale.
		for(int i = pressedIndex; i < items.length; i++) {
			if(i == items.length - 1) items[i][0] = -1;
			else {
				items[i][0] = items[i + 1][0];
				items[i][1] = items[i + 1][1];
				items[i][2] = items[i + 1][2];
			}
		}
		// Runs down to dropIndex, copying each row from the one before it, so rows at and after
		// the drop point move right by one.
		for(int i = items.length - 1; i >= dropIndex; i--) {
			if(i == dropIndex) items[i][0] = -1;
			else {
				items[i][0] = items[i - 1][0];
				items[i][1] = items[i - 1][1];
				items[i][2] = items[i - 1][2];
			}
		}
		// The hole is now at dropIndex, so the next move starts from there.
		pressedIndex = dropIndex;
	}
	
	/**
	 * Counts every row, including -1 holes.
	 */
	public int getItemCount() {
		int count = 0;
		if(items != null) count += items.length;
		if(fixedItems != null) count += fixedItems.length;
		return count;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setAntiAlias(true);
		// The background is filled even before initialization, so the view is never left
		// unpainted.
		canvas.drawColor(0xffe2e2e2);
		// Guards the one-argument constructor, which loads no items or bitmaps.
		if(!initialized) return;

		int i;
		// In edit mode the items are faded to alpha 100 so the dragged cell stands out; holes are
		// skipped either way.
		for(i = 0; i < items.length; i++) {
			if(editMode) { 
				if(items[i][0] == -1) continue;
				else drawItem(canvas, i, 100);
			} else {
				if(items[i][0] == -1) continue;
				else drawItem(canvas, i, 255);
			}
		}
		
		// the "add" cell follows the user items
		int base = items.length;
		// Grey by default; the darker text color shows that the add cell is pressed.
		int addColor = Color.rgb(139, 143, 155);
		if(addArmed) {
			addColor = textColor;
		}
		// The add cell takes slot items.length, the first slot after the user items.
		drawBitmap(canvas, getCellValue(base, 0), getCellValue(base, 1), getCellValue(base, 2), getCellValue(base, 3), addArmed ? addBitmaps[1] : addBitmaps[0], 255);
		drawText(canvas, "추가", getCellValue(base, 0) + dpToPx(114) / 2, getCellValue(base, 1) + dpToPx(80), getCellValue(base, 2), addColor, 255);
		
		// The delete cell at items.length + 1 exists only in edit mode, which moves the fixed
		// items one slot further on.
		if(editMode) {
			int delColor = Color.rgb(139, 143, 155);
			if(overDelete) delColor = textColor;
			// in edit mode the "delete" cell takes the slot after "add"
			base = items.length + 1;
			// Only two fill layers here, with no selected state for this cell.
			fillRect(canvas, getCellValue(base, 0), getCellValue(base, 1), getCellValue(base, 2), getCellValue(base, 3), borderColor, 255);
			fillRect(canvas, getCellValue(base, 0) + 3, getCellValue(base, 1) + 3, getCellValue(base, 2) - 6, getCellValue(base, 3) - 6, innerColor, 255);		
			drawBitmap(canvas, getCellValue(base, 0) + dpToPx(32), getCellValue(base, 1) + dpToPx(19), dpToPx(51), dpToPx(51), overDelete ? deleteBitmaps[1] : deleteBitmaps[0], 255);
			drawText(canvas, "삭제", getCellValue(base, 0) + dpToPx(114) / 2, getCellValue(base, 1) + dpToPx(80), getCellValue(base, 2), Color.rgb(139, 143, 155), 255);
		}
		
		// Fixed items start one slot after base, so they follow the add cell or, in edit mode, the
		// delete cell.
		for(int j = 0; j < fixedItems.length; j++) {
			if(fixedItems[j][0] == -1) continue;
			drawFixedItem(canvas, base + 1, j, 255);
		}
		
		// Drawn last, so the dragged cell sits on top of everything.
		if(editMode) drawDragItem(canvas, overDelete ? 100 : 255);
	}

	/**
	 * Returns true for every action, so the view keeps receiving the whole gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) { 
	    	case MotionEvent.ACTION_DOWN: 
	    	{ 
	     		// Clears the last gesture and takes a new savedItems snapshot before hit-testing.
	     		resetDrag();
				int i;
				// Cells do not overlap, so the loop stops at the first hit.
				for(i = 0; i < items.length; i++) {
					if(event.getX() > getCellValue(i, 0) && event.getX() < getCellValue(i, 0) + getCellValue(i, 2) && 
							event.getY() > getCellValue(i, 1) && event.getY() < getCellValue(i, 1) + getCellValue(i, 3)) {
						if(items.length > 1) {
							// The timer is started with a 1000 ms duration and a 100 ms tick; a
							// single item never gets one.
							pressTimer = new MyMenuCountDownTimer(this, 1000, 100);
							pressTimer.start();
						}
						
						// The top-left and top-right 35 dp squares of a cell arm different release
						// actions.
						if(event.getX() > getCellValue(i, 0) && event.getX() < getCellValue(i, 0) + dpToPx(35) && 
								event.getY() > getCellValue(i, 1) && event.getY() < getCellValue(i, 1) + dpToPx(35)) {
							leftTapArmed = true;
						} else if(event.getX() > getCellValue(i, 0) + getCellValue(i, 2) - dpToPx(35) && event.getX() < getCellValue(i, 0) + getCellValue(i, 2) && 
								event.getY() > getCellValue(i, 1) && event.getY() < getCellValue(i, 1) + dpToPx(35)) {
							rightTapArmed = true;
						}

						// The drag cell starts exactly over the pressed cell.
						dragRect[0] = getCellValue(i, 0);
						dragRect[1] = getCellValue(i, 1);
						dragRect[2] = getCellValue(i, 2);
						dragRect[3] = getCellValue(i, 3);
						dragItem[0] = items[i][0];
						dragItem[1] = items[i][1];
						dragItem[2] = items[i][2];
						// Example: a touch at (50, 40) on a cell at (14, 14) gives an offset of
						// (36, 26).
						touchOffsetX = event.getX() - getCellValue(i, 0);
						touchOffsetY = event.getY() - getCellValue(i, 1);
						pressedIndex = i;
						startIndex = i;
						
						break;				
					}
				}
				
				// Hit-tests use the same slot layout as onDraw outside edit mode: the add cell,
				// then the fixed items.
				int base = items.length;
				if(event.getX() > getCellValue(base, 0) && event.getX() < getCellValue(base, 0) + getCellValue(base, 2) && 
						event.getY() > getCellValue(base, 1) && event.getY() < getCellValue(base, 1) + getCellValue(base, 3)) {
					addArmed = true;
				}
				
				// Without a break, a later match would win, but fixed cells do not overlap.
				for(int j = 0; j < fixedItems.length; j++) {
					if(event.getX() > getCellValue(base + 1 + j, 0) && event.getX() < getCellValue(base + 1 +  j, 0) + getCellValue(base + 1 + j, 2) && 
							event.getY() > getCellValue(base + 1 + j, 1) && event.getY() < getCellValue(base + 1 + j, 1) + getCellValue(base + 1 +j, 3)) {
						fixedIndex = j;
						pressedFixedIndex = j;
					}
				}
				
				// Redraws to show the press highlight.
				invalidate();
	     	} break; 
        	
	     	// Moves change nothing unless editMode is on.
	     	case MotionEvent.ACTION_MOVE: 
			{
			    if(editMode) {
					int i;
			    	for(i = 0; i < items.length; i++) {
						if((event.getX() > getCellValue(i, 0) && event.getX() < getCellValue(i, 0) + getCellValue(i, 2)) && 
								event.getY() > getCellValue(i, 1) && event.getY() < getCellValue(i, 1) + getCellValue(i, 3)) {
							// Every move over any item cell, including the hole itself, calls
							// shiftItems; over the hole's own cell the order does not change.
							dropIndex = i; 
							shiftItems();
							break;
						}
					} 
			    	
			    	// The delete cell sits just after the add cell.
			    	int base = items.length + 1;
			    	if(event.getX() > getCellValue(base, 0) && event.getX() < getCellValue(base, 0) + getCellValue(base, 2) && 
			    			event.getY() > getCellValue(base, 1) && event.getY() < getCellValue(base, 1) + getCellValue(base, 3)) {
			    		overDelete = true;
			    	} else {
			    		overDelete = false;
			    	}
			    	
		    		// With offset (36, 26), a finger at (200, 300) puts the drag cell at (164,
		    		// 274).
		    		float x0 = event.getX();
		    		float y0 = event.getY(); 
		    		dragRect[0] = (int)(x0 - touchOffsetX);
		    		dragRect[1] = (int)(y0 - touchOffsetY);
		    		invalidate();
				}
			}	break;
	    	
	    	// In edit mode a release over the delete cell deletes; any other release fills the
	    	// hole. Outside edit mode it reports taps.
	    	case MotionEvent.ACTION_UP: 
			{
			    if(editMode) {
			    	// The hit-test must use the same slot that onDraw gives the delete cell.
			    	int base = items.length + 1;
			    	if(event.getX() > getCellValue(base, 0) && event.getX() < getCellValue(base, 0) + getCellValue(base, 2) && 
			    			event.getY() > getCellValue(base, 1) && event.getY() < getCellValue(base, 1) + getCellValue(base, 3)) {
			    		// 삭제 처리
			    		if(overDelete) {
			    			// Built one row shorter than the snapshot; the -1 hole in the shared
			    			// rows is the row that is dropped.
			    			items = new int[savedItems.length - 1][3];
			    			int index = 0;
							for(int i = 0; i < savedItems.length; i++) {
								if(savedItems[i][0] != -1) {
									items[index][0] = savedItems[i][0];
									items[index][1] = savedItems[i][1];
									items[index][2] = savedItems[i][2];
									index++;
								}
							}
			    			// Saves the shortened list before the listener's onReset.
			    			saveItems(items);
			    			if(callbacks != null) callbacks.onReset();
			    		}
			    	} else {
			    		// Puts the dragged item into the first -1 slot, so a release outside the
			    		// delete cell keeps it at the drop position.
			    		int i;
			    		for(i = 0; i < items.length; i++) {
			    			if(items[i][0] == -1) {
			    				items[i][0] = dragItem[0];
			    				items[i][1] = dragItem[1];
			    				// The flag is set to 1 here, not copied from dragItem.
			    				items[i][2] = 1;
			    				saveItems(items);
			    				break;
			    			}
			    		}
			    	}
			    } else {
			    	// A tap counts only if it ends on the cell where it began.
			    	int i;
					for(i = 0; i < items.length; i++) {
						if(event.getX() > getCellValue(i, 0) && event.getX() < getCellValue(i, 0) + getCellValue(i, 2) && 
								event.getY() > getCellValue(i, 1) && event.getY() < getCellValue(i, 1) + getCellValue(i, 3)) {
							// A release inside the armed top-left corner does nothing.
							if(leftTapArmed && event.getX() > getCellValue(i, 0) && event.getX() < getCellValue(i, 0) + dpToPx(35) && 
									event.getY() > getCellValue(i, 1) && event.getY() < getCellValue(i, 1) + dpToPx(35)) {
							} else if(rightTapArmed && event.getX() > getCellValue(i, 0) + getCellValue(i, 2) - dpToPx(35) && event.getX() < getCellValue(i, 0) + getCellValue(i, 2) && 
									event.getY() > getCellValue(i, 1) && event.getY() < getCellValue(i, 1) + dpToPx(35)) {
								// A top-right corner tap flips the flag between 0 and 1 and saves
								// at once.
								if(i == startIndex) {
									if(items[i][2] == 0) items[i][2] = 1;
									else items[i][2] = 0;
									saveItems(items);
								}
							} else if(i == startIndex) {
								// A plain tap reports the item's group and index.
								if(callbacks != null) callbacks.onPositionChanged(items[i][0], items[i][1]);
							}
							break;
						}
					}
					
					// Uses the non-edit layout: the add cell at items.length and fixed items right
					// after it.
					int addBase = items.length;
					if(event.getX() > getCellValue(addBase, 0) && event.getX() < getCellValue(addBase, 0) + getCellValue(addBase, 2) && 
							event.getY() > getCellValue(addBase, 1) && event.getY() < getCellValue(addBase, 1) + getCellValue(addBase, 3)) {
						// Fires only if the press also began on the add cell.
						if(addArmed && callbacks != null) callbacks.onClose();
					}
			    	
					for(int j = 0; j < fixedItems.length; j++) {
						if(event.getX() > getCellValue(addBase + 1 + j, 0) && event.getX() < getCellValue(addBase + 1 +  j, 0) + getCellValue(addBase + 1 + j, 2) && 
								event.getY() > getCellValue(addBase + 1 + j, 1) && event.getY() < getCellValue(addBase + 1 + j, 1) + getCellValue(addBase + 1 +j, 3)) {
							// Reports the fixed item only when it matches fixedIndex from
							// touch-down.
							if(j == fixedIndex && callbacks != null) callbacks.onPositionChanged(fixedItems[j][0], fixedItems[j][1]);
						}
					}
			    }

				// Every release reports onToggle(true), whatever was hit.
				if(callbacks != null) callbacks.onToggle(true);
				// Clears edit mode and takes a new snapshot of the updated items.
				resetDrag(); 
				invalidate();
			} break;
		}
	    
		return true;
	}
	
	/**
	 * Replaces any earlier listener; passing null turns off every callback.
	 */
	public void setCalbacks(final MenuEventListener callbacks) { 
		this.callbacks = callbacks; 
	}
}
