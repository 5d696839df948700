/*
 * FragmentTabHost that swallows exceptions from attaching to a window and from switching tabs. It
 * reports a reselection of the current tab to a PositionListener and reads a tab's fragment
 * through reflection.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MYTabHost extends FragmentTabHost {
    private PositionListener tabUnchangeListener = null;

    public MYTabHost(Context context) {
        this(context, null);
    }

    public MYTabHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Reads the fragment of a tab from FragmentTabHost's private tab list via reflection.
    public final Fragment getTabFragment(int index) {
        Fragment result = null;
        try {
            // getClass().getSuperclass() reaches FragmentTabHost only while the runtime class is
            // MYTabHost itself.
            Field tabsField = getClass().getSuperclass().getDeclaredField("mTabs");
            tabsField.setAccessible(true);
            ArrayList tabsArgumentsList = (ArrayList) tabsField.get(this);
            Field fragmentField = tabsArgumentsList.get(index).getClass().getDeclaredField("fragment");
            fragmentField.setAccessible(true);
            result = (Fragment) fragmentField.get(tabsArgumentsList.get(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
        } catch (Exception e) {
        }
    }

    @Override
    public void setCurrentTab(int index) {
        // The listener fires before the switch, and only when the requested index equals the
        // current tab.
        if (index == getCurrentTab() && this.tabUnchangeListener != null) {
            this.tabUnchangeListener.onPositionChanged(index);
        }
        try {
            super.setCurrentTab(index);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTabUnchangeListener(PositionListener listener) {
        this.tabUnchangeListener = listener;
    }
}
