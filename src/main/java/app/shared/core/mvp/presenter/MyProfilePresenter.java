/*
 * Shows the user's profile as four list rows whose values are read from SPHelper under the keys
 * "local", "avatar", "name", "sex" and "sign", and uploads a new avatar. uploadAvatar sends the
 * new image path with the name, sex and sign read from SPHelper through
 * ProfilePresenter.saveProfile, and registers the subscription with addSubscribe. On success it
 * finds the page's profileList and calls initProfileList again, so every row is rebound from
 * SPHelper. Tapping the avatar row asks the view to pick an image, and tapping another row opens
 * EditProfileActivity with that row's code. Each callback returns early when mView is null.
 */
package app.shared.core.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.UserDetail;
import com.seldanex.kangeqiu.ui.activity.EditProfileActivity;
import com.seldanex.kangeqiu11.R;

import app.client.core.mvp.presenter.ProfilePresenter;
import app.client.main.api.NewsApi;
import app.shared.core.mvp.view.MyProfileView;

/**
 * 个人资料：头像、昵称、性别、签名；点头像换头像，点其他项去修改
 */
public class MyProfilePresenter extends BaseRxPresenter<MyProfileView> {
    /**
     * Passed through to ProfilePresenter.saveProfile. The context is used for SPHelper reads,
     * strings and starting activities, and it is cast to an Activity when an upload succeeds.
     */
    private final NewsApi api;
    private final Context context;

    public MyProfilePresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    /** Fills the list from the stored member; called on every resume so edits show at once. */
    public void initProfileList(RecyclerView recyclerView) {
        // A new adapter on each call, so every row is bound again from the current SPHelper
        // values.
        recyclerView.setAdapter(new ProfileAdapter());
    }

    public void uploadAvatar(String path) {
        // Only the path is new. Name, sex and sign go out as SPHelper holds them now, so the
        // request carries the current values alongside the path.
        addSubscribe(ProfilePresenter.saveProfile(api, context, path, SPHelper.getString(context, "name"),
                SPHelper.getString(context, "sex"), SPHelper.getString(context, "sign"))
                .compose(HttpClient.rxSchedulerHelper())
                .subscribeWith(new HttpSubscriber<UserDetail>() {
                    @Override
                    public void onNext(UserDetail detail) {
                        // The response can arrive after the page has detached. mView is null then,
                        // and nothing is touched.
                        if (mView == null) return;
                        mView.setUploading(false);
                        mView.dismissProgressDialog();
                        mView.showToast(context.getString(R.string.profile_save_success));
                        // The list is looked up on the Activity rather than held by the presenter.
                        // If the layout has no profileList, nothing is redrawn.
                        RecyclerView list = ((android.app.Activity) context).findViewById(R.id.profileList);
                        if (list != null) initProfileList(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView == null) return;
                        mView.setUploading(false);
                        mView.dismissProgressDialog();
                        // The ApiException message is shown as it is, and the list is left
                        // unchanged.
                        mView.showToast(e.getMessage());
                    }
                }));
    }

    /** Rows: avatar, then nickname (2), gender (3) and signature (4) as EditProfileActivity's modifyContent. */
    class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.Holder> {
        /**
         * Must match contents in length: getItemCount uses titles.length, and onBindViewHolder
         * indexes both arrays by position.
         */
        private final int[] titles = {R.string.profile_avatar, R.string.profile_nickname, R.string.profile_gender, R.string.profile_sign};
        private final int[] contents = {0, 2, 3, 4};

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_profile, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.title.setText(titles[position]);
            // Row 0 shows only the image, and the other rows only the text.
            holder.avatar.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.value.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            switch (contents[position]) {
                case 0:
                    // A non-empty "local" value is loaded in preference to the remote "avatar"
                    // value.
                    String local = SPHelper.getString(context, "local");
                    Glide.with(holder.avatar)
                            .load(TextUtils.isEmpty(local) ? SPHelper.getString(context, "avatar") : local)
                            .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar))
                            .into(holder.avatar);
                    break;
                case 2:
                    holder.value.setText(SPHelper.getString(context, "name"));
                    break;
                case 3:
                    String sex = SPHelper.getString(context, "sex");
                    // A sex of "1" gives male and "2" gives female. Any other value, null
                    // included, shows as unset.
                    holder.value.setText("1".equals(sex) ? R.string.gender_male : "2".equals(sex) ? R.string.gender_female : R.string.gender_unset);
                    break;
                // Reached by code 4, the signature row.
                default:
                    holder.value.setText(SPHelper.getString(context, "sign"));
                    break;
            }
            // The row's code is read again from getAdapterPosition at click time, not from the
            // position it was bound with.
            holder.itemView.setOnClickListener(v -> {
                if (mView == null) return;
                if (contents[holder.getAdapterPosition()] == 0) {
                    mView.selectAvatar();
                } else {
                    Intent intent = new Intent(context, EditProfileActivity.class);
                    // For example, tapping the gender row sends modifyContent 3.
                    intent.putExtra("modifyContent", contents[holder.getAdapterPosition()]);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title, value;
            final ImageView avatar;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_profile_title);
                value = itemView.findViewById(R.id.tv_profile_value);
                avatar = itemView.findViewById(R.id.iv_profile_avatar);
            }
        }
    }
}
