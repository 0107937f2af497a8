/*
 * Saves one keyword to the search history, stored with the activity's mode turned into text.
 * doSearch runs it on a new thread.
 */
package com.zenvirix.module.search.ui;

import d.e.a.c.db.SearchHistoryDao;

class SearchHistoryTask implements Runnable {
	final SearchIndexActivity activity;
	final String keyword;

	SearchHistoryTask(SearchIndexActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		// For example, mode 1 is saved as the string "1".
		SearchHistoryDao.getInstance(activity.getPageContext()).saveHistory(keyword, activity.mode+"");
	}
}
