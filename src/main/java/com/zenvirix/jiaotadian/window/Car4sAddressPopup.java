/*
 * Shows a two-column province and city picker and reports the chosen pair to a listener when the
 * confirm button is tapped. Four string fields hold the current choice and are updated by the two
 * adapters' selection callbacks. Choosing a new province clears the city choice and refills the
 * city list from that province. setAddresses loads provinces only while the popup is showing, so
 * callers show it first and then pass the data. Lists are changed in place, and each change is
 * followed by notifyDataSetChanged on the matching adapter.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.car.Car4sChooseAddressAdapter;
import com.zenvirix.jiaotadian.model.catalog.LocationListResult;

import java.util.ArrayList;
import java.util.List;

public class Car4sAddressPopup extends PopupWindow {
    RecyclerView provinceList;
    RecyclerView cityList;
    TextView confirmView;
    View closeView;

    private Context context;

    /**
     * Current choice as region code and display name; empty strings mean nothing is chosen, and
     * they are what confirm passes on in that case.
     */
    private String provinceId = "";
    private String provinceName = "";
    private String cityId = "";
    private String cityName = "";

    private Car4sAddressListener listener;

    private List<LocationListResult> provinces;
    private Car4sChooseAddressAdapter provinceAdapter;

    private List<LocationListResult> cities;
    private Car4sChooseAddressAdapter cityAdapter;

    public Car4sAddressPopup(Context c) {
        super(c);

        this.context = c;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_car4s_address, null, false);

        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(c, R.color.half_transparent)));

        provinceList = view.findViewById(R.id.rv_province_list);
        cityList = view.findViewById(R.id.rv_city_list);
        confirmView = view.findViewById(R.id.btn_confirm_single);
        closeView = view.findViewById(R.id.iv_choose_addr_close);

        provinces = new ArrayList<>();
        provinceList.setLayoutManager(new LinearLayoutManager(context));
        provinceAdapter = new Car4sChooseAddressAdapter(context, provinces);
        provinceList.setAdapter(provinceAdapter);

        cities = new ArrayList<>();
        cityList.setLayoutManager(new LinearLayoutManager(context));
        cityAdapter = new Car4sChooseAddressAdapter(context, cities);
        cityList.setAdapter(cityAdapter);

        // Tapping the province already chosen returns early, which keeps the current city choice;
        // any other tap moves the single selected flag to that province.
        provinceAdapter.setOnAddressSelectedListener(index -> {
            if (provinces.get(index).getRegionCode().equals(provinceId)) {
                return;
            }
            for (int i = 0 ; i < provinces.size();i++) {
                provinces.get(i).setSelected(false);
            }
            provinces.get(index).setSelected(true);
            provinceId = provinces.get(index).getRegionCode();
            provinceName = provinces.get(index).getName();
            // The old city no longer belongs to the new province, so its code and name are cleared
            // before the list is refilled.
            cityId = "";
            cityName = "";
            provinceAdapter.notifyDataSetChanged();
            if (!cities.isEmpty()) {
                cities.clear();
                cityAdapter.notifyDataSetChanged();
            }
            // Example: choosing a province whose city list has three entries leaves exactly those
            // three entries in the city column.
            cities.addAll(provinces.get(index).getCityList());
            cityAdapter.notifyDataSetChanged();
        });

        // Moves the selected flag to the tapped city and records its code and name; the province
        // choice is left as it is.
        cityAdapter.setOnAddressSelectedListener(index -> {
            for (int i = 0 ; i < cities.size();i++) {
                cities.get(i).setSelected(false);
            }
            cities.get(index).setSelected(true);
            cityId = cities.get(index).getRegionCode();
            cityName = cities.get(index).getName();
            cityAdapter.notifyDataSetChanged();


        });

        closeView.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });

        // Passes the current four values, which may be empty strings, to the listener if one is
        // set, and dismisses either way.
        confirmView.setOnClickListener(v -> {
            if (listener != null) listener.onAddressSelected(provinceId, provinceName, cityId, cityName);
            dismiss();
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API level 24 only, the height is set to the space below the anchor: with a 1920 pixel
        // display and an anchor bottom of 400, the height becomes 1520.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels -
                    visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    public void setAddresses(LocationListResult dto) {
        // Ignored unless the popup is showing; the previous provinces are removed before the new
        // list is added.
        if (!isShowing() || provinces == null || cities == null) return;
        if (!provinces.isEmpty()) {
            provinces.clear();
            provinceAdapter.notifyDataSetChanged();
        }
        provinces.addAll(dto.getProvinceList());

        // The first province is preselected and its cities are loaded, so confirm has a province
        // even if the user taps nothing.
        if (!provinces.isEmpty()) {
            provinces.get(0).setSelected(true);
            provinceId = provinces.get(0).getRegionCode();
            provinceName = provinces.get(0).getName();
            cities.clear();
            cities.addAll(provinces.get(0).getCityList());
            cityAdapter.notifyDataSetChanged();
        }
        provinceAdapter.notifyDataSetChanged();
    }

    public void setListener(Car4sAddressListener listener) {
        this.listener = listener;
    }

    public interface Car4sAddressListener {
        void onAddressSelected(String provinceId, String provinceName, String cityId, String cityName);
    }
}
