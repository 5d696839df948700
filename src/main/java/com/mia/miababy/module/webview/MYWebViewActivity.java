/*
 * Hosts a web page fragment under a header whose title, close button and right button the page can
 * change, so the header and the page stay in step. The url comes from the launching intent, and
 * the activity registers itself as the fragment's listener. The fragment's callbacks then drive
 * the header: the title, a progress bar, the share icon and a custom right button. After each page
 * finishes, two probes are sent to the page, and their answers come back through onJsPrompt under
 * the same keys. The right button's text decides what a click does: empty text shares the page,
 * and a label opens rightButtonUrl.
 */
package com.mia.miababy.module.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.App;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.utils.ActivityNavigator;

import org.json.JSONObject;

@PageTrack
@SwipeBackDisabled
public class MYWebViewActivity extends BaseActivity implements View.OnClickListener, WebViewListener {
    private TextView titleTextView;
    ImageView titleImage;
    private TextView rightButton;
    private WebViewFragment webFragment;
    /**
     * Title from the intent extra; while it is non-empty, titles reported by the page never
     * replace it.
     */
    private String title;
    private ProgressBar progressBar;
    /**
     * Target opened when the right button shows a text label; it is set only from the page's
     * navigation bar info.
     */
    private String rightButtonUrl;
    private ImageView closeButton;
    private CommonHeader header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_webview);

        progressBar = (ProgressBar)findViewById(R.id.progress);

        Intent thisIntent = this.getIntent();
        // A launch through a data uri reads the url from its "url" query parameter; any other
        // launch reads the "url" extra.
        Uri data = thisIntent.getData();
        String url = null;
        if (data != null) {
            url = data.getQueryParameter("url");
        } else {
            url = thisIntent.getStringExtra("url");
        }
        if (TextUtils.isEmpty(url)) {
            this.finish();
        }
        this.webFragment =  WebViewFragment.newInstance(url);
        this.webFragment.setListener(this);

        header = (CommonHeader)this.findViewById(R.id.commonHeader);
        this.header.getLeftButton().setOnClickListener(this);

        // A new ImageView has no id, so its clicks fall to the default branch of onClick and
        // finish the activity; it stays hidden until the first in-page back step.
        this.closeButton = new ImageView(this);
        Drawable drawable = this.getResources().getDrawable(R.drawable.webview_title_bar_close);
        ColorStateList colorStateList = App.getInstance().getResources().getColorStateList(R.drawable.webview_title_bar_close_btn_color);
        Drawable tintedDrawable;
        if (drawable == null) {
            tintedDrawable = null;
        } else {
            tintedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(tintedDrawable, colorStateList);
        }
        this.closeButton.setImageDrawable(tintedDrawable);
        this.closeButton.setOnClickListener(this);
        this.closeButton.setVisibility(View.GONE);
        this.header.getLeftContainer().addView(this.closeButton);

        this.rightButton = this.header.getRightButton();
        this.rightButton.setOnClickListener(this);
        this.rightButton.setVisibility(View.GONE);
        this.titleTextView = this.header.getTitleTextView();

        this.titleImage = new ImageView(this);
        this.header.getCenterContainer().addView(this.titleImage);

        this.title = this.getIntent().getStringExtra("title");
        this.setTitleText(this.title);
        // Added last, after the listener and header views are set up, so the fragment's callbacks
        // can reach initialised fields.
        this.getSupportFragmentManager().beginTransaction().add(R.id.container, this.webFragment).commitAllowingStateLoss();
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    @Override
    public final void onCloseWindow() {
        this.finish();
    }

    @Override
    public final void onTitleReceived(String title) {
        // A non-empty intent title wins over the page title.
        if(TextUtils.isEmpty(this.title)){
            this.titleTextView.setText(title);
        }
    }

    @Override
    public final void onPageStarted(String url) {
        try {
            // For example, "...?miaShare=%20show" decodes and trims to "show", which shows the
            // share icon; a missing or different value, or a parse failure, hides the button.
            String miaShare = Uri.parse(url).getQueryParameter("miaShare");
            boolean showShareMenu = miaShare != null && "show".equals(miaShare.trim());
            this.setRightButtonIcon(showShareMenu ? R.drawable.btn_title_bar_share : 0);
        } catch (Exception e) {
            this.setRightButtonIcon(0);
        }
    }

    @Override
    public final void onJsPrompt(String promptKey,String promptValue){
        if (TextUtils.isEmpty(promptKey)) {
            return;
        }
        switch(promptKey){
            case "show_share_button": //显示分享按钮
                // The probe sends the result of a typeof test, so only the exact string "true"
                // shows the icon.
                if ("true".equals(promptValue)) {
                    this.setRightButtonIcon(R.drawable.btn_title_bar_share);
                }
                break;
            case "share_web_page": //覆写了getMiaShareInfo,调用分享功能
                // This key is requested by a right-button click while the button is in icon mode.
                this.webFragment.resetShareType();
                this.webFragment.handleShareData(promptValue);
                break;
            case "get_navigation_bar_info": //自定义导航栏信息
                try{
                    // Expected shape is
                    // {"titleImage":"...","rightButton":{"label":"...","url":"..."}}; the ' '
                    // reply sent when the page lacks the function is not valid JSON, so it throws
                    // and is ignored here.
                    JSONObject json = new JSONObject(promptValue);
                    String titleImage = json.optString("titleImage");
                    if(!TextUtils.isEmpty(titleImage)){
                        this.titleTextView.setVisibility(View.GONE);
                        this.titleImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(titleImage, new ShareActivityImageCallback(this));
                    }

                    JSONObject button = json.optJSONObject("rightButton");
                    if(button != null){
                        String label = button.optString("label");
                        this.rightButtonUrl = button.optString("url");
                        this.rightButton.setText(label);
                        // Clearing the icon and setting a label switches onClick to open
                        // rightButtonUrl instead of sharing.
                        this.rightButton.setBackgroundResource(0);
                        this.rightButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public final void onPageFinished(){
        // Runs after every page load, so each new page can re-declare its share button and
        // navigation bar.
        this.webFragment.callJsPrompt("show_share_button", "typeof getMiaShareInfo == 'function'");
        this.webFragment.callJsPrompt("get_navigation_bar_info","typeof getMiaWebViewNavigationBarInfo == 'function' ? JSON.stringify(getMiaWebViewNavigationBarInfo()) : ' '");
        if(TextUtils.isEmpty(this.title)){
            this.setTitleText(this.webFragment.getTitle());
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        this.progressBar.setProgress(progress);
        // Hidden at exactly 100, and shown again for any lower value.
        this.progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Stepping back inside the page history reveals the close button, so the user can leave
        // the activity in one tap.
        if (this.webFragment.canGoBack()) {
            this.webFragment.goBack();
            this.closeButton.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_left_btn:
                this.onBackPressed();
                break;
            case R.id.header_right_btn:
                // Empty text means icon mode, because setRightButtonIcon clears the text; a label
                // set from navigation bar info makes the text non-empty.
                if(TextUtils.isEmpty(this.rightButton.getText())){
                    this.webFragment.callJsPrompt("share_web_page", "typeof getMiaShareInfo == 'function' ? JSON.stringify(getMiaShareInfo()) : null");
                }else {
                    ActivityNavigator.openUrlOrScheme(this, this.rightButtonUrl);
                }
                break;
            // Reached by the close button, whose view has no id.
            default:
                this.finish();
                break;
        }
    }

    /**
     * Clearing the text puts the button in share mode for onClick; resId 0 removes the background
     * and hides the button.
     */
    private void setRightButtonIcon(int resId) {
        this.rightButton.setText(null);
        this.rightButton.setBackgroundResource(resId);
        int visibility = resId == 0? View.GONE : View.VISIBLE;
        this.rightButton.setVisibility(visibility);
    }

    /**
     * Swaps back from a title image to plain text.
     */
    private void setTitleText(String text){
        this.titleTextView.setText(text);
        this.titleTextView.setVisibility(View.VISIBLE);
        this.titleImage.setVisibility(View.GONE);
    }
}
