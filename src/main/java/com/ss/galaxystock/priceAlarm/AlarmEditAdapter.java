/*
 * Feeds the activity's alarm list into a list view, building one row per alarm and expanding only
 * the row at the activity's selectedIndex into an edit panel. Each call to getView inflates a
 * fresh row, stores it in the activity's spareViews slot and fills the summary from the
 * AlarmSettings at that position. For the expanded row it also writes that row's inputs, buttons
 * and day labels into fields of the activity, so the activity's handlers and the text watchers act
 * on whichever expanded row was built last. Click handling goes to the activity's context, which
 * must implement View.OnClickListener for the casts below to succeed.
 */
package com.ss.galaxystock.priceAlarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.AlarmSettings;

/**
 * Alarm list adapter. Inflates comp_alarm_edit_item for each row;
 * the expanded row shows hour/minute inputs, AM/PM buttons, a 6-day picker,
 * and the action and sound selectors.
 */
public class AlarmEditAdapter extends BaseAdapter {
    /**
     * Shared with the focus listeners and text watchers built below, which reach the activity's
     * inputs through this field.
     */
    final PriceAlarmEditActivity activity;

    public AlarmEditAdapter(PriceAlarmEditActivity act) {
        this.activity = act;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until the activity supplies one.
        return activity.alarmList == null ? 0 : activity.alarmList.size();
    }

    @Override
    public Object getItem(int pos) {
        // Unlike getCount, this assumes alarmList is non-null and pos is within its size.
        return activity.alarmList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0L;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // Inflate the alarm row layout
        LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService("layout_inflater");
        // convertView is never reused; a new row is inflated on every call, so listeners and
        // selected states below always start from the layout defaults.
        View row = inflater.inflate(R.layout.comp_alarm_edit_item, parent, false);

        // Store row view in spare array for later access
        activity.spareViews[pos] = row;

        // The summary layout
        View summaryLayout = row.findViewById(R.id.layout_item);
        // The expanded edit layout
        View editLayout = row.findViewById(R.id.layout_item_expand);

        // Only one row shows the edit panel, and changing selectedIndex then redrawing moves it.
        // The edit-panel block further down tests this visibility rather than comparing pos again.
        if (pos == activity.selectedIndex) {
            // Expand the selected item
            summaryLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        } else {
            // Collapse
            summaryLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
        }

        // References to summary-row views
        TextView codeNameView = (TextView) row.findViewById(R.id.text_code_name);
        TextView notiTimeView = (TextView) row.findViewById(R.id.text_noti_time);
        TextView ampmView     = (TextView) row.findViewById(R.id.text_ampm);
        View onoffLayout      = row.findViewById(R.id.layout_onoff);
        View iconLayout       = row.findViewById(R.id.layout_icon);
        TextView[] dayViews   = new TextView[]{
            (TextView) row.findViewById(R.id.text_day01),
            (TextView) row.findViewById(R.id.text_day02),
            (TextView) row.findViewById(R.id.text_day03),
            (TextView) row.findViewById(R.id.text_day04),
            (TextView) row.findViewById(R.id.text_day05),
            (TextView) row.findViewById(R.id.text_day06)
        };

        // Summary: tag position on onOff layout and set click listener
        onoffLayout.setTag(Integer.valueOf(pos));
        // The tag carries the row position so the shared clickListener can tell which row's switch
        // was tapped.
        onoffLayout.setOnClickListener(activity.clickListener);

        // ─── Populate data from alarmList ───────────────────────────────────
        if (activity.alarmList == null || activity.alarmList.size() <= pos) {
            // Without data for this position the row is returned with only its visibility and
            // on/off listener set.
            return row;
        }

        AlarmSettings alarm = (AlarmSettings) activity.alarmList.get(pos);

        // enabledFlag field holds the time value (HHMM format, e.g. 1230 = 12:30)
        String repeatFlag  = alarm.getVolume();
        // parseInt throws NumberFormatException if the stored string is not a plain integer.
        int    timeValue   = Integer.parseInt(alarm.getEnabledFlag());
        int    hour        = timeValue / 100;
        int    minute      = timeValue % 100;
        // Worked example: 1745 gives hour 17, minute 45 and PM; 0005 parses as 5, giving hour 0,
        // minute 5 and AM.
        boolean isPm      = timeValue >= 1200;

        // ─── AM/PM label ────────────────────────────────────────────────────
        String ampmLabel = isPm ? "오후 " : "오전 ";
        ampmView.setText(ampmLabel);

        // ─── 12-hour format ──────────────────────────────────────────────────
        if (hour == 0) {
            // Hour 0 shows as 12, so a stored 0005 displays as 12:05 with the AM label.
            hour = 12;
        } else if (hour > 12) {
            // Afternoon hours drop by 12, so 1745 shows as 05:45 PM, while 1230 keeps hour 12 and
            // shows 12:30 PM.
            hour -= 12;
        }

        // ─── Set time display ────────────────────────────────────────────────
        notiTimeView.setText(String.format("%02d:%02d", hour, timeValue % 100));

        // ─── Selected state when the flag is "1" ─────────────────────────────
        if (repeatFlag != null && repeatFlag.length() > 0) {
            // If the flag string is null or empty, none of the three views is touched and they
            // keep the layout's default selected state.
            if (repeatFlag.equals("1")) {
                iconLayout.setSelected(true);
                ampmView.setSelected(true);
                notiTimeView.setSelected(true);
            } else {
                iconLayout.setSelected(false);
                ampmView.setSelected(false);
                notiTimeView.setSelected(false);
            }
        }

        // ─── Alarm label text ────────────────────────────────────────────────
        codeNameView.setTag(Integer.valueOf(pos));
        // If the repeat flag is "0" show detail; otherwise show sound name
        if (((AlarmSettings) activity.alarmList.get(pos)).getRepeatFlag().equals("0")) {
            // With repeat flag "0" the label is the detail text; any other value shows the sound
            // name, and getRepeatFlag must not return null here.
            codeNameView.setText(alarm.getDetail());
        } else {
            codeNameView.setText(alarm.getSoundName());
        }

        // ─── Day-of-week highlighting ────────────────────────────────────────
        int weekdayMask = Integer.parseInt(alarm.getWeekdayMask());
        // Colors the six summary day labels from the parsed mask value; the mask string must parse
        // as an integer.
        activity.setDayMask(dayViews, weekdayMask);

        // ─── Expanded edit panel ─────────────────────────────────────────────
        if (editLayout.getVisibility() != View.GONE) {
            // Label / name field
            activity.timeLabel = (TextView) row.findViewById(R.id.text_name_exp);
            if (((AlarmSettings) activity.alarmList.get(pos)).getRepeatFlag().equals("0")) {
                // Same choice of label as the summary row, applied to the edit panel's name field.
                activity.timeLabel.setText(((AlarmSettings) activity.alarmList.get(pos)).getDetail());
            } else {
                activity.timeLabel.setText(((AlarmSettings) activity.alarmList.get(pos)).getSoundName());
            }

            // AM / PM toggle buttons
            activity.amButton = (Button) row.findViewById(R.id.btn_am_exp);
            activity.pmButton = (Button) row.findViewById(R.id.btn_pm_exp);
            // The activity keeps only the last expanded row's buttons in amButton and pmButton.
            activity.amButton.setOnClickListener((View.OnClickListener) activity.context);
            activity.pmButton.setOnClickListener((View.OnClickListener) activity.context);

            // Tag 1 marks the button for the half of the day the stored time falls in and tag 0
            // the other, matching the selected flags and the _01 and _00 backgrounds.
            if (isPm) {
                // PM selected: tag=0 on AM button, tag=1 on PM button
                activity.amButton.setTag(Integer.valueOf(0));
                activity.pmButton.setTag(Integer.valueOf(1));
                activity.amButton.setSelected(false);
                activity.amButton.setBackgroundResource(R.drawable.alarm_ampm_sel_00);
                activity.pmButton.setSelected(true);
                activity.pmButton.setBackgroundResource(R.drawable.alarm_ampm_sel_01);
            } else {
                // AM selected: tag=1 on AM button, tag=0 on PM button
                activity.amButton.setTag(Integer.valueOf(1));
                activity.pmButton.setTag(Integer.valueOf(0));
                activity.amButton.setSelected(true);
                activity.amButton.setBackgroundResource(R.drawable.alarm_ampm_sel_01);
                activity.pmButton.setSelected(false);
                activity.pmButton.setBackgroundResource(R.drawable.alarm_ampm_sel_00);
            }

            // Hour up/down buttons
            Button btnHourUp = (Button) row.findViewById(R.id.btn_hour_up);
            // The four step buttons get no tag, only the shared listener.
            btnHourUp.setOnClickListener((View.OnClickListener) activity.context);
            Button btnHourDown = (Button) row.findViewById(R.id.btn_hour_down);
            btnHourDown.setOnClickListener((View.OnClickListener) activity.context);
            Button btnMinUp = (Button) row.findViewById(R.id.btn_min_up);
            btnMinUp.setOnClickListener((View.OnClickListener) activity.context);
            Button btnMinDown = (Button) row.findViewById(R.id.btn_min_down);
            btnMinDown.setOnClickListener((View.OnClickListener) activity.context);

            // Hour EditText with TextWatcher; gaining focus pads the minute field
            activity.hourInput = (EditText) row.findViewById(R.id.text_hour);
            // The watcher is attached before setText, so the initial value set on the next line
            // already passes through it.
            activity.hourInput.addTextChangedListener(new HourTextWatcher(this));
            // Shows the 12-hour value, so 1745 fills the field with "05".
            activity.hourInput.setText("" + String.format("%02d", hour));
            activity.hourInput.setOnFocusChangeListener(new MinuteFocusListener(this));

            // Minute EditText with TextWatcher; gaining focus pads the hour field
            activity.minuteInput = (EditText) row.findViewById(R.id.text_min);
            activity.minuteInput.addTextChangedListener(new MinuteTextWatcher(this));
            // The minute is the last two digits of the stored value, so 1745 gives "45" and 0005
            // gives "05".
            activity.minuteInput.setText("" + String.format("%02d", minute));
            activity.minuteInput.setOnFocusChangeListener(new HourFocusListener(this));

            // Day-of-week labels in expanded panel (1-6)
            activity.dayViews = new TextView[6];
            activity.dayViews[0] = (TextView) row.findViewById(R.id.text_day01_exp);
            activity.dayViews[1] = (TextView) row.findViewById(R.id.text_day02_exp);
            activity.dayViews[2] = (TextView) row.findViewById(R.id.text_day03_exp);
            activity.dayViews[3] = (TextView) row.findViewById(R.id.text_day04_exp);
            activity.dayViews[4] = (TextView) row.findViewById(R.id.text_day05_exp);
            activity.dayViews[5] = (TextView) row.findViewById(R.id.text_day06_exp);
            activity.setDayMask(activity.dayViews, Integer.parseInt(alarm.getWeekdayMask()));
            for (int d = 0; d < activity.dayViews.length; d++) {
                activity.dayViews[d].setOnClickListener((View.OnClickListener) activity.context);
            }

            // Alarm action row
            row.findViewById(R.id.layout_alarm_action).setOnClickListener((View.OnClickListener) activity.context);
            // Ringtone row
            row.findViewById(R.id.layout_alarm_bell).setOnClickListener((View.OnClickListener) activity.context);

            // Action text
            activity.actionText = (TextView) row.findViewById(R.id.text_action);
            // selectedIndex equals pos here, since the panel is only visible for the selected row.
            String snoozeRaw = ((AlarmSettings) activity.alarmList.get(activity.selectedIndex)).getSnoozeCount();
            // A null or empty snooze count falls back to "0", selecting the first entry of
            // actionNames; any other value must parse to a valid index into that list.
            String snoozeStr = (snoozeRaw == null || snoozeRaw.equals("")) ? "0" : snoozeRaw;
            activity.actionText.setText((CharSequence) activity.actionNames.get(Integer.parseInt(snoozeStr)));

            // Sound display name
            activity.bellText = (TextView) row.findViewById(R.id.text_sound);
            String soundPath = ((AlarmSettings) activity.alarmList.get(activity.selectedIndex)).getRingtone();
            // An unset ringtone shows the first bellList title, so bellList needs at least one
            // entry.
            if (soundPath == null || soundPath.equals("")) {
                // Default to the first bell entry
                activity.bellText.setText(((AlarmSoundInfo) activity.bellList.get(0)).getTitle());
            } else {
                // Find the matching title in bellList
                for (int i = 0; i < activity.bellList.size(); i++) {
                    // Matches on the full path and stops at the first hit; if nothing matches,
                    // bellText keeps the layout's default text.
                    if (soundPath.equals(((AlarmSoundInfo) activity.bellList.get(i)).getPath())) {
                        activity.bellText.setText(((AlarmSoundInfo) activity.bellList.get(i)).getTitle());
                        break;
                    }
                }
            }
        }

        // The same row object is both returned and kept in spareViews.
        return row;
    }
}
