/*
 * Draws the weekly ranking module: an optional prize-entry image, a title image and two ranking
 * lists, one for sales and one for invites. setData keeps the info for clicks, toggles the prize
 * entry with its top gap, and shows the title, rank container and middle gap only when both lists
 * have entries. Rank rows are PlusWeekRankItemView children reused across calls: existing ones are
 * rebound, missing ones are added, and extra ones are hidden rather than removed. Clicks on the
 * prize entry or either ranking container open the matching URL or scheme.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.PlusWeekRankInfo;
import com.mia.miababy.model.PlusWeekRankItemInfo;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * 首页排行榜模块
 */
public class PlusWeekRankView extends FrameLayout implements View.OnClickListener{
    private SimpleDraweeView prizeEnter;//抢宝链接入口图
    private View topGap, middleGap;//头和中间的空白
    private SimpleDraweeView rankTop;//榜单的标题图
    private View rankContainer;//排行榜容器
    private LinearLayout saleRankContainer;//销量排行榜容器
    private LinearLayout saleRankItemContainer;//销量排行榜item容器
    private TextView saleRankTitle;//销量排行榜标题
    private LinearLayout inviteRankContainer;//邀请排行榜容器
    private LinearLayout inviteRankItemContainer;//邀请排行榜item容器
    private TextView inviteRankTitle;//邀请排行榜标题
    
    /**
     * Stays null until the first non-null setData, and onClick reads its URLs.
     */
    private PlusWeekRankInfo rankInfo;

    public PlusWeekRankView(Context context) {
        this(context, null);
    }

    public PlusWeekRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusWeekRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.plus_week_rank_view, this);
        this.prizeEnter = (SimpleDraweeView) findViewById(R.id.plus_prize_enter);
        this.topGap = findViewById(R.id.top_gap);
        this.middleGap = findViewById(R.id.middle_gap);
        this.rankTop = (SimpleDraweeView) findViewById(R.id.rank_top);
        this.rankContainer = findViewById(R.id.rank_container);
        this.saleRankContainer = (LinearLayout) findViewById(R.id.sale_rank_container);
        this.saleRankItemContainer = (LinearLayout) findViewById(R.id.sale_rank_item_container);
        this.saleRankTitle = (TextView) findViewById(R.id.sale_rank_title);
        this.inviteRankContainer = (LinearLayout) findViewById(R.id.invite_rank_container);
        this.inviteRankItemContainer = (LinearLayout) findViewById(R.id.invite_rank_item_container);
        this.inviteRankTitle = (TextView) findViewById(R.id.invite_rank_title);
        
        // The view takes its own clicks and routes them by view id in onClick.
        this.prizeEnter.setOnClickListener(this);
        this.saleRankContainer.setOnClickListener(this);
        this.inviteRankContainer.setOnClickListener(this);
    }
   
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.plus_prize_enter:
            // Each target opens only when its URL is non-empty, and the rank targets also need
            // their rank object.
            if(!TextUtils.isEmpty(this.rankInfo.luck_url))
                ActivityNavigator.openUrlOrScheme(getContext(), this.rankInfo.luck_url);
            break;
        case R.id.sale_rank_container:
            if(this.rankInfo.sale_rank != null && !TextUtils.isEmpty(this.rankInfo.sale_rank.url))
                ActivityNavigator.openUrlOrScheme(getContext(), this.rankInfo.sale_rank.url);
            break;
        case R.id.invite_rank_container:
            if(this.rankInfo.invite_rank != null && !TextUtils.isEmpty(this.rankInfo.invite_rank.url))
                ActivityNavigator.openUrlOrScheme(getContext(), this.rankInfo.invite_rank.url);
            break;
        }
    }
    
    public void setData(PlusWeekRankInfo data) {
        // A null argument leaves the previous data and views unchanged.
        if(data == null) return;
        this.rankInfo = data;
        
        MYImage prizeEnterImg = data.luck_img;
        // The prize entry and its top gap show together only with a non-empty image URL, and the
        // image's aspect ratio sizes the view.
        if(prizeEnterImg != null && !TextUtils.isEmpty(prizeEnterImg.getUrl())) {
            this.prizeEnter.setVisibility(View.VISIBLE);
            this.topGap.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(prizeEnterImg.getUrl(), prizeEnter);
            prizeEnter.setAspectRatio(prizeEnterImg.getAspectRatio());
        } else{
            this.prizeEnter.setVisibility(View.GONE);
            this.topGap.setVisibility(View.GONE);
        }
        
        MYImage rankImg = data.rank_img;
        // Without a title image URL the previously loaded image stays, and its visibility is
        // decided by emptyRank below.
        if(rankImg != null && !TextUtils.isEmpty(rankImg.getUrl())) {
            ImageLoader.loadImage(rankImg.getUrl(), rankTop);
            rankTop.setAspectRatio(rankImg.getAspectRatio());
        }
        
        // True if either list is missing or empty, so five sales rows with zero invite rows hide
        // the whole ranking block, not just the invite half.
        boolean emptyRank = ((data.sale_rank == null || data.sale_rank.sale_list == null || data.sale_rank.sale_list.isEmpty()) 
                || (data.invite_rank == null || data.invite_rank.sale_list == null || data.invite_rank.sale_list.isEmpty()));
        this.rankTop.setVisibility(emptyRank ? View.GONE : View.VISIBLE);
        this.rankContainer.setVisibility(emptyRank ? View.GONE : View.VISIBLE);
        this.middleGap.setVisibility(emptyRank ? View.GONE : View.VISIBLE);
        if(!emptyRank) {
            //销售排行
            if(this.rankInfo.sale_rank != null) {
                PlusWeekRankItemInfo saleRank = this.rankInfo.sale_rank;
                
                this.saleRankTitle.setText(saleRank.title);
                
                for (int i = 0; i < saleRank.sale_list.size(); i++) {
                    // Reuses the child at i or appends a new row. With three children and five
                    // entries, children 0 to 2 are rebound and rows 3 and 4 are added.
                    PlusWeekRankItemView itemView = (PlusWeekRankItemView) this.saleRankItemContainer.getChildAt(i);
                    if(this.saleRankItemContainer.getChildAt(i) == null) {
                        itemView = new PlusWeekRankItemView(this.getContext());
                        this.saleRankItemContainer.addView(itemView);
                    }
                    // Writes the 1-based position into the data item itself before binding, so the
                    // rows read 1, 2, 3 and so on.
                    saleRank.sale_list.get(i).number = (i+1);
                    // Sales mode is set before setData so the row shows the sales value.
                    itemView.setRankMode(true);
                    itemView.setData(saleRank.sale_list.get(i));
                    // Shown again in case an earlier, shorter list hid this child.
                    itemView.setVisibility(View.VISIBLE);
                }
                
                // Hides children left over from a longer earlier list. After 5 rows, a 3-entry
                // list hides children 3 and 4.
                for ( int j=saleRank.sale_list.size(); j<this.saleRankItemContainer.getChildCount(); j++ ) {
                    this.saleRankItemContainer.getChildAt(j).setVisibility(View.GONE);
                }
            }
            
            //邀请排行
            if(this.rankInfo.invite_rank != null) {
                PlusWeekRankItemInfo inviteRank = this.rankInfo.invite_rank;
                
                this.inviteRankTitle.setText(inviteRank.title);
                
                // Same reuse scheme as the sales list but in invite mode, and the invite entries
                // are also read from a sale_list field.
                for (int i = 0; i < inviteRank.sale_list.size(); i++) {
                    PlusWeekRankItemView itemView = (PlusWeekRankItemView) this.inviteRankItemContainer.getChildAt(i);
                    if(itemView == null) {
                        itemView = new PlusWeekRankItemView(this.getContext());
                        this.inviteRankItemContainer.addView(itemView);
                    }
                    inviteRank.sale_list.get(i).number = (i+1);
                    itemView.setRankMode(false);
                    itemView.setData(inviteRank.sale_list.get(i));
                    itemView.setVisibility(View.VISIBLE);
                }
                for ( int j=inviteRank.sale_list.size(); j<this.inviteRankItemContainer.getChildCount(); j++ ) {
                    this.inviteRankItemContainer.getChildAt(j).setVisibility(View.GONE);
                }
            }
        }
    }
}
