/*
 * Base fragment that builds its view once and reuses it, runs initViews and initData on that first
 * build, and calls lazyLoad at most once, the first time the fragment is both built and visible.
 * Visibility comes from the user-visible hint: onCreateView loads at once if the fragment is
 * already visible, and otherwise setUserVisibleHint loads later when the hint turns true.
 * Analytics resume and pause calls are paired under a per-instance UUID and fire only while the
 * fragment is the visible one.
 */
package com.mia.miababy.module.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.EventBusProxy;

import java.util.UUID;

/**
 * 标准Fragment
 */
public abstract class BaseFragment extends Fragment {

    public String uuid;

    private View rootView;

    private boolean viewCreated;//view已经创建

    private boolean hasLoaded;

    /**
     * 获取用户传递的参数
     */
    protected final String getArgumentString(String key) {
        // Returns null when the fragment has no arguments.
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString(key) : null;
    }

    /**
     * 获取资源布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initViews(View rootView);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 页面可见第一次加载时调用
     */
    public abstract void lazyLoad();

    public View getContentView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = UUID.randomUUID().toString();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (null == rootView) {
            int layoutId = getLayoutId();
            // With layout id 0 the view comes from getContentView, which here returns the
            // still-null rootView, so a subclass must override it or the exception below fires.
            rootView = layoutId == 0? getContentView() : inflater.inflate(layoutId, container, false);
            if (rootView == null) {
                throw new RuntimeException("content view is null.");
            }
            initViews(rootView);
            if (getUserVisibleHint()) {
                AnalyticsTracker.onResume(this, true, uuid);
            }

            initData();
            if (getUserVisibleHint()) {
                hasLoaded = true;
                lazyLoad();
            }
            viewCreated = true;
        }
        //把rootView从父控件中移除
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusProxy.unregisterTarget(this);
        AppInitializer.getRefWatcher().watch(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getUserVisibleHint()) {
            AnalyticsTracker.onPause(this, uuid);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getUserVisibleHint()) {
            AnalyticsTracker.onResume(this, false, uuid);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Covers a view built while hidden: the first time the hint turns true after that,
        // lazyLoad runs.
        if (isVisibleToUser && viewCreated && !hasLoaded) {
            hasLoaded = true;
            lazyLoad();
        }

        if (isVisibleToUser){
            AnalyticsTracker.onResume(this, false, uuid);

            onVisible();
        }else{
            // Pause is reported only if the fragment is currently shown, matching the resume sent
            // when it became visible.
            if(isVisible()) {
                AnalyticsTracker.onPause(this, uuid);
            }

            onInvisible();
        }
    }

    public void onEnter(){}

    public void onVisible(){}

    public void onInvisible(){}
}
