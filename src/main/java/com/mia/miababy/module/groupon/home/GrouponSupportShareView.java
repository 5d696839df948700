/*
 * Share panel for a group-buy support request, with buttons for WeChat chat, Moments and a
 * face-to-face poster. bindShareInfo stores the face-to-face data, colors the digits in the title
 * and starts the countdown. The face button opens SupportPosterDialog directly. Either WeChat
 * button shows a blocking progress dialog and downloads the poster images. Then, acting as the
 * PosterLoadCallback, it renders a GrouponSupportSharePosters to a PNG file and shares it to the
 * target remembered in clickedView.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.GrouponFaceToFace;
import com.mia.miababy.module.groupon.detail.GrouponCountDownView;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

import java.io.File;

/**
 * 拼团 助力分享
 */
public class GrouponSupportShareView extends LinearLayout implements View.OnClickListener, PosterLoadCallback {

    /**
     * Only bindShareInfo sets this, and onClick reads its fields directly. So share info with a
     * non-null face_to_face must be bound before any button is clicked.
     */
    private GrouponFaceToFace face;
    private TextView titleView;
    private GrouponCountDownView countDownView;
    private LinearLayout wechatButton;
    private LinearLayout faceButton;
    private LinearLayout momentsButton;

    private MYProgressDialog progressDialog;
    /**
     * Remembers which button started the share, so the later onAllLoaded callback can choose chat
     * or Moments.
     */
    private View clickedView;

    public GrouponSupportShareView(Context context) {
        this(context, null);
    }

    public GrouponSupportShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponSupportShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.groupon_support_share, this);
        this.setOrientation(LinearLayout.VERTICAL);

        titleView = this.findViewById(R.id.title);
        countDownView = this.findViewById(R.id.count_down);

        wechatButton = this.findViewById(R.id.share_to_wechat);
        wechatButton.setOnClickListener(this);
        faceButton = this.findViewById(R.id.share_to_face);
        faceButton.setOnClickListener(this);
        momentsButton = this.findViewById(R.id.share_to_moments);
        momentsButton.setOnClickListener(this);
    }

    public final void bindShareInfo(long itemId, GrouponDetailShareInfo shareInfo) {
        if (shareInfo != null) {
            this.face = shareInfo.face_to_face;
            // Each run of digits in the title is colored 0xFFFF4A4A, for example the 3 in a title
            // like "need 3 more".
            titleView.setText(new SpanBuilder(shareInfo.display_title, "(\\d)+").color(0xFFFF4A4A).build());
            countDownView.start(itemId, shareInfo.remaining_second);
        }
    }

    @Override
    public void onClick(View v) {
        clickedView = v;
        if (v.getId() == R.id.share_to_face) {
            SupportPosterDialog posterDialog = new SupportPosterDialog(getContext());
            posterDialog.show();
            posterDialog.showFace(face);
            return;
        }

        // The dialog can't be cancelled, so the user waits until onAllLoaded or onPosterFailed
        // dismisses it. Both callbacks expect this field to have been set here.
        progressDialog = new MYProgressDialog(getContext());
        progressDialog.setMessage(R.string.sns_card_share_going);
        progressDialog.setCancelable(false);
        progressDialog.show();
        //先下载图片，后生成图片
        GrouponSupportSharePosters.loadImagesThen(face.item_pic, face.wechat_img, this);
    }

    @Override
    public final void onAllLoaded() {
        progressDialog.dismiss();
        // The poster is built and bound offscreen. It is measured at exactly 282dp wide with an
        // unspecified height, so its layout decides the height before it is saved as an image.
        GrouponSupportSharePosters posters = new GrouponSupportSharePosters(getContext());
        posters.bindFace(face);

        posters.measure(MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(282f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = 282;

        File fileName = StorageUtils.createUniqueFile(".png");
        String path = AppUtils.saveViewAsImage(posters, width, Bitmap.CompressFormat.PNG, fileName);
        // The last argument of shareImageFile is true for Moments and false for a chat. Any other
        // clicked view saves the file but shares nothing.
        switch (clickedView.getId()) {
            case R.id.share_to_moments:
                WeixinShareUtils.shareImageFile(path, null, true);
                break;
            case R.id.share_to_wechat:
                WeixinShareUtils.shareImageFile(path, null, false);
                break;
        }
    }

    @Override
    public final void onPosterFailed() {
        // Closes the progress dialog opened in onClick and shows the share-failed message instead.
        progressDialog.dismiss();
        AppUtils.showToastRes(R.string.sns_card_share_failed);
    }
}
