/*
 * Builds a row of equal-width tabs inside a supplied LinearLayout and keeps one tab marked as
 * selected. onCreate inflates the tabs and marks currentPage. Each tab's click handler unmarks the
 * old tab, moves currentPage to its own id, marks itself and notifies the listener. setCurrentPage
 * only changes the index, so it affects the views only when called before onCreate.
 */
package com.lantanex.hospital.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.lantanex.hospital.R;

import java.util.ArrayList;
import java.util.List;

public class TabIndicator {
	
	
	private OnTabItemSelectListener listener;// 条目选择监听
	private LinearLayout linerLayout;// 布局
	/**
	 * Tab roots in creation order; the list index equals each view's id.
	 */
	private List<View> texts = new ArrayList<View>();// 用于存放导航条目的集合
	/**
	 * Index of the marked tab; it must lie within 0..count-1 when onCreate runs.
	 */
	private int currentPage = 0;

	/**
	 * Leaves linerLayout null, so onCreate works only after the layout constructor.
	 */
	public TabIndicator() {
	}

	// 初始化
	public TabIndicator(LinearLayout linerLayout) {
		this.linerLayout = linerLayout;
	}
	
	// 创建水平导航条目
	public void onCreate(int layoutTabId, int count, int[] res, String[] lables) {
		// count must be at least 1 and no larger than res and lables. With 0, the loop adds
		// nothing and the lookup of currentPage after it throws.
		for (int i = 0; i < count; i++) {
			View view = View.inflate(linerLayout.getContext(), layoutTabId,
					null);
			TextView textView = (TextView) view.findViewById(R.id.tab_text);
			ImageView imageView = (ImageView) view.findViewById(R.id.tab_img);
			// Ids 0..count-1 let the click handler read the tab index back with getId.
			view.setId(i);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A disabled image plus a selected label marks a tab. The old tab is restored
					// before the new one is marked.
					texts.get(currentPage).findViewById(R.id.tab_img)
							.setEnabled(true);
					texts.get(currentPage).findViewById(R.id.tab_text)
							.setSelected(false);

					currentPage = v.getId();
					texts.get(currentPage).findViewById(R.id.tab_img)
							.setEnabled(false);
					texts.get(currentPage).findViewById(R.id.tab_text)
							.setSelected(true);
					if (listener != null) {
						// The listener is called after the views change, so it sees the new
						// currentPage.
						listener.OnTabItemSelect(v.getId());
					}
				}
			});
			textView.setText(lables[i]);
			Drawable drawable = linerLayout.getContext().getResources().getDrawable(res[i]);
			textView.setCompoundDrawables(null, drawable, null, null);
			imageView.setImageResource(res[i]);
			texts.add(view);
			WindowManager wm = (WindowManager) linerLayout.getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Each tab gets an equal share of the full display width, not the layout's width. On a
			// 1080 px screen with 4 tabs, each tab is 270 px, and any remainder from the division
			// is left unused.
			int screenWidth = display.getWidth();
			LayoutParams params = new LayoutParams(
					(screenWidth / count),
					LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			linerLayout.addView(view, params);// 添加水平条目
		}
		texts.get(currentPage).findViewById(R.id.tab_img).setEnabled(false);// 设置当前条目为选中状态
		texts.get(currentPage).findViewById(R.id.tab_text)
				.setSelected(true);
	}

	public interface OnTabItemSelectListener {

		void OnTabItemSelect(int poisition);
	}

	// 向外提供点击条目事件处理
	public void setOnTabItemSelectListener(OnTabItemSelectListener listener) {
		this.listener = listener;
	}
	
	public void setCurrentPage(int myCurrentPage) {
		this.currentPage = myCurrentPage;
	}

}
