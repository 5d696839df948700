/*
 * Shows two red bag tabs in one container. A SegmentView in the title bar swaps MyRedBagFragment
 * (left) and MySendRedBagFragment (right) by replace transactions, and each swap is pushed onto
 * the back stack. onCreate must run initTitleBar before the first showMyRedBagFragment, because
 * that call posts a task to segmentView. Activity results are forwarded to both fragments. The
 * login target that the list callbacks register is cleared when the activity is destroyed.
 */
package com.mia.miababy.module.personal.redbag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.utils.EventBusProxy;

@PageTrack
public class RedBagActivity extends BaseActivity implements SegmentView.SegmentActionListener{

	private SegmentView segmentView;
	MyRedBagFragment myRedBagFragment;  // 我的红包
	MySendRedBagFragment sendRedBagFragment; // 我发送的红包
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	private void showMyRedBagFragment() {
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.use_send_red_envelope, myRedBagFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		// Posted to the view's queue, so the swipe task runs after this method and the commit have
		// returned.
		segmentView.post(new MyRedBagTabSwipeTask(this));
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getCenterContainer().removeAllViews();
		segmentView = new SegmentView(this);
		segmentView.setLeftText(R.string.my_red_envelope);
		segmentView.setRightText(R.string.my_red_enveLope_fa);
		segmentView.setActionListener(this);
		mHeader.getCenterContainer().addView(segmentView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both fragments get every result, so each must check requestCode itself.
		if(myRedBagFragment != null){
			myRedBagFragment.onActivityResult(requestCode, resultCode, data);
		}
		if(sendRedBagFragment != null){
			sendRedBagFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_red_envelop);
		this.initTitleBar();
		myRedBagFragment = new MyRedBagFragment();
		sendRedBagFragment = new MySendRedBagFragment();
		// Must be set before showMyRedBagFragment, which begins a transaction on it.
		fragmentManager = getSupportFragmentManager();
		showMyRedBagFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusProxy.clearLoginTarget();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the whole activity through finish() instead of popping the tab swaps each
		// switch added to the back stack.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLeftClick() {
		showMyRedBagFragment();
	}

	@Override
	public void onRightClick() {
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.use_send_red_envelope, sendRedBagFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		segmentView.post(new SendRedBagTabSwipeTask(this));
	}
}
