/*
 * Lets the user add pictures through a panel that shows either a tap-to-pick tip or a grid of
 * thumbnails. All data and actions come from a PicturePickHelper: the inner Adapter asks it for
 * the item count, maximum count and thumbnails, and forwards delete, preview and pick taps to it.
 * Call setHelper after construction; until then the grid has no items and taps on the tip do
 * nothing. After the helper's data changes, call notifyDataChanges to switch between tip and grid
 * and redraw the cells.
 */
package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.seldafen.R;
import com.seldafen.app.MyBaseAdapter;

/**
 * 此类用于添加图片的线性布局的实现
 *
 * 普通使用:
 *  1). 将此控件放到Layout中.
 *  2). 实现PicturePickHelper的实例
 *  3). 设置此控件的Helper. 其内部调用 notifyDataChanges. 可以通过此函数来对adapter进行数据更新
 */
public class AddPictureLinearLayout extends LinearLayout {
    /** 适配器 */
    private Adapter				mAdapter = null;

    /** 用于显示图片的控件 */
    private LinearLayout 		mLinearLayout;
    private ExpandableHeightGridView		mExpandableHeightGridView;

    /** 实现帮助类.初始是没有的  */
    private PicturePickHelper	mHelper = null;

    public AddPictureLinearLayout(Context context) {
        super(context);
        init(context);
    }
    
    public AddPictureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public AddPictureLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Both hide calls only set adapter flags; they appear on screen after the next
	 * notifyDataChanges or grid redraw.
	 */
	public void hideDeleteIcon() {
		mAdapter.hideDeleteIcon();
	}

	public void hideAddIcon() {
		mAdapter.hideAddIcon();
	}

	/**
	 * Shares the helper with the adapter and refreshes at once; returns this so calls can be
	 * chained.
	 */
	public AddPictureLinearLayout setHelper(PicturePickHelper helper) {
    	mHelper = helper;
    	mAdapter.setHelper(helper);
    	notifyDataChanges();
		return this;
    }

    /**
     * With a null helper nothing changes. Example: getItemCount 0 shows the tip and hides the
     * grid; 2 hides the tip, shows the grid and reloads the adapter.
     */
    public void notifyDataChanges() {
        if (mHelper != null) {
            if (mHelper.getItemCount() > 0) {
                mLinearLayout.setVisibility(View.GONE);
                mExpandableHeightGridView.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            } else {
                mLinearLayout.setVisibility(View.VISIBLE);
                mExpandableHeightGridView.setVisibility(View.GONE);
            }
        }
    }
    
    protected void init(Context context) {
    	// mHelper is still null here, so the adapter starts empty until setHelper passes it the
    	// helper.
    	mAdapter = new Adapter(context, mHelper);
    	LayoutInflater layoutInflater = LayoutInflater.from(context);
    	// Inflated without a parent, so the root's layout_ attributes are ignored and addView
    	// applies default LinearLayout params.
    	View content = layoutInflater.inflate(R.layout.add_picture_layout, null);
		addView(content);
    	mLinearLayout			= ButterKnife.findById(content, R.id.tips);
    	mExpandableHeightGridView= ButterKnife.findById(content, R.id.pictures);
    	mLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mHelper != null) {
					mHelper.openPickActivity();
				}
			}
    	});
    	mExpandableHeightGridView.setExpanded(true);
    	mExpandableHeightGridView.setScrollbarFadingEnabled(true);
    	// Returning false leaves touches unconsumed, so the grid still handles them and reports
    	// item clicks.
    	mExpandableHeightGridView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return false;
			}
		});
    	mExpandableHeightGridView.setAdapter(mAdapter);
    	mExpandableHeightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter,
					View view, int position, long id) {
				// Example: with 3 pictures, positions 0 to 2 open a preview and position 3, the
				// plus cell, opens the picker.
				if (!isData(position, mHelper.getItemCount())) {
					mHelper.openPickActivity();
				} else {
					mHelper.previewAt(position);
				}
			}
		});
    }
    
    /**
     * 返回该位置是否是数据
     * 
     * @param position   是否是数据的位置
     * @param count	     数据的数量
     * @return true 数据. false 加号
     */
    private static boolean isData(int position, int count) {
    	// Data cells occupy indexes 0 to count - 1; any index at or past count is the plus cell.
    	return count > position;
    }

	private static class Adapter extends MyBaseAdapter<String> {
		private PicturePickHelper	mHelper;
		private boolean mHideDelete = false;//默认显示
		private boolean mHideAdd = false;//默认显示

		public Adapter(Context context, PicturePickHelper helper) {
		    super(context);
		    mHelper = helper;
		}

		public Adapter(Context context, PicturePickHelper helper, boolean hideDeleteIcon) {
			super(context);
			mHelper = helper;
			mHideDelete = hideDeleteIcon;
		}

		public void hideDeleteIcon() {
			mHideDelete = true;
		}

		public void hideAddIcon () {
			mHideAdd = true;
		}

		public void setHelper(PicturePickHelper helper) {
			mHelper = helper;
		}

		@Override
		public int getCount() {
			// Example with getMaxCount 9: 9 or more pictures give 9 cells and no plus cell; 4
			// pictures give 5 cells with the last a plus, or 4 after hideAddIcon. A max of 0 or
			// less means no cap, so only the plus cell is added.
			if (mHelper == null) {
				return 0;
			} else {
				if (mHelper.getMaxCount() > 0) {
					if (mHelper.getItemCount() >= mHelper.getMaxCount()) {
						return mHelper.getMaxCount();
					} else {
						return mHideAdd ? mHelper.getItemCount() : mHelper.getItemCount() + 1;
					}
				} else {
					return mHideAdd ? mHelper.getItemCount() : mHelper.getItemCount() +1;
				}
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
		    View returnView = convertView;
		    if(returnView == null) {
		        returnView = mInflater.inflate(R.layout.picture_item_layout, null);
		    }
		    ImageView delete = (ImageView) ButterKnife.findById(returnView, R.id.delete);
		    // A new listener is set on each bind because recycled views move between positions;
		    // the delete icon shows only on data cells and never after hideDeleteIcon.
		    if (delete != null) {
		    	delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mHelper.deleteItemAt(position);
					}
				});
		    	/** 加号处不必显示删除 */
				if (isData(position, mHelper.getItemCount()) && !mHideDelete) {
					delete.setVisibility(View.VISIBLE);
				} else {
					delete.setVisibility(View.GONE);
				}
		    }
			ImageView picture = (ImageView) ButterKnife.findById(returnView, R.id.picture);
			if (picture != null) {
				// With the add cell hidden, getCount never exceeds the item count, so every cell
				// is data.
				if(mHideAdd || isData(position, mHelper.getItemCount())) {//是图片数据
					mHelper.initImage(picture, position);
				} else {//是最后一个加号数据
					picture.setImageDrawable(getContext().getResources().getDrawable(R.drawable.add_picture_icon));
				}
			}

		    return returnView;
		}
	};

	/**
	 * 用于实现添加图片的帮助功能
	 */
	public interface PicturePickHelper {
		/**
		 * @return 已添加的图片数目
		 */
		int getItemCount();
	
		/**
		 * 删除时触发
		 * @param position 删除的位置
		 */
		void deleteItemAt(int position);

		/**
		 * 
		 * @param position 被预览的数据的位置
		 */
		void previewAt(int position);
		
		/**
		 * 打开选择图片的Activity.
		 */
		void openPickActivity();
	
		/**
		 *  
		 * @param imageView	   用于显示的控件
		 * @param position     该控件显示的数据项的位置
		 */
		void initImage(ImageView imageView, int position);
		
		/**
		 * 返回最大的记录数
		 */
		int getMaxCount();
	}
}
