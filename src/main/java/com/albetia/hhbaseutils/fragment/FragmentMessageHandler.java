/*
 * Handler that keeps its target through WeakReferenceHandler and forwards each received message to
 * the fragment's handleMessage.
 */
package com.albetia.hhbaseutils.fragment;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.albetia.hhbaseutils.model.WeakReferenceHandler;

class FragmentMessageHandler extends WeakReferenceHandler<Fragment> {

    final BaseFragment fragment;
    
    FragmentMessageHandler(BaseFragment fragment, Fragment localRefrence) {
        super(localRefrence);
        this.fragment = fragment;
    }
    
    @Override
    public void onMessageReceived(Message msg) {
        fragment.handleMessage(msg);
    }
}
