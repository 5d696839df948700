/*
 * Feeds a ListView for a post or column detail screen from one flat list of MYData that mixes
 * images, comments, an embedded web article, recommended articles and placeholder objects.
 * getItemViewType chooses a row kind from each item's class, and getView creates or reuses a
 * holder for that kind and binds it. The constructor fills the head of the list by detail type,
 * then setComments appends the expert and user comment sections, and addComment, addComments and
 * removeComment edit the list later, each followed by a refresh. Placeholder instances of MYUser,
 * MYActive, MYUserLevel and MYUserBoughtRecord carry no data and only mark section title,
 * look-more and relation rows. The listener classes of this package share the adapter's context,
 * webView and actionListener fields.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.DeviceInfo;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.CommentListRequest;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CardDetailsTitle;
import com.mia.miababy.model.ColumnUserInfoData;
import com.mia.miababy.model.ColumnWebData;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.MYUserLevel;
import com.mia.miababy.model.RecommendSubjectData;
import com.mia.miababy.module.headline.HeadLineColumnCoverItem;
import com.mia.miababy.module.sns.column.ExpertSubscribeView;
import com.mia.miababy.module.sns.home.BigPicHolder;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;
import java.util.List;

public final class SnsDetailAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Row kinds are numbered 0 to 11 because getViewTypeCount reports 12 and ListView needs every
     * type below that count.
     */
    private static final int VIEW_TYPE_IMAGE = 0;
    private static final int VIEW_TYPE_RELATION = 1;
    private static final int VIEW_TYPE_EXPERTS_TITLE = 2;
    private static final int VIEW_TYPE_EXPERTS_COMMENT = 3;
    private static final int VIEW_TYPE_LOOK_MORE = 4;
    private static final int VIEW_TYPE_MINE_TITLE = 5;
    private static final int VIEW_TYPE_MINE_COMMENT = 6;
    private static final int VIEW_TYPE_COLUMN_WEB = 7;
    private static final int VIEW_TYPE_RECOMMEND_TITLE = 8;
    private static final int VIEW_TYPE_RECOMMEND_COLUMN = 9;
    private static final int VIEW_TYPE_SUBSCRIBE = 10;
    private static final int VIEW_TYPE_RECOMMEND_VIDEO = 11;

    /**
     * deleteComment, refreshSubjectComments and removeComment cast this to CardDetailsActivity, so
     * those calls need that activity as context.
     */
    Context context;
    /**
     * Backing list for every row; getView indexes it by list position directly, so its order is
     * the on-screen order.
     */
    ArrayList<MYData> items = new ArrayList<>();
    /**
     * One WebView is reused as the row for the ColumnWebData item; getView uses it without a null
     * check, so setWebView must be called before that row is shown.
     */
    WebView webView;
    /**
     * Starts from subject.comment_count, which is unboxed here and so must be set, and is
     * decremented by removeComment.
     */
    public int commentCount;
    private MYSubject subject;
    private ArrayList<MYComment> userComments;
    /**
     * The list given to setComments; removeComment removes expert entries from it as well as from
     * items, and its size decides whether the look-more row shows.
     */
    ArrayList<MYComment> expertComments;
    /**
     * Total number of expert comments reported alongside the loaded ones; compared with 3 to offer
     * loading the rest.
     */
    private int expertCommentTotal;
    private ArrayList<MYImage> imageItems = new ArrayList<>();
    /**
     * Detail type given to the constructor (0 or 1 choose the head rows) and passed on when
     * binding the relation row.
     */
    private int detailType;
    private String sourcePage;
    private String sourceTag;
    CommentReplyListener actionListener;

    /**
     * Index of the first comment section title row, or -1 until setComments runs; e.g. with three
     * images plus the relation marker at 0 to 3 and experts present, the MYUser title lands at 4.
     */
    private int userCommentStart = -1;

    /**
     * subject must not be null, since type 0 reads its images and every type reads comment_count;
     * a type other than 0 or 1 adds no head rows.
     */
    public SnsDetailAdapter(Context context, MYSubject subject, CommentReplyListener listener, int type, String subjectType) {
        this.context = context;
        this.subject = subject;
        this.detailType = type;
        switch (type) {
            case 0 :
                // Type 0 lists the images first, then a MYUserBoughtRecord marker that becomes the
                // relation row under them.
                if (subject.image_infos != null && !subject.image_infos.isEmpty()) {
                    this.imageItems.addAll(subject.image_infos);
                }
                this.items.addAll(this.imageItems);
                this.items.add(new MYUserBoughtRecord());

                // Recommendations are added for type 0 only when the subject type is
                // headline_video.
                if("headline_video".equals(subjectType)) {
                    addRecommendSubjects(subjectType);
                }
                break;
            case 1:
                if (this.subject != null) {
                    if (this.subject.user_info != null) {
                        // Type 1 on the info data makes the subscribe row showing the author; type
                        // 0 would render as a relation row instead.
                        ColumnUserInfoData userInfoData = new ColumnUserInfoData();
                        userInfoData.type = 1;
                        userInfoData.subject = this.subject;
                        this.items.add(userInfoData);
                    }

                    if (this.subject.album_article != null && !TextUtils.isEmpty(this.subject.album_article.h5_url)) {
                        ColumnWebData columnWebData = new ColumnWebData();
                        // The article URL gets the user's id and session before it is ever loaded,
                        // in the same way links on its host do later.
                        columnWebData.url = appendUserParams(this.subject.album_article.h5_url);
                        this.items.add(columnWebData);
                    }

                    // Column details always try to add recommendations, tagged column so they
                    // render as column covers.
                    addRecommendSubjects("column");
                }
                break;
        }
        this.commentCount = subject.comment_count;
        this.actionListener = listener;
    }

    /**
     * Adds a title row (CardDetailsTitle type 0 maps to the recommend title row) followed by the
     * converted articles, and adds nothing at all when the subject has no recommended articles.
     */
    private void addRecommendSubjects(String subjectType) {
        if(this.subject.recommend_article != null && !this.subject.recommend_article.isEmpty()) {
            CardDetailsTitle titleData = new CardDetailsTitle();
            titleData.type = 0;
            titleData.title = ResourceUtils.getString(R.string.sns_column_recommend_title);
            this.items.add(titleData);

            // getItemViewType maps an entry's subjectType of column or headline_video to a cover
            // row.
            this.items.addAll(RecommendSubjectData.changeMySubjectToRecommendSubjectData(subjectType, this.subject.recommend_article));
        }
    }

    static String appendUserParams(String url) {
        if (url != null && UserSessionApi.isLoggedIn() && url.startsWith("http")) {
            try {
                Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                uriBuilder.appendQueryParameter("userid", UserSessionApi.getCurrentUserId());
                uriBuilder.appendQueryParameter("sessionid", UserSessionApi.getAuthSession());
                url = uriBuilder.build().toString();
            } catch (Exception e) {
                url = null;
            }
        }
        return url;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public final ArrayList<MYData> getItems() {
        return this.items;
    }

    public final void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Appends at the very end, after any user comments and recommendations, without changing
     * commentCount.
     */
    public final void addComment(MYComment comment) {
        this.items.add(comment);
        this.notifyDataSetChanged();
    }

    /**
     * Writes the new like state into the subject that the relation row binds, so the refresh shows
     * it; both values are boxed and stored as given.
     */
    public final void updateFancied(Integer fancied_count, Boolean fancied_by_me) {
        this.subject.fancied_count = fancied_count;
        this.subject.fancied_by_me = fancied_by_me;
        this.notifyDataSetChanged();
    }

    /**
     * Appends a batch of comments at the end of the list, e.g. a further page of user comments.
     */
    public final void addComments(ArrayList<MYComment> comments) {
        items.addAll(comments);
        notifyDataSetChanged();
    }

    public final void setSourceInfo(String sourcePage, String source_tag) {
        this.sourcePage = sourcePage;
        this.sourceTag = source_tag;
    }

    /**
     * Appends sections and never clears earlier ones, so a second call adds a second set of title
     * rows and comments. Example with four head items: experts give MYUser at 4, the experts,
     * MYActive, then MYUserLevel, and userCommentStart is 4; with no experts MYUserLevel lands at
     * 4 and becomes userCommentStart.
     */
    public final void setComments(ArrayList<MYComment> experts, ArrayList<MYComment> users, int count) {
        this.expertComments = experts;
        this.userComments = users;
        this.expertCommentTotal = count;

        // Reset so a call without experts records the user title position instead of an earlier
        // value.
        this.userCommentStart = -1;

        if (experts != null && !experts.isEmpty()) {
            this.items.add(new MYUser());
            this.userCommentStart = this.items.size() - 1;
            this.items.addAll(experts);
            this.items.add(new MYActive());
        }

        // The user section title marker is always added, even with no user comments; getView hides
        // its text when the list holds no comments.
        this.items.add(new MYUserLevel());

        if (users != null && !users.isEmpty()) {
            if (this.userCommentStart == -1) {
                this.userCommentStart = this.items.size() - 1;
            }

            this.items.addAll(users);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Finds the first comment whose author is not an expert and copies it and everything after it
     * into a new list, relying on user comments forming the tail of items; returns an empty list
     * if there is none. Every comment checked before that must have a comment_user with is_experts
     * set, since both are read without null checks.
     */
    public final ArrayList<MYData> getUserComments() {

        ArrayList<MYData> userComments = new ArrayList<>();

        for (int i = 0; i < this.items.size(); i++) {
            MYData data = this.items.get(i);
            if (data instanceof MYComment && !((MYComment) data).comment_user.is_experts.equals("1")) {
                userComments.addAll(this.items.subList(i, this.items.size()));
                break;
            }
        }

        return userComments;
    }

    /**
     * Shows the activity's progress bar and sends the delete request; the callback receives this
     * adapter and the comment, and removeComment hides the bar again.
     */
    public final void deleteComment(final MYComment comment) {
        final CardDetailsActivity cardDetailsActivity = (CardDetailsActivity) this.context;
        cardDetailsActivity.processBar.setVisibility(View.VISIBLE);

        CommentApi.deleteComment(comment.id, new CardDetailsDeleteCommentCallback(this,comment));
    }

    /**
     * Updates the cached copy of the subject: its count drops by one but not below zero, and its
     * comment preview is rebuilt from the user comments left in the list. Nothing happens when the
     * subject is not in the cache.
     */
    public final void refreshSubjectComments() {

        MYSubject cacheSubject = DataCache.getCachedSubject(this.subject.id);
        if(cacheSubject != null){
            if (cacheSubject.comment_count != null && cacheSubject.comment_count != 0) {
                cacheSubject.comment_count = cacheSubject.comment_count - 1;
            }else{
                cacheSubject.comment_count = 0;
            }
        }

        if(cacheSubject != null && this != null){
            if(cacheSubject.comment_info == null){
                cacheSubject.comment_info = new ArrayList<>();
            }
            // The preview keeps at most three entries and skips entries marked islocalByDelete;
            // e.g. five user comments with the second marked give the first, third and fourth.
            List<MYData> temp = this.getUserComments();
            if(temp.size() > 0){
                cacheSubject.comment_info.clear();
                for(int i = 0 ;i < temp.size() ; i++){
                    if(temp.get(i) == null || ((MYComment)temp.get(i)).islocalByDelete)
                        continue;
                      if(cacheSubject.comment_info.size() > 2){
                          break;
                      }else{
                          cacheSubject.comment_info.add(cacheSubject.comment_info.size(),(MYComment)temp.get(i));
                      }
                }
            }else{
                // With no user comments left the preview and count are zeroed, unless the activity
                // reports a comment still pending.
                if(!((CardDetailsActivity)context).isCommentPending){
                    cacheSubject.comment_info.clear();
                    cacheSubject.comment_count = 0;
                }
            }
        }
    }

    public final void removeComment(MYComment comment) {

        // The progress bar shown by deleteComment is hidden first, so it is hidden even when one
        // of the early returns below is taken.
        final CardDetailsActivity cardDetailsActivity = (CardDetailsActivity) this.context;
        cardDetailsActivity.processBar.setVisibility(View.GONE);

        MYData deleteData = null;

        // comment_user and is_experts must be set on the given comment, since they are read
        // without checks.
        if (comment.comment_user.is_experts.equals("1")) {
            if (this.expertComments == null || comment.id == null) {
                return;
            }
            // Matches by id with equals, so placeholder items with a null id are skipped; the
            // first match decrements commentCount once.
            for (MYData data : items) {
                if (data.id != null && data.id.equals(comment.id)) {
                    commentCount--;
                    deleteData = data;
                    break;
                }
            }
            if(deleteData != null){
                expertComments.remove(deleteData);
                items.remove(deleteData);
                deleteData = null;
            }

            // A second scan removes another item with the same id, if one is still present,
            // without decrementing commentCount again.
            for (MYData data : items) {
                if (data.id != null && data.id.equals(comment.id)) {
                    deleteData = data;
                    break;
                }
            }

            if (deleteData != null) {
                items.remove(deleteData);
            }

            // The expert branch refreshes even when no match was found.
            this.notifyDataSetChanged();
        } else {
            if (this.userComments == null || comment.id == null) {
                return;
            }

            // User comments change only items; the count and the refresh apply only when a
            // matching id is found.
            for (MYData data : items) {
                if (data.id != null && data.id.equals(comment.id)) {
                    deleteData = data;
                    break;
                }
            }

            if (deleteData != null) {
                commentCount--;
                items.remove(deleteData);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * -1 before setComments has run.
     */
    public final int getUserCommentStart() {
        return this.userCommentStart;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * Returns the position as an Integer rather than the MYData at it; row data is read from
     * getItems() instead.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Tests the item's class in order and falls back to the image type for a position past the end
     * or an unmatched case, such as a ColumnUserInfoData type other than 0 or 1, an unknown
     * subjectType or a CardDetailsTitle type other than 0.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position < this.items.size()) {
            MYData data = this.items.get(position);
            if (data instanceof MYImage) {
                return SnsDetailAdapter.VIEW_TYPE_IMAGE;
            } else if (data instanceof MYUserBoughtRecord) {
                return SnsDetailAdapter.VIEW_TYPE_RELATION;
            } else if (data instanceof MYUser) {
                return SnsDetailAdapter.VIEW_TYPE_EXPERTS_TITLE;
            } else if (data instanceof MYActive) {
                return SnsDetailAdapter.VIEW_TYPE_LOOK_MORE;
            } else if (data instanceof MYUserLevel) {
                return SnsDetailAdapter.VIEW_TYPE_MINE_TITLE;
            } else if (data instanceof MYComment) {
                MYComment comment = (MYComment) data;
                if (comment != null) {
                    if (comment.comment_user != null) {
                        if (comment.comment_user.is_experts != null) {
                            // An is_experts value of "1" marks an expert comment; any other value,
                            // or a missing author or flag, gives a user comment row.
                            return comment.comment_user.is_experts.equals("1") ? SnsDetailAdapter.VIEW_TYPE_EXPERTS_COMMENT : SnsDetailAdapter.VIEW_TYPE_MINE_COMMENT;
                        }
                    }
                    return SnsDetailAdapter.VIEW_TYPE_MINE_COMMENT;
                }
            } else if (data instanceof ColumnWebData) {
                return SnsDetailAdapter.VIEW_TYPE_COLUMN_WEB;
            } else if (data instanceof ColumnUserInfoData) {
                ColumnUserInfoData infoData = (ColumnUserInfoData) data;
                // Type 0 shares the relation row with MYUserBoughtRecord, and type 1 is the author
                // subscribe row.
                switch (infoData.type) {
                    case 0:
                        return VIEW_TYPE_RELATION;
                    case 1:
                        return VIEW_TYPE_SUBSCRIBE;
                }
            } else if(data instanceof RecommendSubjectData) {
                String subjectType = ((RecommendSubjectData) data).subjectType;
                switch (subjectType) {
                    case "column":
                        return VIEW_TYPE_RECOMMEND_COLUMN;
                    case "headline_video":
                        return VIEW_TYPE_RECOMMEND_VIDEO;
                }
            } else if(data instanceof CardDetailsTitle) {
                int type = ((CardDetailsTitle) data).type;
                switch (type) {
                    case 0:
                        return VIEW_TYPE_RECOMMEND_TITLE;
                }
            }
        }
        return SnsDetailAdapter.VIEW_TYPE_IMAGE;
    }

    /**
     * Works in two phases: the first creates a view and stores its holder as the tag, or reads the
     * holder back from a recycled view of the same type, and the second binds the item at this
     * position. Web, cover and subscribe rows keep no holder and are cast directly from the view
     * when bound.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int type = this.getItemViewType(position);

        BigPicHolder bigPicHolder = null;
        CardDetailRelationView relationHolder = null;
        ExpertsTitleHolder expertTitle = null;
        CardDetailsItemHolder cmtHolder = null;
        LookMoreHolder lookMore = null;

        View view;

        ExpertsTitleHolder userLevelTitle = null;

        if (convertView == null) {
            switch (type) {
                case SnsDetailAdapter.VIEW_TYPE_IMAGE:
                    bigPicHolder = new BigPicHolder(this.context);
                    view = bigPicHolder.getView();
                    view.setTag(bigPicHolder);
                    break;
                case SnsDetailAdapter.VIEW_TYPE_RELATION:
                    relationHolder = new CardDetailRelationView(this.context);
                    view = relationHolder.getView();
                    view.setTag(relationHolder);
                    break;

                case SnsDetailAdapter.VIEW_TYPE_EXPERTS_COMMENT:
                case SnsDetailAdapter.VIEW_TYPE_MINE_COMMENT:
                    cmtHolder = new CardDetailsItemHolder(this.context);
                    view = cmtHolder.view;
                    view.setTag(cmtHolder);
                    break;

                case  VIEW_TYPE_EXPERTS_TITLE:
                    expertTitle = new ExpertsTitleHolder(this.context);
                    view = expertTitle.view;
                    view.setTag(expertTitle);
                    break;

                case VIEW_TYPE_MINE_TITLE:
                    userLevelTitle = new ExpertsTitleHolder(this.context);
                    view = userLevelTitle.view;
                    view.setTag(userLevelTitle);
                    break;

                case VIEW_TYPE_LOOK_MORE:
                    lookMore = new LookMoreHolder(this.context);
                    view = lookMore.view;
                    view.setTag(lookMore);
                    break;
                case VIEW_TYPE_COLUMN_WEB:
                    view = webView;
                    // Starts at half the screen width; DetailChromeClient switches the row to
                    // wrap-content once the page has loaded past 10 percent.
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth() / 2));
                    WebSettings webSettings = webView.getSettings();
                    // The setup runs only when the row is first created, not when the same WebView
                    // comes back as a recycled view.
                    webSettings.setUserAgentString(webSettings.getUserAgentString() + "/miyabaobei_android " + DeviceInfo.getAppVersion());
                    // With no cache, each load of the article fetches it from the network.
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDomStorageEnabled(true);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                        //移除系统自带的 JavaScript 接口
                        webView.removeJavascriptInterface("accessibility");
                        webView.removeJavascriptInterface("accessibilityTraversal");
                        webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    }

                    // Both clients keep this adapter to reach its webView and context.
                    webView.setWebChromeClient(new DetailChromeClient(this));
                    webView.setWebViewClient(new DetailWebViewClient(this));
                    break;
                case VIEW_TYPE_RECOMMEND_COLUMN:
                case VIEW_TYPE_RECOMMEND_VIDEO:
                    view = new HeadLineColumnCoverItem(context);
                    break;
                case VIEW_TYPE_RECOMMEND_TITLE:
                    expertTitle = new ExpertsTitleHolder(this.context);
                    view = expertTitle.view;
                    view.setTag(expertTitle);
                    break;
                case VIEW_TYPE_SUBSCRIBE:
                    view = new ExpertSubscribeView(this.context);
                    break;
                default:
                    view = convertView;
                    break;
            }
        } else {
            view = convertView;
            switch (type) {
                case SnsDetailAdapter.VIEW_TYPE_IMAGE:
                    bigPicHolder = (BigPicHolder) view.getTag();
                    break;
                case SnsDetailAdapter.VIEW_TYPE_RELATION:
                    relationHolder = (CardDetailRelationView) view.getTag();
                    break;

                case SnsDetailAdapter.VIEW_TYPE_EXPERTS_COMMENT:

                case SnsDetailAdapter.VIEW_TYPE_MINE_COMMENT:
                    cmtHolder = (CardDetailsItemHolder) view.getTag();
                    break;
                case  VIEW_TYPE_EXPERTS_TITLE:
                    expertTitle = (ExpertsTitleHolder) view.getTag();
                    break;
                case VIEW_TYPE_MINE_TITLE:
                    userLevelTitle = (ExpertsTitleHolder) view.getTag();
                    break;
                case VIEW_TYPE_LOOK_MORE:
                    lookMore = (LookMoreHolder) view.getTag();
                    break;
                case VIEW_TYPE_RECOMMEND_TITLE:
                    expertTitle = (ExpertsTitleHolder) view.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (type) {
            case SnsDetailAdapter.VIEW_TYPE_IMAGE:
                MYImage image = (MYImage) this.items.get(position);
                bigPicHolder.bindImage(image);
                break;
            case SnsDetailAdapter.VIEW_TYPE_RELATION:
                if (subject != null) {
                    relationHolder.bindSubject(this.subject, detailType);
                }

                // The divider under the relation row shows only if the list holds at least one
                // comment of any kind.
                boolean hasComment = false;
                for(int i = 0;i < items.size(); i++) {
                    MYData data = items.get(i);
                    if(data instanceof MYComment) {
                        hasComment = true;
                        break;
                    }
                }

                if(hasComment) {
                    relationHolder.getBottomSplit().setVisibility(View.VISIBLE);
                } else {
                    relationHolder.getBottomSplit().setVisibility(View.GONE);
                }

                // The comment button always starts a reply with no target comment.
                relationHolder.getCommentButton().setOnClickListener(new WriteCommentClickListener(this));

                break;

            case  SnsDetailAdapter.VIEW_TYPE_EXPERTS_TITLE:
                expertTitle.titleText.setText(R.string.sns_detail_expert_comment);
                // With no expert comments the title text is collapsed to zero height instead of
                // hidden.
                if (this.expertComments == null || this.expertComments.isEmpty()) {
                    LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) expertTitle.titleText.getLayoutParams();;
                    titleLayoutParams.height = 0;
                    expertTitle.titleText.setLayoutParams(titleLayoutParams);
                }
                break;

            case SnsDetailAdapter.VIEW_TYPE_EXPERTS_COMMENT: {
                MYComment data = (MYComment) this.items.get(position);
                cmtHolder.bind(subject, data);
                // The whole row reacts to taps only while the holder's bind has left the reply
                // button visible; expert rows use the handler that treats one's own comment as a
                // new reply.
                if(cmtHolder.replyButton.getVisibility() == View.VISIBLE) {
                    view.setOnClickListener(new ReplyToCommentClickListener(this, data));
                }else{
                    view.setOnClickListener(null);
                }

                // Listeners are recreated on each bind so a recycled row always acts on the
                // comment it currently shows.
                cmtHolder.replyButton.setOnClickListener(new ReplyCommentClickListener(this, data));
                cmtHolder.deleteButton.setOnClickListener(new CommentDeleteClickListener(this, data));
            }
            break;

            case VIEW_TYPE_MINE_COMMENT: {
                MYComment data = (MYComment) this.items.get(position);

                cmtHolder.bind(subject, data);
                if(cmtHolder.replyButton.getVisibility() == View.VISIBLE) {
                    view.setOnClickListener(new CommentActionClickListener(this, data));
                }else{
                    view.setOnClickListener(null);
                }

                cmtHolder.replyButton.setOnClickListener(new ReplyClickListener(this, data));
                cmtHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, data));
            }
            break;

            case VIEW_TYPE_LOOK_MORE:
                lookMore.titleText.setText(this.context.getString(R.string.sns_detail_user_comment_look_more));
                // The tap goes to this adapter's onClick, which acts only on the view id
                // btn_professional_title.
                lookMore.titleText.setOnClickListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lookMore.container.getLayoutParams();
                // The size is read before the null check below, so this row relies on
                // expertComments being set, as it is when setComments adds the MYActive marker.
                // The label shows only when exactly three experts are loaded and more exist, e.g.
                // 3 of 7.
                if (expertComments.size() == 3 && expertCommentTotal > 3) {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    lookMore.view.setVisibility(View.VISIBLE);
                    lookMore.titleText.setVisibility(View.VISIBLE);
                }else {
                    // Otherwise the label is hidden, and the whole row is collapsed only when
                    // there are no expert comments.
                    if (this.expertComments == null || this.expertComments.isEmpty()) {
                        layoutParams.height = 0;
                        lookMore.view.setVisibility(View.GONE);
                    }
                    lookMore.titleText.setVisibility(View.GONE);
                }
                lookMore.container.setLayoutParams(layoutParams);
                break;

            case VIEW_TYPE_COLUMN_WEB:
                ColumnWebData columnWebData = (ColumnWebData) this.items.get(position);
                ((WebView) view).loadUrl(columnWebData.url);
                break;
            case VIEW_TYPE_MINE_TITLE:
                userLevelTitle.titleText.setText(R.string.sns_detail_user_comment);
                // Any comment in the list, expert or user, makes the user section title visible.
                boolean hasMyComment = false;
                for (int i = 0; i < items.size(); i++) {
                    MYData data = items.get(i);
                    if(data instanceof MYComment) {
                        hasMyComment = true;
                        Log.e("hasUserComment","hasUserCommentd--");
                        break;
                    }
                }

                if(!hasMyComment) {
                    userLevelTitle.titleText.setVisibility(View.GONE);
                } else {
                    userLevelTitle.titleText.setVisibility(View.VISIBLE);
                }
                break;

            case VIEW_TYPE_RECOMMEND_COLUMN:
            case VIEW_TYPE_RECOMMEND_VIDEO:
                RecommendSubjectData subjectData = (RecommendSubjectData)items.get(position);
                HeadLineColumnCoverItem coverItem = (HeadLineColumnCoverItem) view;
                // The list position is passed on along with the source page and tag given to
                // setSourceInfo.
                coverItem.bind(subjectData.subjectInfo, sourcePage, sourceTag, position, subjectData.subjectType);
                break;
            case VIEW_TYPE_RECOMMEND_TITLE:
                CardDetailsTitle detailsTitle = (CardDetailsTitle) items.get(position);
                expertTitle.titleText.setText(detailsTitle.title);
                break;
            case VIEW_TYPE_SUBSCRIBE:
                ColumnUserInfoData infoData = (ColumnUserInfoData) this.items.get(position);
                ExpertSubscribeView subscribeView = (ExpertSubscribeView) view;
                // The constructor adds this row only when subject.user_info is set, so the author
                // passed here comes from that field.
                subscribeView.bindUser(infoData.subject.user_info);
                break;
        }

        return view;
    }

    /**
     * Must stay one above the highest view type constant, 11.
     */
    @Override
    public final int getViewTypeCount() {
        return 12;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_professional_title:
                // Only when the total exceeds 3 is a request sent for all expert comments at once,
                // asking for the full total with userType 1 and the subject id as label; the
                // results go to ExpertCommentListCallback with this adapter.
                if (this.expertCommentTotal > 3) {
                    int total = this.expertCommentTotal;

                    CommentListRequest request = new CommentListRequest();
                    request.userType = 1;
                    request.count = total;
                    request.label = this.subject.id;
                    CommentApi.getCommentList(request, new ExpertCommentListCallback(this));
                }
                break;
        }
    }

    /**
     * Refreshes every row after a login so that bound views are redrawn with the new session.
     */
    public final void onEventLogin() {
        notifyDataSetChanged();
    }
}
