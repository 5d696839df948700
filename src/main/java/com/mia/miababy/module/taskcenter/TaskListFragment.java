/*
 * Shows the task center's task groups as one flat list for TaskListAdapter. Each group becomes a
 * header, its items and, if the group asks for it, a fold button. One expansion flag for each
 * group type (1, 2, other) decides whether a group shows all its items or only the first three. A
 * fold tap flips that flag, rebuilds the list and refreshes the adapter. lazyLoad builds only once
 * both the groups and the adapter exist, so it does no harm when setTaskGroups runs before
 * initViews.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.TaskGroupInfo;
import com.mia.miababy.model.TaskGroupItemInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class TaskListFragment extends BaseFragment implements TaskFoldListener {

    private RecyclerView recyclerView;
    private TaskListAdapter listAdapter;

    private ArrayList<TaskGroupInfo> taskGroups;
    ArrayList<MYData> displayItems;
    /**
     * All three flags start false, so each group first shows at most three items.
     */
    private boolean newerExpanded;
    private boolean dailyExpanded;
    private boolean groupExpanded;

    public static TaskListFragment newInstance() {
        return new TaskListFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.task_list_fragment;
    }

    @Override
    public final void initViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.task_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new TaskListAdapter(this);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public final void initData() {

    }

    public final void setTaskGroups(ArrayList<TaskGroupInfo> taskGroups) {
        this.taskGroups = taskGroups;
        // If initViews has not yet created the adapter, lazyLoad builds nothing here.
        lazyLoad();
    }

    private void buildDisplayItems() {
        if (taskGroups != null) {
            if (displayItems == null) {
                displayItems = new ArrayList<>();
            }
            // The list is rebuilt from scratch each time, so the order of items always follows
            // taskGroups.
            displayItems.clear();

            int size;
            for (int i = 0; i < taskGroups.size(); i++) {
                TaskGroupInfo groupData = taskGroups.get(i);

                if (groupData == null) {
                    // A null group adds nothing, not even a header.
                    continue;
                }

                TaskListHeaderData headerItem = new TaskListHeaderData(this);
                headerItem.title = groupData.name;
                headerItem.type = groupData.type;
                displayItems.add(headerItem);

                // 添加组列表项，根据展开状态决定是否只展示预览项
                if (groupData.task_group_items != null) {
                    size = groupData.task_group_items.size();
                    int maxIndex = 3;
                    for (int j = 0; j < size; j++) {
                        // Each clause limits only its own type. For example, type 2 with five
                        // items and dailyExpanded false adds j = 0, 1 and 2. A type outside 1 to 3
                        // passes every clause and shows all its items.
                        if ((groupData.type != 1 || newerExpanded || j < maxIndex)
                                && (groupData.type != 2 || dailyExpanded || j < maxIndex)
                                && (groupData.type != 3 || groupExpanded || j < maxIndex)) {
                            TaskGroupItemInfo item = groupData.task_group_items.get(j);
                            // Items must be non-null. The group type is written onto each item,
                            // and TaskListItemView uses it to pick the button background.
                            item.type = groupData.type;
                            displayItems.add(item);
                        }
                    }
                }

                if (groupData.isShowFoldButton()) {
                    // 添加组展开按钮
                    TaskFoldItem foldItem = new TaskFoldItem(this);
                    // Any type other than 1 or 2 reads groupExpanded, which matches the else
                    // branch of onFoldChanged.
                    if (groupData.type == 1) {
                        foldItem.folded = newerExpanded;
                    } else if (groupData.type == 2) {
                        foldItem.folded = dailyExpanded;
                    } else {
                        foldItem.folded = groupExpanded;
                    }
                    foldItem.title = foldItem.folded ? getContext().getString(R.string.task_center_list_open_text) : getContext().getString(R.string.task_center_list_fold_text);
                    // count carries the group type back through TaskListFoldButtonView to
                    // onFoldChanged.
                    foldItem.count = groupData.type;

                    displayItems.add(foldItem);
                }

            }
        }
    }

    @Override
    public final void lazyLoad() {
        if (taskGroups != null && listAdapter != null) {
            buildDisplayItems();
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFoldChanged(int type) {
        // Any type other than 1 or 2 toggles groupExpanded, so several such groups share one flag.
        if (type == 1) {
            newerExpanded = !newerExpanded;
        } else if (type == 2) {
            dailyExpanded = !dailyExpanded;
        } else {
            groupExpanded = !groupExpanded;
        }
        // Rebuilds every group and refreshes the whole adapter, not just the tapped group.
        buildDisplayItems();
        listAdapter.notifyDataSetChanged();
    }
}
