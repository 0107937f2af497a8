/*
 * Chat input bar. It switches between text and voice input and toggles a bottom panel whose
 * ViewPager holds either emoji pages or a menu of actions. Sends, menu choices and finished voice
 * recordings go to a ChatMenuListener set by the owner. The adapter currently in the pager tells
 * which panel is open, so each toggle checks it before closing or rebuilding. Small helper
 * listener classes in this package read the package-private view fields directly.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

import app.common.DensityUtil;
import app.common.ToastUtils;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.KeyboardUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.view.HHRecordButton;
import com.albetia.hhbaseutils.view.HHSelectCircleView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.emoji.EmojiHelper;
import com.zenvirix.jiaotadian.base.emoji.EmojiPagerAdapter;
import com.zenvirix.jiaotadian.util.ImageFileUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.modules.smack.adapter.ChatMenuPagerAdapter;
import com.zenvirix.modules.smack.model.ChatMenuItem;

import java.util.ArrayList;
import java.util.List;

public class NewChatMenuView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View rootView;
    private LinearLayout voiceLayout;
    /**
     * Package-private, like the fields below it that lack private, so the helper listener classes
     * can read them.
     */
    EditText inputEditText;
    private TextView voiceButton;
    TextView sendButton;
    private LinearLayout textLayout;
    ImageView emojiButton;
    ImageView attachButton;
    private ImageView voiceSwitchButton;
    private TextView moreButton;
    LinearLayout panelLayout;
    ViewPager panelPager;
    HHSelectCircleView pageIndicator;
    /**
     * Stays null until setChatMenuViewClickListener is called, and every use checks for null
     * first.
     */
    ChatMenuListener menuListener;
    /**
     * Set by setConversation. It is given to every menu item as its badge count, and
     * handleMenuItem acts only when it is 0.
     */
    private int conversationType;
    private boolean customerService;
    /**
     * Rebuilt each time the menu panel opens. onItemClick uses a clicked view's tag as an index
     * into this list, and it is the same list handed to the menu adapter.
     */
    List<ChatMenuItem> menuItems;
    private HHRecordButton recordButton;
    /**
     * While true, the send button does nothing and the typed text stays in the box.
     */
    private boolean sendLocked = false;

    /**
     * All three constructors run the same steps in this order, because initIndicator and
     * bindListeners use the views that initViews finds.
     */
    public NewChatMenuView(Context context) {
        super(context);
        initViews();
        initIndicator();
        bindListeners();
    }

    public NewChatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initIndicator();
        bindListeners();
    }

    public NewChatMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initIndicator();
        bindListeners();
    }

    public EditText getEditText() {
        return inputEditText;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Attach and more share one toggle. If the menu panel is showing, it closes and the
            // keyboard returns; otherwise the menu is rebuilt and shown.
            case R.id.menu_popup_attach:
            case R.id.menu_popup_more:
                voiceLayout.setVisibility(VISIBLE);
                textLayout.setVisibility(GONE);

                // 当前面板正显示着更多面板，就切换回文本输入面板，否则打开更多面板
                if (panelLayout.getVisibility() == View.VISIBLE
                        && panelPager.getAdapter() instanceof ChatMenuPagerAdapter) {
                    KeyboardUtils.showSoftInput(getContext());
                    panelLayout.setVisibility(GONE);
                } else {
                    if (menuListener != null) {
                        menuListener.onPanelVisibilityChanged(true);
                    }
                    // The keyboard is hidden and the emoji icon restored, so the menu replaces
                    // whatever was open.
                    KeyboardUtils.hideSoftInput(getContext(), inputEditText);
                    emojiButton.setImageResource(R.drawable.ic_emotions);
                    panelLayout.setVisibility(View.VISIBLE);

                    // 显示更多面板
                    menuItems = new ArrayList<ChatMenuItem>();
                    ChatMenuItem imageItem = new ChatMenuItem();
                    imageItem.setTitle("图片");
                    imageItem.setIconRes(R.drawable.ic_more_photo);
                    imageItem.setAction(MenuItemType.IMAGE);
                    imageItem.setBadgeCount(conversationType);
                    menuItems.add(imageItem);

                    ChatMenuItem takePhotoItem = new ChatMenuItem();
                    takePhotoItem.setTitle("订单");
                    takePhotoItem.setIconRes(R.drawable.hxui_chat_more_order);
                    takePhotoItem.setAction(MenuItemType.ORDER);
                    takePhotoItem.setBadgeCount(conversationType);
                    menuItems.add(takePhotoItem);

                    // The user info entry appears only after setIsCustomerService(true).
                    if (this.customerService) {
                        ChatMenuItem userinfoItem = new ChatMenuItem();
                        userinfoItem.setTitle("用户信息");
                        userinfoItem.setIconRes(R.drawable.ic_userinfo);
                        userinfoItem.setBadgeCount(conversationType);
                        userinfoItem.setAction(MenuItemType.USER_INFO);
                        menuItems.add(userinfoItem);
                    }

                    ChatMenuItem goodsItem = new ChatMenuItem();
                    goodsItem.setTitle("商品");
                    goodsItem.setIconRes(R.drawable.ic_goodslist);
                    goodsItem.setBadgeCount(conversationType);
                    goodsItem.setAction(MenuItemType.GOODS);
                    menuItems.add(goodsItem);

                    ChatMenuItem remarkItem = new ChatMenuItem();
                    remarkItem.setTitle("设置备注");
                    remarkItem.setIconRes(R.drawable.ic_remark);
                    remarkItem.setBadgeCount(conversationType);
                    remarkItem.setAction(MenuItemType.REMARK);
                    menuItems.add(remarkItem);

                    String isSalesman = UserUtils.getStoredValue(getContext(), "isSalesman");
                    // The report entry is left out only when the stored value is exactly "1". A
                    // missing or empty value keeps it. For example, a customer-service
                    // non-salesman gets 6 entries and a salesman who is not customer service gets
                    // 4.
                    if (TextUtils.isEmpty(isSalesman) || !"1".equals(isSalesman)) {
                        ChatMenuItem reportItem = new ChatMenuItem();
                        reportItem.setTitle("投诉举报");
                        reportItem.setIconRes(R.drawable.ic_report);
                        reportItem.setBadgeCount(conversationType);
                        reportItem.setAction(MenuItemType.REPORT);
                        menuItems.add(reportItem);
                    }

                    // A new adapter on every open, so the panel always shows the list that was
                    // just built.
                    panelPager.setAdapter(new ChatMenuPagerAdapter(this, conversationType, menuItems));
                    // INVISIBLE hides the indicator but keeps its space; the emoji panel makes it
                    // visible again.
                    pageIndicator.setVisibility(View.INVISIBLE);
                }
                break;
            // Shows the keyboard, focuses the input and hides any open panel, showing voiceLayout
            // in place of textLayout.
            case R.id.menu_popup_voice: {
                KeyboardUtils.showSoftInput(getContext());
                inputEditText.setFocusable(true);
                inputEditText.requestFocus();
                voiceLayout.setVisibility(VISIBLE);
                textLayout.setVisibility(GONE);
                panelLayout.setVisibility(GONE);
            }
            break;
            case R.id.menu_popup_emoji:

                // 当前面板是否正显示着表情面板
                if (panelLayout.getVisibility() == View.VISIBLE
                        && panelPager.getAdapter() instanceof EmojiPagerAdapter) {
                    // 切换回文本输入面板
                    if (menuListener != null) {
                        // Only this closing path calls setPanelOpen(false); opening either panel
                        // calls onPanelVisibilityChanged(true) instead.
                        menuListener.setPanelOpen(false);
                    }
                    KeyboardUtils.showSoftInput(getContext());
                    emojiButton.setImageResource(R.drawable.ic_emotions);
                    panelLayout.setVisibility(GONE);
                } else {
                    // 打开表情面板
                    KeyboardUtils.hideSoftInput(getContext(), inputEditText);
                    // While the emoji panel is open, the button shows the keyboard icon, so
                    // tapping it again goes back to typing.
                    emojiButton.setImageResource(R.drawable.ic_keyboard);
                    panelLayout.setVisibility(View.VISIBLE);
                    // A new emoji adapter replaces the menu adapter if one was showing, which is
                    // how a later menu toggle sees that no menu is open.
                    panelPager.setAdapter(new EmojiPagerAdapter(this));
                    pageIndicator.setVisibility(View.VISIBLE);

                    if (menuListener != null) {
                        menuListener.onPanelVisibilityChanged(true);
                    }
                }
                break;

            case R.id.menu_popup_text_send:
                if (menuListener != null) {
                    // Without a listener, or with no network, the click does nothing beyond the
                    // toast, and the text is kept for a retry.
                    if (!DensityUtil.isNetworkAvailable(getContext())) {
                        ToastUtils.showToast(getContext(), "暂无网络连接");
                        return;
                    }
                    if (sendLocked)
                        return;
                    String message = inputEditText.getText().toString();
                    // The text is sent as typed, with no trimming. Clearing the box afterwards
                    // lets InputTextWatcher bring the attach button back.
                    menuListener.onSendText(message);
                    inputEditText.setText("");
                }
                break;

            case R.id.voice_switch:
                // 切换到语音输入
                if (menuListener != null && menuListener.isPanelShown()) {
                    KeyboardUtils.hideSoftInput(getContext(), inputEditText);
                    voiceLayout.setVisibility(GONE);
                    textLayout.setVisibility(VISIBLE);
                    panelLayout.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A view with no tag is an emoji grid cell. A tagged view is a menu entry whose tag is its
        // index in menuItems.
        if (view.getTag() == null) {
            // Position 20 acts as delete and every other position inserts an emoji. For example,
            // page 1 position 3 uses emojiPages[1][3] as the image and the fourth string of
            // emojiArrayResIds[1] as the text.
            if (position != 20) {
                int page = panelPager.getCurrentItem();
                Drawable drawable = getResources().getDrawable(EmojiHelper.emojiPages[page][position]);
                // Sizes the image to a 22dp square so it sits in line with the text.
                drawable.setBounds(0, 0, DensityUtils.dip2px(getContext(), 22.0f),
                        DensityUtils.dip2px(getContext(), 22.0f));
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                String[] emojiString = getResources().getStringArray(EmojiHelper.emojiArrayResIds[page]);
                SpannableString spanStr = new SpannableString(emojiString[position]);
                // The span covers the whole emoji string, so the box holds the string while
                // showing the image.
                spanStr.setSpan(span, 0, emojiString[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ImageFileUtils.insertSpannable(inputEditText, spanStr);
            } else {
                // A delete key press sent to the EditText removes text before the cursor, just as
                // the keyboard's delete key would.
                KeyEvent deleteKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKey);
            }
        } else {
            // The panel closes before the action is forwarded.
            hidePanel();
            int index = (Integer) view.getTag();
            ChatMenuItem menuItem = menuItems.get(index);
            handleMenuItem(menuItem);
        }
    }

    public void setChatMenuViewClickListener(ChatMenuListener listener) {
        this.menuListener = listener;
    }

    public void setConversation(int identifier) {
        conversationType = identifier;
    }

    /**
     * Also makes the attach button visible, whatever the status.
     */
    public void setIsCustomerService(boolean status) {
        this.customerService = status;
        attachButton.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情面板和more菜单面板
     */
    public void hidePanel() {

        // Only one step runs: a visible panel is closed and the emoji icon reset; otherwise the
        // keyboard is hidden.
        if (panelLayout.getVisibility() == VISIBLE) {
            panelLayout.setVisibility(GONE);
            emojiButton.setImageResource(R.drawable.ic_emotions);
        } else {
            KeyboardUtils.hideSoftInput(getContext(), inputEditText);
        }
    }

    public void setVoiceCacheDirName(String name) {
        LogUtils.info("xiao", "setVoiceCacheDirName==" + recordButton + "==" + name);
        // Names the cache directory the record button uses for its recordings.
        recordButton.setCacheDirName(name);
    }

    /**
     * 处理跳转点击事件
     *
     * @param item 选择的菜单项
     */
    private void handleMenuItem(ChatMenuItem item) {

        // Choices are forwarded only when conversationType is 0; any other type drops them. Each
        // action is passed on unchanged to onMenuTypeSelected.
        if (conversationType == 0) {
            if (item.getAction() == MenuItemType.IMAGE) {
                if (menuListener != null) {
                    menuListener.onMenuTypeSelected(MenuItemType.IMAGE);
                }
            } else if (item.getAction() == MenuItemType.ORDER) {
                if (menuListener != null) {
                    menuListener.onMenuTypeSelected(MenuItemType.ORDER);
                }
            } else if (item.getAction() == MenuItemType.USER_INFO) {
                if (menuListener != null) {
                    menuListener.onMenuTypeSelected(MenuItemType.USER_INFO);
                }
            } else if (item.getAction() == MenuItemType.GOODS) {
                if (menuListener != null) {
                    menuListener.onMenuTypeSelected(MenuItemType.GOODS);
                }
            } else if (item.getAction() == MenuItemType.REMARK) {
                if (menuListener != null) {
                    menuListener.onMenuTypeSelected(MenuItemType.REMARK);
                }
            } else if (item.getAction() == MenuItemType.REPORT) {
                if (menuListener != null) {
                    menuListener.onMenuTypeSelected(MenuItemType.REPORT);
                }
            }
        }
    }

    private void bindListeners() {
        // This view handles clicks for all these buttons and tells them apart by id in onClick.
        emojiButton.setOnClickListener(this);
        attachButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        voiceSwitchButton.setOnClickListener(this);
        recordButton.setOnFinishedRecordListener(new RecordFinishListener(this));
        panelPager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        inputEditText.setOnTouchListener(new InputTouchListener(this));

    }

    private void initIndicator() {
        pageIndicator.removeAllViews();
        // Clears any old children and adds five fresh ones.
        pageIndicator.addChild(5);
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // With attachToRoot true, inflate returns this view itself, so looking up ids through
        // rootView or directly on this view gives the same result.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.new_widget_chat_primary_menu, this, true);
        voiceLayout = rootView.findViewById(R.id.menu_voice_layout);
        voiceSwitchButton = rootView.findViewById(R.id.voice_switch);
        inputEditText = rootView.findViewById(R.id.menu_popup_edit);
        emojiButton = rootView.findViewById(R.id.menu_popup_emoji);
        attachButton = rootView.findViewById(R.id.menu_popup_attach);
        sendButton = rootView.findViewById(R.id.menu_popup_text_send);
        textLayout = rootView.findViewById(R.id.menu_text_layout);
        voiceButton = rootView.findViewById(R.id.menu_popup_voice);
        recordButton = findViewById(R.id.record_button);
        moreButton = rootView.findViewById(R.id.menu_popup_more);
        panelLayout = rootView.findViewById(R.id.menu_popup_panel);
        panelPager = rootView.findViewById(R.id.menu_popup_pager);
        pageIndicator = rootView.findViewById(R.id.menu_cv_indicator);
    }

    public void resumeSending() {
        sendLocked = false;
    }

    /**
     * Send clicks return early until resumeSending is called.
     */
    public void pauseSending() {
        sendLocked = true;
    }

    /**
     * Callbacks from the input bar to its owner. isPanelShown gates the voice switch, and
     * onVoiceRecorded gets the path and length of each finished recording.
     */
    public interface ChatMenuListener {
        void onSendText(String text);

        void onMenuTypeSelected(MenuItemType menuItemType);

        void onPanelVisibilityChanged(boolean isPanelVisible);

        boolean isPanelShown();

        void setPanelOpen(boolean isOpen);
        void onVoiceRecorded( String filePath ,int audioLength);

    }

    /**
     * Menu actions, each set on a menu entry when the panel is built and handed back through
     * onMenuTypeSelected.
     */
    public enum MenuItemType {
        IMAGE,
        ORDER,
        USER_INFO,
        GOODS,
        REMARK,
        REPORT
    }
}
