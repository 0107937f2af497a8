/*
 * Shows a grid of integers and highlights the one equal to the value given at construction.
 * Four-character numbers are drawn in the year view with a circular highlight, and all other
 * numbers in the day view with a square one. Each cell's two TextViews are found once and cached
 * in a NumberViewHolder kept in the view's tag, so recycled cells skip the lookups.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

import java.util.List;

public class GridNumberAdapter extends BaseAdapter {
    public Context context;
    /**
     * Compared by value against every number in getView; only a matching cell gets the highlight.
     * It is set only in the constructor.
     */
    private int selected;
    private List<Integer> numbers;
    private LayoutInflater inflater;

    public GridNumberAdapter(Context context, List<Integer> numbers, int selected) {
        this.context = context;
        this.numbers = numbers;
        this.selected = selected;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root layout params in view_number are not applied
            // against the grid.
            convertView = inflater.inflate(R.layout.view_number, null);
            holder = new NumberViewHolder();
            holder.yearView = convertView.findViewById(R.id.tv_year);
            holder.dayView = convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (NumberViewHolder) convertView.getTag();
        }

        int number = numbers.get(position);
        String value = String.valueOf(number);
        // The branch depends on the decimal string length, not the value: 2024 gives "2024" and
        // uses the year view, 15 gives "15" and uses the day view, and -123 also has four
        // characters and takes the year branch.
        if (value.length() == 4) {
            holder.yearView.setText(value);
            holder.yearView.setVisibility(View.VISIBLE);
            // Both visibilities are set each time because a recycled cell may last have shown the
            // other view.
            holder.dayView.setVisibility(View.GONE);
            if (number == selected) {
                holder.yearView.setBackgroundResource(R.drawable.bg_radio_button_circle);
                holder.yearView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // Clearing the background and resetting the text colour stops a recycled cell from
                // keeping an earlier highlight.
                holder.yearView.setBackground(null);
                holder.yearView.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {
            holder.dayView.setText(value);
            holder.yearView.setVisibility(View.GONE);
            holder.dayView.setVisibility(View.VISIBLE);
            if (number == selected) {
                holder.dayView.setBackgroundResource(R.drawable.bg_radio_button_square);
                holder.dayView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.dayView.setBackground(null);
                holder.dayView.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        }

        return convertView;
    }

    public static class NumberViewHolder {
        TextView yearView;
        TextView dayView;
    }
}
