/*
 * Match chat screen. The presenter is started in init with the matchId and matchTime stored by
 * newInstance, and it feeds back the adapter, scroll positions, send results and the hint hiding
 * through the ChatView callbacks. A child EmojiFragment placed in frameChat inserts emoji into
 * etChat or sends it a delete key. The emoji toggle and a global-layout listener on the activity's
 * content view decide whether that panel or the soft keyboard takes the lower part of the screen.
 * An optional ad banner is filled by showAd, and a click on it opens a page or a popup depending
 * on the ad's target.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.helper.DeviceHelper;
import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu.adapter.ChatAdapter;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.widget.AdPopupWindow;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.fragment.app.FragmentTransaction;

import app.core.main.base.BaseMvpFragment2;
import app.core.main.mvp.presenter.ChatPresenter;
import app.core.main.mvp.contract.ChatView;

import io.rong.imkit.emoticon.IEmojiItemClickListener;

public class ChatFragment extends BaseMvpFragment2<ChatPresenter> implements ChatView, IEmojiItemClickListener {
    @BindView(R.id.iv_ad_chat)
    public ImageView imgAd;
    @BindView(R.id.layout_chat_ad)
    public RelativeLayout layoutAd;
    @BindView(R.id.rv_chat)
    public RecyclerView rvChat;
    @BindView(R.id.et_chat)
    public EditText etChat;
    @BindView(R.id.tv_chat_send)
    public TextView send;
    @BindView(R.id.ll_chat_un_open_hint)
    public LinearLayout unOpenHint;
    @BindView(R.id.fl_container_chat)
    public FrameLayout frameChat;

    /**
     * This is child 0 of the activity's android.R.id.content frame; the keyboard listener reads
     * its window frame and sets its height.
     */
    public View contentView;
    /**
     * This holds the visible height from the previous layout pass. It starts at 0, so the first
     * pass with a nonzero height always resizes.
     */
    public int lastVisibleHeight;
    /**
     * The emoji button flips this flag. The keyboard listener uses it to bring the emoji panel
     * back after the keyboard closes.
     */
    public boolean emojiPanelShown;
    /**
     * The listener is held so onDestroyView can remove the same instance it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;


    /**
     * The arguments are read back in init; a fragment created without them never starts the
     * presenter.
     */
    public static ChatFragment newInstance(int matchId, long matchTime) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putLong("matchTime", matchTime);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    public void inject() {
        getFragmentComponent().injectChatFragment(this);
    }

    @Override
    public void setChatAdapter(ChatAdapter adapter) {
        rvChat.setLayoutManager(new LinearLayoutManager(mActivity));
        rvChat.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        rvChat.scrollToPosition(position);
    }

    public void showAd(Ad ad) {
        // imgAd is null before binding and after unbind, so an ad result that arrives then is
        // dropped.
        if (imgAd == null) {
            return;
        }
        if (ad != null) {
            layoutAd.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(ad.img).into(imgAd);
            // The Ad is stored as the view's tag so onClick can read it back; a null ad hides the
            // banner but leaves any older tag in place.
            imgAd.setTag(ad);
        } else {
            layoutAd.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideUnOpenHint() {
        unOpenHint.setVisibility(View.GONE);
    }

    @Override
    public void onMessageSent() {
        etChat.setText("");
        // This scrolls to the last item at index itemCount - 1, for example position 9 for 10
        // messages. The send button is enabled again here because onClick disabled it before
        // sending.
        rvChat.getLayoutManager().scrollToPosition(rvChat.getAdapter().getItemCount() - 1);
        send.setEnabled(true);
    }

    @Override
    public void onSendFailed(String msg) {
        // Re-enabling send lets the user retry after the failed attempt.
        send.setEnabled(true);
        toast(msg);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    public void init() {
        // The emoji panel goes into frameChat, and the listener is set right after commit, before
        // the child's init has run. EmojiFragment allows this by creating its EmojiTab lazily.
        EmojiFragment emojiFragment = EmojiFragment.newInstance();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_container_chat, emojiFragment);
        fragmentTransaction.commit();
        emojiFragment.setItemClickListener(this);

        listenKeyboardChanges();


        Bundle extras = getArguments();
        // Missing extras leave the presenter unstarted; missing keys default to 0.
        if (extras != null) {
            int matchId = extras.getInt("matchId", 0);
            long matchTime = extras.getLong("matchTime", 0);
            mPresenter.start(matchId, matchTime);
        }
    }

    /**
     * 获取内容可见区域的高度
     */
    public final int getVisibleHeight() {
        // 显示区域
        final Rect r = new Rect();

        // 获取显示区域
        contentView.getWindowVisibleDisplayFrame(r);
        // This gives the window height not covered by system bars or the keyboard; for example top
        // 80 and bottom 1200 give 1120.
        return r.bottom - r.top;
    }

    /**
     * 监听软键盘的变化
     */
    public final void listenKeyboardChanges() {

        // 获取content
        FrameLayout content = mActivity.findViewById(android.R.id.content);
        // The first child of the content frame is the view whose height the listener adjusts.
        contentView = content.getChildAt(0);

        // This runs on every global layout pass of the content view until onDestroyView removes
        // it.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener = () -> {
            // 当前得到的内容可见高度
            final int visibleHeight = getVisibleHeight();
            // 整个可见区域高度
            final int screenHeight = contentView.getRootView().getHeight();

            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // The listener acts only when the visible height changed, so the layout pass caused by
            // setLayoutParams below does not resize again.
            if (visibleHeight != lastVisibleHeight) {
                int bottomHeight = screenHeight - visibleHeight;
                // For example, with screenHeight 2000 and visibleHeight 1100, bottomHeight is 900,
                // which is above 500, so the keyboard counts as open. With visibleHeight 1900,
                // bottomHeight is 100 and it counts as closed.
                if (bottomHeight > screenHeight / 4) {  //软键盘显示出来了
                    // The emoji panel is hidden while the keyboard is up, but emojiPanelShown is
                    // left unchanged so the panel can return later.
                    frameChat.setVisibility(View.GONE);
                    // This equals visibleHeight, so the content shrinks to the area above the
                    // keyboard.
                    layoutParams.height = screenHeight - bottomHeight;
                    etChat.setFocusable(true);
                    etChat.requestFocus();
                } else {
                    // The panel is shown again only if the user had toggled it on before the
                    // keyboard opened.
                    if (emojiPanelShown) {
                        frameChat.setVisibility(View.VISIBLE);
                    }
                    layoutParams.height = screenHeight;
                }
                lastVisibleHeight = visibleHeight;
                contentView.setLayoutParams(layoutParams);
            }

        });
    }

    @OnClick({R.id.iv_chat_ad_close, R.id.iv_chat_emoji, R.id.iv_ad_chat, R.id.tv_chat_send})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        final int id = v.getId();
        switch (id) {
            case R.id.iv_chat_ad_close: //关闭广告按钮
                layoutAd.setVisibility(View.GONE);
                break;
            case R.id.iv_chat_emoji:    //表情包
                // The flag is flipped before the keyboard is hidden; the height change that
                // follows then keeps the panel visible because the flag is true.
                emojiPanelShown = !emojiPanelShown;
                frameChat.setVisibility(emojiPanelShown ? View.VISIBLE : View.GONE);
                UIHelper.hideSoftKeyboard(mActivity);
                break;
            case R.id.iv_ad_chat:   //广告点击
                // The tag is set only by showAd, so a click on the image with no ad loaded does
                // nothing.
                if (v.getTag() != null) {
                    Ad ad = (Ad) v.getTag();
                    // The custom ad data, when present, is told of the click before any page or
                    // popup opens.
                    if (ad.customAdData != null) {
                        ad.customAdData.adClick(mActivity);
                    }
                    // Target 0 opens the in-app WebViewActivity, and target 2 shows a popup with
                    // pop_img and a save-to-album button. Any other value goes to
                    // DeviceHelper.startToWebView; the position of default among the cases does
                    // not change this.
                    switch (ad.target) {
                        case 0:
                            WebViewActivity.openUrl(mActivity, ad.url);
                            break;
                        default:
                            DeviceHelper.startToWebView(mActivity, ad.url);
                            break;
                        case 2:
                            AdPopupWindow.Builder builder = new AdPopupWindow.Builder(mActivity);
                            builder.setSaveText("保存到相册");
                            builder.setImageUrl(ad.pop_img);
                            AdPopupWindow adPopupWindow = builder.build();
                            adPopupWindow.showAtCenter(v);
                            break;
                    }
                }
                break;
            case R.id.tv_chat_send: //发送
                String message = etChat.getText().toString();
                // Empty text is ignored, but text made only of spaces still passes.
                if (TextUtils.isEmpty(message)) return;
                boolean state = mPresenter.isConnected();
                if (state) {
                    // Send stays disabled until onMessageSent or onSendFailed enables it again, so
                    // repeated taps cannot send the same text twice.
                    send.setEnabled(false);
                    mPresenter.sendMessage(message);
                } else {
                    // While disconnected, nothing is sent and the text stays in the field.
                    toast(getString(R.string.chat_message_unable_send));
                    mLogger.d("聊天服务器暂时未连接成功");
                    send.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public void onEmojiClick(String emoji) {
        mLogger.d("emoji:" + emoji);
        // The emoji is inserted at the cursor position, not appended at the end.
        final int index = etChat.getSelectionStart();
        Editable editable = etChat.getText();
        editable.insert(index, emoji);
    }

    @Override
    public void onDeleteClick() {
        // This builds a key-down DEL event flagged as coming from the soft keyboard, so the
        // EditText deletes just as a backspace would, for example the character before the cursor.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        etChat.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before super runs, because contentView belongs to the activity
        // and would otherwise keep calling into views this fragment no longer owns.
        if (contentView != null && keyboardListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
