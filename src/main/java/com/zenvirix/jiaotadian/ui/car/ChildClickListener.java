/*
 * Handles a tap on a model row by building an intent for Car4sListActivity that carries the brand
 * code and name. In select mode the intent becomes the activity result and the screen closes, and
 * Car4sListActivity reads it in onActivityResult. Otherwise a new shop list is started with those
 * extras.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zenvirix.jiaotadian.model.catalog.CarBrandListResult;
import com.zenvirix.jiaotadian.model.catalog.CarModel;

import java.util.List;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
   final SelectCarModelsActivity activity;

   ChildClickListener(SelectCarModelsActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
      Intent intent = null;
      Bundle extras = null;
      intent = new Intent(this.activity.context, Car4sListActivity.class);
      extras = new Bundle();
      CarBrandListResult carModelGroup = this.activity.carModelGroups.get(groupPosition);
      List<CarModel> carModels = carModelGroup.getModelList();
      // The group and child positions index straight into carModelGroups, so the adapter must
      // present groups and models in the same order.
      CarModel carModel = carModels.get(childPosition);
      extras.putString("car_model_brand", carModel.getBrandCode());
      // Car4sListActivity shows this value on its car label.
      extras.putString("car_model_name", carModel.getBrandName());
      intent.putExtras(extras);
      if (this.activity.selectMode) {
         // Car4sListActivity.onActivityResult checks for Activity.RESULT_OK.
         this.activity.setResult(Activity.RESULT_OK, intent);
         this.activity.finish();
      } else {
         this.activity.startActivity(intent);
      }

      // Returning true marks the click as handled.
      return true;
   }
}
