/*
 * A product-detail top image that can play a video in place. bindVideo records the video path and
 * shows the play button, loading the cover image only when a video path exists. A tap anywhere on
 * the view checks the network. Off Wi-Fi it asks for confirmation in a dialog whose positive
 * button gets TopImageDialogClickListener; on Wi-Fi it plays at once. playVideo shows and starts
 * the video and then notifies the DetailRefreshable listener.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.utils.NetworkUtil;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;

public class ProductDetailTopImageItemView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private MYVideoView videoView;
    private View playButton;

    private String videoPath;

    public ProductDetailTopImageItemView(Context context) {
        this(context, null);
    }

    public ProductDetailTopImageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailTopImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.product_detail_item_top_video_image, this);

        this.imageView = (SimpleDraweeView) this.findViewById(R.id.image_view);
        this.videoView = (MYVideoView) this.findViewById(R.id.video_view);
        this.playButton = this.findViewById(R.id.video_play);

        this.setOnClickListener(this);
    }

    /**
     * 播放视频
     */
    final void playVideo() {
        // Nothing happens unless bindVideo has stored a non-empty path.
        if(videoView != null && !TextUtils.isEmpty(videoPath)) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(videoPath);
            videoView.start();

            if(playListener != null) {
                playListener.refresh();
            }
        }
    }

    public final void bindVideo(String videoPath, String imagePath) {
        // An empty video path only hides the play button: imagePath is not displayed and the
        // stored videoPath is not changed.
        if(TextUtils.isEmpty(videoPath)){
            this.playButton.setVisibility(View.GONE);
        }else{
            this.videoPath = videoPath;
            this.playButton.setVisibility(View.VISIBLE);
            ImageLoader.display(imagePath, this.imageView);
        }
    }

    public MYVideoView getVideoView() {
        return videoView;
    }

    @Override
    public void onClick(View v) {
        NetworkUtil.NetworkConnection connection = NetworkUtil.getNetworkConnection(this.getContext());

        // Every state other than WIFI_CONNECTED, including no connection, goes through the
        // confirmation dialog; the cancel button has no listener.
        if(!connection.equals(NetworkUtil.NetworkConnection.WIFI_CONNECTED)){
            MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.sns_detail_play_dialog_tips);
            dialog.setNegativeButton(ResourceUtils.getString(R.string.sns_detail_cancel), null);
            dialog.setPositiveButton(ResourceUtils.getString(R.string.confirm), new TopImageDialogClickListener(this));
            dialog.show();
        }else{
            this.playVideo();
        }
    }

    /**
     * Optional; playVideo skips the refresh call when it is null.
     */
    private DetailRefreshable playListener;

    public void setListener(DetailRefreshable playListener) {
        this.playListener = playListener;
    }
}
