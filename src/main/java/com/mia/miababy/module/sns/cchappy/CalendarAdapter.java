/*
 * Feeds the horizontal calendar of ClearHappyUserInfoView. It reads daySubjects live from that
 * view, so the view must notify this adapter after changing the list. Each cell is given the
 * view's itemWidth and marked as reached when its index is not past todayPosition.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.ClearHappyPerDaySubject;

final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final ClearHappyUserInfoView userInfoView;
    /**
     * Starts at 0 until updateTodayPosition finds a today entry, so before that only the first
     * cell binds as reached.
     */
    int todayPosition;

    CalendarAdapter(ClearHappyUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final int getItemCount() {
        return userInfoView.daySubjects.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClearHappyCalendarItemView itemView = (ClearHappyCalendarItemView) holder.itemView;
        ClearHappyPerDaySubject item = userInfoView.daySubjects.get(position);
        // days up to and including today are shown as reached
        itemView.bindSubject(item, position <= todayPosition);
    }

    /**
     * Takes todayPosition from the today entry in daySubjects, whether or not its cell is bound;
     * without one it stays as set.
     */
    final void updateTodayPosition() {
        // The first entry with is_today equal to 1 wins. For example, a match at index 4 makes
        // cells 0 to 4 bind as reached. Only the field changes, so cells already on screen keep
        // their old state until rebound.
        for (int i = 0; i < userInfoView.daySubjects.size(); i++) {
            if (1 == userInfoView.daySubjects.get(i).is_today) {
                todayPosition = i;
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClearHappyCalendarItemView view = new ClearHappyCalendarItemView(userInfoView.getContext());
        // The fixed width comes from the owning view, so all cells share one width.
        view.setLayoutParams(new RecyclerView.LayoutParams(userInfoView.itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CalendarViewHolder(this, view);
    }
}
