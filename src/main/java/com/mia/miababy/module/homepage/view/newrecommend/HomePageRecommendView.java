/*
 * Shows a tip with an image and a description that fades in at most once per calendar day and
 * fades out eight seconds later. setContent supplies the image URL and text, and hides the view
 * when either is empty. showOncePerDay shows the tip only when it is not already visible, the
 * saved last-shown time is not today and text has been set, then saves the current time in
 * GenericPrefs. The Handler, with this view as its callback, delivers the delayed message that
 * starts the fade-out.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.preferences.GenericPrefs;

public class HomePageRecommendView extends RelativeLayout implements Handler.Callback {

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that builds the
     * view.
     */
    private Handler handler = new Handler(this);

    private View container;
    private SimpleDraweeView imageView;
    private TextView descView;

    public HomePageRecommendView(Context context) {
        this(context, null);
    }

    public HomePageRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_recomend_view, this);
        container = findViewById(R.id.homepage_recommend_container);
        imageView = (SimpleDraweeView) findViewById(R.id.recommend_image_view);
        descView = (TextView) findViewById(R.id.recommend_desc);
    }

    public final void showOncePerDay() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        // DateUtils.isToday checks the stored millisecond timestamp against today's date in the
        // device time zone.
        boolean isToday = DateUtils.isToday(GenericPrefs.getHomePageRecommendTip());
        if (isToday) {
            return;
        }
        // Checks the text already bound, so setContent must be called first or the tip is never
        // shown.
        if (TextUtils.isEmpty(descView.getText().toString())) {
            return;
        }
        // Message 0 arrives after 8000 ms. handleMessage ignores its contents and only fades out.
        handler.sendEmptyMessageDelayed(0, 8000);
        animateVisibility(true);
        // Saved only after the tip is shown, so skipped calls do not use up the day.
        GenericPrefs.setHomePageRecommendTip(System.currentTimeMillis());
    }

    public final void setContent(String url, String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(url)) {
            setVisibility(GONE);
            return;
        }
        ImageLoader.loadImage(url, imageView);
        descView.setText(content);
    }

    public final void animateVisibility(boolean show) {
        ObjectAnimator objectAnimator;
        if (show) {
            // Made visible before the fade-in starts so the alpha change can be drawn. The hide
            // path does not change visibility here.
            setVisibility(VISIBLE);
            objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        }
        objectAnimator.setDuration(800);
        objectAnimator.start();
        objectAnimator.addListener(new VisibilityAnimatorListener(this, show));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Fades out only while still visible. Returning true marks the message handled.
        if (getVisibility() == VISIBLE) {
            animateVisibility(false);
        }
        return true;
    }
}
