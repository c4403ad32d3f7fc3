/*
 * Shows a four-page image pager, keeps the indicator dot that matches the current page selected,
 * and shows the start button only on the last page. Four response objects taken from the launching
 * intent are held and passed unchanged to LoginActivity when the button is pressed, after a
 * "firstGuide" flag is saved in the "userOperation" preferences. On Android 6.0 and later it asks
 * for camera, storage, phone-state and location permissions together as the activity is created.
 */
package com.lantanex.hospital.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.lantanex.hospital.R;
import com.lantanex.hospital.activity.login.LoginActivity;
import com.lantanex.hospital.bean.FuntionInfo.FunctionInfoResponse;
import com.lantanex.hospital.bean.PermissionInfo;
import com.lantanex.hospital.bean.city.CityResponse;
import com.lantanex.hospital.bean.cloudHospital.CloudHospitalResponse;
import com.lantanex.hospital.bean.healthInfo.HealthInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

    /**
     * Pages of the pager, filled once by initImageViews; the adapter's count and the last-page
     * check both read its size, so it must be filled before the adapter is set.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    @InjectView(R.id.guide_view_pager    ) ViewPager viewPager;
    @InjectView(R.id.startBtn          ) Button    button;
    /**
     * The injector replaces this initial list with the four bound dots, indexed by page position.
     */
    @InjectViews({R.id.dot1,R.id.dot2,R.id.dot3,R.id.dot4}) List<ImageView> dots = new ArrayList<>();

    /**
     * Page whose dot is selected; it starts at 0 to match the pager's first page.
     */
    private int currentIndex = 0 ;
    private CityResponse          mcityResponse    ; // 城市列表
    private CloudHospitalResponse mcloudHospitalResponse; // 相关医院列表
    private FunctionInfoResponse  mfunctionInfoResponse ; // 功能信息
    private SharedPreferences mSp;
    private HealthInfoResponse mhealthInfoResponse; // 健康信息

    /**
     * Paired by index with the permission names built in onCreate.
     */
    private Integer CAMERA_CODE  = 0;
    private Integer WRITE_EXTERNAL_STORAGE_CODE  = 1;
    private Integer READ_PHONE_STATE_CODE  = 2;
    private Integer ACCESS_FINE_LOCATION_CODE  = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Injection must come before initViewPager, which dereferences viewPager, button and dots.
        ButterKnife.inject(this);
        initViewPager();

        // Any absent extra leaves its field null, and toAppIndex forwards it as it is.
        Intent intent = getIntent();
        this.mcityResponse           = (CityResponse)intent.getSerializableExtra("cityResponse");
        this.mcloudHospitalResponse  = (CloudHospitalResponse)intent.getSerializableExtra("cloudHospitalResponse");
        this.mfunctionInfoResponse   = (FunctionInfoResponse)intent.getSerializableExtra("functionInfoResponse");
        this.mhealthInfoResponse     = (HealthInfoResponse)intent.getSerializableExtra("healthInfoResponse");

        mSp = getBaseContext().getSharedPreferences("userOperation", Context.MODE_PRIVATE);

        // Builds one PermissionInfo per permission by pairing the three arrays by index, so they
        // must keep the same length and order; for example, index 2 pairs READ_PHONE_STATE with
        // READ_PHONE_STATE_CODE (2) and its tip.
        List<PermissionInfo> permissions = new ArrayList<>();
        String[] permissionNames = {"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE"
                ,"android.permission.READ_PHONE_STATE"
                ,"android.permission.ACCESS_FINE_LOCATION"
        };
        int[] requestCodes =
                {CAMERA_CODE,WRITE_EXTERNAL_STORAGE_CODE,READ_PHONE_STATE_CODE
                   ,ACCESS_FINE_LOCATION_CODE

                };
        String[] tipsNames = {"需要访问相机权限，请允许！","需要访问内存卡权限，请允许！"
                ,"需要访问手机状态，请允许！"
                ,"需要访问定位信息，请允许！"
        };

        for (int i = 0; i < permissionNames.length; i++) {
            PermissionInfo po = new PermissionInfo();
            po.permissionName = permissionNames[i];
            po.requestCode = requestCodes[i];
            po.tips = tipsNames[i];
            permissions.add(po);
        }

        // Runtime permissions exist from API 23 (M); below that the request is skipped, and all
        // four are asked for in one call under request code 0.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M  ){
            // 请求所需权限
            ActivityCompat.requestPermissions(this, permissionNames, 0);
        }

    }

    /**
     * Reached through the injector's debounced listener; it saves the guide-seen flag, then hands
     * the four responses to LoginActivity.
     */
    @OnClick(R.id.startBtn)
    public void toAppIndex(View view){
        // 记录用户已看过引导页
        SharedPreferences.Editor edit = mSp.edit();

        // commit writes synchronously, so the flag is stored before this activity closes.
        edit.putBoolean("firstGuide",true);
        edit.commit();

        Intent intent = new Intent(GuideActivity.this,LoginActivity.class);
        intent.putExtra("cityResponse",mcityResponse);
        intent.putExtra("cloudHospitalResponse",mcloudHospitalResponse);
        intent.putExtra("functionInfoResponse",mfunctionInfoResponse);
        intent.putExtra("healthInfoResponse",mhealthInfoResponse);

        // finish only marks the activity as finishing, so the next line still starts LoginActivity
        // from this context, and this activity does not stay on the back stack.
        finish();
        startActivity(intent);
    }

    /**
     * Calls initImageViews first so the adapter has its pages when it is set.
     */
    private void initViewPager(){
        initImageViews();
        // Selects dot 0 up front, because onPageSelected fires only on later page changes.
        dots.get(currentIndex).setSelected(true);
        // The adapter reuses the four prebuilt ImageViews: instantiateItem attaches the view at
        // that position and returns it as the key, so isViewFromObject can compare by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches the view so the same instance can be added again later; adding a view
                // that still has a parent throws.
                ImageView imageView = imageViews.get(position);
                container.removeView(imageView);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = imageViews.get(position);
                container.addView(imageView);
                return imageView;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Clears the old dot before moving the index so that only one dot is selected; for
                // example, going from page 1 to page 2 deselects dot 1 and selects dot 2.
                dots.get(currentIndex).setSelected(false);
                currentIndex = i;
                dots.get(currentIndex).setSelected(true);
                // With four pages the button shows only when i is 3, and moving back to an earlier
                // page hides it again.
                if(i==imageViews.size()-1){
                    button.setVisibility(View.VISIBLE);
                }else{
                    button.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Inflates the item layout once per page, because a view can have only one parent; the cast
     * needs the layout's root to be an ImageView, and the add order sets the page order guide_1 to
     * guide_4.
     */
    private void initImageViews(){

        ImageView imageView1 = (ImageView)View.inflate(getBaseContext(),R.layout.viewpager_index_item,null);
        imageView1.setImageResource(R.drawable.guide_1);
        imageViews.add(imageView1);

        ImageView imageView2 = (ImageView)View.inflate(getBaseContext(),R.layout.viewpager_index_item,null);
        imageView2.setImageResource(R.drawable.guide_2);
        imageViews.add(imageView2);

        ImageView imageView3 = (ImageView)View.inflate(getBaseContext(),R.layout.viewpager_index_item,null);
        imageView3.setImageResource(R.drawable.guide_3);
        imageViews.add(imageView3);

        ImageView imageView4 = (ImageView)View.inflate(getBaseContext(),R.layout.viewpager_index_item,null);
        imageView4.setImageResource(R.drawable.guide_4);
        imageViews.add(imageView4);

    }

    /**
     * Requests one permission. When the system says a rationale should be shown, it first shows a
     * non-cancelable dialog with the given tip: confirming issues the request and rejecting only
     * dismisses the dialog. It works for any permission name passed in.
     */
    private void requestCameraPermission(final String permissionName, String tips, final int requestCode){
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
            new AlertDialog.Builder(GuideActivity.this)
                    .setTitle("云医院提示")
                    .setMessage(tips)
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(GuideActivity.this, new String[]{permissionName}, requestCode);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permissionName}, requestCode);
        }
    }

    /**
     * Results for every request code are only passed on to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
