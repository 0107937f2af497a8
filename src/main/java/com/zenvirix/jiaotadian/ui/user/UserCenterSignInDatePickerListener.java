/*
 * Passes month navigation from the sign-in calendar to the activity. For both previous and next
 * month it writes the reported year and month into the activity's fields and then calls
 * loadSignInData, so the load reads the new month.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.view.date.DatePickerView;

class UserCenterSignInDatePickerListener implements DatePickerView.DatePickerListener {
    final UserCenterSignInActivity activity;

    UserCenterSignInDatePickerListener(UserCenterSignInActivity userCenterSignInActivity) {
        this.activity = userCenterSignInActivity;
    }

    @Override // com.zenvirix.jiaotadian.view.date.DatePickerView.DatePickerListener
    public void onPrevMonth(int year, int month) {
        this.activity.year = year;
        this.activity.month = month;
        this.activity.loadSignInData();
    }

    @Override // com.zenvirix.jiaotadian.view.date.DatePickerView.DatePickerListener
    public void onNextMonth(int year, int month) {
        this.activity.year = year;
        this.activity.month = month;
        this.activity.loadSignInData();
    }
}
