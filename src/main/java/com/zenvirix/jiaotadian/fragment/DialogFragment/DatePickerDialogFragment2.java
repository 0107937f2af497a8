/*
 * Shows a bottom-anchored year and month picker built on two LoopView wheels and reports the
 * choice to a DatePickListener. Years run from 2020 through the current year. The month wheel
 * lists only months up to the current one while the current year is selected and all twelve
 * otherwise, and the year wheel's listener rebuilds the month list to keep that rule. The optional
 * "year" and "month" arguments are plain numbers that preselect the wheels.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.weigan.loopview.LoopView;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialogFragment2 extends BaseDialogFragment {

    private View rootView;
    private LoopView yearPicker, monthPicker;
    private TextView cancelButton, confirmButton;
    private List<String> years;
    private List<String> months;
    private DatePickListener listener;

    public DatePickerDialogFragment2() {
        setStyle(STYLE_NORMAL, R.style.Style_category_dialog_fragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(true);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Window height is three fifths of the screen, e.g. 1152 px on a 1920 px tall screen.
        int h = dm.heightPixels * 3 / 5;
        getDialog().getWindow().setLayout(dm.widthPixels, h);
        rootView =
                inflater.inflate(R.layout.layout_date_picker_dialog_fragment2, null);
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        yearPicker = rootView.findViewById(R.id.lp_date_picker2);
        monthPicker = rootView.findViewById(R.id.lp_month_picker2);
        cancelButton = rootView.findViewById(R.id.bt_cancel);
        confirmButton = rootView.findViewById(R.id.bt_confirm);
        // Empty defaults let the isEmpty checks below treat missing arguments as no preset; a
        // missing key yields null, which isEmpty also accepts.
        String initYear = "";
        String initMonth = "";
        Bundle args = getArguments();
        if (args != null) {
            initYear = args.getString("year");
            initMonth = args.getString("month");
        }
        years = new ArrayList<>();
        Calendar date = Calendar.getInstance();
        int currentYear = date.get(Calendar.YEAR);
        int currentMonth = date.get(Calendar.MONTH) + 1;
        // Inclusive range from 2020 to the current year, so index i holds year 2020 + i, which the
        // fallback below relies on.
        for (int i = 2020; i < currentYear + 1; i++) {
            years.add(String.format("%s年", i));
        }
        yearPicker.setItems(years);
        months = new ArrayList<>();
        // Twelve months with no preset year or with a past preset year, currentMonth months when
        // the preset is the current year, e.g. three entries when the current month is 3.
        int maxMonth =
                TextUtils.isEmpty(initYear) ? 12 : initYear.equals(String.valueOf(currentYear))
                        ? currentMonth : 12;
        for (int i = 0; i < maxMonth; i++) {
            months.add(String.format("%s月", i + 1));
        }
        monthPicker.setItems(months);
        if (!TextUtils.isEmpty(initYear)) {
            initYear = initYear + "年";
            int position = years.lastIndexOf(initYear);
            if (position > -1) {
                yearPicker.setCurrentPosition(position);
            } else {
                // A preset year not in the list falls back to index currentYear - 2020, the last
                // entry, which is the current year.
                yearPicker.setCurrentPosition(currentYear - 2020);
            }
        }
        if (!TextUtils.isEmpty(initMonth)) {
            initMonth = initMonth + "月";
            int position = months.lastIndexOf(initMonth);
            if (position > -1) {
                monthPicker.setCurrentPosition(position);
            } else {
                // A preset month not in the list, such as 12 when the list stops at the current
                // month, selects the last month listed.
                monthPicker.setCurrentPosition(months.size() - 1);
            }
        }
        // 通过反射替换 LoopView 指示线的画笔
        try {
            Field yearPaintField = yearPicker.getClass().getDeclaredField("paintIndicator");
            yearPaintField.setAccessible(true);
            float defaultLineSize = 6.0F;
            int defaultColor = 0xFFC5C5C5;
            Paint paint = new Paint();
            paint.setStrokeWidth(defaultLineSize);
            paint.setColor(defaultColor);
            paint.setAntiAlias(true);
            yearPaintField.set(yearPicker, paint);

            // The month wheel gets the same Paint instance; a failure anywhere in this block ends
            // it silently, so a wheel not yet reached keeps its own indicator paint.
            Field monthPaintField = monthPicker.getClass().getDeclaredField("paintIndicator");
            monthPaintField.setAccessible(true);
            monthPaintField.set(monthPicker, paint);
        } catch (Exception e) {
        }
        // Both selections are read from the wheels, not from the callback argument, and the month
        // index is saved before the month list is rebuilt.
        yearPicker.setListener(s -> {
            String selectedYear = years.get(yearPicker.getSelectedItem());
            int selectMonth = monthPicker.getSelectedItem();
            // For the current year the list is refilled up to currentMonth and the saved index is
            // clamped, e.g. index 10 (month 11) becomes 2 when the current month is 3.
            if (selectedYear.equals(String.format("%s年", currentYear))) {
                months.clear();
                for (int i = 0; i < currentMonth; i++) {
                    months.add(String.format("%s月", i + 1));
                }
                monthPicker.setItems(months);
                if (selectMonth > months.size() - 1) {
                    selectMonth = months.size() - 1;
                }
            } else {
                // For a past year the list is rebuilt only if it was shortened, so the saved index
                // stays valid among all twelve months.
                if (months.size() < 12) {
                    months.clear();
                    for (int i = 0; i < 12; i++) {
                        months.add(String.format("%s月", i + 1));
                    }
                    monthPicker.setItems(months);
                }
            }
            // Restores the old month index after the list changes; this index is limited to the
            // shortened list.
            monthPicker.setCurrentPosition(selectMonth);
        });
        // Cancel only informs the listener; the dialog stays open unless the listener closes it.
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                String year = years.get(yearPicker.getSelectedItem());
                String month = months.get(monthPicker.getSelectedItem());
                // Drops the one-character suffix, e.g. "2020年" becomes "2020" and "3月" becomes
                // "3", the same plain form the preset arguments use.
                listener.onDateConfirmed(year.substring(0, year.length() - 1),
                        month.substring(0, month.length() - 1));
            }
        });
        return rootView;
    }

    public void setListener(DatePickListener listener) {
        this.listener = listener;
    }

    public interface DatePickListener {
        void onDateConfirmed(String year, String month);

        void onCancel();
    }
}
