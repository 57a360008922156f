/*
 * Builds PhotoViewerActivity with three image URLs in the "photo" extra and no server. It checks
 * that the pager has one page per URL and that the label shows the 1-based page over the total.
 * Page index 0 reads "1/3", and after moving to index 2 it reads "3/3".
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seldanex.kangeqiu11.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerActivityTest {

    @Test
    public void aCommentsPhotosArePagedWithTheirPosition() {
        ArrayList<String> photos = new ArrayList<>(List.of("http://localhost/a.png", "http://localhost/b.png", "http://localhost/c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewerActivity.class).putStringArrayListExtra("photo", photos);
        PhotoViewerActivity activity = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.vp_photo);
        TextView position = activity.findViewById(R.id.tv_position);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", position.getText().toString());
        // No scroll animation, so the label is updated before the next line checks it.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", position.getText().toString());
    }
}
