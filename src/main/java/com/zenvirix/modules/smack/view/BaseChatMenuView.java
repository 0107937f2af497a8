/*
 * Chat input bar that switches between a voice-record layout, a text layout and a panel whose
 * ViewPager holds either emoji pages or attachment menu items. Each constructor runs findViews,
 * then setupPageIndicator, then bindListeners, and that order must stay because the last two use
 * views that findViews looks up. Taps arrive in onClick, which picks the next state from the
 * panel's visibility and the pager's current adapter type, and grid taps arrive in onItemClick.
 * User actions leave through the MenuCallback. The listener classes bound in bindListeners read
 * the package-private fields directly.
 */
package com.zenvirix.modules.smack.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.KeyboardUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.view.HHRecordButton;
import com.albetia.hhbaseutils.view.HHSelectCircleView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.emoji.EmojiHelper;
import com.zenvirix.jiaotadian.base.emoji.EmojiPagerAdapter;
import com.zenvirix.jiaotadian.util.ImageFileUtils;
import com.zenvirix.modules.smack.model.ChatMenuItem;

import java.util.ArrayList;
import java.util.List;

public class BaseChatMenuView extends LinearLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Values passed to onMenuItemSelected; dispatchMenuSelection maps item tags 0, 1 and 2 to
	 * IMAGE, ORDER and USER_INFO in that order.
	 */
	public enum MenuType {
		IMAGE, ORDER, USER_INFO
	}

	/**
	 * Receiver for user actions; every call site checks it for null, so with no callback set those
	 * actions are dropped.
	 */
	public interface MenuCallback {
		void onPanelToggled(boolean isEmoji);

		void onEmojiPanelToggled(boolean shouldFocus);

		void onSendText(String text);

		void onVoiceRecordFinished(String audioPath, int duration);

		boolean canHideInput();

		void onMenuItemSelected(MenuType type);
	}

	HHSelectCircleView pageIndicator;
	LinearLayout menuPanel;

	private View rootView;
	private LinearLayout voiceLayout;
	private ImageView voiceToggleView;

	EditText inputEditText;
	ImageView emojiToggleView;

	ImageView addButton;
	TextView sendButton;

	private LinearLayout textLayout;
	private TextView recordTextView;
	private HHRecordButton recordButton;
	private TextView moreTextView;
	ViewPager menuPager;

	MenuCallback menuCallback;

	/**
	 * Used both as the badge count of every menu item and as an argument to ChatMenuPagerAdapter;
	 * dispatchMenuSelection only reports selections while it is 0 or 1.
	 */
	private int conversationType;
	/**
	 * Read each time the attachment panel opens, so a change takes effect on the next open: true
	 * gives three items, false only the image item.
	 */
	private boolean isCustomerService;

	public BaseChatMenuView(Context context) {
		super(context);
		findViews();
		setupPageIndicator();
		bindListeners();
	}

	public BaseChatMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		findViews();
		setupPageIndicator();
		bindListeners();
	}

	public BaseChatMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		findViews();
		setupPageIndicator();
		bindListeners();
	}

	public EditText getInputEditText() {
		return inputEditText;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toggle_voice_record:
			KeyboardUtils.toggleSoftInput(getContext());
			inputEditText.setFocusable(true);
			inputEditText.requestFocus();
			voiceLayout.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.GONE);
			menuPanel.setVisibility(View.GONE);
			break;
		// The text is passed as it stands, empty included; clearing it afterwards fires
		// InputTextWatcher, which swaps the send button back to the add button. With no callback
		// the text stays.
		case R.id.input_submit:
			if (menuCallback != null) {
				String text = inputEditText.getText().toString();
				menuCallback.onSendText(text);
				inputEditText.setText("");
			}
			break;
		// Reached from voiceToggleView; canHideInput lets the callback veto the switch, and a null
		// callback blocks it too.
		case R.id.toggle_input_form:
			if (menuCallback != null && menuCallback.canHideInput()) {
				KeyboardUtils
						.hideSoftInput(getContext(),
								inputEditText);
				voiceLayout.setVisibility(View.GONE);
				textLayout.setVisibility(View.VISIBLE);
				menuPanel.setVisibility(View.GONE);
			}
			break;
		// Emoji button: a second tap while emoji pages show closes the panel and toggles the
		// keyboard back; in any other state, whether the panel is hidden or showing menu items, a
		// fresh EmojiPagerAdapter replaces the pager content and the panel is shown.
		case R.id.toggle_show_menu_panel:
			if (menuPanel.getVisibility() == View.VISIBLE) {
				if (menuPager.getAdapter() instanceof EmojiPagerAdapter) {
					if (menuCallback != null) {
						menuCallback.onEmojiPanelToggled(false);
					}
					KeyboardUtils.toggleSoftInput(getContext());
					emojiToggleView.setImageResource(R.drawable.icon_chat_emoji);
					menuPanel.setVisibility(View.GONE);
					return;
				}
			}
			KeyboardUtils.hideSoftInput(getContext(),
					inputEditText);
			emojiToggleView.setImageResource(R.drawable.icon_softkeyboard);
			menuPanel.setVisibility(View.VISIBLE);
			menuPager.setAdapter(new EmojiPagerAdapter(
					this));
			pageIndicator.setVisibility(View.VISIBLE);
			break;

		// Both attach buttons first force the voice layout, then apply the same toggle as the
		// emoji button: close if menu items already show, otherwise rebuild the item list and swap
		// in a new ChatMenuPagerAdapter.
		case R.id.input_attach:
		case R.id.toggle_show_menu_panel2:
			voiceLayout.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.GONE);

			if (menuPanel.getVisibility() == View.VISIBLE) {
				if (menuPager.getAdapter() instanceof com.zenvirix.modules.smack.adapter.ChatMenuPagerAdapter) {
					if (menuCallback != null) {
						menuCallback.onPanelToggled(false);
					}
					KeyboardUtils.toggleSoftInput(getContext());
					menuPanel.setVisibility(View.GONE);
					return;
				}
			}
			KeyboardUtils.hideSoftInput(getContext(),
					inputEditText);
			emojiToggleView.setImageResource(R.drawable.icon_chat_emoji);
			menuPanel.setVisibility(View.VISIBLE);
			// Rebuilt on every open: the image item alone, or image, order and user info in that
			// order when isCustomerService is true.
			List<ChatMenuItem> menuItems = new ArrayList<ChatMenuItem>();
			ChatMenuItem item = new ChatMenuItem();
			item.setTitle("图片");
			item.setIconRes(R.drawable.icon_menu_pic);
			item.setBadgeCount(conversationType);
			menuItems.add(item);
			if (isCustomerService) {
				ChatMenuItem item_order = new ChatMenuItem();
				item_order.setTitle("订单");
				item_order.setIconRes(R.drawable.icon_menu_order);
				item_order.setBadgeCount(conversationType);
				menuItems.add(item_order);

				ChatMenuItem item_user_info = new ChatMenuItem();
				item_user_info.setTitle("用户信息");
				item_user_info.setIconRes(R.drawable.icon_menu_user_info);
				item_user_info.setBadgeCount(conversationType);
				menuItems.add(item_user_info);
			}
			menuPager
					.setAdapter(new com.zenvirix.modules.smack.adapter.ChatMenuPagerAdapter(
							this, conversationType, menuItems));
			pageIndicator.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * Untagged views are taken as emoji cells; tagged views are menu items whose tag must be an
	 * Integer, or the cast fails.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (view.getTag() == null) {
			// Position 20 is the delete cell: a synthetic KEYCODE_DEL down event removes text
			// before the cursor as a backspace key would. Any other position indexes both the
			// current page's drawable row and its string array, so the two resources must match in
			// order and length.
			if (position != 20) {
				int curPage = menuPager.getCurrentItem();
				Drawable emojiDraw = getResources().getDrawable(
						EmojiHelper.emojiPages[curPage][position]);
				emojiDraw.setBounds(0, 0, DensityUtils.dp2px(
						getContext(), 22.0F), DensityUtils.dp2px(
								getContext(), 22.0F));
				ImageSpan emojiSpan = new ImageSpan(emojiDraw,
						ImageSpan.ALIGN_BOTTOM);
				String[] emojiArray = getResources().getStringArray(
						EmojiHelper.emojiArrayResIds[curPage]);
				// The span covers the whole code string, so the edit text holds the code while
				// showing the image, and the text later sent is the code.
				SpannableString spannableString = new SpannableString(
						emojiArray[position]);
				spannableString.setSpan(emojiSpan, 0,
						emojiArray[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ImageFileUtils.insertSpannable(inputEditText,
						spannableString);
			} else {
				KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_DEL);
				inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
			}
		} else {
			// The panel closes before the callback runs, so a handler that opens another screen
			// finds it already hidden.
			toggleMenuPanel();
			dispatchMenuSelection(((Integer) view.getTag()).intValue());
		}
	}

	public void setChatMenuViewClickListener(MenuCallback callback) {
		menuCallback = callback;
	}

	public void setConversation(int type) {
		conversationType = type;
	}

	public void setIsCustomerService(boolean isCustomerService) {
		this.isCustomerService = isCustomerService;
	}

	/**
	 * Passes the name straight to the record button; findViews must have run so recordButton is
	 * set.
	 */
	public void setVoiceCacheDirName(String voiceCacheDirName) {
		LogUtils.log("xiao", "setVoiceCacheDirName=="
				+ recordButton + "==" + voiceCacheDirName);
		recordButton.setCacheDirName(voiceCacheDirName);
	}

	/**
	 * Both conversation types map the same way; any other type, or a tag outside 0 to 2, reports
	 * nothing.
	 */
	private void dispatchMenuSelection(int type) {
		if (conversationType == 0) {
			if (type == 0) {
				if (menuCallback != null) {
					menuCallback.onMenuItemSelected(MenuType.IMAGE);
				}
			} else if (type == 1) {
				if (menuCallback != null) {
					menuCallback.onMenuItemSelected(MenuType.ORDER);
				}
			} else if (type == 2) {
				if (menuCallback != null) {
					menuCallback.onMenuItemSelected(MenuType.USER_INFO);
				}
			}
		} else if (1 == conversationType) {
			if (type == 0) {
				if (menuCallback != null) {
					menuCallback.onMenuItemSelected(MenuType.IMAGE);
				}
			} else if (type == 1) {
				if (menuCallback != null) {
					menuCallback.onMenuItemSelected(MenuType.ORDER);
				}
			} else if (type == 2) {
				if (menuCallback != null) {
					menuCallback.onMenuItemSelected(MenuType.USER_INFO);
				}
			}
		}
	}

	/**
	 * The record button is also routed to onClick, but its id has no case there, so those clicks
	 * do nothing; finished recordings go through RecordFinishListener instead.
	 */
	private void bindListeners() {
		voiceToggleView.setOnClickListener(this);
		emojiToggleView.setOnClickListener(this);
		addButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		recordTextView.setOnClickListener(this);
		moreTextView.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		recordButton
				.setOnFinishedRecordListener(new RecordFinishListener(this));
		menuPager.addOnPageChangeListener(new PageChangeListener(this));
		inputEditText.addTextChangedListener(new InputTextWatcher(this));
		inputEditText.setOnTouchListener(new InputTouchListener(this));
	}

	private void setupPageIndicator() {
		pageIndicator.removeAllViews();
		// A fixed count of five dots, set once; PageChangeListener only moves the selection among
		// them.
		pageIndicator.addCircles(5);
	}

	private void findViews() {
		setOrientation(LinearLayout.VERTICAL);
		// With attachToRoot true the widget_menu children are added to this view and rootView is
		// this view itself.
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.widget_menu, this, true);
		voiceLayout = (LinearLayout) rootView
				.findViewById(R.id.input_voice_layout);
		voiceToggleView = (ImageView) rootView
				.findViewById(R.id.toggle_input_form);
		inputEditText = rootView.findViewById(R.id.input_text);
		emojiToggleView = (ImageView) rootView
				.findViewById(R.id.toggle_show_menu_panel);
		addButton = rootView.findViewById(R.id.toggle_show_menu_panel2);
		sendButton = rootView.findViewById(R.id.input_submit);

		textLayout = (LinearLayout) rootView
				.findViewById(R.id.input_textfield_layout);
		recordTextView = (TextView) rootView.findViewById(R.id.toggle_voice_record);
		recordButton = findViewById(R.id.record);
		moreTextView = rootView.findViewById(R.id.input_attach);

		menuPanel = rootView.findViewById(R.id.menu_panel);
		menuPager = rootView.findViewById(R.id.emoji_pager);
		pageIndicator = (HHSelectCircleView) rootView
				.findViewById(R.id.img_id_count);
	}

	public void showVoiceInput() {
		voiceLayout.setVisibility(View.VISIBLE);
		textLayout.setVisibility(View.GONE);
		menuPanel.setVisibility(View.GONE);
	}

	public void hideAllPanels() {
		voiceLayout.setVisibility(View.GONE);
		textLayout.setVisibility(View.GONE);
		menuPanel.setVisibility(View.GONE);
	}

	/**
	 * When the panel is hidden this only hides the keyboard; it never opens the panel.
	 */
	public void toggleMenuPanel() {
		if (menuPanel.getVisibility() == View.VISIBLE) {
			menuPanel.setVisibility(View.GONE);
			emojiToggleView.setImageResource(R.drawable.icon_chat_emoji);
		} else {
			KeyboardUtils.hideSoftInput(getContext(),
					inputEditText);
		}
	}
}
