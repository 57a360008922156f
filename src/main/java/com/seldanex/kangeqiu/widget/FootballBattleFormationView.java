/*
 * A FrameLayout that places player views at percentage positions carried by their beans.
 * setBattleArrayBeans rebuilds the children, with one inflated player view per bean and that bean
 * set as the view's tag. onLayout then reads each child's tag and centres the child on x% of the
 * width and y% of the height, reflecting the point through the centre for visiting players. The
 * tag is the only link between a child and its coordinates, so an untagged child keeps the
 * placement FrameLayout gave it.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.FootballBattleArrayBean;
import com.seldanex.kangeqiu11.R;

import java.util.LinkedList;
import java.util.List;

public class FootballBattleFormationView extends FrameLayout {
    public Context context;

    public FootballBattleFormationView(Context context) {
        super(context);
        this.context = context;
    }

    public FootballBattleFormationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FootballBattleFormationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places every child first, and the loop below then moves only the tagged
        // ones.
        super.onLayout(changed, left, top, right, bottom);

        int childCount = getChildCount();
        int width = getWidth();
        int height = getHeight();

        // Center each player on its percentage position; the visiting side is mirrored.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Any non-null tag is assumed to be a FootballBattleArrayBean. A tag of another type
            // would throw ClassCastException here.
            FootballBattleArrayBean arrayBean = (FootballBattleArrayBean) child.getTag();
            if (arrayBean == null) continue;

            int childX;
            int childY;

            if (arrayBean.isHome) {
                // The multiply happens before the divide, so precision is kept until a final
                // truncation. For example, x = 33 on width 301 gives 9933 / 100 = 99.
                childX = arrayBean.x * width / 100;
                childY = arrayBean.y * height / 100;
            } else {
                // Both axes are flipped, so the visiting side fills the opposite end. For example,
                // y = 10 on height 800 gives 800 - 80 = 720.
                childX = width - arrayBean.x * width / 100;
                childY = height - arrayBean.y * height / 100;
            }

            // Half the measured size is taken on each side, and the halves are truncated. A 41 px
            // wide child therefore spans childX - 20 to childX + 20.
            child.layout(childX - childWidth / 2, childY - childHeight / 2, childX + childWidth / 2, childY + childHeight / 2);
        }
    }

    /**
     * Replaces the player views with one per bean. A null list is treated as empty.
     */
    public void setBattleArrayBeans(List<FootballBattleArrayBean> battleArrayBeans) {
        if (battleArrayBeans == null) battleArrayBeans = new LinkedList<>();
        // Clearing first makes repeated calls replace the players rather than append to them.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        for (FootballBattleArrayBean battleArrayBean : battleArrayBeans) {
            // Inflated without a parent; the WRAP_CONTENT params given at addView size each player
            // instead.
            View view = inflater.inflate(R.layout.layout_football_battlearray_player, null);
            ViewHolder holder = new ViewHolder(view);
            holder.number.setText(battleArrayBean.number);
            holder.name.setText(battleArrayBean.name);
            boolean isHome = battleArrayBean.isHome;
            holder.number.setBackgroundResource(isHome? R.drawable.shape_bg_football_battle_array_numer_home:R.drawable.shape_bg_football_battle_array_number_visiting);

            // onLayout reads this tag to position the view, so it must be set on every player.
            view.setTag(battleArrayBean);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public class ViewHolder {
        @BindView(R.id.tv_football_battle_array_player)
        public TextView number;
        @BindView(R.id.tv_football_battle_array_name)
        public TextView name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
