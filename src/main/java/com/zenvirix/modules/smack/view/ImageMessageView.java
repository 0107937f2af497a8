/*
 * Shows an image chat message as either a still image or a GIF. After the layout is inflated for
 * the message's direction, bindContent picks the image source. A message with no big image uses
 * its local file. Otherwise it uses the thumbnail URL for display and the source URL for sizing.
 * Sizing goes through sizeBySource to sizeFromFile, which reads the decoded bounds, or to
 * sizeFromFileName, which parses the name. Both end in applyLayoutSize, which writes the computed
 * size into the layout params of whichever view setGifMode left visible. Tapping opens the image
 * browser, and a long press opens the message menu.
 */
package com.zenvirix.modules.smack.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.veltabex.lib.imsmacklib.message.content.ImageMessage;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.modules.smack.adapter.MessageAdapter;
import com.zenvirix.modules.smack.listener.MessageMenu;
import com.zenvirix.modules.smack.brower.ImageBrowerDataActivity;
import com.albetia.hhbaseutils.ImageUtils;
import app.image.loader.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片消息
 */
public class ImageMessageView extends BaseMessageView {
    /**
     * Still images are drawn here, inside container; GIFs use gifView instead, and setGifMode
     * shows exactly one of container and gifView.
     */
    private ImageView imageView;
    private LinearLayout container;
    private ImageView gifView;
    
    public ImageMessageView(Context context, int position, UserInfo userinfo, MessageAdapter handler) {
	super(context, position, userinfo, handler);
    }

    @Override
    protected void onContentClick() {
	// The browser gets the whole message under "model", with GIF loading turned off and a default
	// drawable to show while loading.
	Intent intent = new Intent(context, ImageBrowerDataActivity.class);
	intent.putExtra("flag_default_image_id", R.drawable.face_lock_background);
	intent.putExtra("flag_load_gif", false);
	intent.putExtra("model", message);
	context.startActivity(intent);
    }


    @Override
    protected void onContentLongClick() {
	new MessageMenu(context, position, adapter).onLongClick(contentLayout);
    }

    @Override
    protected void bindViews() {
	// Both the received and the sent layout must contain these three ids, because the lookup does
	// not depend on the direction.
	imageView = findViewById(R.id.m_iv_msg);
		container=findViewById(R.id.chat_image_container);
		gifView = findViewById(R.id.m_iv_gif_msg);
    }


    @Override
    protected void inflateLayout() {
	// Received messages use the "from" layout and every other direction uses the "to" layout.
	inflater.inflate(message.getDirection() == ChatMessage.MessageSource.RECEIVE ? R.layout.chat_msgfrom_item_img : R.layout.chat_msgto_item_img, this);
    }

    @Override
    protected void bindContent() {
	ImageMessage im = (ImageMessage) message.getContent();
		// With no big image, the local path is used both for display and for reading the real
		// pixel bounds; GIF detection here inspects the local file.
		if (im.isBigImgEmpty()) {
			if (ImageUtils.getImageType(im.getLocalPath()) == ImageUtils.ImageType.IMAGE_GIF){
				setGifMode(true);
				sizeBySource(im.getLocalPath(), true, true);
				ImageUtils.loadGif(context, im.getLocalPath(), gifView);
			}else{
	    setGifMode(false);
	    sizeBySource(im.getLocalPath(), true, false);
	    ImageLoader.getInstance().loadCenterCropped(context, R.drawable.default_image_2, im.getLocalPath(), imageView);
			}
    } else {
			// For remote images, GIF detection and display use the thumbnail URL, while the size
			// is parsed from the source URL's name.
			if (ImageUtils.isGifFile(im.getThumbImgUrl())){
				setGifMode(true);
				sizeBySource(im.getSourceImgUrl(), false, true);
				ImageUtils.loadGif(context, im.getThumbImgUrl(), gifView);
			}else{
				setGifMode(false);
				sizeBySource(im.getSourceImgUrl(), false, false);
				ImageUtils.loadImage(context, im.getThumbImgUrl(), imageView);
    }
		}
  }

    @SuppressWarnings("deprecation")
    private Map<String, Integer> sizeFromFileName(String fileName,boolean isGif) {
    	 int screenWidth=ScreenUtils.getScreenWidth(context);
    	 int screenHeight=ScreenUtils.getScreenHeight(context);
		int maxWidth = screenWidth / 4;
		int maxHeight = screenHeight / 6;

	int width = 0;
	int height = 0;
	// Expects a name ending in "_<width>x<height>.<ext>": "a_b_120x80.jpg" gives last segment
	// "120x80.jpg", then "120x80", then width 120 and height 80.
	String[] names = fileName.split("_");
	if (names.length > 0) {
	    String lastNames = names[names.length - 1];
	    String[] last2s = lastNames.split("\\.");
	    // A last segment with no dot or with more than one dot, such as "120x80.jpg.tmp", leaves
	    // both sizes at 0, so the default box is used.
	    if (last2s.length == 2) {
		    String[] lastList = last2s[0].split("x");
		    if (lastList.length == 2) {
			    try {
			    width = TextUtils.isEmpty(lastList[0]) ? 0 : Integer.valueOf(lastList[0]);
			    height = TextUtils.isEmpty(lastList[1]) ? 0 : Integer.valueOf(lastList[1]);
			    } catch (NumberFormatException e) {
			    width = 0;
			    height = 0;
			    }
		}
	    }
	}
	    return applyLayoutSize(width, height,isGif);
    }
    
	private void setGifMode(boolean isGif){
		if (isGif){
			container.setVisibility(View.GONE);
			gifView.setVisibility(View.VISIBLE);
		}else{
			container.setVisibility(View.VISIBLE);
			gifView.setVisibility(View.GONE);
		}
	}

    /**
     * Local sources are measured from the file itself, and remote ones only from the dimensions
     * encoded in their name.
     */
    private Map<String, Integer> sizeBySource(String source, boolean isLocal,boolean isGif) {
	if (isLocal) {
	    return sizeFromFile(source,isGif);
	} else {
	    return sizeFromFileName(source,isGif);
	}

    }
    
    private Map<String, Integer> sizeFromFile(String filePath,boolean isGif) {
	File file = new File(filePath);
	// For a missing file nothing is resized, so the view keeps the layout params it already had.
	if (!file.exists()) {
	    return null;
	}
	// inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating the
	// bitmap.
	BitmapFactory.Options options = new BitmapFactory.Options();
	// 设置为ture只获取图片大小
	options.inJustDecodeBounds = true;
	// 返回为空
	BitmapFactory.decodeFile(filePath, options);
    return applyLayoutSize(options.outWidth, options.outHeight,isGif);
    }
    
    @SuppressWarnings("deprecation")
    private Map<String, Integer> applyLayoutSize(int width, int height,boolean isGif) {
    	Map<String, Integer> map = new HashMap<String,Integer>();
	int newWidth = 0;
	int newHeight = 0;
    int maxWidth = ScreenUtils.getScreenWidth(context);
    int maxHeight = ScreenUtils.getScreenHeight(context);
     LinearLayout.LayoutParams icon_paramss = (LinearLayout.LayoutParams) imageView.getLayoutParams();
	// With an unknown size the box is fixed: on a 1080x1920 screen where 60dp is 180px and 48dp is
	// 144px, that is 450 wide by 444 high.
	if (0 == width || 0 == height) {
	    // 默认
	    newWidth = (maxWidth - DensityUtils.dpToPx(context,60)) / 2;
	    newHeight = (maxHeight - DensityUtils.dpToPx(context, 48)) / 4;
	} else {
	    // Wide or square images take the fixed width and scale the height by the aspect ratio,
	    // capped at 2:1: 120x80 on the screen above gives 450x300, and 400x100 gives 450x225.
	    if (width >= height) {

		newWidth = (maxWidth - DensityUtils.dpToPx(context, 60)) / 2;
			float rule = (float) width / (float) height;
		if (rule > 2) {
		    newHeight = (int) ((float) newWidth / 2);
		} else {
		    newHeight = (int) ((float)newWidth / rule);
		}
		
	    } else {
		float rule = (float) height / (float) width;
		// Images taller than two screens and thinner than 1:2 get a fixed thumbnail, 216x576 on
		// 1080x1920. Other tall images take the fixed height 444 and divide it by the ratio,
		// capped at 2 (so 222 wide).
		if ((float) height > maxHeight * 2.0 && rule > 2) {
		    newWidth = maxWidth / 5;
		    newHeight = maxHeight / 10 * 3;
		} else {
		    newHeight = (maxHeight - DensityUtils.dpToPx(context, 48)) / 4;
		    if (rule > 2) {
			newWidth = (int) ((float) newHeight / 2);
		    } else {
			newWidth = (int) ((float) newHeight / rule);
		    }
		}

	    }
	}
	icon_paramss.width = newWidth;
	icon_paramss.height = newHeight;
	map.put("width", newWidth);
	map.put("height", newHeight);
	// GIFs also get margins mirrored by direction, 10dp on the outer side for sent messages and on
	// the inner side for received ones.
	if (isGif){
		if (ChatMessage.MessageSource.SEND==message.getDirection()){
			icon_paramss.setMargins(DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, 3), DensityUtils.dpToPx(context, 10), 0);
		}else {
			icon_paramss.setMargins(DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 3), DensityUtils.dpToPx(context, 5), 0);
		}
		gifView.setLayoutParams(icon_paramss);
		gifView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}else{
    imageView.setLayoutParams(icon_paramss);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}
	
	return map;
    }
}
