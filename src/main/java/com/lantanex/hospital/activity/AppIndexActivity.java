/*
 * Hosts four tab fragments in appIndex_frame, with a TabIndicator built over the injected
 * linerLayout. onCreate copies four serializable responses from the launching Intent into
 * arguments for the first fragment only, then adds and records that fragment. A tab selection
 * calls switchFrament, which hides the current fragment and adds or shows the chosen one, updating
 * mCurrentFragment. The back key is captured so the app exits only on a second press within 2000
 * ms.
 */
package com.lantanex.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hc.passwordedittext.CustomerKeyboard;
import com.hc.passwordedittext.PasswordEditText;
import com.lantanex.hospital.R;
import com.lantanex.hospital.bean.FuntionInfo.FunctionInfoResponse;
import com.lantanex.hospital.bean.city.CityResponse;
import com.lantanex.hospital.bean.cloudHospital.CloudHospitalResponse;
import com.lantanex.hospital.bean.healthInfo.HealthInfoResponse;
import com.lantanex.hospital.fragment.CreditFragment;
import com.lantanex.hospital.fragment.FamilyDoctorFragment;
import com.lantanex.hospital.fragment.IndexFragment;
import com.lantanex.hospital.fragment.MyPersonalFragment;
import com.lantanex.hospital.util.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class AppIndexActivity extends FragmentActivity{

	/**
	 * The list order must match the tab order, because a tab's position is used directly as the
	 * index into this list.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();//每一个Fragment界面对应一个Fragment
	private Fragment mCurrentFragment;

	@InjectView(R.id.index_tabs)
	LinearLayout linerLayout;

	CustomerKeyboard mCustomerKeyboard;

	PasswordEditText mPasswordEditText;
	private ImageView mImageIv;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null); // 各Fragment在下面重新创建，不恢复旧的Fragment，以免重叠显示
		setContentView(R.layout.activity_app_index);
		ButterKnife.inject(this);

		//获取通过Intent传递过来的CityResponse,CloudHospitalResponse,FunctionInfoResponse,HealthInfoResponse
		final Intent intent = getIntent();
		// getSerializableExtra returns null for a missing key, and such nulls are stored as they
		// are into the fragment arguments.
		CityResponse cityResponse = (CityResponse) intent.getSerializableExtra("cityResponse");
		CloudHospitalResponse cloudHospitalResponse = (CloudHospitalResponse) intent.getSerializableExtra("cloudHospitalResponse");
		FunctionInfoResponse functionInfoResponse = (FunctionInfoResponse) intent.getSerializableExtra("functionInfoResponse");
		HealthInfoResponse healthInfoResponse = (HealthInfoResponse) intent.getSerializableExtra("healthInfoResponse");

		Bundle args = new Bundle();
		args.putSerializable("cityResponse",cityResponse);
		args.putSerializable("cloudHospitalResponse",cloudHospitalResponse);
		args.putSerializable("functionInfoResponse",functionInfoResponse);
		args.putSerializable("healthInfoResponse",healthInfoResponse);

		//底部4个标签的点击事件
		TabIndicator tabIndicator = new TabIndicator(linerLayout);
		// Only the array length matters here: it sets the tab count to 4. The four drawable
		// selectors must stay in the same order as the fragments added below.
		String[] names = {"", "", "", ""};
		tabIndicator.onCreate(R.layout.tab_icon_item, names.length, new int[]{R.drawable.index_tab_selecter, R.drawable.doctor_tab_selecter, R.drawable.credit_tab_selecter, R.drawable.person_tab_selecter}, names);
		tabIndicator.setOnTabItemSelectListener(new TabIndicator.OnTabItemSelectListener() {
			@Override
			public void OnTabItemSelect(int postion) {
				switchFrament(mCurrentFragment, fragments.get(postion));
			}
		});
		//初始化各个Fragment，先显示第一个
		IndexFragment indexFragment = new IndexFragment();
		// Only IndexFragment gets the forwarded responses; the other three fragments are created
		// without arguments.
		indexFragment.setArguments(args);

		fragments.add(indexFragment);
		fragments.add(new FamilyDoctorFragment());
		fragments.add(new CreditFragment());
		fragments.add(new MyPersonalFragment());
		FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
		// The first fragment is added without a hide, since nothing is shown yet. Setting
		// mCurrentFragment afterwards lets the first tab switch hide it.
		fm.add(R.id.appIndex_frame, fragments.get(0)).commit();
		mCurrentFragment = fragments.get(0);
	}

	/*
	* 界面切换的核心代码
	* */
	private void switchFrament(Fragment srcFragment,Fragment tagFragment){
		if(srcFragment != tagFragment) {//如果源Fragment对象不等于myFragment才需要展示myFragment
			mCurrentFragment = tagFragment;
			FragmentTransaction fm = getSupportFragmentManager().beginTransaction();//开启Fragment事务
			// A fragment not yet added is added, which also makes it visible. One added earlier
			// was only hidden, so it is shown again and keeps its state.
			if(!tagFragment.isAdded()){//如果myFragment没有添加，先判断源Fragment对象是否为空
				if(srcFragment != null){//源Fragment界面不为空
					fm.hide(srcFragment);//隐藏当前Fragment，事务提交之后才会生效
				}
				if(tagFragment != null) {//myFragment界面不为空
					fm.add(R.id.appIndex_frame,tagFragment).commit();//把myFragment添加进去
				}
			}else{//如果myFragment已经添加过了，
				if(srcFragment !=null){//源Fragment对象不为空
					fm.hide(srcFragment);//隐藏源Fragment对象对应的界面
				}
				if(tagFragment != null){//myFragment不为空
					fm.show(tagFragment).commit();//展示myFragment对应的界面
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never reaches super, so the default back action does not run; only exit()
		// decides whether the activity closes.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Starting at 0 makes the first back press always show the toast, since the current time minus
	 * 0 far exceeds 2000.
	 */
	private long exitTime=0;
	public void exit(){
		// For example, a first press at time t stores t. A second press at t+1500 gives 1500,
		// which is not above 2000, so the app exits. A second press at t+2500 shows the toast
		// again and stores the new time.
		if((System.currentTimeMillis()-exitTime)>2000){
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime=System.currentTimeMillis();
		} else {
			finish();
			// After finish(), System.exit(0) also ends the whole process, not just this activity.
			System.exit(0);
		}
	}

}
