/*
 * Holds one user who received a red bag, with the levels and the amount as text, and turns those
 * levels into display resources: a level icon drawable looked up by name and a styled mibean level
 * label.
 */
package com.mia.miababy.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;

public class MYRedBagReceive extends MYData {
    private static final long serialVersionUID = 7677847516411207134L;

    public String user_id;
    public String user_img;
    public String level_id;
    public String user_level;
    public String user_mibean_level;
    public String receive_name;
    public String receive_time;
    public String money;

    public int getStorkeScoreLvDrawableId(Context context) {
        int resId = R.drawable.mymia_user_lv_icon_1;
        // A level_id of "3" builds the name mymia_user_lv_icon_3. A non-numeric id throws inside
        // Integer.valueOf, is caught, and leaves the level 1 icon, while getIdentifier returns 0
        // when no drawable has that name.
        if (!TextUtils.isEmpty(this.level_id)) {
            try {
                String drawable = "mymia_user_lv_icon_" + Integer.valueOf(level_id);
                resId = context.getResources().getIdentifier(drawable, "drawable", "com.mia.miababy");
            } catch (Exception e) {
            }
        }
        return resId;
    }

    public SpannableString getMiBeanLvDrawableId(Context context) {
        if(TextUtils.isEmpty(user_mibean_level)){
           // Writes the default back into the field, so later reads also see Lv.1.
           this.user_mibean_level = "Lv.1";
        }
        return new SpanBuilder(this.user_mibean_level, 0).foregroundColor(R.color.app_color).textSize(12).build();
    }

    public void getStorkeScoreLvDrawableId(Context context, ImageView view) {
        int resId = getStorkeScoreLvDrawableId(context);
        view.setImageResource(resId);
    }

    public MYUser getUser() {
        MYUser user = new MYUser();
        user.id = user_id;
        return user;
    }
}
