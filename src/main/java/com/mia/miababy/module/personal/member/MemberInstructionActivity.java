/*
 * Two-tab help screen where each tab shows a WebViewFragment: the left one loads memberUrl and the
 * right one midouUrl. onCreate picks the starting tab from the intent. A data Uri with tab=mibean
 * opens the right tab and any other Uri the left; with no Uri, the int extra "type" chooses, 0 for
 * left and 1 for right. Each fragment is created on first use and afterwards only hidden and
 * shown, so its loaded page is kept between switches.
 */
package com.mia.miababy.module.personal.member;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.webview.WebViewFragment;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.utils.AppUtils;

@SwipeBackDisabled
public class MemberInstructionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both addresses are prefixed with AppUtils.getUrlScheme() when the class initializes.
     */
    public static String memberUrl = AppUtils.getUrlScheme() + "m.babystore.example/app/member";
    public static String midouUrl = AppUtils.getUrlScheme() + "m.babystore.example/help/midou";

    private FloatTabView switchTab;
    private WebViewFragment leftFragment;
    private WebViewFragment rightFragment;
    private Fragment currentFragment;
    /**
     * -1 means no tab is shown yet, so the first showLeftTab or showRightTab call always proceeds.
     */
    private int currentTab = -1;

    private void showLeftTab() {
        // Tapping the tab already shown returns early, so no fragment transaction is started.
        if (currentTab == 0) { return;}

        currentTab = 0;
        this.switchTab.switchToLeft();
        if (leftFragment == null) {
            leftFragment = WebViewFragment.newInstance(memberUrl);
        }

        this.switchFragment(leftFragment);
    }

    /**
     * Hides the current fragment, then adds the new one on its first display or shows it
     * otherwise, so each web page keeps its state.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (this.currentFragment != null) {
            transaction.hide(this.currentFragment);
        }

        this.currentFragment = fragment;
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragmentContainer, fragment);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity has saved its
        // state, though the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void showRightTab() {
        if (currentTab == 1) { return;}
        currentTab = 1;
        this.switchTab.switchToRight();
        if (rightFragment == null) {
            rightFragment = WebViewFragment.newInstance(midouUrl);
        }

        this.switchFragment(rightFragment);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.float_tab_left:
                this.showLeftTab();
                break;
            case R.id.float_tab_right:
                this.showRightTab();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_instruction);
        this.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.personal_member_instruction_title);
        this.switchTab = (FloatTabView) this.findViewById(R.id.switch_header);
        this.switchTab.setLeftAction(R.string.personal_member_instruction_left_tab, this);
        this.switchTab.setRightAction(R.string.personal_member_instruction_right_tab, this);

        int type = 0;
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            String tab = uri.getQueryParameter("tab");
            if ("mibean".equals(tab)) {
                type = 1;
            }
        } else {
            type = this.getIntent().getIntExtra("type", 0);
        }
        // Types other than 0 and 1 match no case, so no tab is selected and no fragment is added.
        switch (type) {
            case 0:
                this.showLeftTab();
                break;

            case 1:
                this.showRightTab();
                break;
        }
    }
}
