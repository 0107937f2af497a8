/*
 * Butter Knife view binding for SignInNowNewActivity. The constructor looks up the activity's
 * views by id, stores them in its fields, and wires the commit and save-picture buttons to their
 * click listeners. unbind reverses this: it clears the fields and detaches both listeners, and a
 * second call throws.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.signin.SignInView;

public class SignInNowNewActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this doubles as the already-unbound flag.
     */
    private SignInNowNewActivity target;

    /**
     * This view and the save-picture view are kept only so unbind can detach the listeners the
     * constructor set.
     */
    private View commitClickView;

    private View savePicClickView;

    public SignInNowNewActivity_ViewBinding(SignInNowNewActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted string names the field in that error.
        target.recyclerViewText = Utils.findRequiredViewAsType(view, R.id.recycler_view_text_sign_in_now_new, "field 'recyclerViewText'", RecyclerView.class);
        target.signInView = Utils.findRequiredViewAsType(view, R.id.sign_in_view_sign_in_now_new, "field 'signInView'", SignInView.class);
        target.recyclerViewBg = Utils.findRequiredViewAsType(view, R.id.recycler_view_bg_sign_in_now_new, "field 'recyclerViewBg'", RecyclerView.class);
        // Views that get a listener are looked up untyped and then cast, so the same View can be
        // kept for unbind.
        View commitView = Utils.findRequiredView(view, R.id.tv_commit_sign_in_now_new, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(commitView, R.id.tv_commit_sign_in_now_new, "field 'tvCommit'", TextView.class);
        commitClickView = commitView;
        commitView.setOnClickListener(new SignInNewClickAction(this, target));
        View savePicView = Utils.findRequiredView(view, R.id.tv_save_pic_sign_in_now_new, "field 'tv_save_pic' and method 'onClick'");
        target.tv_save_pic = Utils.castView(savePicView, R.id.tv_save_pic_sign_in_now_new, "field 'tv_save_pic'", TextView.class);
        savePicClickView = savePicView;
        savePicView.setOnClickListener(new SignInNewSavePicClickAction(this, target));
    }


    @Override
    public void unbind() {
        SignInNowNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind fails the check above.
        this.target = null;

        target.recyclerViewText = null;
        target.signInView = null;
        target.recyclerViewBg = null;
        target.tvCommit = null;
        target.tv_save_pic = null;

        commitClickView.setOnClickListener(null);
        commitClickView = null;
        savePicClickView.setOnClickListener(null);
        savePicClickView = null;
    }
}
