/*
 * A rounded search box showing a keyword or default text beside a tinted search icon. applyStyle
 * switches it between a translucent white look and a light grey one. loadHotWords hands this view
 * to SearchEntryHotWordsCallback for the SearchApi hot-word request, and getHotWordsInfo returns
 * whatever hotWordWrapper holds at that moment.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.dto.HotWordsDto.HotWordWrapper;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

/**
 * 搜索栏
 */
public class SearchEntryView extends FrameLayout {

    TextView keywordView;

    public SearchEntryView(Context context) {
        this(context, null);
    }

    public SearchEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.search_entry_view, this);
        keywordView = (TextView) findViewById(R.id.search_keyword);
        // Runs after keywordView is found, because applyStyle sets its icon and colour.
        applyStyle(false);
    }

    public final void loadHotWords() {
        SearchApi.getHotWords(new SearchEntryHotWordsCallback(this));
    }

    //autoTranslucentBg:为true时，背景为半透明，图标和文字为白色；为false时，背景为浅灰色
    public final void applyStyle(boolean autoTranslucentBg) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(autoTranslucentBg ? 0x4CFFFFFF : 0xFFEBEBEB);
        drawable.setCornerRadius(DensityUtil.dp2px(5));
        setBackgroundDrawable(drawable);

        // mutate() gives this view its own copy of the icon, so tinting it leaves the same
        // drawable unchanged elsewhere in the app.
        Drawable d = getResources().getDrawable(R.drawable.search_entry_icon).mutate();
        d = AppUtils.tintDrawable(d, autoTranslucentBg ?  0xFFFFFFFF:0xFF47464B);
        keywordView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

        keywordView.setTextColor(autoTranslucentBg ? 0xFFFFFFFF:0xFF48474C);
    }

    HotWordWrapper hotWordWrapper;

    public HotWordWrapper getHotWordsInfo(){
        return hotWordWrapper; //热词可能为空
    }

    public void setDefaultText(String defaultText) {
        keywordView.setText(defaultText);
    }

    public void setTextColor(int color) {
        keywordView.setTextColor(color);
    }
}
