/*
 * Builds a title bar by inflating a layout into this LinearLayout and caching its child views:
 * left button, title and subtitle, a right text button or right image, two radio tabs, a loading
 * spinner, a bottom line and a no-network banner. Setters show, fill and wire these views, and
 * most skip any view the layout lacks. The banner is set from the active network at construction
 * and again on setShowPrompt(true); other code can update it through showNetWorkDisconnected. The
 * right text and right image share one clickable parent and replace each other.
 */
package com.seldafen.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldavio.utils.ImageUtils;
import com.seldafen.R;
import com.seldafen.util.Logger;

/**
 * 用于实现Title Bar的功能.
 *
 */
public class SystemTitle extends LinearLayout {
    /** 布局的主View */
    private View		mMainView			= null;
    /** 右边的按钮 */
    private TextView	right				= null;
    /** 主标题 */
    private TextView	title				= null;
    /** 左边的按钮 */
    private TextView    left				= null;
    /** 右边的图片按钮 */
    private ImageView	rightImage			= null;
    /**右侧按钮的父布局*/
    private View rightBtnFr;
    /**副标题 */
    private TextView	secTitle 			= null;
    /**连接正在连接的动画 */
    private ProgressBar pbConnecting;
    /**标题最外层布局*/
    private View title_ll = null;
    /**没有网络的提示*/
    private View mNetworkView;
    /**上下文对象*/
    private Context mContext;

    /**
     * Container of the two tab radio buttons, made visible only by showTitleTab.
     */
    private View title_rg;

    private RadioButton title_rb_left;
    private RadioButton title_rb_right;

	private View mBottomSpanLine;

    /**
     * 是显示网络没有正常连接提示框 
     * 默认true可以显示
     * 不能显示false*/
    private boolean mShowPrompt = true;
	/**
	 * 最外层布局
	 */
	private View mTitleLl;
    
    public SystemTitle(Context context) {
        super(context);
        init(context);
    }
    
    public SystemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    /**
     * Called from the constructor before subclass fields are set, so overrides should return a
     * constant; the layout must contain system_title_main and no_network_prompt, which are used
     * without null checks.
     */
    protected int getLayout() {
    	return R.layout.system_title;
    }
    
    private void init(Context context) {
    	mContext = context;
        final LayoutInflater 		mInflater = LayoutInflater.from(context);
        final View 					v = mInflater.inflate(getLayout(), null);
        mMainView = v.findViewById(R.id.system_title_main);
        mTitleLl = v.findViewById(R.id.title_parent_ll);
        left = (TextView) v.findViewById(R.id.system_title_left);
        right = (TextView) v.findViewById(R.id.system_title_right);
        title = (TextView) v.findViewById(R.id.tv_title);
        rightImage = (ImageView) v.findViewById(R.id.system_title_right_image);
        rightBtnFr = v.findViewById(R.id.right_btn_fr);
        secTitle = (TextView) v.findViewById(R.id.tv_sec_title);
        pbConnecting = (ProgressBar) v.findViewById(R.id.pb_connecting);
        title_ll = v.findViewById(R.id.title_ll);
        mNetworkView = v.findViewById(R.id.no_network_prompt);
        title_rg = v.findViewById(R.id.title_rg);
        title_rb_left = (RadioButton) v.findViewById(R.id.title_rb_left);
        title_rb_right = (RadioButton) v.findViewById(R.id.title_rb_right);
		mBottomSpanLine = v.findViewById(R.id.bottom_span_line);
        addView(v);
        
        // Must precede showPrompt, since a false flag makes showNetWorkStatus leave the banner as
        // it is.
        mShowPrompt = true;
        showPrompt();
    }
    
    /**
     * 显示连接状态的提示框
     */
    private void showPrompt() {
    	/////获取网络的连接事件管理器
		ConnectivityManager cutectityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		//////得到网络连接信息
		NetworkInfo netWorkInfo =  cutectityManager.getActiveNetworkInfo();
		
		// Only a null active network counts as disconnected; whether the returned network is
		// actually connected is not checked.
		if (netWorkInfo == null) {
			showNetWorkStatus(false);
		} else {
			showNetWorkStatus(true);
		}
		// The banner opens the system Wi-Fi settings screen; the listener is replaced on each
		// check.
		mNetworkView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("android.settings.WIFI_SETTINGS");   
				mContext.startActivity(intent);
			}
		});
        
    }
    
    /** 设置是否显示连接网络提示框错误. 默认是显示的*/
    public void setShowPrompt(boolean showPrompt) {
    	// Setting false stops later updates but leaves the banner in its current state; setting
    	// true checks the network again.
    	mShowPrompt = showPrompt;
    	if (mShowPrompt) {
    		showPrompt();
    	}
    }
    
	private void showNetWorkStatus(boolean isConnected) {
		if (!mShowPrompt) {
			return;
		}
		if (mNetworkView != null) {
			if (isConnected) {
				mNetworkView.setVisibility(View.GONE);
			} else {
				mNetworkView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 外部调用显示和隐藏断网提示框
	 * @param isConnected
	 */
	public void showNetWorkDisconnected(boolean isConnected) {
		// true hides the banner and false shows it, and both do nothing while the prompt is
		// disabled.
		showNetWorkStatus(isConnected);
	}
    
    /**
     * 设置背景颜色
     */
    public void setMainBgColor(int color) {
        mMainView.setBackgroundColor(color);
    }

	public void setTitleTextColor(int color) {
		if (title != null) {
			title.setTextColor(color);
		}
	}

	public void setTitleBg(int res) {
		if (mTitleLl != null) {
			mTitleLl.setBackgroundResource(res);
		}
	}
    
    /**
     * 得到当前主title的message.
     */
    public CharSequence getTitleMessage() {
    	// Returns an empty string rather than null when the layout has no title view.
    	return title == null ? "" : title.getText();
    }
   
    /**
     * 设置主标题.
     */
    public void setTitle(String message) {
        if (title != null) title.setText(message);
    }

    /**
     * 设置主title的点击函数
     */
    public void setTitleClick(OnClickListener click) {
        if (title != null) title.setOnClickListener(click);
    }
	/**
	 * Shows or hides the connecting spinner; does nothing if the layout has none.
	 */
	public void showPBConnecting(boolean isShow){
		if(isShow){
			if(pbConnecting!=null){
				pbConnecting.setVisibility(View.VISIBLE);
			}
		}else{
			if(pbConnecting!=null){
				pbConnecting.setVisibility(View.GONE);
			}
		}
	}
    /**
     * 设置左边按钮的样式.
     */
    public void setLeftBtn(String text, OnClickListener click) {
        if (left != null) {
        	left.setVisibility(View.VISIBLE);
            left.setText(text);
			left.setText("");
            left.setOnClickListener(click);
        }
    }
    
    /**
     * Shows an icon-only left button: the text is cleared and the drawable is placed on the left
     * at its intrinsic size, while 0 for the other sides removes any top, right or bottom
     * drawable.
     */
    public void setLeftBtn(int drawableResId,OnClickListener click){
    	if(left!=null){
    		left.setVisibility(View.VISIBLE);
    		left.setText("");
    		left.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
    		left.setOnClickListener(click);
    	}
    }
    

    /**
     * 设置
     * 右边按钮
     * @param text 对应的文案
     * @param click 点击按钮的响应函数
     */
    public void setRightBtn(String text, OnClickListener click) {
        // Same as the three-argument form with the button enabled.
        setRightBtn(text, true, click);
    }

    /**
     * 设置右边按钮
     * @param text 对应的文案
     * @param enable 是否已激活. (true已激活, false未激活)
     * @param click 点击按钮的响应函数
     */
    public void setRightBtn(String text, boolean enable, OnClickListener click) {
        if (right != null) {
            right.setVisibility(View.VISIBLE);
            right.setText(text);
            right.setEnabled(enable);
            // The listener goes on the parent container so the whole right area is clickable; a
            // null listener leaves the earlier one in place.
            if(click != null && rightBtnFr != null) {
                rightBtnFr.setOnClickListener(click);
            }
        }
        // Right text and right image are exclusive: setting one hides the other.
        if (rightImage != null) { // 隐藏这个
            rightImage.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置右边按钮是否可点击
     * @param flag 是否可点击
     */
    public void setRightBtnEnable(boolean flag) {
    	// Both the text and its clickable container are toggled, so a disabled button neither
    	// looks active nor responds to clicks.
    	if (right != null) {
	    	right.setEnabled(flag);
    	}
        if (rightBtnFr != null) {
            rightBtnFr.setEnabled(flag);
        }
    }
    
    /**
     * 设置右边按钮文字的颜色
     */
    public void setRightTextColor(int colorRes) {
    	if (right != null) {
    		right.setTextColor(colorRes);
    	}
    }
    
    /**
     * 设置右侧图片.
     */
    public void setRightImage(int res, OnClickListener click) {
        if (rightImage != null) {
        	rightImage.setVisibility(View.VISIBLE);
            // Set as background, so the image is stretched to the view's bounds rather than scaled
            // as a source image.
            rightImage.setBackgroundResource(res);
            if(click != null && rightBtnFr != null) {
                rightBtnFr.setOnClickListener(click);
            }
        }
        if (right != null) { // 隐藏这个
            right.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧图片url和点击事件
     * @param url 图片地址
     * @param defaultIcon 默认图片
     * @param click 点击响应事件
     */
    public void setRightImage(String url, int defaultIcon, OnClickListener click){
        if (rightImage != null) {
        	rightImage.setVisibility(View.VISIBLE);
            ImageUtils.setImage(url, rightImage, defaultIcon);
            if(click != null && rightBtnFr != null) {
                rightBtnFr.setOnClickListener(click);
            }
        }
        if (right != null) { // 隐藏这个
            right.setVisibility(View.GONE);
        }
    }
    
    /**
     * Exposes the image view so callers can adjust it directly, for example its visibility.
     */
    public View getRightImage(){
        return rightImage;
    }
    
    /**
     * 设置主标题的颜色.
     * 该函数在这里是空的.
     */
    public void setTitleColor(int color) {
        // Only logs; use setTitleTextColor to change the title colour.
        Logger.i("Huskar", "setTitleColor");
    }
    
    /**
     * 设置子标题.
     */
    public void setSecTitle(String text, OnClickListener click) {
    	if (secTitle != null) {
    		secTitle.setVisibility(View.VISIBLE);
    		secTitle.setText(text);
    		secTitle.setOnClickListener(click);
    	}
    }

    /**
     * Unlike setSecTitle, leaves the subtitle's click listener unchanged.
     */
    public void setSecTitleText(String text){
        if(secTitle != null){
            secTitle.setVisibility(View.VISIBLE);
            secTitle.setText(text);
        }
    }
    
    /**
     * 设置子副标题颜色.
     */
    public void setSecondTitleTxtColor(int colorRes) {
    	if (secTitle != null) {
    		secTitle.setTextColor(colorRes);
    	}
    }
    
    /**
     * 设置二级标题字体大小
     */
    public void setSecondTitleTxtSize(int res) {
    	if (secTitle != null) {
    		// TextView.setTextSize(float) reads the value as scaled pixels (sp), so pass a size,
    		// not a resource id.
    		secTitle.setTextSize(res);
    	}
    }
    
    /**
     * 设置组Title的点击事件.
     */
    public void setAllTitleClick(OnClickListener click) {
    	// Sets the listener on the title_ll container rather than on a single text view.
    	if (title_ll != null) {
    		title_ll.setOnClickListener(click);
    	}
    }
    
    public void hideSecTitle() {
    	if (secTitle != null) {
    		secTitle.setVisibility(View.GONE);
    	}
    }
    
    /**
     * 设置二级标题背景图片
     */
    public void setSecTitleBg(int res) {
    	if (secTitle != null) {
    		secTitle.setVisibility(View.VISIBLE);
    		secTitle.setBackgroundResource(res);
    	}
    }
    /**设置二级标题右侧的drawable*/
    public void setSecTitleRightDrawable (Drawable right) {
    	if (secTitle != null) {
    		secTitle.setVisibility(View.VISIBLE);
    		// Passing null for the other sides removes any left, top or bottom drawable the
    		// subtitle had.
    		secTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    	}
    }

    /**
     * 显示或隐藏右边按钮
     */
    public void setVisiableToRightButton(boolean isVisible) {
        if(right != null) {
            right.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置主Title右侧的图片.
     */
    public void setTitleRightDrawable (Drawable right) {
    	if (title != null) {
    		title.setVisibility(View.VISIBLE);
    		// Also makes the title visible; the drawable keeps its intrinsic size.
    		title.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    	}
    }
    
    /**
     * 隐藏主Title右侧的图片.
     */
    public void hideTitleRightDrawable() {
    	if (title != null) {
    		// Clears every compound drawable on the title, not only the right one.
    		title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    	}
    }


    /**显示标题栏中的左右两个标签*/
    public void showTitleTab(String leftStr, String rightStr, OnClickListener leftCallback, OnClickListener rightCallback) {
        // Shows the tab group; no method here hides it again, and the checked state can be read
        // through getLeftRadioBtn and getRightRadioBtn.
        if (title_rg != null) {
            title_rg.setVisibility(View.VISIBLE);
        }
        if (title_rb_left != null) {
            title_rb_left.setText(leftStr);
            title_rb_left.setOnClickListener(leftCallback);
        }
        if (title_rb_right != null) {
            title_rb_right.setText(rightStr);
            title_rb_right.setOnClickListener(rightCallback);
        }
    }

    public RadioButton getLeftRadioBtn() {
        return title_rb_left;
    }

    public RadioButton getRightRadioBtn() {
        return title_rb_right;
    }

    /**
     * resId is applied as a background resource; if the layout lacks the line, the call only logs
     * an error.
     */
    public void setBottomSpanLineColor(int resId) {
		if (mBottomSpanLine == null) {
			Logger.e("mBottomSpanLine is null");
		} else {
			mBottomSpanLine.setBackgroundResource(resId);
		}
	}
}
