/*
 * Share sheet anchored to the bottom of the screen that offers share targets and routes each tap
 * to analytics and to the registered callbacks. The constructor sizes the window, hides the tip
 * line, wires the four target rows and the cancel row to onClick, and sets row visibility from the
 * platforms passed in. onClick records a click event, notifies whichever of the two listeners is
 * set, and then closes the dialog. show records a separate event each time the sheet opens.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.utils.analytics.EventTracker;

public class ShareDialog extends Dialog implements View.OnClickListener{
	
	private OnShareClickListener mOnShareClickListener;
	private OnWechatShareClickListener mOnWechatShareClickListener;
	private TextView mTipView;
	
	public ShareDialog(Context context, SharePlatform... platforms) {
		super(context, R.style.ShareDialog);
		this.getWindow().setGravity(Gravity.BOTTOM);
		super.setContentView(R.layout.dialog_share);
		this.setCanceledOnTouchOutside(true);
		this.getWindow().getAttributes().width = DensityUtil.getScreenWidthPixels();
		mTipView = (TextView) this.findViewById(R.id.share_dialog_tip);
        mTipView.setVisibility(View.GONE);
		View shareToWechatLayout = this.findViewById(R.id.share_to_wechat);
		View shareToMomentsLayout = this.findViewById(R.id.share_to_moments);
		View shareToWeiboLayout = this.findViewById(R.id.share_to_weibo);
		View shareToQQLayout = this.findViewById(R.id.share_to_qq);
		View shareCancelLayout = this.findViewById(R.id.share_cancel);
		
		shareToWechatLayout.setOnClickListener(this);
		shareToMomentsLayout.setOnClickListener(this);
		shareToWeiboLayout.setOnClickListener(this);
		shareToQQLayout.setOnClickListener(this);
		shareCancelLayout.setOnClickListener(this);
		
		// With no platforms given, both the wechat and moments rows show. With only friends given,
		// the moments row shows and the wechat row is hidden. The Weibo and QQ rows are hidden
		// here whatever was passed.
		shareToWechatLayout.setVisibility(containsPlatform(SharePlatform.weixin, platforms) ? View.VISIBLE : View.GONE);
		shareToMomentsLayout.setVisibility(containsPlatform(SharePlatform.friends, platforms) ? View.VISIBLE : View.GONE);
		shareToWeiboLayout.setVisibility(View.GONE);
		shareToQQLayout.setVisibility(View.GONE);
	}
	
	// An empty platform list means all platforms are allowed
	private boolean containsPlatform(SharePlatform platform, SharePlatform... platforms) {
		// For example, with platforms {friends}, asking for weixin finds no match and returns
		// false.
		if(platforms.length > 0) {
			for (int i = 0; i < platforms.length; i++) {
				if(platforms[i] == platform) return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Each target logs its own event code, 1 to 4, before any callback runs. Both listener
		// types are optional.
		switch (v.getId()) {
		case R.id.share_to_wechat:
			EventTracker.onEventShareToClick(1);
			if(mOnShareClickListener != null) mOnShareClickListener.onShareToWechatClick();
			if(mOnWechatShareClickListener != null) mOnWechatShareClickListener.onShareToWechatClick();
			break;
		case R.id.share_to_moments:
			EventTracker.onEventShareToClick(2);
			if(mOnShareClickListener != null) mOnShareClickListener.onShareToMomentsClick();
			if(mOnWechatShareClickListener != null) mOnWechatShareClickListener.onShareToMomentsClick();
			break;
		// Only the first listener hears Weibo and QQ clicks; OnWechatShareClickListener has no methods
		// for them.
		case R.id.share_to_weibo:
			EventTracker.onEventShareToClick(3);
			if(mOnShareClickListener != null) mOnShareClickListener.onShareToWeiboClick();
			break;
		case R.id.share_to_qq:
			EventTracker.onEventShareToClick(4);
			if(mOnShareClickListener != null) mOnShareClickListener.onShareToQQClick();
			break;
		case R.id.share_cancel:
			this.dismiss();			
			break;
		}
		// Runs after every click, whether or not it matched a case, so the dialog closes once a
		// target is chosen even when no listener is set.
		this.dismiss();
	}
	
	/**
	 * Returns this so the listeners can be set in one chained expression before show.
	 */
	public ShareDialog setOnShareClickListener(OnShareClickListener listener) {
		mOnShareClickListener = listener;
		return this;
	}
	
	public ShareDialog setOnWechatShareClickListener(OnWechatShareClickListener listener) {
		mOnWechatShareClickListener = listener;
		return this;
	}

	/**
	 * A null or empty string hides the tip line; any other text shows it.
	 */
	public void setTipText(String tips) {
		mTipView.setText(tips);
        mTipView.setVisibility(TextUtils.isEmpty(tips)?View.GONE:View.VISIBLE);
	}

    @Override
    public void show() {
        // The open event is logged after super.show, once per call.
        super.show();
        EventTracker.onEventShareClick();
    }

	public interface OnShareClickListener {
		
		public void onShareToWechatClick();
		public void onShareToMomentsClick();
		public void onShareToWeiboClick();
		public void onShareToQQClick();

	}

	public interface OnWechatShareClickListener {
	    public void onShareToWechatClick();
	    public void onShareToMomentsClick();
	}
}
