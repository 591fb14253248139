/*
 * Supplies ViewPager pages built from a list of EventScreen objects. instantiateItem inflates a
 * page, bindPage fills its header texts and a 20-cell stamp grid, and destroyItem removes the page
 * view. Each filled cell gets a click listener that opens a popup or shows a toast, chosen by the
 * panel caption. Binding reads serverTime and eventInfo from the owning EventQuizPage, so both
 * must be set before any page is created.
 */
package com.ss.galaxystock.event;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.EventScreen;
import com.eltevia.mc.chart.EventPanel;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

/**
 * One pager page per EventScreen in items; each page draws a 4x5 stamp calendar of that info's
 * panels.
 */
public class EventQuizCashPagerAdapter extends PagerAdapter {
	/**
	 * Owning screen; binding reads strings, resources, serverTime and eventInfo from it, and the
	 * cell click listeners reach the page through this field.
	 */
	final EventQuizPage page;
	
	/**
	 * Supplies the package name for the cell id lookups and serves the click listeners as the
	 * toast context.
	 */
	Context context = null;
	private LayoutInflater inflater;
	/**
	 * Raw list; instantiateItem casts each element to EventScreen, so any other element type fails
	 * with ClassCastException.
	 */
	private ArrayList items = null;

	public EventQuizCashPagerAdapter(final EventQuizPage page, final Context context,
			final ArrayList items) {
		this.page = page;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * The period text uses eventInfo.getItems() at the same position, so that list must be at
	 * least as long as items.
	 */
	private void bindPage(final View layout, final EventScreen info, final int position) {
		final TextView dates = (TextView) layout
				.findViewById(R.id.event_mycash_cash);
		dates.setText(info.getCaption());

		final TextView cash_stamp = (TextView) layout
				.findViewById(R.id.event_mycash_max_total_cash);
		cash_stamp.setText(info.getSubtitle());

		final TextView month = (TextView) layout
				.findViewById(R.id.event_mycash_cash_title);
		month.setText(page.getString(
				R.string.event_period_cash, info.getTitle()));
		dates.setText(info.getCaption());

		final TextView tv3 = (TextView) layout
				.findViewById(R.id.event_period_count);
		tv3.setText(page.getString(
				R.string.event_period, info.getTitle()));

		final TextView tv4 = (TextView) layout
				.findViewById(R.id.event_period);
		// Period text is " (subtitle~caption)" of the eventInfo item at the same position; a
		// subtitle of 3/17 and a caption of 4/11 give " (3/17~4/11)".
		tv4.setText(new StringBuffer(" (").append(
				this.page.eventInfo.getItems().get(position).getSubtitle())
				.append("~")
				.append(this.page.eventInfo.getItems().get(position)
						.getCaption()).append(")").toString());

		/* 캘린더 만들기 */
		for (int i = 0; i < 20; ++i) {
			// Cell i sits at row i / 5 and column i % 5 and is found by the resource name mycash
			// plus row plus column; i = 13 gives row 2, column 3 and the id mycash23, so the
			// layout needs all ids from mycash00 to mycash34.
			final int row = i / 5;
			final int col = i % 5;
			final int id = page.getResources().getIdentifier(
					"mycash" + row + col, "id",
					this.context.getPackageName());
			final RelativeLayout rv = (RelativeLayout) layout
					.findViewById(id);
			// Cells past the panel count are hidden; with 12 panels, cells 0 to 11 are filled and
			// the last 8 are made invisible.
			if (i < info.getPanels().size()) {
				// Stays 0 for the captions S, F and N; any other caption sets it to 1, which later
				// picks the holiday listener instead of the stamp listener.
				int hol = 0;
				final EventPanel entry = (info)
						.getPanels().get(i);
				final ImageView iv1 = (ImageView) rv
						.findViewById(R.id.event_mycash_item_stamp);
				final ImageView iv2 = (ImageView) rv
						.findViewById(R.id.event_mycash_item_plus);
				final ImageView iv_today = (ImageView) rv
						.findViewById(R.id.event_mycash_item_today);
				final TextView tv1 = (TextView) rv
						.findViewById(R.id.event_mycash_item_money);
				final TextView tv2 = (TextView) rv
						.findViewById(R.id.event_mycash_item_date);

				int photo = 0;
				// The caption picks the stamp image, and only S shows the amount text in tv1.
				if ("S".equals(entry.getCaption())) {
					photo = R.drawable.list_stamp_coin;
					tv1.setVisibility(View.VISIBLE);
				} else if ("F".equals(entry.getCaption())) {
					photo = R.drawable.list_stamp_fail;
					tv1.setVisibility(View.INVISIBLE);
				} else if ("N".equals(entry.getCaption())) {
					photo = R.drawable.list_stamp_absence;
					tv1.setVisibility(View.INVISIBLE);
				} else {
					photo = R.drawable.list_stamp_question;
					tv1.setVisibility(View.INVISIBLE);
					hol = 1;
				}
				// The hint picks the bonus badge image: F, T and A each show their own badge, and
				// any other hint hides it.
				if ("F".equals(entry.getHint())) {
					iv2.setVisibility(View.VISIBLE);
					iv2.setBackgroundResource(R.drawable.list_stamp_5);
				} else if ("T".equals(entry.getHint())) {
					iv2.setVisibility(View.VISIBLE);
					iv2.setBackgroundResource(R.drawable.list_stamp_10);
				} else if ("A".equals(entry.getHint())) {
					iv2.setVisibility(View.VISIBLE);
					iv2.setBackgroundResource(R.drawable.list_stamp_all);
				} else
					iv2.setVisibility(View.INVISIBLE);
				// Takes the part of serverTime before the first space and reformats it as M/d; the
				// today marker is shown only on the panel whose title equals that text.
				String date = this.page.serverTime
						.split(" ")[0];
				date = CommonUtil.formatDate("M/d", date);
				if (date.equals(entry.getTitle()))
					iv_today.setVisibility(View.VISIBLE);
				else
					iv_today.setVisibility(View.INVISIBLE);
				iv1.setBackgroundResource(photo);
				tv1.setText(entry.getSubtitle());
				tv2.setText(entry.getTitle());
				// A normal stamp opens the panel popup on click, while a cell with an unknown
				// caption only shows a toast.
				if (hol == 0)
					rv.setOnClickListener(new EventQuizStampClickListener(this, entry));
				else
					rv.setOnClickListener(new EventQuizHolidayClickListener(this, entry));
			} else
				rv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The object passed in is the view returned by instantiateItem, so removing it from the pager
	 * releases that page.
	 */
	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// The page is inflated without a parent and then added to the pager at index 0.
		final View layout = inflater.inflate(
				R.layout.eventquizentry_mycash, null);
		bindPage(
				layout,
				(EventScreen) items.get(position),
				position);
		((ViewPager) container).addView(layout, 0);
		return layout;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}
}
