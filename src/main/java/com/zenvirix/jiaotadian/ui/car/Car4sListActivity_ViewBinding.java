/*
 * Binds the shop list layout's views into Car4sListActivity's package-private fields. It wires
 * clicks on the car and location rows to selectCar and selectLocation through debouncing
 * listeners. The two clickable views are kept so that unbind can detach their listeners. unbind
 * clears every bound field and works only once; a second call throws IllegalStateException.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class Car4sListActivity_ViewBinding implements Unbinder {
    private Car4sListActivity target;
    private View  linearCarView;
    private View  linearLocationView;

    public Car4sListActivity_ViewBinding(Car4sListActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the inflated
        // layout.
        view = Utils.findRequiredView(source, R.id.linear_car, "field 'linearCar' and method 'selectCar'");
        target.linearCar = Utils.castView(view, R.id.linear_car, "field 'linearCar'", LinearLayout.class);
        this.linearCarView = view;
        view.setOnClickListener(new SelectCarClickListener(this, target));
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_location, "field 'linearLocation' and method 'selectLocation'");
        target.linearLocation = Utils.castView(view, R.id.linear_location, "field 'linearLocation'", LinearLayout.class);
        this.linearLocationView = view;
        view.setOnClickListener(new SelectLocationClickListener(this, target));
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Car4sListActivity target = this.target;
        // Clearing target first marks the binding as spent, so a repeated unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.linearCar = null;
        target.tvCar = null;
        target.linearLocation = null;
        target.tvLocation = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.linearNoData = null;
        // Detaching the listeners drops their references to the activity along with the stored
        // views.
        this.linearCarView.setOnClickListener(null);
        this.linearCarView = null;
        this.linearLocationView.setOnClickListener(null);
        this.linearLocationView = null;
    }
}
