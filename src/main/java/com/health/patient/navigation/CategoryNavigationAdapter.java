/*
 * Flattens a list of section models into one item list and records the flat index where each
 * section starts. getView reuses CategoryNavigationItemView rows through a ViewHolder tag. The
 * first row of each section gets top padding and a visible top separator, and every other row gets
 * zero padding and a hidden separator. Before each row is drawn, the item's red-point flag is
 * recomputed from the function-ID map and a stored count.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryNavigationAdapter extends MyBaseAdapter<FirstPageItemInfo> {
	/**
	 * Flat start index of each section. For example, sections of sizes 3 and 2 give [0, 3].
	 */
	private final List<Integer> segmentIndex = new ArrayList<Integer>();
	/**
	 * Maps a function ID to the key whose stored red-point count is checked.
	 */
	private Map<String, String> showRedPointFunctionIdMap;

	public CategoryNavigationAdapter(Context context) {
		super(context);

	}

	public CategoryNavigationAdapter(Context context, List<FirstPageItemListModel> list) {
		super(context);
		refreshData(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FirstPageItemInfo item = getItem(position);
		// The flag is set on the item itself on every draw, so it follows the latest stored
		// counts.
		initShowRedPoint(item);
		View view = convertView;
    	
		ViewHolder holder = null;

		int paddingTop = 0;
		boolean isShowToplineView = false;
		// Only item views built below carry a ViewHolder tag, so any other convertView is
		// replaced.
		if (view instanceof CategoryNavigationItemView) {
    		holder = (ViewHolder) view.getTag();
			holder.view.setItem(item);        		
        } else {
        	CategoryNavigationItemView categoryNavigationItemView = new CategoryNavigationItemView(mContext, item);
        	holder = new ViewHolder();
        	
        	categoryNavigationItemView.setTag(holder);
        	holder.view = categoryNavigationItemView;
        	holder.topLine = categoryNavigationItemView.findViewById(R.id.item_top_separator);
        	
        	view = categoryNavigationItemView;
        }
		// Padding and separator are set on every call, so a recycled row never keeps the look of
		// its previous position.
		if (segmentIndex.contains(Integer.valueOf(position))) {
			isShowToplineView = true;
            paddingTop = mContext.getResources().getDimensionPixelSize(com.seldafen.R.dimen.my_content_default_top);
        }
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        setToplineVisibility(holder.topLine, isShowToplineView);

		return view;
	}

	private void setToplineVisibility(View topLine, boolean isShowToplineView) {
		if(topLine != null){
			topLine.setVisibility(isShowToplineView ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public FirstPageItemInfo getItem(int position) {
		// Returns null both when there is no list and when the position is past its end.
		return mList == null || position >= mList.size() ? null : mList.get(position);
	}
	
	private void refreshData(List<FirstPageItemListModel> list){
		// With no backing list nothing is loaded, and the attempt is only logged.
		if (mList == null) {
			Logger.e("refreshData skip list");
		} else {
			mList.clear();
			segmentIndex.clear();
			for(FirstPageItemListModel firstPageModel : list){
				// The size before adding is the section's start. Sections of 3 and 2 items record
				// 0, then 3, leaving 5 items.
				segmentIndex.add(Integer.valueOf(mList.size()));
				mList.addAll(firstPageModel.getFirst_page_array());
			}
		}
	}
	
	public void alertData(List<FirstPageItemListModel> list){
		// Calls notifyDataSetChanged after reloading so the grid redraws with the new sections.
		refreshData(list);
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		CategoryNavigationItemView view;
		View topLine;
	}
	
	private void initShowRedPoint(FirstPageItemInfo item){
		if (isShowRedPoint(item.getFuncionid())) {
			item.setShowRedPoint(true);
		}else{
			item.setShowRedPoint(false);
		}
	}
	
	public void setShowRedPointFunctionIds(Map<String, String> showRedPointFunctionIdMap){
		this.showRedPointFunctionIdMap = showRedPointFunctionIdMap;
	}
	
	private boolean isShowRedPoint(String functionId){
		if (showRedPointFunctionIdMap == null || showRedPointFunctionIdMap.isEmpty()) {
			return false;
		}
		// True only when the ID is in the map and its count is above zero. An ID missing from the
		// map returns false without the count being read.
		return showRedPointFunctionIdMap.containsKey(functionId) &&
				AppSharedPreferencesHelper.getRedPointCount(showRedPointFunctionIdMap.get(functionId)) > 0;
	}
}
