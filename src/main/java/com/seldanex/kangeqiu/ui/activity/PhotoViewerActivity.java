/*
 * Shows a swipeable set of photos passed in the "photo" string-list extra. initView puts a
 * placeholder 0-of-0 label on a white toolbar. initData builds one fragment per entry, hands them
 * to a ViewPager, sets the label to the first page and attaches a PageChangeListener that updates
 * the label during scrolling. Every view lookup goes through findCachedViewById, which keeps
 * findViewById results in viewCache.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renleria.base.adapter.BaseViewPagerAdapter;
import com.renleria.base.base.BaseActivity;
import com.seldanex.kangeqiu11.R;

import app.core.main.ui.fragment.PhotoFragmentProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PhotoViewerActivity extends BaseActivity {
   /**
    * Map keyed by view ids. Filled lazily by findCachedViewById.
    */
   public HashMap<Integer, View> viewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_photo_viewer;
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      this.initToolbar("");
      this.initToolbarColor(ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white), ContextCompat.getColor(this, R.color.colorText));
      this.initNavigationIcon(R.mipmap.ic_nav_back);
      TextView positionView = (TextView) this.findCachedViewById(com.qqc.kangeqiu.R.id.tv_position);
      // Placeholder values until initData knows the photo count.
      positionView.setText(this.getString(R.string.photo_position, 0, 0));
   }

   @Override
   public void initData() {
      // Null when the caller passed no "photo" extra; then the pager gets no adapter and the label
      // keeps 0 and 0.
      ArrayList<String> photos = this.getIntent().getStringArrayListExtra("photo");
      List<Fragment> fragments = new ArrayList<>();
      if (photos != null) {
         Iterator<String> iterator = photos.iterator();

         while (iterator.hasNext()) {
            String photo = iterator.next();
            // Fragments are added in list order, so pager page i shows photos.get(i).
            PhotoFragmentProvider.Companion provider = PhotoFragmentProvider.Companion;
            fragments.add(provider.newInstance(photo));
         }

         BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(this.getSupportFragmentManager(), fragments);
         ViewPager pager = (ViewPager) this.findCachedViewById(com.qqc.kangeqiu.R.id.vp_photo);
         pager.setAdapter(adapter);
         TextView positionView = (TextView) this.findCachedViewById(com.qqc.kangeqiu.R.id.tv_position);
         // The pager opens on its first page, so 3 photos give the values 1 and 3; an empty list
         // gives 1 and 0.
         positionView.setText(this.getString(R.string.photo_position, 1, photos.size()));
         ((ViewPager) this.findCachedViewById(com.qqc.kangeqiu.R.id.vp_photo))
               .addOnPageChangeListener(new PageChangeListener(photos, this, fragments));
      }
   }

   /**
    * A null stored for an id counts as absent, so an id not in the layout is looked up again with
    * findViewById on every call.
    */
   public View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
