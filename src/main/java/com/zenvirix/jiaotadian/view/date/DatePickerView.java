/*
 * Shows a month calendar grid with a title and buttons to step to the previous or next month, and
 * marks days with sign-in counts. initView inflates the layout, sets year and month to today's
 * values and calls refreshCalendar. refreshCalendar rebuilds dayItems as seven weekday headers
 * followed by CalendarUtils.buildMonthCells, and the inner DayAdapter renders that shared list in
 * the GridView. Navigation clicks change year and month, refresh the grid and then notify the
 * DatePickerListener. setSignInData writes counts into the current items, so it must be called
 * again after each month change because refreshCalendar creates new items.
 */
package com.zenvirix.jiaotadian.view.date;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.ShareDay;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期选择控件
 */
public class DatePickerView extends LinearLayout {

    private Context context;

    private RelativeLayout prevLayout, nextLayout;
    private TextView titleText;
    private GridView gridView;

    /**
     * Full year and 1-based month of the grid now shown; only the prev and next click handlers
     * change them after init.
     */
    private int year, month;
    /**
     * Backing list of DayAdapter; after a refresh its first seven entries are the weekday headers.
     */
    private List<DayItem> dayItems;
    private DayAdapter adapter;
    private DatePickerListener dateChangeListener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(DatePickerView.this.context).inflate(R.layout.view_date_picker, null);
        addView(contentView);
        gridView = contentView.findViewById(R.id.gv_days);
        nextLayout = (RelativeLayout) contentView.findViewById(R.id.rl_next);
        titleText = contentView.findViewById(R.id.tv_title);
        prevLayout = contentView.findViewById(R.id.rl_prev);
        dayItems = new ArrayList<>();
        adapter = new DayAdapter();
        gridView.setAdapter(adapter);
        year = CalendarUtils.getCurrentYear();
        month = CalendarUtils.getCurrentMonth();
        // The view starts on the current month with only the previous button visible, and each
        // click hides the button just used and shows the other. This limits navigation to the
        // current month and the one before it.
        nextLayout.setVisibility(View.INVISIBLE);
        prevLayout.setVisibility(View.VISIBLE);
        titleText.setText(String.format("%s年%s月", year, month));
        refreshCalendar();
        prevLayout.setOnClickListener(v -> {
            nextLayout.setVisibility(View.VISIBLE);
            prevLayout.setVisibility(View.INVISIBLE);
            // January wraps back to December of the previous year.
            if (month == 1) {
                year--;
                month = 12;
            } else {
                month--;
            }
            // The grid and title are refreshed before the listener runs, so a listener calling
            // setSignInData works on the new month's items.
            titleText.setText(String.format("%s年%s月", year, month));
            refreshCalendar();
            if (dateChangeListener != null) {
                dateChangeListener.onPrevMonth(year, month);
            }
        });
        nextLayout.setOnClickListener(v -> {
            nextLayout.setVisibility(View.INVISIBLE);
            prevLayout.setVisibility(View.VISIBLE);
            // December wraps forward to January of the next year.
            if (month == 12) {
                year++;
                month = 1;
            } else {
                month++;
            }
            titleText.setText(String.format("%s年%s月", year, month));
            refreshCalendar();
            if (dateChangeListener != null) {
                dateChangeListener.onNextMonth(year, month);
            }
        });
    }

    private void refreshCalendar() {
        if (!dayItems.isEmpty()) {
            dayItems.clear();
        }
        // Headers use type 0 with year and month 0. Their Sunday-first order matches the leading
        // padding that buildMonthCells computes from DAY_OF_WEEK.
        dayItems.add(new DayItem(0, 0, "日", 0, 0));
        dayItems.add(new DayItem(0, 0, "一", 0, 0));
        dayItems.add(new DayItem(0, 0, "二", 0, 0));
        dayItems.add(new DayItem(0, 0, "三", 0, 0));
        dayItems.add(new DayItem(0, 0, "四", 0, 0));
        dayItems.add(new DayItem(0, 0, "五", 0, 0));
        dayItems.add(new DayItem(0, 0, "六", 0, 0));
        List<DayItem> days = CalendarUtils.buildMonthCells(year, month);
        dayItems.addAll(days);
        adapter.notifyDataSetChanged();
    }

    public void setOnDateChangeListener(DatePickerListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    /**
     * For each type-1 item whose day number equals a ShareDay's getDay, copies that ShareDay's
     * share count into the item. Header and adjacent-month items are skipped, which also keeps
     * Integer.parseInt away from the weekday labels. If two ShareDay entries have the same day,
     * the later one in the list wins, and days absent from signInDays keep whatever count they
     * already had.
     */
    public void setSignInData(List<ShareDay> signInDays) {
        for (int i = 0; i < dayItems.size(); i++) {
            DayItem dayItem = dayItems.get(i);
            if (dayItem.getType() == 1) {
                for (int j = 0; j < signInDays.size(); j++) {
                    ShareDay signInDay = signInDays.get(j);
                    if (Integer.parseInt(dayItem.getText()) == signInDay.getDay()) {
                        dayItem.setSignCount(signInDay.getShareCount());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface DatePickerListener {

        void onPrevMonth(int year, int month);

        void onNextMonth(int year, int month);

    }

    private class DayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dayItems.size();
        }

        @Override
        public DayItem getItem(int position) {
            return dayItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.view_date_picker_item, parent, false);
            LinearLayout itemLayout = contentView.findViewById(R.id.ll_date_item);
            // This local titleText shadows the field of the same name and refers to the item's day
            // label.
            TextView titleText = contentView.findViewById(R.id.tv_text);
            TextView countText = contentView.findViewById(R.id.tv_count);
            TextView todayText = contentView.findViewById(R.id.tv_today);
            DayItem dayItem = dayItems.get(position);
            titleText.setText(dayItem.getText());
            // Type 0 headers are bold. Type 1 days show a count label and a highlighted background
            // when signCount is above 0, and otherwise show the today marker if the date is today.
            // Any other type, the adjacent-month padding, hides its text so those cells appear
            // blank.
            if (dayItem.getType() == 0) {
                titleText.setTextColor(getResources().getColor(R.color.header_color));
                titleText.setTypeface(Typeface.DEFAULT_BOLD);
                itemLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (dayItem.getType() == 1) {
                titleText.setTextColor(getResources().getColor(R.color.header_color));
                if (dayItem.getSignCount() > 0) {
                    countText.setVisibility(View.VISIBLE);
                    countText.setText(dayItem.getSignCount() + "次");
                    countText.setTextColor(getResources().getColor(R.color.header_color));
                    itemLayout.setBackgroundColor(Color.parseColor("#FFEBC7"));
                    titleText.setTextColor(getResources().getColor(R.color.header_color));
                    titleText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    // The today check runs only for days without sign-ins, so a signed-in today
                    // shows its count instead of the marker.
                    if (CalendarUtils.isToday(dayItem.getYear(), dayItem.getMonth(), Integer.parseInt(dayItem.getText()))) {
                        todayText.setVisibility(View.VISIBLE);
                    } else {
                        todayText.setVisibility(View.GONE);
                    }
                    countText.setVisibility(View.GONE);
                    itemLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    titleText.setTextColor(getResources().getColor(R.color.header_color));
                    titleText.setTypeface(Typeface.DEFAULT);
                }
            } else {
                titleText.setVisibility(View.GONE);
                titleText.setTextColor(getResources().getColor(R.color.white_light));
                itemLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // Copies the item's layout width into its height so each cell is laid out as a square.
            AbsListView.LayoutParams itemLayoutParams = (AbsListView.LayoutParams) itemLayout.getLayoutParams();
            itemLayoutParams.height = itemLayoutParams.width;
            itemLayout.setLayoutParams(itemLayoutParams);
            return contentView;
        }

    }

}
