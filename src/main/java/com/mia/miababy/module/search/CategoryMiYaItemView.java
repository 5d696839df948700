/*
 * Binds one subject to the card and handles its taps. setSubject fills the picture, text, author
 * row and like count; setSubjectAndPosition supplies the click-event context, and setUserSpace
 * hides the author row. A tap on the like text sends a praise or cancel request through PraiseApi
 * with a PraiseCallback. The requesting flag blocks repeat taps until setRequesting clears it. Any
 * other tap logs the click and opens the subject detail page.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupUserInfo.GroupLevel;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * Grid card for one community subject: its picture, text, author with crown and official badge,
 * and a like count the user can toggle. A card in the user's own space leaves the author out.
 */
public class CategoryMiYaItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Where the card is listed; sent with the click event together with the card's position.
     */
    public enum SubjectType {
        home, note_search, subject
    }

    private SimpleDraweeView imageView;
    private TextView contentView;
    private View userLayout;
    private SimpleDraweeView userHeadView;
    private ImageView crownView;
    private TextView userNameView;
    TextView upTextView;

    private MYSubject subject;
    private SubjectType subjectType;
    private int position;
    private float maxAspectRatio;
    /**
     * Set by the like tap that sends a request and cleared only through setRequesting; like taps
     * made while it is true do nothing.
     */
    boolean requesting;

    public CategoryMiYaItemView(Context context) {
        this(context, null);
    }

    public CategoryMiYaItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.category_miya_item_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_category_miya);

        // Cell width of the two-column grid over a 150dp picture height.
        maxAspectRatio = (float) ((DensityUtil.getScreenWidth() - DensityUtil.dpToPx(5) * 4) / 2) / DensityUtil.dpToPx(150);

        imageView = (SimpleDraweeView) findViewById(R.id.miYaImage);
        contentView = (TextView) findViewById(R.id.userContent);
        userLayout = findViewById(R.id.userLayout);
        userHeadView = (SimpleDraweeView) findViewById(R.id.userHeadImage);
        crownView = (ImageView) findViewById(R.id.crown);
        userNameView = (TextView) findViewById(R.id.userName);
        upTextView = (TextView) findViewById(R.id.upText);
        upTextView.setOnClickListener(this);
        setOnClickListener(this);
    }

    /**
     * The praise request has finished, so the next tap may send another.
     */
    static void setRequesting(CategoryMiYaItemView view) {
        view.requesting = false;
    }

    /**
     * Sets only the left drawable, the filled icon when liked and the empty one otherwise, and
     * clears the other three sides.
     */
    static void updateUpIcon(CategoryMiYaItemView view, boolean fanciedByMe) {
        view.upTextView.setCompoundDrawablesWithIntrinsicBounds(fanciedByMe ? R.drawable.category_up_icon : R.drawable.category_unup_icon, 0, 0, 0);
    }

    /**
     * True (the user's own space) removes the author row; false shows it again.
     */
    public final void setUserSpace(boolean userSpace) {
        userLayout.setVisibility(userSpace ? GONE : VISIBLE);
    }

    /**
     * Read only when the card body is clicked; a null subjectType sends no click event but still
     * opens the detail page.
     */
    public final void setSubjectAndPosition(SubjectType subjectType, int position) {
        this.subjectType = subjectType;
        this.position = position;
    }

    public final void setSubject(MYSubject subject) {
        // A null subject leaves the card showing, and clicking through to, whatever was bound
        // before.
        if (subject == null) {
            return;
        }
        this.subject = subject;

        // The cover first, else the first picture of the post.
        MYImage image = subject.cover_image;
        if (image == null && subject.image_infos != null && !subject.image_infos.isEmpty()) {
            image = subject.image_infos.get(0);
        }
        // smallImageInfos is the last fallback; if it is null too, the picture view is hidden.
        if (image == null) {
            image = subject.smallImageInfos;
        }
        imageView.setVisibility(image == null ? GONE : VISIBLE);
        if (image != null) {
            // Capping the ratio keeps the picture at least 150dp tall. Example: cell 510px and
            // 150dp = 450px give a cap of 1.13, so a 2:1 image is drawn 510 by 450 instead of 510
            // by 255.
            imageView.setAspectRatio(Math.min(image.getAspectRatio(), maxAspectRatio));
            ImageLoader.loadImage(image.getUrl(), imageView);
        }
        // A null or empty title falls back to the post text.
        contentView.setText(subject.title != null && subject.title.length() > 0 ? subject.title : subject.text);

        MYUser user = subject.user_info;
        if (user != null) {
            ImageLoader.loadImage(user.icon, userHeadView);
            userNameView.setText(user.getName());
            // The official badge sits at the right end of the name, and a zero resource clears it
            // for other users.
            userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.isOfficial() ? R.drawable.vipicon : 0, 0);
            GroupLevel level = user.group_user_info == null ? null : user.group_user_info.getGroupLevel();
            // The crown is shown only for non-official users whose group level is nonzero.
            if (level != null && !user.isOfficial() && level.group_level != 0) {
                crownView.setVisibility(VISIBLE);
                crownView.setImageResource(level.smallCrownIcon);
            } else {
                crownView.setVisibility(GONE);
            }
        } else {
            // Without a user, the head image, name and crown are all cleared, so no author from an
            // earlier binding stays on the card.
            ImageLoader.loadImage(null, userHeadView);
            userNameView.setText(null);
            crownView.setVisibility(GONE);
        }

        // A null or zero count shows the icon alone.
        upTextView.setText(subject.fancied_count == null || subject.fancied_count == 0 ? null : AppUtils.formatCount(subject.fancied_count));
        updateUpIcon(this, subject.isFanciedByMe());
    }

    @Override
    public void onClick(View v) {
        if (subject == null) {
            return;
        }
        // A tap on the like text never opens the detail page: it ends at the return below, whether
        // or not a request was sent.
        if (v.getId() == R.id.upText) {
            if (!UserSessionApi.isLoggedIn()) {
                ActivityNavigator.openLoginPage(getContext());
                return;
            }
            if (!requesting) {
                requesting = true;
                // The current liked state picks the call: a liked subject is un-liked, any other
                // is liked, and the callback gets the subject id.
                if (subject.isFanciedByMe()) {
                    PraiseApi.cancelPraise(subject.getId(), new PraiseCallback(this, subject.getId()));
                } else {
                    PraiseApi.praise(subject.getId(), new PraiseCallback(this, subject.getId()));
                }
            }
            return;
        }
        // The event carries the card's position and the enum constant's name as the list type.
        if (subjectType != null) {
            EventTracker.onEventMYGroupHomeSubjectClick(subject.getId(), position, subjectType.name());
        }
        ActivityNavigator.openSubjectDetailById(getContext(), subject.getId());
    }
}
