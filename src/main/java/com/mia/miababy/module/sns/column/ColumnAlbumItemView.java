/*
 * Renders one MYSubject as an album article card. The card shows the column name, cover image,
 * title and view count, the author's avatar and name with an expert badge, a row of expert labels,
 * a row of #topic# labels, and the comment and like counts. bind fills every part and clears the
 * author and article parts when they are missing, so a reused view keeps no old values there.
 * fillLabels reuses the TextViews already in a label row. Clicks on the card and its parts all
 * reach onClick, which opens the author's space, a topic or the card details depending on the
 * clicked view's id.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public final class ColumnAlbumItemView extends LinearLayout implements View.OnClickListener {

    /**
     * The last subject passed to bind; onClick reads it, so a click needs an earlier bind with a
     * non-null subject.
     */
    private MYSubject subject;
    private FlowLayout tagLayout;
    private RatioFrescoImageView headImage;
    private SimpleDraweeView expertImage;
    private TextView columnNameView;
    private TextView nameView;
    private TextView expertInfoView;
    private TextView followView;
    private TextView commentView;
    private TextView likeView;
    private View dividerView;
    private FlowLayout topicLayout;
    private Context context;
    /**
     * Only checked for null in onClick; when a listener is set, a click on the column name opens
     * nothing.
     */
    private ColumnAlbumClickListener listener;


    public ColumnAlbumItemView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        // This view's id is not set here, so its clicks reach the default branch of onClick and
        // open the card details.
        this.setOnClickListener(this);
        this.inflate(context, R.layout.column_album_item, this);

        this.headImage = (RatioFrescoImageView) this.findViewById(R.id.headImage);
        this.headImage.setOnClickListener(this);
        this.columnNameView = (TextView) this.findViewById(R.id.columnName);
        this.columnNameView.setOnClickListener(this);
        this.nameView = (TextView) this.findViewById(R.id.name);
        this.nameView.setOnClickListener(this);
        this.tagLayout = (FlowLayout) this.findViewById(R.id.tagFlowLayout);
        this.tagLayout.setHorizontalSpacing(DensityUtil.dpToPx(5));
        this.expertImage = (SimpleDraweeView) this.findViewById(R.id.expertImg);
        this.expertInfoView = (TextView) this.findViewById(R.id.expertInfo);
        this.followView = (TextView) this.findViewById(R.id.follow);
        this.commentView = (TextView) this.findViewById(R.id.comment);
        this.likeView = (TextView) this.findViewById(R.id.like);
        this.dividerView = this.findViewById(R.id.divider);

        this.topicLayout = (FlowLayout) this.findViewById(R.id.topicFlowLayout);
    }

    /**
     * Shows one TextView per label in layout: it reuses existing children by index, creates any
     * missing ones, then removes the extras. Every child is cast to TextView. A null or empty list
     * hides the row but keeps its old children.
     */
    private void fillLabels(ArrayList<MYLabel> labels, FlowLayout layout, boolean isTopic) {
        layout.setMaxLines(1);

        if (labels == null || labels.isEmpty()) {
            layout.setVisibility(GONE);

        } else {
            layout.setVisibility(View.VISIBLE);
            int size = labels.size();
            for (int i = 0; i < size; i++) {

                TextView textView = (TextView) layout.getChildAt(i);

                if (textView == null) {

                    // Only topic labels after the first get 5dp of left padding; tag labels are
                    // spaced instead by the 5dp horizontal spacing set on tagLayout in the
                    // constructor.
                    boolean hasPadding = i > 0;

                    if (isTopic) {
                        textView = new TextView(getContext());
                        textView.setTextSize(14);
                        textView.setTextColor(ColumnAlbumItemView.getTextColor());
                        if (hasPadding) {
                            textView.setPadding(DensityUtil.dpToPx(5), 0, 0, 0);
                        }
                        // Topic labels are clickable and share one id, so onClick routes them by
                        // R.id.topicTextView and reads the label from the view's tag.
                        textView.setOnClickListener(this);
                        textView.setId(R.id.topicTextView);
                    } else {
                        textView = new TextView(getContext());
                        textView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setTextSize(11);
                        textView.setSingleLine();
                        textView.setTextColor(DensityUtil.getColor(R.color.Color_666666));
                        textView.setBackgroundResource(R.drawable.bg_group_card_tag);
                        textView.setPadding(DensityUtil.dpToPx(8), DensityUtil.dpToPx(4), DensityUtil.dpToPx(8), DensityUtil.dpToPx(4));
                    }

                    layout.addView(textView);
                }
                // A child created for one kind of label is only ever reused for that kind, because
                // tagLayout is always filled with isTopic false and topicLayout with true.
                if (isTopic) {
                    // A null label shows as ## and stores a null tag, which onClick ignores.
                    textView.setText(String.format("#%s#", labels.get(i) == null ? "" : labels.get(i).title));
                    textView.setTag(labels.get(i));
                } else {
                    textView.setText(labels.get(i) == null ? "" : labels.get(i).title);
                    textView.setTag(labels.get(i) == null ? "" : labels.get(i));
                }
            }

            // Removes children beyond the label count, e.g. 4 children and 2 labels removes 2
            // views from index 2; after the loop there are never fewer children than labels.
            layout.removeViews(size, layout.getChildCount() - size);

        }
    }


    /**
     * The pressed state shows 0xffdc0064 and the enabled state shows the app colour;
     * ColorStateList uses the first state set that matches, so pressed must come first.
     */
    public static ColorStateList getTextColor() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled}
        };

        int[] colors = new int[]{
                0xffdc0064,
                DensityUtil.getColor(R.color.app_color)
        };

        return new ColorStateList(states, colors);
    }

    public final void bind(MYSubject subject) {
        this.subject = subject;
        // A null subject is stored, but the views keep showing the previous content.
        if (subject == null) return;

        if (subject.album_article != null) {
            if (subject.album_article.album_info != null &&
                    !TextUtils.isEmpty(subject.album_article.album_info.title)) {
                this.columnNameView.setVisibility(View.VISIBLE);
                this.columnNameView.setText(subject.album_article.album_info.title);
            } else {
                // INVISIBLE rather than GONE, so the column name keeps its space.
                this.columnNameView.setVisibility(View.INVISIBLE);
            }

            // The cover is the screen width minus 12dp wide, at a width-to-height ratio of 2.92;
            // e.g. a 1080px screen at density 3 gives 1044 by 357 px. cover_image must be non-null
            // here.
            int width = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(12);
            ImageLoader.displayResizedImage(subject.album_article.cover_image.getUrl(), this.expertImage, width, (int) (width / 2.92F));
            this.expertInfoView.setText(subject.album_article.title == null ? "" : subject.album_article.title);
            followView.setText(subject.album_article.view_num);
        } else {
            this.columnNameView.setVisibility(View.INVISIBLE);
            this.expertImage.setImageBitmap(null);
            this.expertInfoView.setText("");
            // With no article, the view count shows 0.
            followView.setText("0");
        }

        if (subject.user_info != null) {

            ImageLoader.displayImage(subject.user_info.icon, this.headImage);
            this.nameView.setText(subject.user_info.getName());
            if (subject.user_info.isExpert()) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (subject.user_info.experts_info != null) {
                this.fillLabels(subject.user_info.experts_info.label, tagLayout, false);
            } else {
                // No expert info: fillLabels with null hides the tag row.
                this.fillLabels(null, tagLayout, false);
            }

        } else {
            this.headImage.setImageBitmap(null);
            this.nameView.setText("");
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.fillLabels(null, tagLayout, false);
        }

        // Topic labels are filled for every non-null subject; the row is hidden when group_labels
        // is null or empty.
        this.fillLabels(subject.group_labels, topicLayout, true);
        this.commentView.setText(subject.comment_count + "");
        this.likeView.setText(subject.fancied_count + "");
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.headImage:
            case R.id.name:
                ActivityNavigator.openUserSpace(context, this.subject.user_info);
                break;

            // Opens the topic of the label stored in the clicked view's tag, and only when the
            // subject has a non-empty id.
            case R.id.topicTextView:
                if (!TextUtils.isEmpty(subject.id)) {
                    MYLabel topicSubject = (MYLabel) view.getTag();
                    if (topicSubject != null) {
                        ActivityNavigator.openTopic(getContext(), topicSubject.getId());
                    }
                }
                break;

            // Opens the author's space only when no ColumnAlbumClickListener is set; otherwise the
            // click does nothing here.
            case R.id.columnName:
                if (this.listener == null) {
                    ActivityNavigator.openUserSpace(context, this.subject.user_info);
                }
                break;

            // The card itself and any other view routed here open the card details for subject.id.
            default:
                ActivityNavigator.openCardDetailsById(context, subject.id);
                break;
        }
    }

    public final void setOnColumnAlumbClickListener(ColumnAlbumClickListener listener) {
        this.listener = listener;
    }
}
