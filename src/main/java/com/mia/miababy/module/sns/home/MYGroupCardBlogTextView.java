/*
 * Renders one text block of a group blog, with marked ranges shown as links or coloured text. bind
 * sets the text view's margins, leaving no bottom margin for the last block. When data.urls holds
 * marks, bind builds a SpannableString whose span range for each mark comes from its start and
 * length. Link spans are NoUnderlineSpan instances, and the LinkMovementMethod set in the
 * constructor lets their taps reach them.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.utils.UIUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupBlogText;
import com.mia.miababy.model.MYGroupUrlMark;
import com.mia.miababy.utils.AppUtils;

public class MYGroupCardBlogTextView extends FrameLayout {

    private TextView textView;
    private int horizontalPadding;
    private int verticalPadding;

    public MYGroupCardBlogTextView(@NonNull Context context) {
        this(context, null);
    }

    public MYGroupCardBlogTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYGroupCardBlogTextView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.miyagroup_card_blog_text, this);
        setBackgroundResource(R.color.white);
        textView = (TextView) findViewById(R.id.text);
        // Without this movement method, clickable spans in the text would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        horizontalPadding = UIUtils.dpToPx(20);
        verticalPadding = UIUtils.dpToPx(15);
    }

    public final void bind(MYGroupBlogText data, boolean last) {
        if (data != null) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
            // Casts to FrameLayout params, which requires the text view's parent to be a
            // FrameLayout. Margins are 20dp at the sides and 15dp top and bottom, with bottom 0
            // when last is true.
            layoutParams.setMargins(horizontalPadding, verticalPadding, horizontalPadding, last ? 0 : verticalPadding);

            // With no marks, the plain text is set and no span is built.
            if (data.urls != null && !data.urls.isEmpty()) {
                SpannableString spannableString = new SpannableString(data.text);
                NoUnderlineSpan urlSpan;
                for(MYGroupUrlMark urlMark : data.urls) {
                    // Three cases. A mark with a url and a colour becomes a link in that colour. A
                    // mark with only a url becomes a link with colour 0, which NoUnderlineSpan
                    // draws in the paint's own link colour. A mark with no url becomes plain
                    // coloured text that does not respond to taps.
                    if(!TextUtils.isEmpty(urlMark.url) && !TextUtils.isEmpty(urlMark.color)) {
                    	// 有链接地址，有颜色
                        urlSpan = new NoUnderlineSpan(this, urlMark.url, AppUtils.parseColor(urlMark.color, 0));
                        // The span covers start up to but not including start + length; for
                        // example, start 3 and length 5 covers characters 3 to 7. The range must
                        // lie inside the text, or setSpan throws.
                        spannableString.setSpan(urlSpan, urlMark.start, urlMark.start + urlMark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if(!TextUtils.isEmpty(urlMark.url)){
                    	// 有链接地址，没有颜色
                        urlSpan = new NoUnderlineSpan(this, urlMark.url, 0);
                        spannableString.setSpan(urlSpan, urlMark.start, urlMark.start + urlMark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                    	// 没链接地址
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtils.parseColor(urlMark.color, 0));
                        spannableString.setSpan(colorSpan, urlMark.start, urlMark.start + urlMark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // Marks are applied in list order.
                textView.setText(spannableString);
            } else {
                textView.setText(data.text);
            }
        }
    }

}
