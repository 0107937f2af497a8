/*
 * Supplies a fresh BannerImageHolder each time the banner asks for a holder.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.zenvirix.customview.banner.holder.HolderCreator;

import app.base.util.holder.BannerImageHolder;

class ObjectFactory implements HolderCreator {
    final UserCenterFragment outer;

    ObjectFactory(UserCenterFragment fragment) {
        outer = fragment;
    }

    @Override
    public BannerImageHolder createHolder() {
        return new BannerImageHolder();
    }
}
