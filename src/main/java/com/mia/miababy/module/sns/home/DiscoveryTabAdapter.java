/*
 * Drives the horizontal tab strip of the discovery screen and links it to the pager. Each tab item
 * reports its clicks back to this adapter. The adapter records the selected tab, finds its index
 * in navigationTabs, moves the ViewPager there and scrolls the strip. Binding then highlights the
 * tab that equals selectedTab.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYGroupNavigationTab;

final class DiscoveryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnTabSelectListener {

    final SNSHomeDiscoveryFragment discoveryFragment;

    DiscoveryTabAdapter(SNSHomeDiscoveryFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }
    /**
     * Compared with equals during binding to decide which item shows as selected.
     */
    MYGroupNavigationTab selectedTab;

    @Override
    public final void onTabSelected(MYGroupNavigationTab tab) {
        selectedTab = tab;
        // A tab that is not found in the list leaves position at 0, so the first page gets
        // selected.
        int position = 0;
        int i = 0;
        while (true) {
            if (i < discoveryFragment.navigationTabs.size()) {
                if (discoveryFragment.navigationTabs.get(i).equals(tab)) {
                    position = i;
                    break;
                }
                i++;
            } else break;
        }
        discoveryFragment.selectedPosition = position;
        discoveryFragment.viewPager.setCurrentItem(discoveryFragment.selectedPosition);
        // Scrolls the strip to the item before the selected one, clamped at 0. For example, index
        // 3 scrolls to 2 and index 0 stays at 0.
        SNSHomeDiscoveryFragment.scrollTabToPosition(discoveryFragment, Math.max(0, discoveryFragment.selectedPosition - 1));
    }

    @Override
    public final int getItemCount() {
        return discoveryFragment.navigationTabs == null ? 0 : discoveryFragment.navigationTabs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SNSHomeDiscoveryTabItem tabItem = (SNSHomeDiscoveryTabItem) holder.itemView;
        MYGroupNavigationTab tab = discoveryFragment.navigationTabs.get(position);
        tabItem.bindTab(tab, tab.equals(selectedTab));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SNSHomeDiscoveryTabItem item = new SNSHomeDiscoveryTabItem(discoveryFragment.getContext());
        // Every item reports its clicks to onTabSelected above.
        item.setOnTabClickListener(this);
        return new DiscoveryTabViewHolder(this, item);
    }
}
