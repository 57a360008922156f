/*
 * Attaches the views of the game share layout to the fields of a GameShareDialog.ViewHolder, and
 * later detaches them. The constructor looks up each view by id inside the given root and stores
 * it on the holder. unbind releases the holder by nulling every field and its own reference to the
 * holder. unbind must follow construction, and it can only succeed once.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameShareDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind clears the same holder object that the constructor filled.
   */
  public GameShareDialog.ViewHolder holder;

  /**
   * ButterKnife's Utils throws IllegalStateException, naming the quoted field, when an id is
   * absent from view or the view found has another type. A layout missing any of these twenty ids
   * therefore fails here, not later as a null field.
   */
  public GameShareDialog$ViewHolder_ViewBinding(GameShareDialog.ViewHolder holder, View view) {
    this.holder = holder;

    holder.clScreenInfo = Utils.findRequiredViewAsType(view, R.id.cl_screen_info, "field 'clScreenInfo'", ConstraintLayout.class);
    holder.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", AvatarView.class);
    holder.tvScreenDate = Utils.findRequiredViewAsType(view, R.id.tv_screen_date, "field 'tvScreenDate'", TextView.class);
    holder.tvScreenExpired = Utils.findRequiredViewAsType(view, R.id.tv_screen_expired, "field 'tvScreenExpired'", TextView.class);
    holder.tvScreenDesc = Utils.findRequiredViewAsType(view, R.id.tv_screen_desc, "field 'tvScreenDesc'", TextView.class);
    holder.tvShareTitle = Utils.findRequiredViewAsType(view, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    holder.clScreenDevice = Utils.findRequiredViewAsType(view, R.id.cl_screen_device, "field 'clScreenDevice'", ConstraintLayout.class);
    // The ListView found by lv_screen is stored in the field named list.
    holder.list = Utils.findRequiredViewAsType(view, R.id.lv_screen, "field 'list'", ListView.class);
    holder.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    holder.btnRetry = Utils.findRequiredViewAsType(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    holder.clShare = Utils.findRequiredViewAsType(view, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
    holder.ivShareWXFriend = Utils.findRequiredViewAsType(view, R.id.iv_share_wx_friend, "field 'ivShareWXFriend'", ImageView.class);
    holder.ivShareWXCircle = Utils.findRequiredViewAsType(view, R.id.iv_share_wx_circle, "field 'ivShareWXCircle'", ImageView.class);
    holder.ivShareQQ = Utils.findRequiredViewAsType(view, R.id.iv_share_qq, "field 'ivShareQQ'", ImageView.class);
    holder.ivShareSave = Utils.findRequiredViewAsType(view, R.id.iv_share_save, "field 'ivShareSave'", ImageView.class);
    holder.tvShareWXFriend = Utils.findRequiredViewAsType(view, R.id.tv_share_wx_friend, "field 'tvShareWXFriend'", TextView.class);
    holder.tvShareWXCircle = Utils.findRequiredViewAsType(view, R.id.tv_share_wx_circle, "field 'tvShareWXCircle'", TextView.class);
    holder.tvShareQQ = Utils.findRequiredViewAsType(view, R.id.tv_share_qq, "field 'tvShareQQ'", TextView.class);
    holder.tvShareSave = Utils.findRequiredViewAsType(view, R.id.tv_share_save, "field 'tvShareSave'", TextView.class);
    // The cancel field takes the view with the id tv_share_cancel.
    holder.cancel = Utils.findRequiredViewAsType(view, R.id.tv_share_cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the field into a local lets the null check and the clearing below act on one
    // reference.
    GameShareDialog.ViewHolder holder = this.holder;
    if (holder == null) {
      // A second call to unbind ends here, because the first call set this.holder to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling every field drops the holder's links to the views, so the holder no longer keeps
    // them alive.
    holder.clScreenInfo = null;
    holder.ivAvatar = null;
    holder.tvScreenDate = null;
    holder.tvScreenExpired = null;
    holder.tvScreenDesc = null;
    holder.tvShareTitle = null;
    holder.clScreenDevice = null;
    holder.list = null;
    holder.tvInfo = null;
    holder.btnRetry = null;
    holder.clShare = null;
    holder.ivShareWXFriend = null;
    holder.ivShareWXCircle = null;
    holder.ivShareQQ = null;
    holder.ivShareSave = null;
    holder.tvShareWXFriend = null;
    holder.tvShareWXCircle = null;
    holder.tvShareQQ = null;
    holder.tvShareSave = null;
    holder.cancel = null;
  }
}
