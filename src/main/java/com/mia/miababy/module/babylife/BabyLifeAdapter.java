/*
 * Backs a RecyclerView that shows a timeline as one flat list: an optional top header, then each
 * cycle's theme items, with an age header inserted whenever the cycle's match age changes. Callers
 * add the top header with addHeaderItem first and then page in cycles with appendCycles.
 * getItemViewType maps each entry to a type from 0 to 3, onCreateViewHolder builds the matching
 * holder and view, and onBindViewHolder passes the entry to that holder's bind. The Context is
 * held weakly and read again each time a view is built.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBabyCycle;
import com.mia.miababy.model.MYBabyCycleTheme;
import com.mia.miababy.model.MYData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BabyLifeAdapter extends RecyclerView.Adapter implements Releasable, BabyLifeMarker {
    private WeakReference<Context> contextRef;
    private ArrayList<MYData> items = new ArrayList<>();
    private BabyLifeBirthDayItemView birthDayItemView;
    /**
     * Match age of the last age header added; it outlives each appendCycles call, so a page that
     * continues the same age adds no second header.
     */
    private String lastMatchAge;

    public BabyLifeAdapter(Context context){
        super();

        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void release() {
        if (this.birthDayItemView != null) {
            this.birthDayItemView.stopMusic();
        }
    }

    public void addHeaderItem(BabyLifeHeaderItem headerItem) {
        this.items.add(headerItem);
    }

    public void appendCycles(ArrayList<MYBabyCycle> list) {
        if (list != null && !list.isEmpty()) {

            ArrayList<MYData> newItems = new ArrayList<>();
            for (MYBabyCycle cycle : list) {
                // A cycle with null or empty listing_info adds nothing and leaves lastMatchAge
                // unchanged.
                if (cycle.listing_info != null && !cycle.listing_info.isEmpty()) {

                    // Example: cycles aged A, A, B give header A, the first A's items, the second
                    // A's items, header B, then B's items. TextUtils.equals treats two nulls as
                    // equal, so a first cycle with a null match age gets no header.
                    if (!TextUtils.equals(this.lastMatchAge, cycle.match_age) ) {
                        BabyLifeAgeHeaderItem headerItem = new BabyLifeAgeHeaderItem(this);
                        headerItem.matchAge = cycle.match_age;

                        newItems.add(headerItem);
                        this.lastMatchAge = cycle.match_age;
                    }

                    newItems.addAll(cycle.listing_info);
                }
            }

            this.items.addAll(newItems);
            this.notifyDataSetChanged();
        }
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MYData data = this.items.get(position);

        if(data instanceof BabyLifeHeaderItem){
            return 0;
        }else if(data instanceof BabyLifeAgeHeaderItem){
            return 1;
        }else{
            // Every other entry is taken as a MYBabyCycleTheme: theme type 0 maps to view type 3,
            // the birthday row, and any other type maps to 2, the detail row.
            return (((MYBabyCycleTheme) data).type == 0) ? 3 : 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BabyLifeBaseViewHolder holder = (BabyLifeBaseViewHolder) viewHolder;

        if(holder instanceof BabyLifeDetailViewHolder){
            // A detail row hides its separator line when the entry just above it is an age header
            // (type 1), and shows it otherwise.
            int itemType = this.getItemViewType(i - 1);
            if(itemType == 1){
                ((BabyLifeDetailItemView)holder.itemView).setSeparateLineVisible(View.GONE);
            }else{
                ((BabyLifeDetailItemView)holder.itemView).setSeparateLineVisible(View.VISIBLE);
            }
        }

        holder.bind(this.items.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BabyLifeBaseViewHolder baseViewHolder;


        if(viewType == 0){
            View view = LayoutInflater.from(this.contextRef.get()).inflate(R.layout.activity_baby_life_header_item, viewGroup, false);
            baseViewHolder = new BabyLifeHeaderViewHolder(this, view);
        }else if(viewType == 1){
            baseViewHolder = new BabyLifeAgeHeaderViewHolder(this, new BabyLifeAgeHeaderView(this.contextRef.get()));
        }else if(viewType == 2){
            baseViewHolder =  new BabyLifeDetailViewHolder(this, new BabyLifeDetailItemView(this.contextRef.get()));
        }else{
            BabyLifeBirthDayItemView birthDayItemView = new BabyLifeBirthDayItemView(this.contextRef.get());
            birthDayItemView.setRegisterPlayingItem(this);

            baseViewHolder = new BabyLifeBirthDayViewHolder(this, birthDayItemView);
        }

        return baseViewHolder;
    }
}
