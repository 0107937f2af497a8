/*
 * Attaches the four views of a ChatRecordAdapter row to its ViewHolder fields and detaches them
 * again. The constructor looks up each view by id in the row and assigns it to the holder. unbind
 * clears the fields and may be called only once.
 */
package com.zenvirix.jiaotadian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class ChatRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatRecordAdapter.ViewHolder target;

  public ChatRecordAdapter$ViewHolder_ViewBinding(ChatRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and names the field in the message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatRecordAdapter.ViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
