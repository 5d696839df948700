/*
 * Lays out a shareable poster for a group card. bindSubject fills the images, author row, title,
 * text, a QR code and three recommended titles from one MYSubject. The images use a square grid
 * measured in the constructor: either one large image spanning two cells beside two small ones, or
 * a single full-width image. loadImages is a separate static helper. It starts bitmap loads for up
 * to three URLs and reports completion through CountingBitmapListener, so a caller can wait for
 * the images.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.ArrayList;

public class MiYaGroupCardSharePosterView extends LinearLayout {
    private int imageGap;
    private int imageSize;
    private SimpleDraweeView firstImage;
    private SimpleDraweeView secondImage;
    private SimpleDraweeView thirdImage;
    private ImageView triangleIcon;
    private SimpleDraweeView headImageView;
    private TextView nameView;
    private TextView descView;
    private TextView titleView;
    private TextView contentView;
    private LinearLayout qrLayout;
    private ImageView qrCodeView;
    private TextView cardTitleView1;
    private TextView cardTitleView2;
    private TextView cardTitleView3;

    public MiYaGroupCardSharePosterView(Context context) {
        this(context, null);
    }

    public MiYaGroupCardSharePosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiYaGroupCardSharePosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(this.getContext(), R.layout.miyagroup_card_share_poster, this);
        this.imageGap = DensityUtil.dpToPx(5.0F);
        // Width of one grid cell: the screen width minus 15dp, split in three. Example: a 1080px
        // screen at density 3 gives (1080 - 45) / 3 = 345px, and the large image, two cells plus
        // the 15px gap, is 705px.
        this.imageSize = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(15.0F)) / 3;
        this.firstImage = (SimpleDraweeView) this.findViewById(R.id.one);
        this.secondImage = (SimpleDraweeView) this.findViewById(R.id.two);
        this.thirdImage = (SimpleDraweeView) this.findViewById(R.id.three);
        this.triangleIcon = (ImageView) this.findViewById(R.id.triangle_icon);
        this.headImageView = (SimpleDraweeView) this.findViewById(R.id.headImage);
        this.nameView = (TextView) this.findViewById(R.id.name);
        this.descView = (TextView) this.findViewById(R.id.desc);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.contentView = (TextView) this.findViewById(R.id.content);
        this.qrLayout = (LinearLayout) this.findViewById(R.id.qrLayout);
        this.qrCodeView = (ImageView) this.findViewById(R.id.qrCode);
        this.cardTitleView1 = (TextView) this.findViewById(R.id.cardTitle1);
        this.cardTitleView2 = (TextView) this.findViewById(R.id.cardTitle2);
        this.cardTitleView3 = (TextView) this.findViewById(R.id.cardTitle3);
    }

    private static String getFriendsShareUrl(ArrayList<MYShareContent> contents) {
        // Returns the first friends-platform URL, or an empty string when none matches. A null
        // list throws, and bindSubject's try block absorbs that.
        for (MYShareContent shareData : contents){
            if (shareData.platform == MYShareContent.SharePlatform.friends){
                return shareData.share_mia_url;
            }
        }
         return "";
    }

    public static void loadImages(ArrayList<String> images, @NonNull BitmapLoadListener listener) {
        // With no URLs, the listener is told at once, so callers are not left waiting.
        if(images == null || images.isEmpty()) {
            listener.onLoaded();
            return ;
        }

        // At most three bitmaps are loaded, matching the three poster slots, and the counting
        // listener is sized to the loads actually started. Example: five URLs start three loads.
        int size = Math.min(3, images.size());
        CountingBitmapListener countingListener = new CountingBitmapListener(size, listener);
        for (int index = 0; index < size; ++index) {
            String url = images.get(index);
            ImageLoader.loadBitmap(url, countingListener);
        }

    }

    public final void bindSubject(MYSubject subject) {
        if(subject != null) {
            // With no images, all three image views are hidden, including the large one.
            if (subject.image_url == null || subject.image_url.isEmpty()) {
                this.firstImage.setVisibility(View.GONE);
                this.secondImage.setVisibility(View.GONE);
                this.thirdImage.setVisibility(View.GONE);
    
            } else {
                boolean isBlog = "blog".equals(subject.type);
                ArrayList<String> photos = subject.image_url;
                RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) this.firstImage.getLayoutParams();
                RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) this.secondImage.getLayoutParams();
                RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) this.thirdImage.getLayoutParams();
                 // The large image is always two cells plus a gap tall. The existing layout params
                 // objects are changed in place.
                 firstParams.height = this.imageSize * 2 + this.imageGap;
                // Blog subjects, and subjects with fewer than three photos, show one image at full
                // width (-1 is MATCH_PARENT).
                if (isBlog || photos.size() < 3) {
                     firstParams.width = -1;
                     this.secondImage.setVisibility(View.GONE);
                     this.thirdImage.setVisibility(View.GONE);
    
                } else {
                     // With three or more photos, the large image is two cells wide and the next
                     // two photos fill square cells. Photos past the third are not shown.
                     firstParams.width = this.imageSize * 2 + this.imageGap;
                     secondParams.width = secondParams.height = this.imageSize;
                     thirdParams.width = thirdParams.height = this.imageSize;
                     this.secondImage.setVisibility(View.VISIBLE);
                     this.thirdImage.setVisibility(View.VISIBLE);
                     ImageLoader.displayImage(photos.get(1), this.secondImage);
                     ImageLoader.displayImage(photos.get(2), this.thirdImage);
                }
    
                this.firstImage.setVisibility(View.VISIBLE);
                 // Blog posters take the large image from cover_image instead of the first photo,
                 // so a blog subject needs a cover image.
                 ImageLoader.displayImage(isBlog ? subject.cover_image.getUrl() : subject.image_url.get(0), this.firstImage);
            }
    
            // Knowledge subjects hide the avatar, name and triangle, and every other type shows
            // them. user_info is still read below for every type, so it must be set.
            if ("knowledge".equals(subject.type)) {
                 this.headImageView.setVisibility(GONE);
                 this.nameView.setVisibility(GONE);
                 this.triangleIcon.setVisibility(GONE);
            } else {
                 this.headImageView.setVisibility(VISIBLE);
                 this.nameView.setVisibility(VISIBLE);
                 this.triangleIcon.setVisibility(VISIBLE);
                 ImageLoader.displayImage(subject.user_info.icon, this.headImageView);
                 this.nameView.setText(subject.user_info.getName());
            }
    
            if (TextUtils.isEmpty(subject.user_info.doozer_intro)) {
                 descView.setVisibility(GONE);
            } else {
                 descView.setVisibility(VISIBLE);
                 descView.setText("[" + subject.user_info.doozer_intro + "]");
            }
    
            titleView.setText(subject.title);
            contentView.setText(subject.text);
            // The QR code is set first, so it stays even if a later step throws. Any exception
            // here, for example fewer than three recommended blogs, stops the rest of this block
            // silently.
            try {
                qrCodeView.setImageBitmap((QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(getFriendsShareUrl(subject.share_info)))));
                cardTitleView1.setText(subject.recommend_blogs.get(0).title);
                cardTitleView2.setText(subject.recommend_blogs.get(1).title);
                cardTitleView3.setText(subject.recommend_blogs.get(2).title);
            } catch (Exception e) {
            }
        }
    }

}
