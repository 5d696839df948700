/*
 * A CategoryCommonPropertyView variant that shows its filter option grid in a PopupWindow below
 * the button row instead of inline. createGridContainer hands the parent a zero-size placeholder
 * and builds the real popup content separately: a dimmed frame holding a two-column grid.
 * updateDisplayStatus dismisses the popup for HIDE, plays the hide animation for SWITCH, and
 * otherwise shows the popup under the buttons. Every dismissal, including a tap outside, resets
 * the selected button and runs the HIDE branch.
 */
package com.mia.miababy.module.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.category.CategoryButton.ButtonStatus;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.category.CategoryCommonPropertyView.DisplayStatus;
import com.mia.miababy.module.category.FilterModeAdapter;

public class HomeSearchCategoryFilterView extends CategoryCommonPropertyView{
    private FilterDismissListener dismissListener;
    private PopupWindow popupWindow;

    public HomeSearchCategoryFilterView(Context context) {
        super(context);
    }

    public HomeSearchCategoryFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createGridContainer(Context context) {
        // A 0x0 placeholder is returned, so nothing is added to the inline layout; the grid lives
        // only inside the popup.
        View contentView = new View(context);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        this.shadowLayout = (FrameLayout) View.inflate(context, R.layout.search_category_filter_pop, null);
        // A semi-transparent black backdrop fills the popup under the grid. Taps on it are routed
        // to this view's click handling.
        this.shadowLayout.setBackgroundColor(0x60000000);
        this.shadowLayout.setOnClickListener(this);

        this.gridView = new GridView(context);
        this.gridView.setBackgroundColor(Color.WHITE);
        this.gridView.setNumColumns(2);
        this.gridAdapter = new FilterModeAdapter(this);
        this.gridView.setAdapter(gridAdapter);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.shadowLayout.addView(this.gridView, params);

        return contentView;
    }

    @Override
    protected final void onDisplayStatusChanged(DisplayStatus status) {
        if (status == DisplayStatus.SWITCH) {
            //需要切换时，刷新数据源、动画。
            this.setGridViewData(this.selectedFilterModes);
            gridView.startAnimation(showAnimation);
        }
    }

    @Override
    public final void updateDisplayStatus(DisplayStatus status) {
        switch (status) {
            case HIDE:
                animationListener.setDisplayStatus(DisplayStatus.HIDE);
                // The dismissal also fires FilterDismissListener, which clears the selected
                // button.
                popupWindow.dismiss();
                break;
            case SWITCH:
                // The listener is told SWITCH before the hide animation starts, so the status is
                // known when the animation ends.
                animationListener.setDisplayStatus(DisplayStatus.SWITCH);
                gridView.startAnimation(hideAnimation);
                break;
            default:
                int[] location = new int[2];
                this.buttonLayout.getLocationInWindow(location);
                int baseHeight = DensityUtil.getScreenHeight();
                // The popup fills the space from the bottom of the button row to the screen
                // bottom. Example: screen height 1920, row top at 300 and row height 120 give
                // 1500.
                int height = baseHeight - (location[1] + this.buttonLayout.getHeight());

                // Built on the first show and reused afterwards. A focusable popup with a
                // transparent background drawable and outside touch enabled closes when tapped
                // outside.
                if(popupWindow == null){
                    popupWindow = new PopupWindow(shadowLayout, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
                    popupWindow.setContentView(shadowLayout);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setAnimationStyle(R.style.searchPopAnimation);
                    dismissListener = new FilterDismissListener();
                    popupWindow.setOnDismissListener(dismissListener);
                }

                //如果是anroid N，则选择下面新的方式
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    View decorView = ((Activity) getContext()).getWindow().getDecorView();
                    popupWindow.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, location[1] + this.buttonLayout.getHeight());
                }else{
                    popupWindow.showAsDropDown(this.buttonLayout);
                }
                break;
        }
    }

    /**
     * Runs on every dismissal, whether from an outside tap, the back key or the HIDE branch's own
     * dismiss call.
     */
    private class FilterDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            // The selected button goes back to NORMAL, then the selection is cleared so the HIDE
            // path treats no filter button as open.
            if (selectedButton != null) {
                selectedButton.setStatus(ButtonStatus.NORMAL);
            }
            selectedButton = null;
            updateDisplayStatus(DisplayStatus.HIDE);
        }
    }
}
