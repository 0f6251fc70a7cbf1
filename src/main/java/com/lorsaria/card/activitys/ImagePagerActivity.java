/*
 * Shows a full-screen, swipeable gallery of images whose addresses arrive as one comma-separated
 * intent extra, with a text indicator of the current page. onCreate splits that string into a
 * list, hands it to a fragment-state adapter, and registers a page listener that rewrites the
 * indicator. It then jumps to the start page, preferring a saved position over the intent index.
 * onSaveInstanceState stores the current page so a recreated activity returns to it.
 */
package com.lorsaria.card.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lorsaria.card.R;
import com.lorsaria.card.fragments.ImageDetailFragment;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.views.HackyViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * 查看大图
 */
public class ImagePagerActivity extends FragmentActivity {

  private String Strurl;
  private HackyViewPager mPager;
  private int pagerPosition;
  private TextView indicator;
  public static final String EXTRA_IMAGE_URLS = "image_urls";
  public static final String EXTRA_IMAGE_INDEX = "image_index";
    private static final String STATE_POSITION = "STATE_POSITION";
    List<String> list;
    @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      TheUtils.fullScreen(this);

      setContentView(R.layout.image_detail_pager);
    pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0); //从上个界面传过来的信息
        Strurl=getIntent().getStringExtra(EXTRA_IMAGE_URLS);

      // Each comma-separated piece becomes one page: "a.jpg,b.jpg" gives two pages, and an empty
      // string still yields one page with an empty address.
      String[] mImageUrls = Strurl.split(","); //解析图片地址
      list= Arrays.asList(mImageUrls);


      mPager = (HackyViewPager) findViewById(R.id.pager);
      ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(),list);
      mPager.setAdapter(mAdapter);
      indicator = (TextView) findViewById(R.id.indicator);

      // The indicator starts at page 1; if the start position differs, the listener registered
      // below corrects it when setCurrentItem changes the page.
      CharSequence text = getString(R.string.viewpager_indicator, 1, Arrays.asList(mImageUrls).size()); //设置文字，第一位和总数
      indicator.setText(text);


      mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int i, float v, int i1) {

          }

          @Override
          public void onPageSelected(int i) {
              // Example: with five images and i = 2, the indicator gets 3 and 5.
              CharSequence text = getString(R.string.viewpager_indicator, i + 1, mPager.getAdapter().getCount()); //因为i从0开始;
              indicator.setText(text);
          }

          @Override
          public void onPageScrollStateChanged(int i) {

          }


          });

    // A saved position from a recreated activity overrides the index passed in the intent.
    if (savedInstanceState != null) {
      pagerPosition = savedInstanceState.getInt(STATE_POSITION);
    }

    // Runs after the listener is attached, so moving to a non-zero start page also updates the
    // indicator text.
    mPager.setCurrentItem(pagerPosition);

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(STATE_POSITION, mPager.getCurrentItem());
  }

    /**
     * Creates one ImageDetailFragment per address; the state adapter can destroy off-screen
     * fragments and rebuild them on demand.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);

            // Each fragment gets its own address plus the list's first address.
            return ImageDetailFragment.newInstance(url,fileList.get(0));

        }

    }
}
