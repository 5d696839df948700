/*
 * Builds and binds one row describing a red bag receiver: avatar, name, score icon, amount and
 * receive time. The constructor inflates the layout once and keeps its child views; bindData may
 * then run many times as the row is recycled, replacing receiveInfo each time. context and
 * receiveInfo are package-visible so RedBagReceiveItemClickListener can read them when the avatar
 * is tapped. isUserIdEmpty decides whether the name becomes a tappable user link and whether that
 * tap opens a user space.
 */
package com.mia.miababy.module.personal.redbag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.DateTimeUtils;
import com.mia.miababy.utils.NumberFormatUtils;

public final class RedBagReceiveItem {
    private ImageView scoreIcon;
    Context context;
    /**
     * Set by bindData and read by isUserIdEmpty and the avatar click listener, so it always
     * reflects the latest bind.
     */
    MYRedBagReceive receiveInfo;
    private View itemView;
    private View bottomLine1;
    private View bottomLine2;
    private RoundedImageView headImage;
    private SocialView nameView;
    private TextView timeView;
    private TextView numView;

    @SuppressLint("InflateParams")
    public RedBagReceiveItem(Context context) {
        this.context = context;
        // The row is not attached to a parent here; the adapter gets it through getItemView.
        this.itemView = LayoutInflater.from(this.context).inflate(R.layout.activity_redbag_info_listview_item, (ViewGroup) null);
        this.headImage = (RoundedImageView) this.itemView.findViewById(R.id.userHeadImage);
        this.scoreIcon = (ImageView) this.itemView.findViewById(R.id.score_icon);
        this.nameView = (SocialView) this.itemView.findViewById(R.id.replayName);
        this.timeView = (TextView) this.itemView.findViewById(R.id.redbagTime);
        this.numView = (TextView) this.itemView.findViewById(R.id.redbagnum);
        this.bottomLine1 = this.itemView.findViewById(R.id.bottomline1);
        this.bottomLine2 = this.itemView.findViewById(R.id.bottomline2);
    }

    final boolean isUserIdEmpty() {
        // A null id and the string "0" both count as no user; "123" gives false.
        return TextUtils.isEmpty(this.receiveInfo.user_id) || "0".equals(this.receiveInfo.user_id);
    }

    public final View getItemView() {
        return this.itemView;
    }

    public final void bindData(MYRedBagReceive info, boolean hasNext) {
        // A null record returns early, so the row keeps whatever it last showed.
        if (info == null) {
            return;
        }
        this.receiveInfo = info;
        if (this.receiveInfo != null) {
            this.headImage.setEnabled(true);
            ImageLoader.displayImage(this.receiveInfo.user_img, this.headImage);
            if (!(this.receiveInfo.receive_name == null || this.receiveInfo == null)) {
                // With a user id, the name becomes a tappable nickname span over its full length
                // (a 4-character name spans 0 to 4) and the score icon is filled in. Without one,
                // the name is plain text in name_color.
                if (!isUserIdEmpty()) {
                    this.nameView.setClickText(this.receiveInfo.receive_name);
                    MYUser myUser = new MYUser();
                    myUser.id = this.receiveInfo.user_id;
                    myUser.nickname = this.receiveInfo.receive_name;
                    this.nameView.setNickNameSpan(0, this.receiveInfo.receive_name.length(), myUser);
                    this.receiveInfo.getStorkeScoreLvDrawableId(this.context, this.scoreIcon);
                } else {
                    this.nameView.setText(this.receiveInfo.receive_name);
                    this.nameView.setTextColor(DensityUtil.getColor(R.color.name_color));
                    // This clears compound drawables that a recycled row may still carry from a
                    // user with an id.
                    this.nameView.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                    this.scoreIcon.setVisibility(View.GONE);
                }
            }
        }
        // A new listener is set on every bind; the tap itself checks isUserIdEmpty, so rows
        // without a user ignore it.
        this.headImage.setOnClickListener(new RedBagReceiveItemClickListener(this));
        // The formatted amount is inserted into the string resource and also given to SpanBuilder
        // as the part to color app_color within the full text.
        String formatString = NumberFormatUtils.formatString(this.receiveInfo.money);
        String moneyText = ResourceUtils.getString(R.string.receive_redbagUser_monry, formatString);
        this.numView.setText(new SpanBuilder(moneyText, formatString).foregroundColor(R.color.app_color).build());
        // receive_time is formatted as a Unix timestamp.
        this.timeView.setText(DateTimeUtils.formatUnixTime(this.receiveInfo.receive_time));
        // Exactly one of the two dividers shows: bottomLine1 between rows and bottomLine2 under the
        // last row.
        this.bottomLine1.setVisibility(hasNext ? View.VISIBLE : View.GONE);
        this.bottomLine2.setVisibility(hasNext ? View.GONE : View.VISIBLE);
    }
}
