/*
 * Shows SystemMessage items in a list, inflating one row layout per new view. Rows are reused
 * through a holder stored as the view's tag, so the five child views are looked up once per row.
 * Each getView call fills the row from the message at that position: icon, title, time, content
 * and a read flag.
 */
package app.system.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;

import app.image.loader.ImageLoader;
import app.system.model.SystemMessage;

import java.util.List;

/**
 * 系统消息适配器
 */
public class SystemMessageAdapter extends BaseListAdapter<SystemMessage> {

	public SystemMessageAdapter(Context context, List<SystemMessage> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views cached in a holder set as the tag. A recycled row reads its holder back from the
		// tag, which works because this branch creates every row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(),
					R.layout.adapter_system_message, null);
			holder.icon = (ImageView) ViewUtils.findView(convertView, R.id.iv_system_icon);
			holder.titleView = (TextView) ViewUtils.findView(convertView, R.id.tv_system_title);
			holder.timeView = (TextView) ViewUtils.findView(convertView, R.id.tv_system_time);
			holder.contentView = (TextView) ViewUtils.findView(convertView, R.id.tv_system_content);
			holder.readFlagView = (TextView) ViewUtils.findView(convertView, R.id.tv_system_read_flag);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		SystemMessage systemMessage = getList().get(position);
		// The icon comes from getTypeImg and is loaded circle-cropped, with R.mipmap.default_image
		// passed alongside.
		ImageLoader.getInstance().loadCircleCropped(getContext(), R.mipmap.default_image,
                systemMessage.getTypeImg(), holder.icon);
		holder.titleView.setText(systemMessage.getTitle());
		holder.timeView.setText(systemMessage.getAddTime());
		holder.contentView.setText(systemMessage.getContent());
		// Only an is_read value of "2" hides the flag; any other value, including null, shows it.
		// Because rows are recycled, both branches must set the visibility.
		if ("2".equals(systemMessage.getIsRead())) {
			holder.readFlagView.setVisibility(View.GONE);
		}else {
			holder.readFlagView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	
	private class ViewHolder {
		ImageView icon;
		TextView titleView;
		TextView timeView;
		TextView contentView;
		TextView readFlagView;
	}
}
