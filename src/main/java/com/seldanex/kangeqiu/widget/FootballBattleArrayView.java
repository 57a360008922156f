/*
 * A FrameLayout that inflates a fixed match line-up card and fills it through setters: each team's
 * logo, name and formation text, two FootballBattleFormationView pitches and two prediction
 * labels. Each constructor calls initView, so viewHolder exists before any setter runs, and every
 * setter writes straight through viewHolder to one child view. The two line-up setters stamp each
 * bean's isHome flag before passing the list on. FootballBattleFormationView reads that flag to
 * choose the number badge and to mirror visiting positions. setFormationConfirmed switches the
 * background and shows or hides both prediction labels together.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu.bean.FootballBattleArrayBean;
import com.seldanex.kangeqiu11.R;

import app.common.image.util.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class FootballBattleArrayView extends FrameLayout {
    /**
     * Kept for inflation, dp conversion and image loading in the setters.
     */
    public Context context;
    public ViewHolder viewHolder;
    public LayoutInflater inflater;

    public FootballBattleArrayView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FootballBattleArrayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FootballBattleArrayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Called from every constructor. Inflating with a null parent means the layout root's own
     * params are ignored, so the size set below governs.
     */
    public final void initView() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_football_battle_array, null);
        viewHolder = new ViewHolder(view);
        // The card is fixed at 355 by 800 dp, converted to pixels with UIHelper.dp2px. It is
        // centred horizontally, so a wider parent leaves equal side margins.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(UIHelper.dp2px(context,355.0F), UIHelper.dp2px(context,800.0F));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(view, layoutParams);
    }

    public void setBattleArrayHomeBeans(List<FootballBattleArrayBean> battleArrayHomeBeans){
        // A null list becomes empty, which still reaches the pitch and clears its players.
        if(battleArrayHomeBeans==null) battleArrayHomeBeans = new LinkedList<>();
        for(FootballBattleArrayBean bean : battleArrayHomeBeans){
            // This changes the caller's bean objects in place. The true flag gives home badges and
            // unmirrored positions.
            bean.isHome = true;
        }
        viewHolder.layoutHome.setBattleArrayBeans(battleArrayHomeBeans);
    }

        public void setBattleArrayVisitingBeans(List<FootballBattleArrayBean> battleArrayVisitingBeans){
        // With isHome false the pitch mirrors each position through its centre. For example, x =
        // 20 on a 300 px wide pitch lands at 240.
        if(battleArrayVisitingBeans==null) battleArrayVisitingBeans = new LinkedList<>();
        for(FootballBattleArrayBean bean : battleArrayVisitingBeans){
            bean.isHome = false;
        }
        viewHolder.layoutVisiting.setBattleArrayBeans(battleArrayVisitingBeans);
    }

    public void setFormationConfirmed(int hasConfirmed){
        // Only exactly 1 counts as confirmed. Any other value, such as 0 or 2, gives the grey
        // background and shows both prediction labels.
        if(hasConfirmed==1){
            viewHolder.layout.setBackgroundResource(R.mipmap.bg_detail_football_grn);
            viewHolder.predictionTop.setVisibility(GONE);
            viewHolder.predictionBottom.setVisibility(GONE);
        }else{
            viewHolder.layout.setBackgroundResource(R.mipmap.bg_detail_football_gry);
            viewHolder.predictionTop.setVisibility(VISIBLE);
            viewHolder.predictionBottom.setVisibility(VISIBLE);
        }
    }


    public void setFormationHome(String formationHome){
        viewHolder.formationHome.setText(formationHome);
    }

    public void setFormationVisiting(String formationVisiting){
        viewHolder.formationVisiting.setText(formationVisiting);
    }

    public void setHomeLogo(String logo) {
        // The two logo setters differ only in the final flag passed to ImageLoader.loadImage: true
        // for home, false for visiting.
        ImageLoader.loadImage(context, viewHolder.logoHome, logo, true);
    }

        public void setVisitingLogo(String logoVisiting) {
        ImageLoader.loadImage(context, viewHolder.logoVisiting, logoVisiting, false);
    }

    public void setHomeName(String nameHome) {
        viewHolder.nameHome.setText(nameHome);
    }

    public void setVisitingName(String nameVisiting) {
        viewHolder.nameVisiting.setText(nameVisiting);
    }


    /**
     * Fields are filled by ButterKnife from the card's inflated view. The inflated layout must
     * contain every id listed here.
     */
    public class ViewHolder {
        @BindView(R.id.cl_football_bg_battle_array)
        public ConstraintLayout layout;
        @BindView(R.id.iv_football_logo_home)
        public ImageView logoHome;
        @BindView(R.id.tv_football_name_home)
        public TextView nameHome;
        @BindView(R.id.tv_football_formation_home)
        public TextView formationHome;
        @BindView(R.id.fl_football_home)
        public FootballBattleFormationView layoutHome;
        @BindView(R.id.fl_football_visiting)
        public FootballBattleFormationView layoutVisiting;
        @BindView(R.id.tv_football_formation_visiting)
        public TextView formationVisiting;
        @BindView(R.id.iv_football_logo_visiting)
        public ImageView logoVisiting;
        @BindView(R.id.tv_football_name_visiting)
        public TextView nameVisiting;
        @BindView(R.id.tv_football_prediction_top)
        public TextView predictionTop;
        @BindView(R.id.tv_football_prediction_bottom)
        public TextView predictionBottom;

        public ViewHolder(View view) {
            // Looks up and assigns every @BindView field, and throws if any id is missing from
            // view.
            ButterKnife.bind(this, view);
        }
    }
}
