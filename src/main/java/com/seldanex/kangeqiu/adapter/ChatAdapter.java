/*
 * RecyclerView adapter that shows ChatBean messages. It picks a row layout from each bean's type
 * and binds the content, the name, a formatted time and an avatar into a ChatViewHolder. The
 * adapter fills its own LinkedList by copying the caller's list, so later changes to the caller's
 * list show only after setMessages is called again. addMessage appends to that same list. Every
 * change calls notifyDataSetChanged, which redraws all rows.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.helper.TimeZoneUtil;
import com.seldanex.kangeqiu.bean.ChatBean;
import com.seldanex.kangeqiu.bean.UserInfo;
import com.seldanex.kangeqiu.widget.AvatarView;
import com.seldanex.kangeqiu11.R;

import app.data.user.store.UserInfoHelper;
import com.elvishew.xlog.XLog;

import java.util.LinkedList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    public Context context;
    public List<ChatBean> messages;

    public ChatAdapter(Context context, List<ChatBean> messages) {
        this.context = context;
        setMessages(messages);
    }

    /**
     * A null argument is treated as an empty list, so the chat is cleared.
     */
    public void setMessages(List<ChatBean> messages) {
        if (messages == null) {
            messages = new LinkedList<>();
        }
        // this.messages is null only during the constructor's call. After that the same list is
        // cleared and refilled in place.
        if(this.messages==null){
            this.messages = new LinkedList<>();
        }
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public void addMessage(ChatBean message) {
        // After construction messages is non-null, so this check matters only if the public field
        // has been set to null.
        if(messages==null){
            messages = new LinkedList<>();
        }
        messages.add(message);
        notifyDataSetChanged();
    }

    /**
     * No bounds check is done here: an out-of-range position throws from List.get.
     */
    public ChatBean getItem(int position) {
        return messages.get(position);
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // TYPE_MINE selects the own-message layout. Any other value selects the other-side
        // layout.
        View view = LayoutInflater.from(context).inflate(viewType == ChatBean.TYPE_MINE ? R.layout.item_chat_mine : R.layout.itam_chat_other, parent, false);

        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatBean bean = getItem(position);
        holder.content.setText(bean.content);
        holder.name.setText(bean.name);
        holder.time.setText(TimeZoneUtil.secondToTime(bean.time));
        // Fallback: when the message has no avatar, the cached UserInfo for its userId supplies
        // one. The avatar is written back into the bean, so later binds skip the lookup.
        UserInfo userInfo = UserInfoHelper.getUserInfo(bean.userId);
        if(bean.avatar==null&&userInfo!=null){
            bean.avatar = userInfo.avatar;
        }
        XLog.d("bean.avatar:"+bean.avatar);
        holder.avatar.setAvatarUrl(bean.avatar, R.mipmap.ic_mine_port, R.mipmap.ic_mine_port);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type becomes the view type, which onCreateViewHolder compares against
        // ChatBean.TYPE_MINE.
        return getItem(position).type;
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_chat_avatar)
        public AvatarView avatar;
        @BindView(R.id.tv_item_chat_name)
        public TextView name;
        @BindView(R.id.tv_item_chat_content)
        public TextView content;
        @BindView(R.id.tv_item_chat_time)
        public TextView time;

        public ChatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
