/*
 * Updates the photo viewer's position label while its ViewPager scrolls, formatting a 1-based page
 * index and the photo count through the photo_position string. The fragments list given to the
 * constructor is not stored.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seldanex.kangeqiu11.R;

import java.util.ArrayList;
import java.util.List;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
   public final ArrayList photos;
   public final PhotoViewerActivity activity;

   @Override
   public void onPageSelected(int position) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // ViewPager passes the index of the leftmost visible page here. While swiping from page 0 to
      // page 1, position stays 0 and the label reads 1 until the scroll settles.
      TextView positionView = (TextView) this.activity.findCachedViewById(com.qqc.kangeqiu.R.id.tv_position);
      positionView.setText(this.activity.getString(R.string.photo_position, new Object[]{position + 1, this.photos.size()}));
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   public PageChangeListener(ArrayList photos, PhotoViewerActivity activity, List fragments) {
      this.photos = photos;
      this.activity = activity;
   }
}
