/*
 * A TextView whose text can carry clickable name ranges. setClickText sets the plain text. Each
 * span setter then wraps the current text in a new SpannableString, attaches a ClickableSpan over
 * the given range and sets the text again, so earlier spans are kept and several can be combined.
 * All spans share NameSpan's look, the app colour with no underline. A click opens the user's
 * space or the service brand's detail through ActivityNavigator. Ranges should be set after the
 * text they refer to.
 */
package com.mia.miababy.uiwidget.social;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * Text with tappable names in the app colour: a user's nickname opens the user's space, a service
 * brand opens the brand's page.
 */
public class SocialView extends TextView {

    public SocialView(Context context) {
        super(context);
    }

    public SocialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickText(String text) {
        setText(text);
        // LinkMovementMethod is what passes taps on a ClickableSpan to its onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setNickNameSpan(int start, int end, MYUser user) {
        addSpan(new UserSpan(user), start, end);
    }

    public void setPinkNickNameSpan(int start, int end, String userId, String name) {
        // Only id and nickname are set on the user handed to the span.
        MYUser user = new MYUser();
        user.id = userId;
        user.nickname = name;
        addSpan(new UserSpan(user), start, end);
    }

    /**
     * The span starts at start and covers length characters.
     */
    public void setServiceBrandSpan(int start, int length, String brandId, String brandName, MYCity city) {
        // Turns the length into an end index: start 4 with length 3 covers characters 4 to 6.
        addSpan(new ServiceBrandSpan(brandId, city), start, start + length);
    }

    private void addSpan(ClickableSpan span, int start, int end) {
        SpannableString text = new SpannableString(getText());
        // The end is clipped to the text length: in 10 characters, the range 8 to 15 becomes 8 to
        // 10, while start 12 is then past the end and nothing is added.
        end = Math.min(end, text.length());
        if (start < 0 || start >= end) {
            return;
        }
        // With exclusive-exclusive bounds, text typed at either edge does not join the span.
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private abstract class NameSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // The colour is read from resources each time the span is drawn.
            ds.setColor(getResources().getColor(R.color.app_color));
            ds.setUnderlineText(false);
        }
    }

    private final class UserSpan extends NameSpan {
        private final MYUser user;

        UserSpan(MYUser user) {
            this.user = user;
        }

        @Override
        public void onClick(View widget) {
            ActivityNavigator.openUserSpace(getContext(), user);
        }
    }

    private final class ServiceBrandSpan extends NameSpan {
        private final String brandId;
        private final MYCity city;

        ServiceBrandSpan(String brandId, MYCity city) {
            this.brandId = brandId;
            this.city = city;
        }

        @Override
        public void onClick(View widget) {
            ActivityNavigator.startServiceBrandDetail(getContext(), brandId, city);
        }
    }
}
