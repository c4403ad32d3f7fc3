/*
 * Builds the family doctor screen: a grid of four service entries and a banner that loops through
 * two pictures, with a pair of dots marking the current one. The pager's adapter claims
 * Integer.MAX_VALUE pages and maps each position onto four reusable image views, while a page
 * listener maps the same position onto a dot. onStart launches a thread that every five seconds
 * asks the UI thread to move one page on, and onStop clears isRunning and interrupts that thread,
 * so start and stop must stay paired.
 */
package com.lantanex.hospital.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.lantanex.hospital.R;
import com.lantanex.hospital.bean.CloudApp;
import com.lantanex.hospital.util.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生
 *
 */
public class FamilyDoctorFragment extends MyFragment {
    @InjectView(R.id.cloud_app_root)
    GridView cloudAppGridView;
    @InjectView(R.id.familydoctor_view_pager)
    ViewPager viewPager;
    /**
     * The index into dots is always position modulo bannerResources.length, so there must be at
     * least as many dots as banner images.
     */
    @InjectViews({R.id.dot1, R.id.dot2})
    List<ImageView> dots = new ArrayList<>();
    @InjectView(R.id.activity_title)
    TextView title;
    @InjectView(R.id.backicon)
    View backIcon;

    /**
     * Index of the lit dot, set to position % bannerResources.length on each page change; it
     * starts at 0 so the first dot is lit before any paging.
     */
    private int currentIndex = 0;

    /**
     * Written on the main thread by startScollViewpager and onStop, and read by the scroll loop on
     * its own thread.
     */
    private boolean isRunning = false;
    /**
     * Holds only the most recently started scroll thread, which is the one onStop interrupts.
     */
    private Thread scrollThread;

    @Override
    public View oncreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_familydoctor, null);
        ButterKnife.inject(this, view);
        title.setText("家庭医生");
        backIcon.setVisibility(View.GONE);

        initGridView();

        // Lights the dot for page 0, matching the pager's first page.
        dots.get(currentIndex).setSelected(true);

        final ArrayList<ImageView> imageList = new ArrayList<>();
        // Captured by onPageSelected below to turn a page position into a dot index.
        int[] bannerResources = new int[]{R.drawable.home_doctor_banner_test_1, R.drawable.home_doctor_banner_test_2};
        // Two views per image, so the current page and both neighbours kept by the pager never
        // share a view.
        for (int i = 0; i < 4; i++) {
            ImageView image = (ImageView) View.inflate(getContext(), R.layout.item_family_viewpager, null);
            image.setBackgroundResource(bannerResources[i % bannerResources.length]);
            imageList.add(image);
        }

        ViewPagerScroller pagerScroller = new ViewPagerScroller(getActivity());
        pagerScroller.setScrollDuration(1000);
        pagerScroller.initViewPagerScroll(viewPager);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The huge count lets the automatic +1 step keep going without reaching an end;
                // since paging starts at position 0, the user can only move forward from the first
                // page.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                return view == obj;
            }

            // Leaves pages attached when the pager drops them, which is why instantiateItem
            // detaches a view from its old parent before adding it again.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages cycle through the views, so position 5 shows view 5 % 4 = 1.
                ImageView image = imageList.get(position % imageList.size());
                // A view can have only one parent, so addView would throw IllegalStateException if
                // the reused view were still attached; the cast holds because these views are only
                // ever added to the pager's container.
                ViewPager parent = (ViewPager) image.getParent();
                if (parent != null) {
                    parent.removeView(image);
                }
                container.addView(image);
                return image;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clears the old dot before lighting the new one; with two banners, position 5
                // gives 5 % 2 = 1, the second dot.
                dots.get(currentIndex).setSelected(false);
                currentIndex = position % bannerResources.length;
                dots.get(currentIndex).setSelected(true);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new thread starts on every onStart; onStop clears the flag and interrupts the old one.
        startScollViewpager();
    }

    public void startScollViewpager() {
        isRunning = true;
        scrollThread = new Thread() {
            @Override
            public void run() {
                while (isRunning) {
                    try {

                        // Sleeps 5000 ms per step, then posts the page change to the UI thread
                        // because the pager's views belong to that thread.
                        sleep(5000);
                        get_Activity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Moves one page forward from wherever the pager is now, so a
                                // manual swipe shifts where the next automatic step lands.
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Leaving the loop here ends the thread even if isRunning is still true.
                        break;
                    }
                }
            }
        };
        scrollThread.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The interrupt ends the scroll loop's current sleep, and with it the loop.
        isRunning = false;
        scrollThread.interrupt();
    }

    /**
     * Fills the service grid from three parallel arrays read by the same index, so each must be at
     * least as long as titles; every cell is built from cloudAppList with its icon above its
     * title. No click listener is set on this grid in this class, so the stored urls are not read
     * here.
     */
    private void initGridView() {
        List<CloudApp> cloudAppList = new ArrayList<>();
        String[] titles = new String[]{"在线签约", "就诊预约", "健康档案", "健康保障服务"};
        String[] urls = new String[]{"http://pay.sample-union.example:8819/PayMobile/testAppPay.jsp", "http://mobile.sample-union.example:801/", "http://art.sample-tv.example:8081/web/selection/index", "http://pay.sample-union.example:8819/PayMobile/pushMessage.jsp"};
        int[] icons = new int[]{R.drawable.home_doctor_service_1, R.drawable.home_doctor_service_2, R.drawable.home_doctor_service_3, R.drawable.home_doctor_service_4};
        for (int i = 0; i < titles.length; i++) {
            CloudApp cloudApp = new CloudApp();
            cloudApp.title = titles[i];
            cloudApp.url = urls[i];
            cloudApp.icon = icons[i];
            cloudAppList.add(cloudApp);
        }
        cloudAppGridView.setAdapter(new ArrayAdapter<CloudApp>(getActivity().getBaseContext(), R.layout.item_gridview_cloud, cloudAppList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CloudApp cloudApp = cloudAppList.get(position);
                View view = View.inflate(getContext(), R.layout.item_gridview_cloud, null);
                TextView tx = (TextView) view.findViewById(R.id.cloudgrid_item_title);
                Drawable top = getContext().getResources().getDrawable(cloudApp.icon);
                tx.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                tx.setText(cloudApp.title);
                return view;
            }
        });
    }
}
