/*
 * Popup window that prompts the user to switch to another live signal source. initView sizes the
 * window to its content, clears the background and binds the one text view. A click on that view
 * passes the current SignalBean to the registered CheckoutListener. setSignal stores the signal
 * and, once the holder exists, writes the prompt with the signal name highlighted.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.BasePopupWindow;
import com.seldanex.kangeqiu.bean.SignalBean;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class HintChangeLiveSourceWindow extends BasePopupWindow {

    public interface CheckoutListener {
        void onCheckout(SignalBean signal);
    }

    @Override
    public int getLayoutId() {
        return R.layout.window_hint_change_live_source;
    }

    @Override
    public void initView(Context mContext) {
        super.initView(mContext);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);

        holder = new ViewHolder(mLayout);

        holder.mTvCheckout.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // Reading the field into a local means the null check and the call use the same
            // listener.
            CheckoutListener listener = this.listener;
            if(listener != null){
                // signal is passed as it is, which is null if setSignal was never called.
                listener.onCheckout(signal);
            }
        });

    }

    public class ViewHolder {
        @BindView(R.id.tv_window_hint_change)
        public TextView mTvCheckout;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public ViewHolder holder;
    public CheckoutListener listener;

    public void setListener(CheckoutListener listener) {
        this.listener = listener;
    }

    public SignalBean signal;

    public void setSignal(SignalBean signal) {
        this.signal = signal;
        // Before initView the holder is null, so only the field is stored and no text is written;
        // calling setSignal again afterwards fills the text in.
        if(holder != null){
            String source = "\u70b9\u51fb\u5207\u6362" + signal.name;
            SpannableString spannableString = new SpannableString(source);
            // 设置前景
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context,R.color.colorTextBlue));
            // The fixed prefix is four characters long, so a span from index 4 to the end colors
            // just signal.name. INCLUSIVE_EXCLUSIVE makes text inserted at the span's start take
            // the color too.
            spannableString.setSpan(colorSpan,4,spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mTvCheckout.setText(spannableString);
        }
    }

    public HintChangeLiveSourceWindow(Context mContext) {
        super(mContext);
        // Kept for the ContextCompat color lookup in setSignal.
        this.context = mContext;
    }

    public Context context ;
}
