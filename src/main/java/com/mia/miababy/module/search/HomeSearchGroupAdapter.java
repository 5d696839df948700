/*
 * Builds the mixed list of rows for a group search and binds each row to its view. setContent
 * turns one response page into MultipleItem rows. Each row's integer type picks a layout
 * registered in the constructor, and a span size of 2 makes convert stretch the row across the
 * whole staggered grid. Page 1 clears the list and lays out titled topic, knowledge and koubei
 * sections, or an empty notice plus recommendations. Later pages only append koubei subjects.
 * Section titles get click listeners built with this adapter, and openTopicSearch,
 * openKnowledgeSearch and openDiscussList are the entry points those listeners can call.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.dto.SearchHotSubjectDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.module.sns.discuss.SNSDiscussBannerView;
import com.mia.miababy.module.sns.home.MYGroupBlogItemView;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchGroupAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Keyword exactly as passed to setContent, before it is shortened for titles; the empty-result
     * text and the search links use this full form. It is null until setContent has run with
     * non-null content.
     */
    private String keywordText;

    public HomeSearchGroupAdapter(List<MultipleItem> data) {
        super(data);
        // These type ids are also the first MultipleItem argument in setContent and addSubjects
        // and the cases in convert, so a new row kind needs all three places to agree.
        addItemType(1, R.layout.search_home_group_result_item);
        addItemType(7, R.layout.search_home_group_blog_result_item);
        addItemType(2, R.layout.search_group_title_item);
        addItemType(3, R.layout.search_my_group_topic_item);
        addItemType(4, R.layout.search_my_group_knowledge_item);
        addItemType(5, R.layout.search_empty_view);
        addItemType(6, R.layout.search_recommend_view);
    }

    /**
     * The fragment uses this to show its full-page loading view only while nothing is listed yet.
     */
    public final boolean isEmpty(){
        return getData() == null || getData().isEmpty();
    }

    /**
     * Null content returns without touching the list or notifying. The keyword must be non-null
     * because its length is read right away.
     */
    public final void setContent(SearchHotSubjectDto.Content content, int pageIndex, String keyword) {
        if(content == null ) {
            return;
        }
        this.keywordText = keyword;

        // Keywords of three or more characters keep their first two plus "...", so "奶粉推荐" becomes
        // "奶粉...". A two-character keyword is used unchanged. This only affects the section
        // titles.
        if (keyword.length() >= 3) {
            keyword = keyword.substring(0, 2) + "...";
        }

        // The first page rebuilds the whole list. Any other page only appends.
        if(pageIndex == 1) {
            getData().clear();
            boolean topicIsEmpty = content.topic_list == null || content.topic_list.isEmpty();
            boolean knowledgeIsEmpty = content.knowledge_list == null || content.knowledge_list.isEmpty();
            boolean koubeiIsEmpty = content.koubei_list == null || content.koubei_list.isEmpty();

            // 话题
            if(!topicIsEmpty) {
                // topic_desc is a format string that receives the user count and the shortened
                // keyword. The count is also handed to SpanBuilder together with app_color.
                String topicTitle = String.format(content.topic_desc, content.topic_user_count, keyword);
                SpannableString topicTitleSpannable = new SpanBuilder(topicTitle, content.topic_user_count).setForegroundColor(R.color.app_color).build();

                // Position 1 makes convert label this title "全部话题" and link it to the topic
                // search.
                SearchSpannableData topicTitleData = new SearchSpannableData(1, topicTitleSpannable);
                getData().add(new MultipleItem(2, topicTitleData, 2));

                // The entire topic list becomes a single row, shown in an SNSDiscussBannerView,
                // not one row per topic.
                SearchSubjectListData topicData = new SearchSubjectListData(content.topic_list);
                getData().add(new MultipleItem(3, topicData, 2));
            }

            // 知识库
            if(!knowledgeIsEmpty) {
                ArrayList<MYSubject> knowledgeList = content.knowledge_list;
                // Only the first two knowledge entries are shown. With five entries, two rows are
                // added; with one, the list is used as is.
                if(knowledgeList.size() >= 2) {
                    knowledgeList = new ArrayList<MYSubject>(knowledgeList.subList(0, 2));
                }

                String knowledgeTitle = String.format(content.knowledge_desc, content.knowledge_total, keyword);
                SpannableString knowledgeTitleSpannable = new SpanBuilder(knowledgeTitle, content.knowledge_total).setForegroundColor(R.color.app_color).build();

                SearchSpannableData knowledgeTitleData = new SearchSpannableData(2, knowledgeTitleSpannable);
                getData().add(new MultipleItem(2, knowledgeTitleData, 2));

                for(MYSubject knowledge : knowledgeList) {
                    getData().add(new MultipleItem(4, knowledge, 2));
                }
            }

            // 口碑
            if(!koubeiIsEmpty) {
                // Both counts are joined into one string for SpanBuilder; for example, 12 users
                // and 30 posts give "(12)|(30)".
                String koubeiCounts = String.format("(%s)|(%s)", content.koubei_user_count, content.koubei_total);
                String koubeiTitle = String.format(content.koubei_desc, content.koubei_user_count, content.koubei_total, keyword);
                SpannableString koubeiTitleSpannable = new SpanBuilder(koubeiTitle, koubeiCounts, (byte) 0).setForegroundColor(R.color.app_color).build();

                // Despite the variable name, position 3 selects the koubei title branch in
                // convert.
                SearchSpannableData knowledgeTitleData = new SearchSpannableData(3, koubeiTitleSpannable);
                getData().add(new MultipleItem(2, knowledgeTitleData, 2));

                // Koubei subjects get span size 1, so they fill single columns of the grid beneath
                // their full-width title.
                this.addSubjects(content.koubei_list);
            }

            // 为你推荐
            if (topicIsEmpty && knowledgeIsEmpty && koubeiIsEmpty && content.recommend_list != null && !content.recommend_list.isEmpty()) {
                // The notice quotes the full keyword, not the shortened one used in the section
                // titles.
                SearchGroupTitle searchEmptyTitle = new SearchGroupTitle(this, "没有找到“" + this.keywordText + "”的相关内容");
                SearchGroupTitle searchRecommendTitle = new SearchGroupTitle(this, "为你推荐");
                getData().add(new MultipleItem(5, searchEmptyTitle, 2));
                getData().add(new MultipleItem(6, searchRecommendTitle, 2));

                addSubjects(content.recommend_list);
            }
        } else {
            // Later pages append only koubei subjects. A null or empty list adds nothing, but the
            // adapter is still notified below.
            this.addSubjects(content.koubei_list);
        }

        this.notifyDataSetChanged();
    }

    /**
     * A subject whose type is "blog" gets layout 7 (MYGroupBlogItemView); all others, including a
     * null type, get layout 1. Both kinds take one column.
     */
    private void addSubjects(ArrayList<MYSubject> subjects) {
        if (subjects != null && !subjects.isEmpty()) {
            for (MYSubject subject : subjects) {
                if ("blog".equals(subject.type)) {
                    getData().add(new MultipleItem(7, subject, 1));
                } else {
                    getData().add(new MultipleItem(1, subject, 1));
                }
            }
        }
    }

    final void openTopicSearch() {
        // Index 0 opens the topic results for the full keyword. openKnowledgeSearch passes 1 for
        // knowledge results.
        ActivityNavigator.openGroupSearchResult(mContext, 0, this.keywordText, null, null);
    }

    final void openKnowledgeSearch() {
        ActivityNavigator.openGroupSearchResult(mContext, 1, this.keywordText, null, null);
    }

    final void openDiscussList() {
        ActivityNavigator.openSnsDiscussList(mContext);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultipleItem multipleItem) {
        final View itemView = baseViewHolder.itemView;
        MYData dataContent = multipleItem.getDataContent();
        int spanSize = multipleItem.getSpanSize();

        StaggeredGridLayoutManager.LayoutParams layoutParams;

        // Fresh params are built on every bind, copying only the size from any existing ones, so
        // full span starts off. A row therefore fills the grid width only when its span size is 2.
        if (itemView.getLayoutParams() == null) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(itemView.getLayoutParams());
        }

        if(spanSize == 2) {
            layoutParams.setFullSpan(true);
        }
        itemView.setLayoutParams(layoutParams);
        final SearchSpannableData searchSpannableData;
        SearchTitleView titleView;

        // Each cast relies on the layout registered for that type having the expected view class
        // as its root, or a child with the given id.
        switch (baseViewHolder.getItemViewType()){
            case 2:
                titleView = (SearchTitleView) itemView;
                searchSpannableData = (SearchSpannableData)dataContent;

                // The position set in setContent chooses the "more" label, whether the bottom line
                // shows, and which open method the title's listener is built for.
                switch (searchSpannableData.position) {
                    case 1:
                        titleView.setBottomLineVisible(false);
                        titleView.setMoreIndicatorValue("全部话题");
                        titleView.setTitleValue(searchSpannableData.title);
                        titleView.setOnClickListener(new HomeSearchGroupTopicClickListener(this));
                        break;
                    case 2:
                        titleView.setBottomLineVisible(true);
                        titleView.setMoreIndicatorValue("更多知识");
                        titleView.setTitleValue(searchSpannableData.title);
                        titleView.setOnClickListener(new HomeSearchGroupKnowledgeClickListener(this));
                        break;
                    case 3:
                        titleView.setBottomLineVisible(false);
                        titleView.setMoreIndicatorValue("更多口碑");
                        titleView.setTitleValue(searchSpannableData.title);
                        titleView.setOnClickListener(new HomeSearchGroupDiscussClickListener(this));
                        break;
                }
                break;

            case 1:
                final CategoryMiYaItemView miYaItemView = (CategoryMiYaItemView) itemView;
                MYSubject subject = (MYSubject)dataContent;
                miYaItemView.setSubject(subject);
                break;

            case 7:
                ((MYGroupBlogItemView)itemView).bindSubject((MYSubject)dataContent);
                break;

            case 3:
                SearchSubjectListData data = (SearchSubjectListData)dataContent;
                // For the topic row, the banner is a child of the layout, looked up by id, and
                // receives the whole topic list at once.
                SNSDiscussBannerView groupBannerView = (SNSDiscussBannerView) itemView.findViewById(R.id.groupBannerView);
                groupBannerView.setSubjects(data.subjects);
                break;

            case 4:
                final ParentingHomeKnowledgeItem knowledgeItem = (ParentingHomeKnowledgeItem) itemView;
                knowledgeItem.bind((MYSubject)dataContent);
                break;

            case 5:
                SearchGroupTitle empty = (SearchGroupTitle)dataContent;
                ((TextView) itemView.findViewById(R.id.search_result_empty_text)).setText(empty.title);
                break;

            case 6:
                SearchGroupTitle recommend = (SearchGroupTitle)dataContent;
                ((TextView)itemView).setText(recommend.title);
                break;

        }
    }
}
