/*
 * Vertical strip of up to 15 keyword tags laid out in a flow layout. setKeywords replaces the tags
 * with new TextViews, each holding its keyword as the view tag. onClick reads that tag and passes
 * the keyword to the registered KeywordListener.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.FlowLayoutNew;
import com.mia.miababy.exp.R;

public class HomeSearchAssociateView extends LinearLayout implements View.OnClickListener {

    private FlowLayout flowLayout;

    private int position;

	/**
	 * Tag height (30 dp) and horizontal padding (11 dp), converted to pixels once in the
	 * constructor.
	 */
	private int tagHeight;
	private int tagPadding;
	private KeywordListener keyClickListener;

	public HomeSearchAssociateView(Context context) {
		this(context, null);
	}

	public HomeSearchAssociateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(VERTICAL);
        int padding = DensityUtil.dpToPx(10.0F);
        this.setPadding(padding, 0, padding, 0);
        // The layout is inflated directly into this view, so the flow layout lookup below finds
        // its child.
        this.inflate(getContext(), R.layout.search_error_correction_associational_view, this);

		flowLayout = (FlowLayout) this.findViewById(R.id.asFlow);
		tagHeight = DensityUtil.dpToPx(30.0F);
		tagPadding = DensityUtil.dpToPx(11.0F);

	}

    /**
     *
     * 设置关键字
     * @param keywords
     */
	public final void setKeywords(String[] keywords) {
		//不是空时，移除所有view，并重新设置
		if (keywords != null && keywords.length != 0) {
			flowLayout.removeAllViews();
			// Caps the tag count at 15: 20 keywords give 15 tags, 8 give 8. A null or empty array
			// leaves the current tags untouched.
			int length = keywords.length <= 15 ? keywords.length : 15;
			for (int j = 0; j <= length - 1; j++) {
				String keywordItem = keywords[j];
				TextView textView = new TextView(getContext());
				textView.setBackgroundResource(R.drawable.search_item_bg);
				textView.setTextSize(13);
				textView.setTextColor(0xFF333333);
				textView.setGravity(Gravity.CENTER);
				textView.setMaxLines(1);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setLayoutParams(new FlowLayoutNew.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight));
				textView.setPadding(tagPadding, 0, tagPadding, 0);
				textView.setText(keywordItem);
				textView.setOnClickListener(this);
				// The keyword is kept as the view tag so onClick can read it back without looking
				// up the text.
				textView.setTag(keywordItem);
				flowLayout.addView(textView);
			}
		}
    }

	@Override
	public void onClick(View v) {
        // Null or empty tags, and clicks made before a listener is set, are ignored.
        String keyword = (String) v.getTag();
        if(!TextUtils.isEmpty(keyword) && keyClickListener != null){
            keyClickListener.onKeywordChanged(keyword);
        }
	}

	public void setKeyClickListener(KeywordListener keyClickListener) {
		this.keyClickListener = keyClickListener;
	}

    public void setPosition(int position) {
        this.position = position;
    }
}
