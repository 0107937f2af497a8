/*
 * Closes the category goods list when its back button is clicked, using Butter Knife's debouncing
 * listener so rapid repeat clicks are collapsed.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategoryGoodsListBackListener extends DebouncingOnClickListener {
	final CategoryGoodsListActivity_ViewBinding binding;
	/**
	 * The activity whose back() runs on each accepted click; the binding reference is kept but not
	 * read here.
	 */
	final CategoryGoodsListActivity activity;

	CategoryGoodsListBackListener(CategoryGoodsListActivity_ViewBinding binding, CategoryGoodsListActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.back();
	}
}
