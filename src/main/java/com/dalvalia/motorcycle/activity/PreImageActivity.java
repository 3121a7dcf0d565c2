/*
 * Full-screen image viewer: the launching intent supplies a list of image URLs and a start index,
 * each URL becomes one zoomable page in a ViewPager loaded through Glide, and the title shows
 * "current/total". startPos is the shared state: set from the intent, rewritten by onPageSelected,
 * and read by updateList and the adapter's getItemPosition. onCreate must set the layout and bind
 * views before init, because init uses the pager and title at once; onDestroy releases the
 * bindings.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import uk.co.senab.photoview.PhotoView;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;

import java.util.ArrayList;

/**
 * The activity listens to its own pager, so every page change rewrites startPos and the title.
 */
public class PreImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager_pre_image)
    ViewPager       mViewPagerPreImage;
    private Unbinder mUind;
    private ArrayList<String> listData;
    /**
     * Index of the page being shown; zero when the intent carries no "pos" extra.
     */
    private int startPos = 0;

    @BindView(R.id.title_text)
    TextView title_text;
    private ImageAdapter     mAdapter;

    /**
     * The adapter is attached before updateList moves the pager to startPos, so the first page
     * shown is the one the intent asked for.
     */
    private void init() {
        mAdapter = new ImageAdapter(this);
        mViewPagerPreImage.setAdapter(mAdapter);
        mViewPagerPreImage.addOnPageChangeListener(this);

        updateList();
    }

    private void updateList() {
        // Title is one-based: startPos 0 in a list of 5 shows "1/5". A missing "list" extra
        // counts as no pages, as in getCount.
        int index = startPos + 1;
        int total = listData == null ? 0 : listData.size();
        title_text.setText(index + "/" + total);

        mAdapter.notifyDataSetChanged();
        // Passing false jumps straight to the page, so the opening position appears without a
        // scroll animation.
        mViewPagerPreImage.setCurrentItem(startPos, false);
    }

    /**
     * Holds one page per URL in listData, and each page view is tagged with its position for
     * getItemPosition to read back.
     */
    public class ImageAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        public ImageAdapter(Context context) {
            inflater = LayoutInflater.from(PreImageActivity.this);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object key is the page view itself, so it can be removed from the container
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return listData == null ? 0 : listData.size();
        }

        // The page at the current position is reported as changed so it gets rebuilt on refresh
        @Override
        public int getItemPosition(@NonNull Object object) {
            View view = (View) object;
            int index = (int) view.getTag();
            if (startPos == index) {
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is not attached by inflate, because it is added to the container explicitly
            // below.
            View view = inflater.inflate(R.layout.item_pre_image, container, false);
            if (view != null) {
                PhotoView image = view.findViewById(R.id.image);
                String url = listData.get(position);
                // The application context ties the image request to the application rather than to
                // this activity.
                Glide.with(AppApplication.getApplication()).load(url).into(image);

                container.addView(view, 0);
            }
            // The position is boxed into the tag, and getItemPosition unboxes it with an int cast.
            view.setTag(position);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // This holds because instantiateItem returns the page view itself as its key.
            return view.equals(obj);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pre_image);
        mUind = ButterKnife.bind(this);
        Intent intent = getIntent();
        // The list is null when there is no "list" extra, and getCount and updateList then treat
        // it as zero pages.
        listData = intent.getStringArrayListExtra("list");
        startPos = intent.getIntExtra("pos", 0);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mUind != null) {
            mUind.unbind();
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, swiping from page 0 to page 1 of 3 sets startPos to 1 and the title to
        // "2/3".
        startPos = position;
        updateList();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The binding routes back-button clicks here, and the click closes the viewer.
     */
    @OnClick(R.id.leftbtn)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.leftbtn) {
            finish();
        }
    }
}
