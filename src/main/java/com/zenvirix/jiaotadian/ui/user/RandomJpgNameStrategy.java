/*
 * Luban rename hook that ignores the incoming name. It returns a random number from 0 to 899998
 * plus ".jpg", such as "4271.jpg", drawn from the activity's shared random.
 */
package com.zenvirix.jiaotadian.ui.user;

import top.zibin.luban.OnRenameListener;

class RandomJpgNameStrategy implements OnRenameListener {
    final ZiZhiShenHeAcitivity activity;

    RandomJpgNameStrategy(ZiZhiShenHeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public String rename(String from) {
        String nameString = activity.random.nextInt(899999) + ".jpg";
        return nameString;
    }
}
