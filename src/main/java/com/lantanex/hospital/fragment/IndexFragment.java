/*
 * Builds the home screen from four responses passed in through the fragment arguments: a city
 * selector, a row of cloud hospitals for the selected city, a paged grid of visible function
 * entries, and a list of health articles. The pager, dots and hospital row sit in a header view
 * added to the health-article ListView, so the whole screen scrolls as one list. The selected city
 * is held in selectedCityBean and saved by name in the "userOperation" preferences. Choosing a
 * city in the popup rebuilds the hospital row through cloudHospitalChange. Taps open detail
 * activities, passing the tapped bean as an Intent extra.
 */
package com.lantanex.hospital.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lantanex.hospital.R;
import com.lantanex.hospital.activity.function.FunctionDetailWebView;
import com.lantanex.hospital.activity.healthInfo.HealthAllInfosActivity;
import com.lantanex.hospital.activity.healthInfo.HealthDetailWebViewActivity;
import com.lantanex.hospital.activity.hospital.AllHospitalActivity;
import com.lantanex.hospital.activity.hospital.HospitalDetailActivity;
import com.lantanex.hospital.activity.personal.MyInformationWebViewActivity;
import com.lantanex.hospital.bean.FuntionInfo.FunctionInfo;
import com.lantanex.hospital.bean.FuntionInfo.FunctionInfoResponse;
import com.lantanex.hospital.bean.city.City;
import com.lantanex.hospital.bean.city.CityResponse;
import com.lantanex.hospital.bean.cloudHospital.CloudHospital;
import com.lantanex.hospital.bean.cloudHospital.CloudHospitalResponse;
import com.lantanex.hospital.bean.healthInfo.HealthInfo;
import com.lantanex.hospital.bean.healthInfo.HealthInfoResponse;
import com.lantanex.hospital.bean.hospital.Hospital;
import com.lantanex.hospital.util.CommomDialog;
import com.lantanex.hospital.util.bitmapfun.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的Fragment，集成了多种服务的Overview
 *
 */
public class IndexFragment extends MyFragment {
    /**
     * One GridView per pager page, in page order. It is filled by initServiceGridView and read by
     * the pager adapter.
     */
    private List<GridView> gridViews = new ArrayList<>();
    List<ImageView> dots = new ArrayList<>();        //小圆点集合
    /**
     * Index of the dot that is currently lit. The page listener clears this dot before lighting
     * the new one, so the value must always match the selected dot.
     */
    private int currentIndex = 0;    //当前页面
    /**
     * Holds only entries with isShow == 1, in response order. The first page shows indices 0 to 7
     * and the second page shows the rest.
     */
    List<FunctionInfo> functionInfoList = new ArrayList<>();

    /**
     * Replaced in oncreateView by the response's own list object; both the initial hospital row
     * and the city popup search it by areaId.
     */
    List<CloudHospital> cloudHospitalList = new ArrayList<>();
    private List<City> cityList = new ArrayList<>();
    private List<HealthInfo> healthInfoList = new ArrayList<>();

    ViewPager viewPager;
    GridView gridView;
    ListView listView;
    LinearLayout hospitalItems;
    @InjectView(R.id.title_index_bar)
    View titleBar;
    @InjectView(R.id.selected_city)
    TextView selectedCity;
    /**
     * City whose areaId selects the cloud hospital shown in the row. It is set by initCitys and by
     * the city popup, and it is sent along when "more" hospitals is tapped.
     */
    private City selectedCityBean;
    private ArrayAdapter<HealthInfo> healthInfoListAdapter;
    private ImageFetcher functionFetcher = null;
    private ImageFetcher hospitalLogoFetcher = null;
    private ImageFetcher healthInfoLogoFetcher = null;
    /**
     * Preferences that hold "userSelectCity", the saved city name, and "isSelfInfo", which decides
     * whether the tip dialog is shown.
     */
    private SharedPreferences mSp;


    /**
     * Order matters here: mSp and the injected selectedCity must exist before initCitys runs,
     * initCitys must set selectedCityBean before initIndexHospitalItems reads it, and listView
     * must be found before initHealthInfoList sets its adapter.
     */
    @Override
    public View oncreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.fragment_index, null);
        listView = (ListView) view.findViewById(R.id.listview);
        ButterKnife.inject(this, view);
        mSp=get_Activity().getSharedPreferences("userOperation",Context.MODE_PRIVATE);
        //获得轮播页控件，并为ListView添加轮播控件为Header
        View allViews = View.inflate(getActivity(), R.layout.view_index_scrollelectments, null);
        viewPager = (ViewPager) allViews.findViewById(R.id.index_view_pager);
        hospitalItems = (LinearLayout) allViews.findViewById(R.id.index_hosptial_items);

        //初始化小圆点集合
        dots.add((ImageView) allViews.findViewById(R.id.dot1));
        dots.add((ImageView) allViews.findViewById(R.id.dot2));

        LinearLayout hosptialMoreLinerLayout = (LinearLayout) allViews.findViewById(R.id.hospital_more);
        hosptialMoreLinerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), AllHospitalActivity.class);
                intent.putExtra("cityName", selectedCity.getText());
                startActivity(intent);
            }
        });

        //获取在App主界面传来的大数据集合，并更新UI
        Bundle bundle = getArguments();

        //更新地区
        CityResponse cityResponse = (CityResponse) bundle.getSerializable("cityResponse");
        // The arguments must carry all four response entries. Each one is cast and dereferenced
        // without a null check, so a missing entry throws.
        cityList.addAll(cityResponse.data);
        initCitys();

        //更新云医院
        CloudHospitalResponse cloudHospitalResponse = (CloudHospitalResponse) bundle.getSerializable("cloudHospitalResponse");
        // The field now points at the response's list itself; assignment does not copy it.
        cloudHospitalList = cloudHospitalResponse.cloudHospitalList;
        initIndexHospitalItems();
        //更新功能服务
        FunctionInfoResponse functionInfoResponse = (FunctionInfoResponse) bundle.getSerializable("functionInfoResponse");
        // Hidden entries are dropped before paging, so page counts depend only on visible entries.
        // For example, 10 entries with 2 hidden leave 8 visible, which fit on a single page.
        for (FunctionInfo functionInfo : functionInfoResponse.data) {
            if (functionInfo.isShow == 1)
                functionInfoList.add(functionInfo);
        }
        initServiceGridView();
        //更新健康资讯
        HealthInfoResponse healthInfoResponse = ( HealthInfoResponse ) bundle.getSerializable( "healthInfoResponse" );
        // The adapter built next is backed by this same list object, and both its getView and the
        // click handler read it through this field.
        healthInfoList = healthInfoResponse.data;
        initHealthInfoList();

        // The no-data layout lives inside the header, so it shows above an otherwise empty article
        // list.
        if( healthInfoList.size() == 0 ){
            ( (LinearLayout) allViews.findViewById( R.id.health_info_nodata_layout ) ).setVisibility( View.VISIBLE );
        }

        // Added after the adapter was set in initHealthInfoList; the header takes list position 0,
        // which is why the item click subtracts one. It is not selectable, so no item click
        // reaches position 0.
        listView.addHeaderView(allViews, null, false);

        LinearLayout hospitalMore = (LinearLayout) allViews.findViewById(R.id.hospital_more);//点击更多的事件处理
        hospitalMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), AllHospitalActivity.class);
                intent.putExtra("selectedCityBean", selectedCityBean);
                startActivity(intent);
            }
        });
        LinearLayout healthInfoMore = (LinearLayout) allViews.findViewById(R.id.health_info_more);//点击更多健康资讯的事件处理
        healthInfoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getContext(),HealthAllInfosActivity.class);
                startActivity(intent);
            }
        });
        // A missing key reads as "0", so the prompt appears every time this view is built until
        // the preference holds "1".
        if( !"1".equals( mSp.getString( "isSelfInfo", "0" ) ) ){
            initTipsDialog( "系统提示", "请到个人中心完善个人信息，以便开通医保移动支付！" );
        }
        return view;
    }

    /**
     * Takes the first cloud hospital whose areaId equals the selected city's areaId. If none
     * matches, it passes null, and cloudHospitalChange then shows the no-data layout.
     */
    private void initIndexHospitalItems() {
        CloudHospital indexCloudHospital=null;

        //遍历集合，若查找到相同地区的医院，则更新首页界面
        for(CloudHospital cloudHospital:cloudHospitalList)
        {
            if(cloudHospital.areaId.equals(selectedCityBean.areaId)) {
                indexCloudHospital = cloudHospital;
                break;
            }
        }
        cloudHospitalChange(indexCloudHospital);
    }

    /**
     * 云医院服务改变的对应界面处理
     * @param indexCloudHospital 与选定地区对应的云医院
     */
    public void cloudHospitalChange(CloudHospital indexCloudHospital) {



        // Clears the row first, so switching cities replaces the previous hospitals instead of
        // appending to them.
        hospitalItems.removeAllViews();

        if (indexCloudHospital != null ) {

                //更新首页医院列表内容
                for (int i = 0; i < indexCloudHospital.hospitalList.size(); i++) {

                    // Declared final so each click listener captures its own hospital.
                    final Hospital indexHospital = indexCloudHospital.hospitalList.get(i);

                    LinearLayout hospitalLayout =(LinearLayout) View.inflate(getContext(), R.layout.item_index_hospital, null);
                    hospitalLayout.setId(i);
                    TextView textView = (TextView) hospitalLayout.findViewById(R.id.hospital_index_name);
                    ImageView imageView = (ImageView) hospitalLayout.findViewById(R.id.hospital_index_logo);

                    textView.setText(indexHospital.hospitalName);

                    Glide.with(IndexFragment.this.getContext()).load(indexHospital.logoUrl)
                            .placeholder(R.drawable.hospital_logo_empty_photo).error(R.drawable.hospital_logo_empty_photo).into(imageView);


                    // Zero width with weight 1 splits the row evenly; for example, three hospitals
                    // each get a third of the width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                    hospitalLayout.setOnClickListener(new View.OnClickListener() {//点击云医院条目的事件处理
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), HospitalDetailActivity.class);
                            intent.putExtra("hospitalBean",indexHospital);

                            startActivity(intent);
                        }
                    });

                    hospitalItems.addView(hospitalLayout, params);
                }

        }
       else//该地区无云医院时处理
        {
            LinearLayout hospitalLayout = (LinearLayout)View.inflate(getContext(), R.layout.view_index_cloudhospital_nodata, null);

            // As the only child left after removeAllViews, this zero-width weighted view takes the
            // row's free width and is centered in it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3);
            params.gravity= Gravity.CENTER;
            hospitalItems.addView(hospitalLayout, params);
        }


    }

    /**
     * getView reads the healthInfoList field rather than the adapter's items, so the field must
     * keep pointing at the list this adapter was built with.
     */
    private void initHealthInfoList() {
        healthInfoListAdapter = new ArrayAdapter<HealthInfo>(get_Activity().getBaseContext(), R.layout.listview_index_item, healthInfoList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                HealthInfo info = healthInfoList.get(position);
                ViewHolder viewHolder;
                // Rows are recycled. A new row stores its ViewHolder as the tag, and a reused row
                // gets the holder back from the tag, which skips the id lookups.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.listview_index_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // Only the title and image are filled in, and the title is trimmed of surrounding
                // whitespace. empty_photo is shown while the image loads and also if the load
                // fails.
                viewHolder.title.setText(info.title.trim());
                Glide.with(IndexFragment.this.getContext()).load(info.logoUrl)
                        .placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(viewHolder.imageView);

                return convertView;
            }
        };

        listView.setAdapter(healthInfoListAdapter);

        //-1的position是因为ListView有一个Header，而传过来的数组长度应该减一
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击健康资讯条目的事件处理
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // For example, the first article row is list position 1, which maps to index 0.
                HealthInfo healthInfo = healthInfoList.get(position - 1);

                Intent intent = new Intent(getActivity(), HealthDetailWebViewActivity.class);
                intent.putExtra("healthInfoBean", healthInfo);
                startActivity(intent);
            }
        });
        listView.setOverScrollMode( View.OVER_SCROLL_NEVER );//取消ListView滑到底部时出现的波纹效果
    }


    /**
     * Splits the visible function entries into one or two GridView pages, lights the first dot,
     * and wires the pager and its dots. It needs functionInfoList filled and both dots in the dots
     * list.
     */
    private void initServiceGridView() {
        int count;//GridView的页数
        // There are never more than two pages: 8 or fewer entries give one page, while 9 or more
        // give two, so 20 entries put 12 on the second page.
        if (functionInfoList.size() > 8)
            count = 2;
        else
            count = 1;

        // With a single page the second dot is hidden, leaving one lit dot.
        if(count==1)
            dots.get(1).setVisibility(View.GONE);
        for (int i = 0; i < count; i++) {//创建与页数相应的GridView
            final List<FunctionInfo> functionInfoSecondList;

            View view = View.inflate(getContext(), R.layout.item_index_viewpager_gridview, null);
            // This field is overwritten on each pass; the pages themselves are kept in gridViews.
            gridView = (GridView) view.findViewById(R.id.index_gridview);

            if (i > 0) {//每页显示8个
                functionInfoSecondList = new ArrayList<>();

                // Every entry from index 8 onward goes on this page, whatever their number.
                for (int j = 8; j < functionInfoList.size(); j++)
                    if(functionInfoList.get(j).isShow==1)
                        functionInfoSecondList.add(functionInfoList.get(j));

                gridView.setAdapter(new ArrayAdapter<FunctionInfo>(getActivity().getBaseContext(), R.layout.item_gridview_index, functionInfoSecondList) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        // Positions index into the second-page list, which is the same list this
                        // adapter holds.
                        FunctionInfo functionInfo = functionInfoSecondList.get(position);
                        FuncitonViewHolder functionViewHolder;
                        if (convertView == null) {
                            convertView = View.inflate(getContext(), R.layout.item_gridview_index, null);
                            functionViewHolder = new FuncitonViewHolder(convertView);
                            convertView.setTag(functionViewHolder);
                        } else {
                            functionViewHolder = (FuncitonViewHolder) convertView.getTag();
                        }

                        functionViewHolder.title.setText(functionInfo.name);
                        Glide.with(IndexFragment.this.getContext()).load(functionInfo.logoUrl)
                                .placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(functionViewHolder.imageView);


                        return convertView;
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击GridView条目的事件处理
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                        // Reads the same list as the adapter, so a tapped position maps directly
                        // to its entry.
                        FunctionInfo functionInfo = functionInfoSecondList.get(position );

                        Intent intent = new Intent(getActivity(), FunctionDetailWebView.class);
                        intent.putExtra("functionInfoBean", functionInfo);
                        startActivity(intent);
                    }
                });
                gridViews.add(gridView);
            } else//第一页的GridView
            {
                // The first page is bound to the first 8 entries of functionInfoList.
                gridView.setAdapter(new ArrayAdapter<FunctionInfo>(getActivity().getBaseContext(), R.layout.item_gridview_index, functionInfoList.subList(0, Math.min(8, functionInfoList.size()))) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Positions 0 to 7 refer to the same entries in functionInfoList and in
                        // its subList, so reading the full list here matches the adapter's items.
                        FunctionInfo functionInfo = functionInfoList.get(position);
                        FuncitonViewHolder functionViewHolder;
                        if (convertView == null) {
                            convertView = View.inflate(getContext(), R.layout.item_gridview_index, null);
                            functionViewHolder = new FuncitonViewHolder(convertView);
                            convertView.setTag(functionViewHolder);
                        } else {
                            functionViewHolder = (FuncitonViewHolder) convertView.getTag();
                        }

                        functionViewHolder.title.setText(functionInfo.name);
                        Glide.with(IndexFragment.this.getContext()).load(functionInfo.logoUrl)
                                .placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(functionViewHolder.imageView);

                        return convertView;
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击GridView条目的事件处理
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        FunctionInfo functionInfo = functionInfoList.get(position );

                        Intent intent = new Intent(getActivity(), FunctionDetailWebView.class);
                        intent.putExtra("functionInfoBean", functionInfo);
                        startActivity(intent);
                    }
                });
                gridViews.add(gridView);
            }
        }
        // currentIndex starts at 0, so the first dot is lit for the first page.
        dots.get(currentIndex).setSelected(true);

        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return gridViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as the key, so comparing by
                // identity is enough.
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // With count pages, position % count gives the page index; for example, with two
                // pages, position 1 maps to page 1.
                View v = gridViews.get(position % count);
                ViewGroup parent = (ViewGroup) v.getParent();
                // A View can have only one parent. A page still attached elsewhere is detached
                // first, because addView would otherwise throw IllegalStateException.
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(v);
                return v;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Turns off the old dot before lighting the new one, so exactly one dot is
                // selected at a time.
                dots.get(currentIndex).setSelected(false);
                currentIndex = position % count;
                dots.get(currentIndex).setSelected(true);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }
    /**
     * Restores the city saved by name under "userSelectCity". A match returns early without
     * rewriting the preference. When no name is saved, or the saved name matches no city, it falls
     * back to the first city and saves that name, so cityList must not be empty.
     */
    public void initCitys() {
        //初始化时，默认选定城市为第一张表单的城市

        String userSelectCity= mSp.getString("userSelectCity",null);

        if(mSp.getString("userSelectCity",null)!=null)
        {
            for(int i=0;i<cityList.size();i++)
            {
                // Matching is by name, not areaId, so a saved name missing from the list leads to
                // the fallback below.
                if(cityList.get(i).name.equals(mSp.getString("userSelectCity",null)))
                {
                    selectedCityBean=cityList.get(i);
                    selectedCity.setText(selectedCityBean.name);
                    return;
                }

            }
        }
        //未保存或保存的城市已不在列表中时，选定第一个城市
        selectedCityBean = cityList.get(0);
        selectedCity.setText(selectedCityBean.name);
        SharedPreferences.Editor edit=mSp.edit();
        edit.putString("userSelectCity",selectedCityBean.name);
        // commit() writes the preference synchronously before this method returns.
        edit.commit();

    }
    //显示城市列表框
    @OnClick(R.id.selected_city)
    public void popupCitysWindows() {
        //解析布局
        View cityPopupWindow = get_Activity().getLayoutInflater().inflate(R.layout.view_city_popupwindow, null);
        final ListView cityListView = (ListView) cityPopupWindow.findViewById(R.id.listview);
        // The popup is full width, and its height wraps the city list.
        final PopupWindow window = new PopupWindow(cityPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cityListView.setAdapter(new ArrayAdapter<City>(get_Activity().getBaseContext(), R.layout.item_city_listview, cityList) {
            @Override
            @NonNull
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

                City city = cityList.get(position);
                CityViewHolder cityViewHolder;

                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_city_listview, null);
                    cityViewHolder = new CityViewHolder(convertView);
                    convertView.setTag(cityViewHolder);

                } else {
                    cityViewHolder = (CityViewHolder) convertView.getTag();
                }

                cityViewHolder.cityName.setText(city.name);
                return convertView;
            }
        });

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击城市列表的事件处理
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = cityList.get(position);
                // Saves the choice under the same key that initCitys reads, so the city is
                // restored the next time the view is built. It then repeats the areaId lookup used
                // by initIndexHospitalItems to rebuild the hospital row.
                selectedCityBean = city;
                selectedCity.setText(city.name);
                SharedPreferences.Editor edit=mSp.edit();
                edit.putString("userSelectCity",selectedCityBean.name);
                edit.commit();

                CloudHospital indexCloudHospital = null;
                for (CloudHospital cloudHospital : cloudHospitalList) {
                    if (cloudHospital.areaId.equals(city.areaId)) {
                        indexCloudHospital = cloudHospital;
                        break;
                    }
                }
                cloudHospitalChange(indexCloudHospital);
                // Dismissing runs the dismiss listener, which restores the window's full opacity.
                window.dismiss();

            }

        });
        // Being focusable and outside-touchable lets a touch outside the popup close it.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.background_light)));
        // Opens directly below the title bar.
        window.showAsDropDown(titleBar);

        // Dims the activity window to 40% while the popup is open. Every dismissal, whether by an
        // item tap or an outside touch, runs the listener below, which sets the alpha back to 1.
        backgroundAlpha(0.4f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }


    /**
     * Sets the alpha of the whole activity window. setAttributes must be called for the changed
     * alpha to take effect.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams parmas = get_Activity().getWindow().getAttributes();
        parmas.alpha = bgAlpha;
        get_Activity().getWindow().setAttributes(parmas);
    }

    /**
     * Holds the label of one city row. It is stored as the row's tag so recycled rows skip the
     * lookup.
     */
    static class CityViewHolder {
        @InjectView(R.id.city_name )
        public TextView cityName;

        public CityViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the title and icon of one function grid cell and is kept as the cell's tag for reuse.
     */
    static class FuncitonViewHolder {
        @InjectView(R.id.indexgrid_function_title)
        TextView title;

        @InjectView(R.id.indexgrid_function_image)
        ImageView imageView;


        public FuncitonViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the title, content and image views of one health-article row, found by id from the row
     * layout.
     */
    static class ViewHolder {
        @InjectView(R.id.list_item_title)
        TextView title;
        @InjectView(R.id.list_item_content)
        TextView content;

        @InjectView(R.id.list_item_image)
        ImageView imageView;


        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Shows a modal prompt that the back key and outside touches can't cancel. Confirming
     * dismisses it and opens MyInformationWebViewActivity with a page address in the "url" extra.
     */
    private void initTipsDialog( String title, String content ){
        CommomDialog dialog = new CommomDialog( get_Activity(), R.style.dialog, content, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    Intent intent = new Intent( get_Activity(), MyInformationWebViewActivity.class );
                    intent.putExtra( "url", "http://203.0.113.10:436/CloudHospital/Pay/UserInfo.do?os=android" );
                    startActivity( intent );
                }
            }
        } ).setTitle(title);
        dialog.setCancelable( false );
        dialog.setOnKeyListener( new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the search key so it has no effect on the dialog; all other keys get
                // their normal handling.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        } );
        dialog.show();
    }

}
