/*
 * Click listener that BaseStateFragment attaches to its no-data view; a click switches the state
 * back to LOADING.
 */
package com.albetia.hhbaseutils.fragment;

import android.view.View;

import com.albetia.hhbaseutils.model.LoadState;

class RetryClickListener implements View.OnClickListener {
    
    final BaseStateFragment owner;

    RetryClickListener(BaseStateFragment owner) {
        this.owner = owner;
    }
    
     @Override
        public void onClick(View v) {
            owner.setState(LoadState.LOADING);
        }
    
}
