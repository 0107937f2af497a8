// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView, not served here): the
// custom layout with one wheel (a LoopView) per shown field of the date within the range, added to
// the decor view; returnData() hands the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final LinearLayout rootView;
    private final LoopView[] wheels = new LoopView[6];
    private final Calendar selected = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    /**
     * Only stored and never read, so the back key does not dismiss this stub's picker, unlike the
     * library, where a cancelable picker closes on back.
     */
    private boolean keyBackCancelable = true;
    private View clickView;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        start = options.startDate != null ? options.startDate : yearsFrom(-100);
        end = options.endDate != null ? options.endDate : yearsFrom(100);
        if (options.date != null) {
            selected.setTime(options.date.getTime());
        }
        rootView = new LinearLayout(options.context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        if (options.outSideColor != -1) {
            rootView.setBackgroundColor(options.outSideColor);
        }
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, rootView, false);
            rootView.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        LinearLayout wheelRow = new LinearLayout(options.context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        rootView.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 6; i++) {
            if (options.type.length > i && options.type[i]) {
                final int index = i;
                wheels[i] = new LoopView(options.context);
                wheels[i].setListener(position -> onWheelSelected(index, position));
                wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        clamp();
        refreshWheels();
    }

    private static Calendar yearsFrom(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    private int min(int field) {
        return FIELDS[field] == Calendar.DAY_OF_MONTH ? 1 : selected.getActualMinimum(FIELDS[field]);
    }

    private int max(int field) {
        return selected.getActualMaximum(FIELDS[field]);
    }

    private void onWheelSelected(int field, int position) {
        int value = (FIELDS[field] == Calendar.YEAR ? start.get(Calendar.YEAR) : min(field)) + position;
        if (FIELDS[field] == Calendar.YEAR || FIELDS[field] == Calendar.MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, 1);
        }
        selected.set(FIELDS[field], value);
        clamp();
        refreshWheels();
    }

    private void clamp() {
        if (selected.before(start)) {
            selected.setTime(start.getTime());
        } else if (selected.after(end)) {
            selected.setTime(end.getTime());
        }
    }

    /** Fills each shown wheel with the values of its field and selects the current one. */
    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int from = FIELDS[i] == Calendar.YEAR ? start.get(Calendar.YEAR) : min(i);
            int to = FIELDS[i] == Calendar.YEAR ? end.get(Calendar.YEAR) : max(i);
            List<String> items = new ArrayList<>();
            for (int v = from; v <= to; v++) {
                int shown = FIELDS[i] == Calendar.MONTH ? v + 1 : v;
                items.add(shown + options.labels[i]);
            }
            wheels[i].setItems(items);
            wheels[i].setCurrentPosition(selected.get(FIELDS[i]) - from);
            setDividerColor(wheels[i]);
        }
    }

    private void setDividerColor(LoopView wheel) {
        try {
            java.lang.reflect.Field field = LoopView.class.getDeclaredField("paintIndicator");
            field.setAccessible(true);
            ((Paint) field.get(wheel)).setColor(options.dividerColor);
        } catch (ReflectiveOperationException ignored) {
            // the wheel keeps its own line colour
        }
    }

    public void setKeyBackCancelable(boolean cancelable) {
        this.keyBackCancelable = cancelable;
    }

    /** Shows the picker in the decor view (or the activity's content); v is handed back with the date. */
    public void show(View v, boolean withAnim) {
        this.clickView = v;
        ViewGroup decor = options.decorView;
        if (decor == null && options.context instanceof Activity) {
            decor = ((Activity) options.context).findViewById(android.R.id.content);
        }
        if (decor != null && rootView.getParent() == null) {
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Hands the chosen date to the listener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
        }
    }
}
