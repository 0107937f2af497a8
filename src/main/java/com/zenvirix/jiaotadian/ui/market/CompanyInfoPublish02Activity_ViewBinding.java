/*
 * Connects the second company-info publish screen to its layout. The constructor finds seventeen
 * views by id under the given root and stores each one in a field of the activity, and unbind sets
 * those same fields and its own activity reference to null. Butter Knife's findRequiredViewAsType
 * throws when an id is missing or the view has another type, and it names the quoted field in the
 * error. The activity's view fields are only usable between construction and unbind, and unbind
 * may run only once per binding.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.customview.gallery.view.GalleryUploadImageView;
import com.zenvirix.jiaotadian.R;

public class CompanyInfoPublish02Activity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are bound. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private CompanyInfoPublish02Activity target;

    /**
     * view is the root searched for every id below, so the layout under it must contain all
     * seventeen views.
     */
    public CompanyInfoPublish02Activity_ViewBinding(CompanyInfoPublish02Activity companyInfoPublish02Activity, View view) {
        this.target = companyInfoPublish02Activity;
        // The quoted descriptions appear only in the error thrown for a missing or mistyped view.
        companyInfoPublish02Activity.toDetailLinear = Utils.findRequiredViewAsType(view, R.id.ll_publish_to_detail, "field 'toDetailLinear'", LinearLayout.class);
        companyInfoPublish02Activity.radiorGroupSupply = Utils.findRequiredViewAsType(view, R.id.rg_gs_supply, "field 'radiorGroupSupply'", RadioGroup.class);
        companyInfoPublish02Activity.categoryRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_gs_category, "field 'categoryRecyclerView'", RecyclerView.class);
        companyInfoPublish02Activity.smallCategoryRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_gs_small_category, "field 'smallCategoryRecyclerView'", RecyclerView.class);
        companyInfoPublish02Activity.editIntro = Utils.findRequiredViewAsType(view, R.id.et_gs_intro, "field 'editIntro'", EditText.class);
        companyInfoPublish02Activity.gallery = Utils.findRequiredViewAsType(view, R.id.gv_gs_image, "field 'gallery'", GalleryUploadImageView.class);
        companyInfoPublish02Activity.radioGroupShowType = Utils.findRequiredViewAsType(view, R.id.rg_gs_show_type, "field 'radioGroupShowType'", RadioGroup.class);
        companyInfoPublish02Activity.companyMainLinear = Utils.findRequiredViewAsType(view, R.id.ll_gs_company_main, "field 'companyMainLinear'", LinearLayout.class);
        // The company, contact and phone rows each bind three views: the row container, its label
        // and its value text.
        companyInfoPublish02Activity.companyRelative = Utils.findRequiredViewAsType(view, R.id.rl_gs_company, "field 'companyRelative'", RelativeLayout.class);
        companyInfoPublish02Activity.companyTv = Utils.findRequiredViewAsType(view, R.id.tv_gs_company, "field 'companyTv'", TextView.class);
        companyInfoPublish02Activity.companyValueTv = Utils.findRequiredViewAsType(view, R.id.tv_gs_company_value, "field 'companyValueTv'", TextView.class);
        companyInfoPublish02Activity.constractRelative = Utils.findRequiredViewAsType(view, R.id.rl_gs_contact, "field 'constractRelative'", RelativeLayout.class);
        companyInfoPublish02Activity.constractTv = Utils.findRequiredViewAsType(view, R.id.tv_gs_contact, "field 'constractTv'", TextView.class);
        companyInfoPublish02Activity.constractValueTv = Utils.findRequiredViewAsType(view, R.id.tv_gs_contact_value, "field 'constractValueTv'", TextView.class);
        companyInfoPublish02Activity.phoneRelative = Utils.findRequiredViewAsType(view, R.id.rl_gs_phone, "field 'phoneRelative'", RelativeLayout.class);
        companyInfoPublish02Activity.phoneTv = Utils.findRequiredViewAsType(view, R.id.tv_gs_phone, "field 'phoneTv'", TextView.class);
        companyInfoPublish02Activity.phoneValueTv = Utils.findRequiredViewAsType(view, R.id.tv_gs_phone_value, "field 'phoneValueTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is copied into a local first so the fields can still be cleared after the
        // field itself is set to null.
        CompanyInfoPublish02Activity companyInfoPublish02Activity = this.target;
        if (companyInfoPublish02Activity != null) {
            // Setting the reference to null before anything else makes any later unbind reach the
            // exception below.
            this.target = null;
            // Dropping every view reference lets the views be released even if the activity object
            // stays alive.
            companyInfoPublish02Activity.toDetailLinear = null;
            companyInfoPublish02Activity.radiorGroupSupply = null;
            companyInfoPublish02Activity.categoryRecyclerView = null;
            companyInfoPublish02Activity.smallCategoryRecyclerView = null;
            companyInfoPublish02Activity.editIntro = null;
            companyInfoPublish02Activity.gallery = null;
            companyInfoPublish02Activity.radioGroupShowType = null;
            companyInfoPublish02Activity.companyMainLinear = null;
            companyInfoPublish02Activity.companyRelative = null;
            companyInfoPublish02Activity.companyTv = null;
            companyInfoPublish02Activity.companyValueTv = null;
            companyInfoPublish02Activity.constractRelative = null;
            companyInfoPublish02Activity.constractTv = null;
            companyInfoPublish02Activity.constractValueTv = null;
            companyInfoPublish02Activity.phoneRelative = null;
            companyInfoPublish02Activity.phoneTv = null;
            companyInfoPublish02Activity.phoneValueTv = null;
            return;
        }
        // This is reached only when unbind has already run, because the constructor sets the
        // reference before it binds any view.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
