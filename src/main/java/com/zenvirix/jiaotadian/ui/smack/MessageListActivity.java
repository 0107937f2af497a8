/*
 * Hosts a MessageListFragment in a BaseDataActivity page. initValues sets the title and adds the
 * fragment to the container with id fl_activity_list in one transaction. The handler and page-load
 * hooks do nothing.
 */
package com.zenvirix.jiaotadian.ui.smack;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.modules.smack.MessageListFragment;

public class MessageListActivity extends BaseDataActivity {
	private MessageListFragment fragment;
	@Override
	public void initValues() {
		setPageTitle(R.string.message_center);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.fl_activity_list, createFragment());
		transaction.commit();
	}

	/**
	 * Stores the new fragment in the field as well as returning it, so each call replaces the
	 * stored reference.
	 */
	private Fragment createFragment(){
		fragment = new MessageListFragment();
		return fragment;
	}

	@Override
	public View createContentView() {
		View view = View.inflate(getPageContext(), R.layout.activity_message_list, null);
		return view;
	}

	@Override
	public void processHandlerMsg(Message msg) {

	}

	@Override
	public void onPageLoad() {

	}
}
