/*
 * Switches tabs when a radio button is checked. Button ids are treated as one-based tab indexes,
 * fragments are created on first use and found again by tag, and the previous fragment is hidden
 * rather than removed.
 */
package com.albetia.hhbaseutils.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.albetia.hhbaseutils.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TabHostActivity host;

    TabCheckListener(TabHostActivity tabHostActivity) {
        this.host = tabHostActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Radio id i maps to tab i - 1; for example id 3 is tab 2 and its fragment tag is "3".
        if (host.isTabEnabled(i - 1)) {
            FragmentTransaction fragmentTransaction = host.fragmentManager.beginTransaction();
            Fragment fragment = host.fragmentManager.findFragmentByTag(i + "");
            if (fragment == null) {
                fragment = host.createFragment(i - 1);
                fragmentTransaction.add(R.id.hh_fl_base_main, fragment, i + "");
            }
            host.previousIndex = host.currentIndex;
            host.currentIndex = i - 1;
            if (host.currentFragment != null) {
                host.currentFragment.onPause();
                fragmentTransaction.hide(host.currentFragment);
            }
            host.currentFragment = fragment;
            fragmentTransaction.show(host.currentFragment);
            // Lets the switch commit even after the activity state has been saved.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // A disabled tab re-checks the current button, id currentIndex + 1, which undoes the
            // selection.
            host.radioGroup.check(host.currentIndex + 1);
        }
    }
}
