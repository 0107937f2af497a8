/*
 * Shows year, month and day wheels inside a dialog and reports the chosen date. onCreateView
 * inflates the layout and runs setupViews, which turns the "date", "start_date" and "end_date"
 * arguments into the selectable range and the first selection, then calls initPicker to embed the
 * picker in pickerContainer. Confirming leads to DateSelectListener, which formats the date, hands
 * it to dateListener and dismisses the dialog; onDismiss then tells callback.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.DataCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private View rootView;
    private String date;
    private String startDate;
    private String endDate;
    private DatePickerCallback callback;
    private int startYear;
    private int endYear;
    private int startMonth;
    private int endMonth;
    private int startDay;
    private int endDay;
    private String[] startParts;
    private String[] endParts;
    TimePickerView picker;
    /**
     * Holds the last confirmed date in formatDate's pattern. DateSelectListener writes it just
     * before dateListener receives it.
     */
    String selectedDate;
    DataCallback dateListener;
    private LinearLayout pickerContainer;

    private TextView cancelTv;
    private TextView titleTv;

    private void setupViews() {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        pickerContainer = rootView.findViewById(R.id.ll_picker);
        titleTv = rootView.findViewById(R.id.tv_title);
        cancelTv = rootView.findViewById(R.id.tv_cancel);

        // Tapping the title confirms the choice: returnData makes the picker pass its current
        // wheel date to the DateSelectListener given in initPicker.
        titleTv.setOnClickListener(v -> picker.returnData());
        cancelTv.setOnClickListener(v -> getDialog().dismiss());

        // When there are no arguments, the three strings stay null, and TextUtils.isEmpty treats
        // null like an empty string.
        Bundle args = getArguments();
        if (args != null) {
            date = args.getString("date", "");
            startDate = args.getString("start_date", "");
            endDate = args.getString("end_date", "");
        }

        // Without a given range, allow dates from today until one year later
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            // Calendar.MONTH counts from 0, so 1 is added here and subtracted again when the parts
            // are set back: March reads as 2, is stored as "3" and is set as 3 - 1. The end keeps
            // the same month and day one year later, so a February 29 start gives an end day that
            // the lenient Calendar rolls into March.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            startParts = new String[]{year + "", month + "", day + ""};
            endParts = new String[]{(year + 1) + "", month + "", day + ""};
        } else {
            // Both strings must split on "-" into at least three integer parts: year, then month
            // counted from 1, then day. Fewer parts or non-digits throw in the parses below.
            startParts = startDate.split("-");
            endParts = endDate.split("-");
        }

        startYear = Integer.valueOf(startParts[0]);
        startMonth = Integer.valueOf(startParts[1]);
        startDay = Integer.valueOf(startParts[2]);

        endYear = Integer.valueOf(endParts[0]);
        endMonth = Integer.valueOf(endParts[1]);
        endDay = Integer.valueOf(endParts[2]);

        Calendar selectedDate = Calendar.getInstance();
        // A given date must have the same year-month-day shape. Without one, the picker opens on
        // the first day of the range.
        if (!TextUtils.isEmpty(date)) {
            String[] parts = date.split("-");
            selectedDate.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } else {
            selectedDate.set(startYear, startMonth - 1, startDay);
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(startYear, startMonth - 1, startDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endYear, endMonth - 1, endDay);

        initPicker(selectedDate, startDate, endDate);
    }

    @Override
    public void onClick(View v) {
        callback.onClick3(v, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_date_picker, null);
        setupViews();
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) callback.onDismiss();
    }

    public void setCallback(DatePickerCallback callback) {
        this.callback = callback;
    }

    private void initPicker(Calendar selectedDate, Calendar start, Calendar end) {
        TimePickerBuilder builder = new TimePickerBuilder(getActivity(), new DateSelectListener(this));
        builder.setLayoutRes(R.layout.pickerview_custom, new CancelClickListener(this));
        // The six flags show the year, month and day wheels and hide the three time wheels. The
        // labels follow the same order.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setLabel("年", "月", "日", "", "", "");
        builder.setDividerColor(Color.DKGRAY);
        builder.setContentTextSize(20);
        builder.setDate(selectedDate);
        builder.setRangDate(start, end);
        // With this decor view and isDialog(false), the picker lives inside pickerContainer
        // instead of in its own window. Its outside-tap and back-key cancelling are turned off,
        // which leaves both to this dialog.
        builder.setDecorView(pickerContainer);
        builder.setOutSideColor(Color.TRANSPARENT);
        builder.setOutSideCancelable(false);
        builder.setItemVisibleCount(7);
        builder.isDialog(false);
        picker = builder.build();
        picker.setKeyBackCancelable(false);
        picker.show(pickerContainer, false);
    }

    public void setDateListener(DataCallback dateListener) {
        this.dateListener = dateListener;
    }

    public interface DatePickerCallback {
        void onClick3(View v, String content);

        void onDismiss();
    }

    /**
     * The pattern also has hours, minutes and seconds, so the result carries the Date's time part
     * even though only date wheels are shown.
     */
    String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
