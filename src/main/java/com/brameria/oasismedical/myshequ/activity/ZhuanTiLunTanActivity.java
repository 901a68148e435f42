/*
 * Builds a tabbed screen of lecture lists. dealLogicAfterInitView fills a list of string triples
 * and creates one ZhuanTiLunTanFragment per triple, passing that triple as its argument. It wraps
 * each fragment in a ZhuanTiBean and hands the beans to the ViewPager adapter, which the tab strip
 * then follows. The search icon clears the current page's fragment beans and asks that fragment to
 * reload with the trimmed text of et_content. A dropdown icon opens a popup grid of tab titles,
 * and picking one switches the pager page. The static serchStr mirrors the typed text and is reset
 * to an empty string on pause and destroy.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.adapter.ZhuanTiFragmentPageAdapter;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiBean;
import com.brameria.oasismedical.myshequ.fragment.ZhuanTiLunTanFragment;
import com.brameria.oasismedical.myshequ.request.GetLectureRequest;
import com.brameria.oasismedical.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTiLunTanActivity extends BaseActivity{
	private PagerSlidingTabStrip pagetabstrip_navigation;
	private ViewPager vp_fragment;
	/**
	 * Parallel to list and mBeans: index i in all three describes the same tab, so a pager
	 * position indexes each of them directly.
	 */
	private ZhuanTiLunTanFragment [] fragments;
	/**
	 * Each entry holds three strings: the first two become the first two GetLectureRequest
	 * arguments, and the third is the tab title.
	 */
	private List<String[]> list;
	private List<ZhuanTiBean> mBeans;
	private EditText et_content;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhuanti_luntan);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		pagetabstrip_navigation = (PagerSlidingTabStrip) findViewById(R.id.pagetabstrip_navigation);
		vp_fragment = (ViewPager) findViewById(R.id.vp_fragment);
		// Keeps one page on each side of the current page alive in the pager.
		vp_fragment.setOffscreenPageLimit(1);
		pagetabstrip_navigation.setTextColorResourceSelector(R.drawable.selector_textbg_white_blue);
		pagetabstrip_navigation.setTextSize(16);
		pagetabstrip_navigation.setTextSizeSelected(17);
		// This listener is the activity itself, so the click reaches onClickEvent through the base
		// class, unlike the inline listeners below.
		findViewById(R.id.iv_dropdown).setOnClickListener(this);
		findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		et_content = (EditText) findViewById(R.id.et_content);
		et_content.addTextChangedListener(mTextWatcher);
		findViewById(R.id.iv_serch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int current_tag = vp_fragment.getCurrentItem();
				// list is assigned only in dealLogicAfterInitView, so a tap before that does
				// nothing.
				if(list!=null){
					// The old items are cleared before the request so the reload starts from an
					// empty list.
					fragments[current_tag].beans.clear();
					// Example: on tab index 2 with " abc " typed, this builds
					// GetLectureRequest("1", "1192", 1, 10, "abc").
					GetLectureRequest getLectureRequest = new GetLectureRequest(list.get(current_tag)[0],list.get(current_tag)[1],1,10, et_content.getText().toString().trim());
					fragments[current_tag].getZhuanTiData(getLectureRequest);
				}
			}
		});

	}
	/**
	 * Public and static, so the value is shared by every instance and readable from other classes;
	 * it holds the trimmed text after each edit.
	 */
	public static String serchStr = "";
	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}
		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			// Reads the EditText rather than charSequence and trims it, so leading and trailing
			// spaces never reach serchStr.
			serchStr = et_content.getText().toString().trim();
		}
		@Override
		public void afterTextChanged(Editable editable) {
		}
	};


	@Override
	public void onPause() {
		// Cleared here so the stored text does not persist while the screen is paused.
		serchStr = "";
		super.onPause();
	}

	@Override
	public void onDestroy() {
		serchStr = "";
		super.onDestroy();
	}

	@Override
	public void dealLogicAfterInitView() {
		// The order matters: setFragmnetsArgs must fill fragments before setZhuanTiBeanList reads
		// fragments[i], and the adapter needs mBeans.
		list = new ArrayList<>();
		setFragmnetsArgs(list);
		setZhuanTiBeanList(list);
		vp_fragment.setAdapter(new ZhuanTiFragmentPageAdapter(getSupportFragmentManager(), mBeans));
		pagetabstrip_navigation.setViewPager(vp_fragment);

		pagetabstrip_navigation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
			}
		});
	}

	/**
	 * Builds one ZhuanTiBean per entry from its index, its title (element 2) and the fragment at
	 * the same index; fragments must already be at least as long as list.
	 */
	private void setZhuanTiBeanList(List<String[]> list) {
		mBeans = new ArrayList<>();
		for(int i = 0;i<list.size();i++) {
			mBeans.add(new ZhuanTiBean(i, list.get(i)[2], fragments[i]));
		}
	}

	/**
	 * Appends six fixed triples to the given list, then gives each new fragment its triple as a
	 * CharSequence array under the key "fragment".
	 */
	private void setFragmnetsArgs(List<String[]> list) {
		list.add(new String[]{"2","0", "推荐"});
		list.add(new String[]{"1","1194", "视频"});
		list.add(new String[]{"1","1192", "健康"});
		list.add(new String[]{"1","1193", "养生"});
		list.add(new String[]{"1","1191", "母婴"});
		list.add(new String[]{"1","1190", "两性"});


		// Sized from list so fragment indexes line up with list indexes.
		fragments = new ZhuanTiLunTanFragment[list.size()]; 
		for (int i = 0; i < list.size(); i++) {
			fragments[i] = new ZhuanTiLunTanFragment();
			Bundle bundle = new Bundle();
			bundle.putCharSequenceArray("fragment", list.get(i));
			fragments[i].setArguments(bundle);
		}
	}

	@Override
	public void onClickEvent(View v) {
		if(v.getId() == R.id.iv_dropdown){
			// Rebuilt from mBeans each time the popup opens, so the grid order matches the tab
			// order.
			gridTitle = new ArrayList<String>();
			for(int i = 0; i < mBeans.size(); i ++){
				gridTitle.add(mBeans.get(i).getTitle());
			}
			ZhuanTiTitleAdapter adapter = new ZhuanTiTitleAdapter(this);
			adapter.setList(gridTitle);
			adapter.notifyDataSetChanged();
			showPopupViewdow(adapter);
		}
	}

	private List<String> gridTitle;
	/**
	 * Hides rl_navigation while a full-width popup grid drops below lay_head. The dismiss listener
	 * shows it again, whether the popup was closed by picking a title, tapping its content, or
	 * touching outside.
	 */
	public void showPopupViewdow(ZhuanTiTitleAdapter adapter){
		final RelativeLayout rl_navigation = (RelativeLayout) findViewById(R.id.rl_navigation);
		rl_navigation.setVisibility(View.INVISIBLE);
		View view = findViewById(R.id.lay_head);
		View contentView = LayoutInflater.from(ZhuanTiLunTanActivity.this).inflate(R.layout.pop_gridview,null);
		
		final PopupWindow pop = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A non-null background together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setOutsideTouchable(true);
		
		GridView gridview = (GridView) contentView.findViewById(R.id.gridview);
		gridview.setAdapter(adapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Grid position equals pager position because gridTitle was built from mBeans in
				// order.
				vp_fragment.setCurrentItem(arg2);
				pop.dismiss();
			}
		});
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pop.dismiss();
			}
		});
		pop.showAsDropDown(view);
		
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {  
            @Override  
            public void onDismiss() {
            	rl_navigation.setVisibility(View.VISIBLE); 
            }  
        });
		pop.update();
		AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(ZhuanTiLunTanActivity.this, R.anim.pop_open);
		contentView.setAnimation(animation);
	}
	/**
	 * Renders each title as a centered, padded TextView created in code. It reuses arg1 when given
	 * and reads the base class fields mList and mContext.
	 */
	public class ZhuanTiTitleAdapter extends ArrayListAdapter<String> {
		public ZhuanTiTitleAdapter(Activity context) {
			super(context);
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			TextView textView = null;
			if (arg1 == null) {
				textView = new TextView(mContext);
			} else {
				textView = (TextView) arg1;
			}
			textView.setText(mList.get(position));
			textView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT));
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(20, 20, 20, 20);
			return textView;
		}
	}

	@Override
	public String ActivityTAG() {
		return "ZhuanTiLunTanActivity";
	}


}
