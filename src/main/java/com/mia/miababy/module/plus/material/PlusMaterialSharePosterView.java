/*
 * Lays out a share poster for one subject: up to three of its images, optional product details
 * with a QR code, the logged-in user's avatar and the subject text. preloadImages fetches images
 * ahead of time and reports through a PosterLoadListener. A static block preloads the plus
 * member's avatar when the class loads. bindSubject sizes the image grid from the cell size
 * computed in the constructor from the screen width.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.ArrayList;

public class PlusMaterialSharePosterView extends LinearLayout {
    private SimpleDraweeView imageOne;
    private SimpleDraweeView imageTwo;
    private SimpleDraweeView imageThree;
    private RelativeLayout productInfoLayout;
    private TextView titleText;
    private TextView priceText;
    private TextView discountText;

    private SimpleDraweeView userHeadImage;
    private TextView contentText;

    private ImageView qrImage;
    private int padding;
    private int itemSize;

    public PlusMaterialSharePosterView(Context context) {
        this(context, null);
    }

    public PlusMaterialSharePosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMaterialSharePosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(this.getContext(), R.layout.plus_material_share_poster, this);
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.color.white);

        this.padding = DensityUtil.dpToPx(5);
        // Three cells fit the screen width less 15 dp. At 3 px per dp on a 1080 px screen, that is
        // (1080 - 45) / 3 = 345 px each.
        this.itemSize = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(15)) / 3;
        this.imageOne = (SimpleDraweeView) this.findViewById(R.id.one);
        this.imageTwo = (SimpleDraweeView) this.findViewById(R.id.two);
        this.imageThree = (SimpleDraweeView) this.findViewById(R.id.three);
        this.productInfoLayout = (RelativeLayout) this.findViewById(R.id.productInfoLayout);
        this.titleText = (TextView) this.findViewById(R.id.title);
        this.priceText = (TextView) this.findViewById(R.id.price);
        this.discountText = (TextView) this.findViewById(R.id.discount);
        this.userHeadImage = (SimpleDraweeView) this.findViewById(R.id.userHeadImage);
        this.contentText = (TextView) this.findViewById(R.id.content);

        this.qrImage = (ImageView) this.findViewById(R.id.qrImage);
    }

    static {
        // Runs once, when the class is first loaded, and reads the session state of that moment.
        if (UserSessionApi.isPlusMember()) {
            ImageLoader.preload(UserSessionApi.getLoggedInUser().user_plus_info.wechat_icon);
        }
    }

    public static void preloadImages(ArrayList<String> paths, PosterLoadListener listener) {
        // With no paths the listener is never called.
        if (paths == null || paths.isEmpty()) {
            return;
        }

        // One counter is shared by all the loads, so completion is reported once for the whole
        // set.
        ImageLoadCounter counter = new ImageLoadCounter(paths.size(), listener);
        for (String s : paths) {
            ImageLoader.load(s, counter);
        }
    }

    /**
     * Returns at once for a null subject, leaving the previous poster content in place.
     */
    public final void bindSubject(MYSubject subject, MYUserBoughtRecord record) {
        if (subject == null) {
            return;
        }

        // small_image_url must not be null, since its size is read outside the try.
        int count = subject.small_image_url.size();

        RelativeLayout.LayoutParams oneParams = (RelativeLayout.LayoutParams) imageOne.getLayoutParams();
        RelativeLayout.LayoutParams twoParams = (RelativeLayout.LayoutParams) imageTwo.getLayoutParams();
        RelativeLayout.LayoutParams threeParams = (RelativeLayout.LayoutParams) imageThree.getLayoutParams();

        // The large image spans two cells plus the 5 dp gap. With 345 px cells and 15 px padding,
        // it is 705 px high.
        oneParams.height = itemSize * 2 + padding;
        // A single image fills the width alone. Any other count, zero included, shows the two side
        // cells. With zero images, get(0) throws inside the try, so nothing after it in the try is
        // bound.
        if (count == 1) {
            oneParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            imageTwo.setVisibility(GONE);
            imageThree.setVisibility(GONE);
        } else {
            oneParams.width = itemSize * 2 +padding;
            twoParams.width = twoParams.height = itemSize;
            threeParams.width = threeParams.height = itemSize;
            imageTwo.setVisibility(VISIBLE);
            imageThree.setVisibility(VISIBLE);
        }

        try {
            ImageLoader.display(subject.small_image_url.get(0), imageOne);
            if (imageTwo.getVisibility() == VISIBLE) {
                ImageLoader.display(subject.small_image_url.get(1), imageTwo);
            }
            if (imageThree.getVisibility() == VISIBLE) {
                // With only two subject images, the third cell shows the product image from
                // record, or nothing when record is null.
                String url = subject.small_image_url.size() < 3 ? (record != null ? record.item_img : null) : subject.small_image_url.get(2);
                ImageLoader.display(url, imageThree);
            }

            if (record != null) {
                // The product details and QR code appear only when there is a bought record.
                productInfoLayout.setVisibility(VISIBLE);

                // The QR code encodes the product url after SecurityUtils appends its sign.
                qrImage.setImageBitmap(QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(record.item_url)));
                titleText.setText(record.item_name);
                priceText.setText(NumberFormatUtils.format(record.sale_price));
                if (TextUtils.isEmpty(record.promotion_range)) {
                    discountText.setVisibility(GONE);
                } else {
                    discountText.setVisibility(VISIBLE);
                    discountText.setText(record.promotion_range);
                }


            } else {
                productInfoLayout.setVisibility(GONE);
            }

        } catch (Exception e) {
            // ignore
        }


        // Needs a logged-in user; the avatar is skipped when there is no plus info. Unlike the
        // block above, a failure here is not caught.
        if (UserSessionApi.getLoggedInUser().user_plus_info != null) {
            ImageLoader.display(UserSessionApi.getLoggedInUser().user_plus_info.wechat_icon, userHeadImage);
        }
        // The content text is set even when image binding failed above.
        contentText.setText(subject.getContentDesc());
    }

}
