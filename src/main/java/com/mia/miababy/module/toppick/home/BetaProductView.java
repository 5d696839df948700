/*
 * Renders one beta-test product row with its inspector avatars. bindProduct fills the image, name,
 * description and a price whose number is enlarged, then chooses the layout from the status
 * string. Status 1 shows remaining stock and inspectors, 2 shows either the report count or a
 * sold-out bar with inspectors, and 3 and 4 show the report count. ProductLayoutListener measures
 * once how many avatars fit in a line and stores it in the static fields shared by all rows. Until
 * then showInspectors draws no avatars, and the listener redraws them afterwards. The row's tag
 * holds the product id that onClick opens.
 */
package com.mia.miababy.module.toppick.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BetaProductInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;

public final class BetaProductView extends LinearLayout implements View.OnClickListener {
    /**
     * -1 means not yet measured. ProductLayoutListener sets it for every instance, so only rows
     * built before then register a listener.
     */
    static int maxAvatars = -1;
    /**
     * Width in pixels left for avatars beside the inspector label, set by ProductLayoutListener.
     */
    static int contentWidth;

    private SimpleDraweeView avatarImage;
    private TextView statusText;
    private TextView nameText;
    private TextView descText;
    private TextView priceText;
    private TextView betaStatusText;
    private View progressContainer;
    private TextView progressText;
    private ProgressBar progressBar;
    View inspectorContainer;
    View inspectorView;
    private ImageView moreInspectorIcon;
    private FlowLayout inspectorList;
    private TextView reportCountText;
    /**
     * Last bound product, which ProductLayoutListener reads to redraw the inspectors after
     * measuring.
     */
    BetaProductInfo product;

    public BetaProductView(Context context) {
        super(context);
        View view = inflate(this.getContext(), R.layout.toppick_beta_product_item, this);
        this.avatarImage = (SimpleDraweeView)view.findViewById(R.id.product_image);
        this.statusText = (TextView)view.findViewById(R.id.product_status);
        this.nameText = (TextView)view.findViewById(R.id.product_name);
        this.descText = (TextView)view.findViewById(R.id.product_desc);
        this.priceText = (TextView)view.findViewById(R.id.product_price);
        this.betaStatusText = (TextView)view.findViewById(R.id.beta_status);
        this.progressContainer = view.findViewById(R.id.beta_progress_container);
        this.progressText = (TextView)view.findViewById(R.id.beta_progress_text);
        this.progressBar = (ProgressBar)view.findViewById(R.id.beta_progress);
        this.inspectorContainer = view.findViewById(R.id.inspector_container);
        this.inspectorView = view.findViewById(R.id.inspector);
        this.moreInspectorIcon = (ImageView)view.findViewById(R.id.more_inspector);
        this.inspectorList = (FlowLayout)view.findViewById(R.id.inspector_list);
        // Keeps the avatars to one line, matching the count computed for a single row.
        this.inspectorList.setMaxLines(1);
        this.reportCountText = (TextView)view.findViewById(R.id.report_count);
        // Measuring waits for a layout pass, because widths are zero before it.
        if (maxAvatars == -1) {
            this.inspectorView.getViewTreeObserver().addOnGlobalLayoutListener(new ProductLayoutListener(this));
        }

        this.setOnClickListener(this);
    }

    private void showReportCount(String reportCount) {
        // A missing count becomes an empty string so the span range below can still be computed.
        if(TextUtils.isEmpty(reportCount)) {
            reportCount = "";
        }
        this.reportCountText.setVisibility(View.VISIBLE);
        // Colors the range from index 3 to the count length plus 4, which relies on the resource
        // placing the count at offset 3; e.g. count "12" gives 3 to 6.
        SpanBuilder builder = new SpanBuilder(ResourceUtils.getString(R.string.toppick_beta_report_count, reportCount), 3, reportCount.length() + 3 + 1).setForegroundColor(R.color.toppick_beta_report_count);
        this.reportCountText.setText(builder.build());
    }

    void showInspectors(ArrayList<MYUser> userList) {
        if(userList != null && !userList.isEmpty()) {
            this.inspectorContainer.setVisibility(View.VISIBLE);
            int horizontalSpacing;
            // When there are more users than fit, the spacing spreads the leftover width evenly
            // between the maxAvatars slots. E.g. 310dp with 9 avatars of 24dp leaves 94dp over 8
            // gaps, about 11dp each. Otherwise the gap is a fixed 10dp.
            if(userList.size() > maxAvatars) {
                this.moreInspectorIcon.setVisibility(View.GONE);
                horizontalSpacing = (contentWidth - maxAvatars * DensityUtil.dpToPx(24)) / (maxAvatars - 1);
            }else {
                horizontalSpacing = DensityUtil.dpToPx(10);
                this.moreInspectorIcon.setVisibility(View.GONE);
            }

            this.inspectorList.setHorizontalSpacing(horizontalSpacing);

            // While maxAvatars is -1 the bound is negative, so no avatar is drawn. Child views are
            // reused across binds and created only for slots that have none yet.
            for(int i = 0; i < Math.min(userList.size(), maxAvatars); ++i) {
                SimpleDraweeView avatarView = (SimpleDraweeView)this.inspectorList.getChildAt(i);
                if(avatarView == null) {
                    avatarView = new SimpleDraweeView(this.getContext());
                    avatarView.getHierarchy().setPlaceholderImage(R.drawable.default_header);
                    RoundingParams roundingParams = new RoundingParams();
                    roundingParams.setBorder(0xFFEDEDED, DensityUtil.dpToPx(0.5F));
                    roundingParams.setRoundAsCircle(true);
                    avatarView.getHierarchy().setRoundingParams(roundingParams);
                    avatarView.setLayoutParams(new FlowLayout.LayoutParams(DensityUtil.dpToPx(24), DensityUtil.dpToPx(24)));
                    avatarView.setOnClickListener(new InspectorClickListener(this, avatarView));
                    this.inspectorList.addView(avatarView);
                    this.inspectorList.requestLayout();
                }

                avatarView.setVisibility(View.VISIBLE);
                // 最后一个位置显示“更多”图标
                if(i == maxAvatars - 1) {
                    avatarView.setImageResource(R.drawable.toppick_more_inspector);
                    avatarView.setTag(null);
                }else {
                    // Other slots load the user's icon and keep the user in the tag for
                    // InspectorClickListener.
                    ImageLoader.loadImage(userList.get(i).icon, avatarView);
                    avatarView.setTag(userList.get(i));
                }
            }

            // Hides children left over from an earlier bind with more users, starting at the
            // current user count.
            for(int j = userList.size(); j < this.inspectorList.getChildCount(); ++j) {
                this.inspectorList.getChildAt(j).setVisibility(View.GONE);
            }
        }else {
            this.inspectorContainer.setVisibility(View.GONE);
        }
    }

    public final void bindProduct(BetaProductInfo product) {
        this.product = product;
        ImageLoader.loadImage(product.pic, this.avatarImage);
        this.nameText.setText(product.name);
        this.descText.setText(product.short_info);
        String priceText = NumberFormatUtils.formatString(product.pick_price);
        String priceSign = ResourceUtils.getString(R.string.toppick_product_price);
        if(priceText == null) {
            priceText = "";
        }
        String fullPrice = priceSign + priceText;
        // Enlarges only the number after the currency sign to 20sp, e.g. sign length 1 with "99"
        // covers 1 to 3.
        int start = priceSign.length();
        int end = priceSign.length() + priceText.length();
        SpanBuilder spanBuilder = new SpanBuilder(fullPrice, start, end).setTextSize(DensityUtil.spToPx(20));
        this.priceText.setText(spanBuilder.build());
        switch (product.status) {
            case "1":
                this.betaStatusText.setVisibility(View.VISIBLE);
                this.betaStatusText.setText(R.string.toppick_beta_status_beta);
                this.statusText.setText(R.string.toppick_product_status_beta);
                this.progressContainer.setVisibility(View.VISIBLE);
                this.progressText.setText(ResourceUtils.getString(R.string.toppick_beta_product_remaining_amount, product.stock_quantity));
                // Converts the sale fraction to a percent, truncated, e.g. 0.456 gives 45.
                this.progressBar.setProgress((int)(product.sale_percent * 100.0F));
                this.reportCountText.setVisibility(View.GONE);
                this.showInspectors(product.beta_user);
                // A non-empty tag lets onClick open the product; statuses 1 to 3 store the id.
                this.setTag(product.id);
                break;
            case "2":
                this.betaStatusText.setVisibility(View.VISIBLE);
                // Three or more reports use the same threshold BetaIndexCallback uses to list
                // them. Fewer reports show a full sold-out bar and the inspectors instead.
                if(product.report_list != null && product.report_list.size() >= 3) {
                    this.betaStatusText.setText(R.string.toppick_beta_status_look_report);
                    this.progressContainer.setVisibility(View.GONE);
                    this.showReportCount(product.report_counts);
                    this.inspectorContainer.setVisibility(View.GONE);
                }else {
                    this.betaStatusText.setText(R.string.toppick_beta_status_waiting_report);
                    this.progressContainer.setVisibility(View.VISIBLE);
                    this.progressText.setText(R.string.toppick_beta_product_sell_out);
                    this.progressBar.setProgress(100);
                    this.reportCountText.setVisibility(View.GONE);
                    this.showInspectors(product.beta_user);
                }
                this.statusText.setText(R.string.toppick_product_status_beta);
                this.setTag(product.id);
                break;
            case "3":
                this.betaStatusText.setVisibility(View.VISIBLE);
                this.betaStatusText.setText(R.string.toppick_beta_status_online);
                this.statusText.setText(R.string.toppick_product_status_completed);
                this.progressContainer.setVisibility(View.GONE);
                this.showReportCount(product.report_counts);
                this.inspectorContainer.setVisibility(View.GONE);
                this.setTag(product.id);
                break;
            case "4":
                this.betaStatusText.setVisibility(View.INVISIBLE);
                this.statusText.setText(R.string.toppick_product_status_completed);
                this.progressContainer.setVisibility(View.GONE);
                this.showReportCount(product.report_counts);
                this.inspectorContainer.setVisibility(View.GONE);
            // Status 4 has no break, so it continues here and clears the tag, and like any unknown
            // status its row opens nothing on tap. Unknown statuses leave the other views as the
            // previous bind set them.
            default:
                this.setTag(null);
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        // The tag is either a product id string or null, so the cast holds; an empty id is ignored
        // too.
        String id = (String)this.getTag();
        if(!TextUtils.isEmpty(id)) {
            ActivityNavigator.openProductDetailById(this.getContext(), id);
        }
    }

}
