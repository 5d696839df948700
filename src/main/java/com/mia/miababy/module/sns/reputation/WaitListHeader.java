/*
 * List header with a top image and a main section. setIamgeUrl sizes the image to the MYImage's
 * aspect ratio and loads it, setJumpUrl stores where a tap on the image leads, and
 * setMainLayoutVisible shows or hides the main section. A tap opens the stored URL or scheme, and
 * does nothing while none is set.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityNavigator;

public class WaitListHeader extends LinearLayout implements View.OnClickListener {

    private Context context;
    private SimpleDraweeView topImage;
    private LinearLayout mainLayout;
    private String jumpUrl;
    public WaitListHeader(Context context) {
        this(context, null);
    }

    public WaitListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.wait_list_header, this);
        topImage = (SimpleDraweeView) this.findViewById(R.id.top_view);
        mainLayout = (LinearLayout) this.findViewById(R.id.main_layout);
        topImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_view:
                if (!TextUtils.isEmpty(jumpUrl))
                    ActivityNavigator.openUrlOrScheme(getContext(), jumpUrl);
                break;
        }
    }


    /**
     * mapToken must not be null. The aspect ratio fixes the view's height relative to its width,
     * whether or not the image has loaded.
     */
    public void setIamgeUrl(MYImage mapToken) {
        topImage.setAspectRatio(mapToken.getAspectRatio());
        ImageLoader.load(mapToken.url, topImage);
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setMainLayoutVisible(int visible){
       mainLayout.setVisibility(visible);
    }

}
