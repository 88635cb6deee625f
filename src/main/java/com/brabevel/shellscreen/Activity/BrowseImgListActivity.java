/*
 * Shows saved history images full-screen, one per page, with a page counter above them. onCreate
 * loads the records once from HistoryBeanSqlUtil and reverses them. It hands that list to
 * ImgAdapter, which decodes each image from its path only when the pager builds that page. The
 * page listener and the first call in onCreate both go through showTitle, so the counter follows
 * whichever page is current.
 */
package com.brabevel.shellscreen.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.shellscreen.R;
import com.brabevel.shellscreen.SQL.HistoryBean;
import com.brabevel.shellscreen.SQL.HistoryBeanSqlUtil;

import java.util.Collections;
import java.util.List;

/**
 * Pages through the history images in the home grid's order (newest first), opening at the
 * "position" extra.
 */
public class BrowseImgListActivity extends BaseActivity {
    private TextView mIdTitle;
    private ViewPager mIdViewpager;
    private List<HistoryBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        mIdTitle = findViewById(R.id.id_title);
        mIdViewpager = findViewById(R.id.id_viewpager);
        mList = HistoryBeanSqlUtil.getInstance().searchAll();
        // searchAll returns records oldest first, ordered by rowid. Reversing puts the newest at
        // index 0, so the incoming position indexes that same order.
        Collections.reverse(mList);
        mIdViewpager.setAdapter(new ImgAdapter());
        mIdViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // A missing extra opens the first page. ViewPager clamps an out-of-range item: position 9
        // with 3 records opens index 2.
        int position = getIntent().getIntExtra("position", 0);
        mIdViewpager.setCurrentItem(position, false);
        // Reads the pager's item rather than the extra, so the counter shows the clamped page.
        showTitle(mIdViewpager.getCurrentItem());
    }

    private void showTitle(int position) {
        // Position is zero-based, so the first of 5 pages reads "1/5".
        mIdTitle.setText((position + 1) + "/" + mList.size());
    }

    private class ImgAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing by identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(BrowseImgListActivity.this);
            // Decodes the whole file each time the page is built. A missing or unreadable file
            // gives a null bitmap and an empty page.
            imageView.setImageBitmap(BitmapFactory.decodeFile(mList.get(position).getImgpath()));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches pages the pager drops, so only the pages around the current one stay in the
            // container.
            container.removeView((View) object);
        }
    }
}
