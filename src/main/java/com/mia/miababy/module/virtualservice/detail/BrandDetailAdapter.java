/*
 * Feeds the brand detail list with two kinds of rows: image rows (MYImage) first, then service
 * rows (MYVirtualPublic), mapped to view types by getItemViewType. getView binds each row through
 * the per-type holder of a ServiceBrandDetailViewHolder. For service rows it also restores whether
 * that row's branch shop list is expanded. Toggling comes back through onSubShopToggle, which
 * either opens a full shop list screen or builds, caches and shows the branch shop views inline.
 * Cached shop views and expanded flags are keyed by adapter position and stay tied to those
 * positions until clear resets them.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.model.MYVirtualItemInfo;
import com.mia.miababy.model.MYVirtualPublic;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.Iterator;

public final class BrandDetailAdapter extends BaseAdapter implements View.OnClickListener, BrandDetailItemListener {
    /**
     * Number of leading image rows from the last addItems call that had images. Each new row
     * holder gets it as sectionPadding, so the image holder can tell which image row is the last.
     */
    private int imageCount = 0;
    private ArrayList<MYData> items = new ArrayList<>();
    /**
     * Shop views inflated for each service row, keyed by adapter position, so re-expanding a row
     * adds the same views back instead of inflating new ones.
     */
    private SparseArray<ArrayList<View>> subShopCache = new SparseArray<>();
    /**
     * Expanded flag per adapter position; positions never toggled read as false in getView.
     */
    private SparseArray<Boolean> subShopExpandedPositions = new SparseArray<>();
    private Context context;

    public BrandDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Fills the row's shopContainer with the shop views for this position. If the container
     * already holds this position's cached list, found through its tag, nothing is done. Any other
     * content, left there by a recycled row, is removed first. An empty cache is then filled by
     * inflating one view per branch; otherwise the cached views are added back.
     */
    private void bindSubShopContainer(int position, ArrayList<MYServiceProductBranchInfo> subShops, VirtualServiceBrandItem brandDetailItem) {
        if (brandDetailItem.shopContainer.getChildCount() > 0) {
            if (brandDetailItem.shopContainer.getTag() == null || !brandDetailItem.shopContainer.getTag().equals(this.subShopCache.get(position))) {
                brandDetailItem.shopContainer.removeAllViews();
            } else {
                return;
            }
        }

        if (brandDetailItem.shopContainer.getChildCount() == 0) {
            ArrayList<View> cachedSubShops = this.subShopCache.get(position);
            if (cachedSubShops == null || cachedSubShops.isEmpty()) {
                cachedSubShops = new ArrayList<>();
                Iterator<MYServiceProductBranchInfo> it = subShops.iterator();
                while (it.hasNext()) {
                    MYServiceProductBranchInfo branchInfo = it.next();
                    // The dotted separator is shown on every shop view except the first one in the
                    // container.
                    boolean isFirst = brandDetailItem.shopContainer.getChildCount() == 0;
                    LinearLayout shopView = (LinearLayout) LayoutInflater.from(brandDetailItem.holder.context).inflate(R.layout.activity_service_brand_item2sub, null);
                    shopView.setTag(branchInfo);
                    // Match parent width, wrap content height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    if (!isFirst) {
                        shopView.findViewById(R.id.dottedLine).setVisibility(View.VISIBLE);
                    }
                    shopView.setOnClickListener(brandDetailItem);
                    TextView shopNameView = (TextView) shopView.findViewById(R.id.shopName);
                    TextView shopAddressView = (TextView) shopView.findViewById(R.id.shopAddress);
                    TextView shopPhoneView = (TextView) shopView.findViewById(R.id.shopPhone);
                    TextView distanceView = (TextView) shopView.findViewById(R.id.distance);
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(branchInfo.brand_name)) {
                        sb.append(branchInfo.brand_name);
                    }
                    // With brand "A" and branch "B" the name reads "A（B）"; with no brand it is
                    // just "B".
                    if (sb.length() > 0) {
                        sb.append("（").append(branchInfo.branch_name).append("）");
                    } else {
                        sb.append(branchInfo.branch_name);
                    }
                    shopNameView.setText(sb.toString());
                    if (!TextUtils.isEmpty(branchInfo.branch_address)) {
                        shopAddressView.setText(ResourceUtils.getString(R.string.virtualservice_detail_brand_address, branchInfo.branch_address));
                    } else {
                        shopAddressView.setText(null);
                    }
                    if (!TextUtils.isEmpty(branchInfo.branch_phone)) {
                        shopPhoneView.setText(ResourceUtils.getString(R.string.virtualservice_detail_brand_phone, branchInfo.branch_phone));
                    } else {
                        shopPhoneView.setText(null);
                    }
                    if (!TextUtils.isEmpty(branchInfo.distance)) {
                        distanceView.setVisibility(View.VISIBLE);
                        distanceView.setText(ResourceUtils.getString(R.string.virtualservice_detail_brand_distance, branchInfo.distance));
                    } else {
                        distanceView.setVisibility(View.GONE);
                    }
                    shopView.setLayoutParams(layoutParams);
                    cachedSubShops.add(shopView);
                    // Tapping a shop view goes to onClick, which reads the branch info stored as
                    // the view's tag.
                    shopView.setOnClickListener(this);
                    brandDetailItem.shopContainer.addView(shopView);
                }
                // Cached under this position so getView and later toggles reuse these views.
                this.subShopCache.put(position, cachedSubShops);
            } else {
                // Reuse the shop views built earlier for this position
                for (View cachedView : cachedSubShops) {
                    brandDetailItem.shopContainer.addView(cachedView);
                }
            }
            // The tag marks which cached list the container now shows, for the check at the top of
            // this method.
            brandDetailItem.shopContainer.setTag(cachedSubShops);
        }
    }

    /**
     * Applies the visibility and marks the expand icon selected when visible. It also records the
     * state so getView can restore it after scrolling.
     */
    private void bindSubShopShow(VirtualServiceBrandItem brandDetailItem, int position, int visibility) {
        brandDetailItem.shopContainer.setVisibility(visibility);
        brandDetailItem.moreIconView.setSelected(visibility == View.VISIBLE);
        this.subShopExpandedPositions.put(position, visibility == View.VISIBLE);
    }

    /**
     * Resets rows, image count and shop state without notifying; the next addItems redraws the list.
     */
    public final void clear() {
        this.items.clear();
        this.imageCount = 0;
        this.subShopCache.clear();
        this.subShopExpandedPositions.clear();
    }

    @Override
    public final void onSubShopToggle(int position, VirtualServiceBrandItem brandDetailItem) {
        boolean isAboveLastVisible = false;
        MYVirtualPublic item = (MYVirtualPublic) getItem(position);
        // Rows without inline branch data open the full branch shop list instead; the title
        // depends on whether is_universal is 1.
        if (item.branchList == null || item.branchList.isEmpty()) {
            String shopListTitle = item.itemInfo.is_universal == 1 ? this.context.getResources().getString(R.string.virtualservice_detail_brand_public) : this.context.getResources().getString(R.string.virtualservice_detail_brand_part);
            ActivityNavigator.openServiceBranchShopList(this.context, item.itemInfo.id, shopListTitle);
            return;
        }
        // Flips the current state: a hidden container becomes visible, a shown one becomes gone.
        int visibility = !brandDetailItem.shopContainer.isShown() ? View.VISIBLE : View.GONE;
        bindSubShopContainer(position, item.branchList, brandDetailItem);
        bindSubShopShow(brandDetailItem, position, visibility);
        ((ServiceBrandDetailActivity) this.context).listView.requestLayout();
        if (brandDetailItem.shopContainer.isShown()) {
            ListView listView = ((ServiceBrandDetailActivity) this.context).listView;
            // When the row is not at least two rows above the last visible one, setSelection is
            // called with the list's bottom. Example: with last visible 6, position 4 gives 5 > 4,
            // so nothing moves. Position 5 gives 5 > 5, which is false, so setSelection runs.
            if (listView.getLastVisiblePosition() - 1 > position) {
                isAboveLastVisible = true;
            }
            if (!isAboveLastVisible) {
                listView.setSelection(listView.getBottom());
            }
        }
    }

    public final void addItems(ArrayList<MYImage> images, ArrayList<MYVirtualPublic> publics) {
        // Image rows are added before service rows, so positions below imageCount are images. A
        // null or empty images list leaves imageCount unchanged, and publics must not be null.
        if (images != null && images.size() > 0) {
            this.items.addAll(images);
            this.imageCount = images.size();
        }
        if (publics.size() > 0) {
            this.items.addAll(publics);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Service rows map to the SubShop type and all other rows to ImageAndText.
        // getViewTypeCount returns the size of that enum, so every ordinal used here is a valid
        // type.
        return ((MYData) getItem(position)) instanceof MYVirtualPublic ? ServiceBrandDetailViewHolder.ItemType.SubShop.ordinal() : ServiceBrandDetailViewHolder.ItemType.ImageAndText.ordinal();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ServiceBrandDetailViewHolder viewHolder;
        int itemViewType = getItemViewType(position);
        ServiceBrandDetailViewHolder.ItemType itemType = ServiceBrandDetailViewHolder.ItemType.values()[itemViewType];
        // A new holder gets the image count once, at creation. The tag goes on the item view of
        // the holder for this type, which is the view getView returns, so a recycled view hands
        // back its holder.
        if (view == null) {
            viewHolder = new ServiceBrandDetailViewHolder(this.context);
            viewHolder.sectionPadding = this.imageCount;
            viewHolder.getHolder(itemType).getItemView().setTag(viewHolder);
        } else {
            viewHolder = (ServiceBrandDetailViewHolder) view.getTag();
        }

        // The row position is stored on every bind so the image holder can compare it with
        // sectionPadding.
        viewHolder.sectionSpacing = position;
        BrandDetailItemHolder holder = viewHolder.getHolder(itemType);
        MYData item = (MYData) getItem(position);
        holder.bindData(item);

        // Service rows also get this adapter as their toggle listener.
        if (holder instanceof VirtualServiceBrandItem) {
            VirtualServiceBrandItem virtualServiceBrandItem = (VirtualServiceBrandItem) holder;
            virtualServiceBrandItem.shopPicker = this;
            // Expanded rows get their shop views back. Collapsed rows are emptied, so a recycled
            // row shows no shops from another position.
            if (this.subShopExpandedPositions.get(position, false)) {
                bindSubShopContainer(position, ((MYVirtualPublic) getItem(position)).branchList, virtualServiceBrandItem);
                bindSubShopShow(virtualServiceBrandItem, position, View.VISIBLE);
            } else {
                if (virtualServiceBrandItem.shopContainer.getChildCount() > 0) {
                    virtualServiceBrandItem.shopContainer.removeAllViews();
                }
                bindSubShopShow(virtualServiceBrandItem, position, View.GONE);
            }
        }
        return holder.getItemView();
    }

    @Override
    public final int getViewTypeCount() {
        return ServiceBrandDetailViewHolder.ItemType.values().length;
    }

    @Override
    public final void onClick(View view) {
        if (view.getTag() != null) {
            MYServiceProductBranchInfo branchInfo = (MYServiceProductBranchInfo) view.getTag();
            // The map opens only when the branch has both latitude and longitude; otherwise the
            // tap does nothing.
            if (branchInfo != null && branchInfo.branch_latitude != null && branchInfo.branch_longitude != null) {
                ActivityNavigator.openShopMap(this.context, branchInfo);
            }
        }
    }
}
