/*
 * Shows a help text screen with a toolbar and a button that closes it. Presenter callbacks either
 * show a message as a toast or fill in the customer-service line and the body text.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldanex.kangeqiu.base.BaseMVPActivity;
import com.seldanex.kangeqiu.bean.NotReceiverSms;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.client.core.mvp.presenter.NotReceiverSmsPresenter;
import app.client.core.mvp.view.NotReceiverSmsView;

import java.util.HashMap;

public final class NotReceiverSmsActivity extends BaseMVPActivity<NotReceiverSmsPresenter> implements NotReceiverSmsView {
   /**
    * Lazily created map from view id to looked-up view; a null result is searched again on the
    * next call.
    */
   public HashMap<Integer, View> viewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_not_receiver_sms;
   }

   @Override
   public void injectDependencies() {
      this.createComponent().inject(this);
   }

   @Override
   public void initData() {
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      this.initToolbar(this.getString(R.string.not_receive_sms, ""));
      this.initToolbarColor(ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white), ContextCompat.getColor(this, R.color.colorText));
      this.initNavigationIcon(R.mipmap.ic_nav_back);
      ((Button)this.findCachedViewById(R.id.know)).setOnClickListener(new View.OnClickListener() {
         @Override
         @SensorsDataInstrumented
         public final void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // finish closes the screen without setting a result.
            NotReceiverSmsActivity.this.finish();
         }
      });
   }

   @Override
   public void showMessage(String msg) {
      // Messages from the presenter appear as a short toast.
      this.toast(msg);
   }

   @Override
   public void showNotReceiverSms(NotReceiverSms data) {
      // Builds the title, one space, then the customer_service value; string concatenation writes
      // "null" if that value is null. For example, the title "Help" and the value "123" give "Help
      // 123", with only "Help" coloured.
      SpannableStringBuilder ssb = new SpannableStringBuilder(this.getString(R.string.prompt_send_title) + " " + data.getCustomer_service());
      // Color only the title part of the text.
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this.mActivity, R.color.color_333333));
      // The span ends before the space, so a 5-character title covers indices 0 to 4.
      // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays uncoloured.
      ssb.setSpan(foregroundColorSpan, 0, this.getString(R.string.prompt_send_title).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ((TextView)this.findCachedViewById(R.id.email)).setText(ssb);
      ((TextView)this.findCachedViewById(R.id.content)).setText(data.getContent());
   }

   /**
    * Found views are reused from the map; a missing id is searched again each time.
    */
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view;
      if(this.viewCache.get(id) == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return this.viewCache.get(id);
   }
}
