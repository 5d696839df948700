package com.mia.miababy.module.plus;

import com.mia.miababy.module.base.BaseActivity;

/**
 * Base for the plus membership screens. Their title bars are dark (#222222), so the status bar
 * takes the same colour with light icons.
 */
public class PlusBaseActivity extends BaseActivity {

    ////////////////////////////////////////////////////////////////////////
    //  Override these methods of BaseActivity
    ////////////////////////////////////////////////////////////////////////
    @Override
    public int preferredStatusBarStyle() {
        return 1;
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return 0xFF222222;
    }
}
