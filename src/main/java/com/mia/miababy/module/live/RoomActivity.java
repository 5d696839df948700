/*
 * Runs one live-stream room screen. It reads the room id from the launching intent, loads the room
 * info, binds it to the overlay views, then joins the chat room and starts video playback. The
 * video view is shared with a floating window: onPause hands it to the window when the room is
 * entered and overlay permission holds, and onCreate or onResume take it back, so videoView can be
 * null while the screen is in the background. Incoming chat messages drive like hearts,
 * statistics, red-bag alerts, product and coupon updates, actor-away state and room end. User
 * actions send like, chat, join, share and follow messages through ChatRoomManager, and
 * roomEntered guards exitRoom, the single teardown path.
 */
package com.mia.miababy.module.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ksyun.media.player.IMediaPlayer;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.App;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.LiveApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.LiveGetRedBagDTO;
import com.mia.miababy.dto.LiveReceiveCouponDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LiveCoupon;
import com.mia.miababy.model.LiveInfo;
import com.mia.miababy.model.LiveRedBagInfo;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.live.im.ChatMessageReceiver;
import com.mia.miababy.module.live.im.ChatRoomManager;
import com.mia.miababy.module.live.im.IMMessage;
import com.mia.miababy.module.live.im.IMMessageFactory;
import com.mia.miababy.module.live.view.ActorFollowListener;
import com.mia.miababy.module.live.view.ChatInputCallback;
import com.mia.miababy.module.live.view.ChatInputDialog;
import com.mia.miababy.module.live.view.LiveActorView;
import com.mia.miababy.module.live.view.LiveCallback;
import com.mia.miababy.module.live.view.LiveEndedDialog;
import com.mia.miababy.module.live.view.LiveFloatWindow;
import com.mia.miababy.module.live.view.LiveLoadingView;
import com.mia.miababy.module.live.view.LiveMessageListView;
import com.mia.miababy.module.live.view.LiveModifyNicknameDialog;
import com.mia.miababy.module.live.view.LiveReceiveCouponView;
import com.mia.miababy.module.live.view.LiveSalesView;
import com.mia.miababy.module.live.view.LiveStatisticsView;
import com.mia.miababy.module.live.view.LiveVideoView;
import com.mia.miababy.module.live.view.periscope.PeriscopeLayout;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.LiveIMConnectedEvent;
import com.mia.miababy.utils.analytics.EventTracker;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SwipeBackDisabled
public class RoomActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, IMediaPlayer.OnErrorListener, ChatMessageReceiver, ActorFollowListener, ChatInputCallback, LiveCallback {

    /**
     * Drawable ids for the like hearts, filled once by name lookup in the static block below.
     * getIdentifier returns 0 for a name it cannot find, so a missing drawable leaves a 0 entry.
     */
    public static final int[] likeEffectIds = new int[9];

    static {
        // Runs when the class first loads, so the application and App instance must already exist.
        // Names run from live_like_effect_0 to live_like_effect_8 for the nine slots.
        String packageName = AppInitializer.getApplication().getPackageName();
        for (int i = 0; i < likeEffectIds.length; i++) {
            likeEffectIds[i] = App.getInstance().getResources().getIdentifier("live_like_effect_" + i, "drawable", packageName);
        }
    }

    /**
     * Comes from the intent's data query parameter or string extra "id". onNewIntent replaces it
     * when a different room arrives.
     */
    private String roomId;
    /**
     * Filled from the server or adopted from a live floating window. It is null until loaded and
     * is set back to null when switching rooms.
     */
    LiveRoomInfo roomInfo;

    // 点亮效果
    private PeriscopeLayout periscopeLayout;

    // 红包相关
    String redBagId;
    /**
     * Shown only when the room has a red bag with nums above zero that is not yet received.
     * Tapping it claims the bag held in redBagId.
     */
    ImageView redBagView;
    /**
     * Made visible when a red-bag chat message (type 7) arrives, before the countdown animation
     * plays.
     */
    View redBagAlertView;
    /**
     * Animated three times in a row by createRedBagAnimator, once for each countdown drawable.
     */
    private ImageView redBagCountDownView;

    // 顶部内容页
    private LiveActorView actorView;
    private LiveStatisticsView statisticsView;
    /**
     * Its current coupon decides the click outcome: an already-received alert, or a receive
     * request.
     */
    LiveReceiveCouponView couponView;

    // 悬浮内容页
    private ViewPager floatContentPager;
    /**
     * Inflated with no parent. Every overlay view below is looked up inside it rather than in the
     * activity layout.
     */
    View floatContentView;
    /**
     * Its bottom margin is lifted above the keyboard in onHeightChanged and restored in
     * onDismissed.
     */
    private View messageAndLikeArea;

    // 消息
    LiveMessageListView messageListView;
    /**
     * Created lazily on the first chat click and reused afterwards. exitRoom dismisses it.
     */
    private ChatInputDialog chatDialog;

    // 视频播放View
    private LiveVideoView videoView;
    /**
     * Container the video view is added to and removed from as the view moves between this screen
     * and the floating window.
     */
    private FrameLayout videoHolder;
    /**
     * Status over the video, such as connecting or connect-fail. It is hidden when a reclaimed
     * view is already playing.
     */
    LiveLoadingView videoLoadingView;
    /**
     * Page-level status, used for the loading and room-ended messages.
     */
    LiveLoadingView loadingView;

    // 底部商品条
    private View salesExpendView;
    private LiveSalesView salesView;

    /**
     * Set by onNewIntent for a different room id. onResume then tears down the current room, loads
     * the new one and clears this flag.
     */
    private boolean roomChanged;
    /**
     * True once enterRoom has run, or once onCreate adopts the window's live room. exitRoom acts
     * only while it is true, so the second of its calls from finish and onDestroy does nothing.
     */
    boolean roomEntered;
    /**
     * True while the actor is away (message type 10). Player errors during that time show no
     * connect-fail message.
     */
    private boolean actorAway;

    /**
     * Drives message 0 (send the batched likes) and message 1 (nickname prompt) through
     * handleMessage. exitRoom removes both.
     */
    Handler handler;
    /**
     * Number of like taps since the last batch was sent. handleMessage resets it to zero after
     * sending.
     */
    private int pendingLikeCount;
    /**
     * Time of the tap that scheduled the current batch. Keeps the sending to at most one scheduled
     * send per second.
     */
    private long lastLikeTime;

    // 分享
    private LiveShareDialogHelper shareHelper;
    private TextView shareTipView;

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.live_room);

        videoHolder = (FrameLayout) findViewById(R.id.live_video_holder);

        videoLoadingView = (LiveLoadingView) findViewById(R.id.live_video_loading);
        // Stays hidden until startPlayback shows its connecting message.
        videoLoadingView.setVisibility(View.GONE);
        findViewById(R.id.live_quit_room).setOnClickListener(this);
        loadingView = (LiveLoadingView) findViewById(R.id.live_loading_view);

        floatContentPager = (ViewPager) findViewById(R.id.live_float_content_pager);

        floatContentView = View.inflate(this, R.layout.live_room_float_content, null);
        View view = floatContentView;

        actorView = (LiveActorView) view.findViewById(R.id.live_actor);
        actorView.setOnFollowedActorListener(this);

        statisticsView = (LiveStatisticsView) view.findViewById(R.id.live_statistics);

        couponView = (LiveReceiveCouponView) view.findViewById(R.id.live_receive_coupon);
        couponView.setOnClickListener(this);

        messageListView = (LiveMessageListView) view.findViewById(R.id.live_message_list);
        messageAndLikeArea = view.findViewById(R.id.live_message_and_like_area);
        view.findViewById(R.id.live_chat).setOnClickListener(this);

        redBagView = (ImageView) view.findViewById(R.id.live_red_bag);
        ((AnimationDrawable) redBagView.getDrawable()).start();
        redBagView.setOnClickListener(this);
        // INVISIBLE rather than GONE, so the button keeps its layout space while hidden.
        redBagView.setVisibility(View.INVISIBLE);

        view.findViewById(R.id.live_share).setOnClickListener(this);
        shareTipView = (TextView) view.findViewById(R.id.live_share_tip);
        shareTipView.setVisibility(View.GONE);

        view.findViewById(R.id.live_like).setOnClickListener(this);
        periscopeLayout = (PeriscopeLayout) view.findViewById(R.id.live_like_effect);
        periscopeLayout.setEffectDrawables(likeEffectIds);

        salesExpendView = view.findViewById(R.id.live_sales_expend);
        salesExpendView.setOnClickListener(this);
        salesView = (LiveSalesView) view.findViewById(R.id.live_sales);
        salesView.setListener(this);

        floatContentPager.setAdapter(new RoomPagerAdapter(this));

        redBagAlertView = findViewById(R.id.live_red_bag_received_alert);
        redBagCountDownView = (ImageView) findViewById(R.id.live_red_bag_received_alert_count_down);

        // The callback is this activity. Since onCreate runs on the main thread, messages are
        // handled there.
        handler = new Handler(this);
        // Null when the intent carries neither a data URI id nor an "id" extra.
        roomId = getRoomIdFromIntent(getIntent());

        LiveVideoView detachedVideoView = null;
        // With a window showing, its view is taken in every case. A playback window's view is
        // stopped and reused for a fresh load. A live window for the same room is adopted with its
        // room info, and the room is left at once if the window reports the stream ended. A live
        // window for another room has its chat room quit before this room loads.
        if (LiveFloatWindow.isShowing()) {
            LiveFloatWindow floatWindow = LiveFloatWindow.getFloatWindow();
            if (floatWindow.isPlayback()) {
                detachedVideoView = floatWindow.detachVideoView();
                detachedVideoView.stopAndRelease();
            } else {
                LiveRoomInfo windowRoomInfo = floatWindow.getRoomInfo();
                // Marks the room as entered so exitRoom can act on the window's room, and so
                // enterRoom below skips startPlayback for a view that is already playing.
                roomEntered = true;
                roomInfo = windowRoomInfo;
                if (roomId.equals(windowRoomInfo.id)) {
                    detachedVideoView = floatWindow.detachVideoView();
                    if (floatWindow.isEnded()) {
                        exitRoom(true);
                        loadingView.showMessage(R.string.live_room_ended);
                    }
                } else {
                    detachedVideoView = floatWindow.detachVideoView();
                    // Assigned before exitRoom so that exitRoom stops and releases the old room's
                    // player. roomInfo still holds the old room at that point, so its chat room is
                    // the one quit.
                    videoView = detachedVideoView;
                    exitRoom(true);
                    roomInfo = null;
                }
            }
            // Released in every branch, after its video view has been taken.
            floatWindow.release();
        } else {
            // With no window, a new view is created on the application context.
            detachedVideoView = LiveVideoView.createOnAppContext();
        }
        videoView = detachedVideoView;
        videoHolder.addView(videoView);
        // Null means nothing was adopted, so the room is fetched. Otherwise the adopted info is
        // bound, and enterRoom runs only if the room was not ended and exited above.
        if (roomInfo == null) {
            loadRoomInfo();
        } else {
            bindRoomInfo();
            if (roomEntered) {
                enterRoom(this);
            }
        }
    }

    /**
     * Prefers the data URI's "id" query parameter and falls back to the "id" string extra. For
     * example, a URI whose query is id=123 yields "123". Returns null for a null intent or a
     * missing value.
     */
    private static String getRoomIdFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        Uri data = intent.getData();

        String roomId = null;
        if (data != null) {
            roomId = data.getQueryParameter("id");
        } else {
            roomId = intent.getStringExtra("id");
        }

        return roomId;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only records the change. The actual switch happens in onResume, which runs after
        // onNewIntent. A null id or the same id is ignored.
        String newRoomId = getRoomIdFromIntent(intent);
        if (newRoomId != null && !newRoomId.equals(roomId)) {
            roomChanged = true;
            roomId = newRoomId;
        }
    }

    private void exitRoom(boolean quitChatRoom) {
        // Cancels the coupon countdown and both pending handler messages, so no batched like or
        // nickname prompt fires after leaving. Passing false for quitChatRoom keeps the chat-room
        // membership for a floating window that keeps playing.
        if (roomEntered) {
            couponView.cancelCountDown();
            handler.removeMessages(0);
            handler.removeMessages(1);
            roomEntered = false;

            if (quitChatRoom) {
                ChatRoomManager.quitChatRoom(roomInfo.chat_room_id);
            }
            ChatRoomManager.removeListener(this);

            // videoView is null while the floating window owns the view, so the window's player is
            // left running.
            if (videoView != null) {
                videoView.stopAndRelease();
            }

            if (chatDialog != null) {
                chatDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 退出聊天室
        exitRoom(!LiveFloatWindow.isShowing());
        // Safe to call whether or not enterRoom registered this activity with the event bus.
        // greenrobot logs a warning for an unregistered subscriber but does not throw.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The room is left as soon as closing starts. The later call in onDestroy finds
        // roomEntered false and does nothing.
        exitRoom(!LiveFloatWindow.isShowing());
        super.finish();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Errors while the actor is away are expected, so no message is shown. Returning true
        // reports the error as handled to the player.
        if (!actorAway) {
            videoLoadingView.showMessage(R.string.live_room_connect_fail);
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Hands the playing view to the floating window. Listeners are cleared first so the
        // activity gets no callbacks while in the background. roomEntered stays true, and
        // videoView stays null until onResume takes the view back. A window that fails to show
        // gives the view back to the holder here.
        if (roomEntered && hasOverlayPermission(this)) {
            videoView.setOnPreparedListener(null);
            videoView.setOnErrorListener(null);
            videoHolder.removeView(videoView);

            if (LiveFloatWindow.show(roomInfo, videoView)) {
                videoView = null;
            } else {
                videoHolder.addView(videoView);
            }
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set on every resume. live_id and status stay null until room info has loaded.
        AnalyticsTracker.addPageParam(this, "live_id", roomInfo != null ? roomInfo.live_id : null, mUuid);
        AnalyticsTracker.addPageParam(this, "status", roomInfo != null ? roomInfo.status : null, mUuid);
        AnalyticsTracker.addPageParam(this, "room_id", roomId, mUuid);

        // Room switch: any window view is taken back first so exitRoom can stop and release it.
        // The pager, messages, room info and share helper are then reset before loading the new
        // room.
        if (roomChanged) {
            if (LiveFloatWindow.isShowing()) {
                LiveFloatWindow floatWindow = LiveFloatWindow.getFloatWindow();
                videoView = floatWindow.detachVideoView();
                videoHolder.addView(videoView);
                floatWindow.release();
            }

            exitRoom(true);
            floatContentPager.setCurrentItem(0, false);
            messageListView.clearMessages();
            roomInfo = null;
            shareHelper = null;
            loadRoomInfo();
            roomChanged = false;
        } else if (LiveFloatWindow.isShowing()) {
            LiveFloatWindow floatWindow = LiveFloatWindow.getFloatWindow();
            videoView = floatWindow.detachVideoView();
            videoHolder.addView(videoView);

            if (floatWindow.isEnded()) {
                exitRoom(true);
                loadingView.showMessage(R.string.live_room_ended);
            } else if (videoView.isPlaying()) {
                videoLoadingView.setVisibility(View.GONE);
            }
            floatWindow.release();
        }

        // onPause cleared the error listener before the handoff, so it is attached again to
        // whichever view is now held.
        if (videoView != null) {
            videoView.setOnErrorListener(this);
        }
    }

    // 判断是否有悬浮窗权限
    private static boolean hasOverlayPermission(Context context) {
        // Defaults to granted below API 19, when the service is missing, or when the reflective
        // call throws. Otherwise it calls checkOpNoThrow by reflection with op 24, this app's uid
        // and package name, and grants only when the result is MODE_ALLOWED.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    return true;
                }
                Method op = appOpsManager.getClass().getDeclaredMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                op.setAccessible(true);
                int canDraw = (Integer) op.invoke(appOpsManager, 24, android.os.Process.myUid(), context.getPackageName());
                hasPermission = (canDraw == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    private void addLikeEffects(int likeCount) {
        // One heart per like, so a zero or negative count adds none.
        if (likeCount > 0) {
            for (int i = 0; i < likeCount; i++) {
                periscopeLayout.addHeart();
            }
        }
    }

    private void loadRoomInfo() {
        // Without a session, the login page opens with this activity set as the login target.
        // onEventLogin calls this method again, and onEventLoginCancel finishes the screen.
        if (!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTarget(this);
            ActivityNavigator.openLoginPage((Context) this);
            return;
        }

        // Shown only for a fresh load, so an adopted room keeps its video uncovered.
        if (!roomEntered) {
            loadingView.showMessage(R.string.live_room_loading);
        }
        // The result is handled by RoomInfoCallback, which holds this activity.
        LiveApi.getLiveInfo(roomId, null, new RoomInfoCallback(this));
    }

    final void joinChatRoom() {
        // Needs roomInfo to be loaded. The join result goes to RoomActivityWeakCallback built
        // around this activity.
        ChatRoomManager.joinChatRoom(roomInfo.chat_room_id, new RoomActivityWeakCallback(this));
    }

    // 连接聊天室并开始播放
    static void enterRoom(RoomActivity activity) {
        // If the IM client is not yet connected, joining waits for the LiveIMConnectedEvent event.
        // liveIMConnectSuccess then joins and unregisters.
        if (ChatRoomManager.isConnected()) {
            activity.joinChatRoom();
        } else {
            EventBus.getDefault().register(activity);
            ChatRoomManager.init(activity.getApplicationContext());
        }
        // The listener is added right away, so messages arriving after the join reach
        // onMessageReceived.
        ChatRoomManager.addListener((ChatMessageReceiver) activity);
        // Playback starts only on first entry. An adopted room is already playing and is not
        // restarted.
        if (!activity.roomEntered) {
            activity.startPlayback();
        }
        activity.roomEntered = true;

        String nickname;
        if (UserSessionApi.getCurrentUser() != null) {
            nickname = UserSessionApi.getCurrentUser().nickname;
        } else {
            nickname = null;
        }
        // 默认昵称需要提示修改
        if (!TextUtils.isEmpty(nickname) && nickname.matches("^miya\\d{3}\\*{4}\\d{4}$")) {
            // A nickname such as miya123****4567 matches the pattern. Message 1 then fires after
            // 180000 ms (three minutes), unless exitRoom removes it first.
            activity.handler.sendEmptyMessageDelayed(1, 180000L);
        }
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0: // 发送直播点亮消息
                // Sends one like message carrying every tap since scheduling, then resets the
                // count. For example, three taps within the second go out as one message with
                // count 3.
                IMMessage likeMessage = IMMessageFactory.createLikeMessage(IMMessageFactory.toUserInfo(UserSessionApi.getLoggedInUser()), pendingLikeCount);
                ChatRoomManager.sendMessage(roomInfo.chat_room_id, likeMessage);
                pendingLikeCount = 0;
                break;

            case 1: // 需要修改昵称
                // Skips the dialog when the activity is already closing.
                if (!isFinishing()) {
                    new LiveModifyNicknameDialog(this).show();
                }
                break;
        }
        // Every message is reported as handled, including unknown codes.
        return true;
    }

    @Subscribe
    public void liveIMConnectSuccess(LiveIMConnectedEvent connectSuccess) {
        // Joins once. Unregistering afterwards stops later connect events from rejoining.
        joinChatRoom();
        EventBus.getDefault().unregister(this);
    }

    final void startPlayback() {
        // The URL is null when live_info is absent and is passed on as is.
        String url = roomInfo.live_info != null ? roomInfo.live_info.getPlayUrl() : null;
        videoView.startPlay(url);
        // Set on every start, because onPause clears the prepared listener before a handoff.
        videoView.setOnPreparedListener(new RoomPreparedListener(this));
        videoLoadingView.showMessage(R.string.live_room_connecting);
        actorAway = false;
    }

    final void bindRoomInfo() {
        // 直播主播视图
        actorView.setData(roomInfo.user_info);

        // 直播统计数据
        LiveInfo live_info = roomInfo.live_info;
        statisticsView.setDisplayFlags(roomInfo.isShowOnlineCount(), roomInfo.isShowSaleCount());
        statisticsView.setOnlineCount(live_info != null ? live_info.online_num : null);
        statisticsView.setSaleCount(live_info != null ? live_info.sale_num : null);

        // 分享提示
        shareTipView.setVisibility(roomInfo.isShowShareTip() ? View.VISIBLE : View.GONE);
        if (roomInfo.isShowShareTip()) {
            shareTipView.setText(roomInfo.getShareTipText());
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) shareTipView.getLayoutParams();
            // Shifts the tip left by half of how much its measured width exceeds 40dp, centring a
            // wider tip on a 40dp-wide spot. For example, with 40dp = 120px, a 200px tip gets
            // -(200 - 120) / 2 = -40.
            param.leftMargin = -(DensityUtil.measureWidth(shareTipView) - DensityUtil.dpToPx(40.0F)) / 2;
            shareTipView.requestLayout();
        }

        // 底部商品
        salesExpendView.setVisibility(View.GONE);
        salesView.setData(roomInfo.banners);

        // 红包按钮
        boolean showRedBag = roomInfo.redbag != null && roomInfo.redbag.nums > 0 && !roomInfo.redbag.isReceived();
        redBagId = showRedBag ? roomInfo.redbag.id : null;
        redBagView.setVisibility(showRedBag ? View.VISIBLE : View.INVISIBLE);

        // 优惠券
        boolean showCoupon = roomInfo.coupon != null;
        couponView.setCoupon(showCoupon ? roomInfo.coupon : null);

        // Added as a system text message each time room info is bound, so binding again repeats
        // it.
        if (!TextUtils.isEmpty(roomInfo.tips)) {
            IMMessage textMessage = IMMessageFactory.createTextMessage(IMMessageFactory.createSystemUserInfo(), roomInfo.tips);
            messageListView.addMessage(textMessage);
        }
    }

    final void showRoomEndedDialog() {
        // Not cancelable by back or outside touch, so only the button listener closes it.
        if (!isFinishing()) {
            LiveEndedDialog endedDialog = new LiveEndedDialog(this);
            endedDialog.setCancelable(false);
            endedDialog.setCanceledOnTouchOutside(false);
            endedDialog.setButtonListener(new RoomEndedDialogListener(this));
            endedDialog.show();
        }
    }

    // 打开另一个直播间并关闭当前页面
    static void switchToRoom(RoomActivity activity, LiveRoomInfo info) {
        // Opens the other room with no transition animation. finish then runs exitRoom for this
        // room.
        ActivityNavigator.startLiveRoom(activity, info);
        activity.overridePendingTransition(R.anim.none, R.anim.none);
        activity.finish();
    }

    // 进入直播间
    static void sendJoinMessage(RoomActivity activity) {
        UserInfo info = IMMessageFactory.toUserInfo(UserSessionApi.getLoggedInUser());
        // Sent with type 1 and added to the local list directly, so the sender sees it at once.
        IMMessage joinMessage = new IMMessage(1, info, "\u6765\u4e86", null);
        ChatRoomManager.sendMessage(activity.roomInfo.chat_room_id, joinMessage);
        activity.messageListView.addMessage(joinMessage);
    }

    static String clearRedBagId(RoomActivity activity) {
        // Clears the id and always returns null.
        activity.redBagId = null;
        return null;
    }

    static void showRedBagBounce(RoomActivity activity) {
        activity.redBagView.setVisibility(View.VISIBLE);
        // With CycleInterpolator(2), scale follows 1 + 0.25 * sin, so it swings between 0.75 and
        // 1.25 twice over 500 ms and ends back at 1.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.25f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.25f);
        Animator bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(activity.redBagView, scaleX, scaleY).setDuration(500);
        bounceAnimator.setInterpolator(new CycleInterpolator(2f));
        bounceAnimator.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_quit_room:
                finish();
                break;

            case R.id.live_share:
                // Does nothing until room info has loaded.
                if (roomInfo != null) {
                    if (shareHelper == null) {
                        shareHelper = new LiveShareDialogHelper(this, roomInfo.share_info, this);
                    }
                    shareHelper.showShareDialog();
                }
                break;

            case R.id.live_red_bag:
                if (roomInfo != null && !TextUtils.isEmpty(redBagId)) {
                    // Disabled before the request goes out, so a second tap cannot send it again.
                    redBagView.setEnabled(false);
                    EventTracker.onEventLiveRedBagClick();
                    RedBagCallback callback = new RedBagCallback(this);
                    Map<String, Object> params = new HashMap<>();
                    params.put("room_id", roomInfo.id);
                    params.put("redbag_id", redBagId);
                    LiveApi.requestWithMap("/live/getLiveRedbag/", LiveGetRedBagDTO.class, callback, params);
                }
                break;

            case R.id.live_receive_coupon:
                // An already-received coupon only shows an alert. Otherwise the view is disabled
                // and the request sends the room id and the coupon's batch code.
                if (roomInfo != null && couponView.getCoupon() != null) {
                    if (couponView.getCoupon().isReceived()) {
                        new MYAlertDialog(this, R.string.live_receive_coupon_already_received_alert)
                                .setSingleButton(R.string.ok, null)
                                .show();
                    } else {
                        couponView.setEnabled(false);
                        LiveApi.requestWithParams("/live/getLiveCoupon/", LiveReceiveCouponDTO.class, new CouponCallback(this),
                                new ApiParam("room_id", roomInfo.id),
                                new ApiParam("batch_code", couponView.getCoupon().batch_code));
                    }
                }
                break;

            case R.id.live_chat:
                // Needs loaded room info, because onSend uses its chat room id.
                if (roomInfo != null && !isFinishing()) {
                    if (chatDialog == null) {
                        chatDialog = new ChatInputDialog(this);
                        chatDialog.setCallback(this);
                    }
                    chatDialog.show();
                }
                break;

            case R.id.live_like:
                // Every tap counts and shows a heart at once, but a send is scheduled only when
                // over 1000 ms have passed since the last scheduling tap. For example, taps at 0,
                // 300 and 800 ms share the send at 1000 ms with count 3, and a tap at 1200 ms
                // schedules a new one.
                pendingLikeCount += 1;
                if (System.currentTimeMillis() - lastLikeTime > 1000) {
                    lastLikeTime = System.currentTimeMillis();
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
                addLikeEffects(1);
                EventTracker.onEventGroupLikeClick();
                break;

            case R.id.live_sales_expend:
                // Swaps the expand button back for the sales view.
                salesExpendView.setVisibility(View.GONE);
                salesView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onMessageReceived(final Message message, final IMMessage model) {
        // Both the raw message and the parsed model are required, so either being null drops the
        // message.
        if (message == null || model == null) {
            return;
        }

        switch (model.type) {
            case 3: // 点亮
                addLikeEffects(model.getExtraLikeNum());
                break;

            // These types go straight to the list. The join, chat, share and follow messages sent
            // by this class use types 1, 2, 4 and 8.
            case 0:
            case 1:
            case 2:
            case 4:
            case 8:
                messageListView.addMessage(model);
                break;

            case 5: // 在线人数
                statisticsView.setOnlineCount(model.getExtraOnlineNum());
                break;

            case 6: // 销售数量
                statisticsView.setSaleCount(model.getExtraSaleNum());
                break;

            case 7: // 红包
                // The stored id is what a later red-bag tap claims. The three 800 ms steps play in
                // order, 2400 ms in all, before RoomAnimatorEndListener runs.
                redBagId = model.getExtraRedBagId();
                redBagAlertView.setVisibility(View.VISIBLE);

                Animator anim3 = createRedBagAnimator(redBagCountDownView, R.drawable.live_redbag_received_alert_3);
                Animator anim2 = createRedBagAnimator(redBagCountDownView, R.drawable.live_redbag_received_alert_2);
                Animator anim1 = createRedBagAnimator(redBagCountDownView, R.drawable.live_redbag_received_alert_1);
                AnimatorSet animSet = new AnimatorSet();
                animSet.addListener(new RoomAnimatorEndListener(this));
                animSet.playSequentially(anim3, anim2, anim1);
                animSet.start();
                break;

            case 9: // 直播结束
                // While the window is showing it is left alone here. onResume notices the ended
                // window through isEnded.
                if (!LiveFloatWindow.isShowing()) {
                    exitRoom(true);
                    showRoomEndedDialog();
                }
                break;

            case 10: // 主播离开或回来
                messageListView.addMessage(model);
                // A comeback restarts playback only when this screen holds the video view.
                if (model.getExtraActorComeBack()) {
                    if (!LiveFloatWindow.isShowing()) {
                        startPlayback();
                    }
                    actorAway = false;
                } else {
                    actorAway = true;
                }
                break;

            case 12: // 更新商品
                // Replaces banners with the parsed list, using the type from
                // LiveSaleInfoListToken. A parse failure throws before the assignment, so the old
                // list stays.
                String salesJson = model.getExtraSalesDataJson();
                if (roomInfo != null && !TextUtils.isEmpty(salesJson)) {
                    try {
                        roomInfo.banners = new Gson().fromJson(salesJson, new LiveSaleInfoListToken(this).getType());
                        salesView.setData(roomInfo.banners);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 13: // 优惠券
                // Same pattern for the coupon: a failed parse keeps the current coupon.
                String couponJson = model.getExtraCouponJson();
                if (roomInfo != null && !TextUtils.isEmpty(couponJson)) {
                    try {
                        roomInfo.coupon = new Gson().fromJson(couponJson, LiveCoupon.class);
                        couponView.setCoupon(roomInfo.coupon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    @Override
    public final void onSend(String text) {
        // Sent as type 2 and shown locally right away. This needs roomInfo, which the chat click
        // check ensures.
        UserInfo info = IMMessageFactory.toUserInfo(UserSessionApi.getLoggedInUser());
        IMMessage textMessage = new IMMessage(2, info, text, null);
        ChatRoomManager.sendMessage(roomInfo.chat_room_id, textMessage);
        messageListView.addMessage(textMessage);
    }

    @Override
    public final void onHeightChanged(int keyboardHeight) {
        // Sets the margin to the keyboard height plus 10dp, minus the gap between the parent's
        // visible bottom and the screen bottom. For example, with screen 1920, parent bottom 1850,
        // keyboard 800 and 10dp = 30, the margin is 800 + 30 - 70 = 760.
        Rect chatRect = new Rect();
        ((ViewGroup) messageAndLikeArea.getParent()).getGlobalVisibleRect(chatRect);
        int statusAndTitleHeight = DensityUtil.getScreenHeight() - chatRect.bottom;
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) messageAndLikeArea.getLayoutParams();
        // The original margin is saved only once, so repeated height changes do not overwrite it
        // with a raised value.
        if (savedBottomMargin == -1) {
            savedBottomMargin = param.bottomMargin;
        }
        param.bottomMargin = keyboardHeight + DensityUtil.dpToPx(10.0F) - statusAndTitleHeight;
        messageAndLikeArea.requestLayout();
    }

    /**
     * -1 means no original margin is saved. It is set by onHeightChanged and restored and reset by
     * onDismissed.
     */
    private int savedBottomMargin = -1;

    @Override
    public final void onDismissed() {
        // Puts back the margin saved before the keyboard opened, then resets the marker for the
        // next dialog.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) messageAndLikeArea.getLayoutParams();
        param.bottomMargin = savedBottomMargin;
        messageAndLikeArea.requestLayout();
        savedBottomMargin = -1;
    }

    public void onEventLogin() {
        // Retries the load after login completes.
        loadRoomInfo();
    }

    public void onEventLoginCancel() {
        // Closes the room when login is cancelled, since nothing can load without a session.
        finish();
    }

    @Override
    public final void onAction() {
        // Called back from the sales view and shows the expand button again.
        salesExpendView.setVisibility(View.VISIBLE);
    }

    // 直播分享
    public void onEventShare(String state, ShareApi.SharePlatfromType type, boolean shareSuccess) {
        // Only a successful share with loaded room info sends a type 4 message, which is also
        // shown locally.
        if (shareSuccess && roomInfo != null) {
            UserInfo info = IMMessageFactory.toUserInfo(UserSessionApi.getLoggedInUser());
            IMMessage shareMessage = new IMMessage(4, info, "\u5206\u4eab\u4e86\u76f4\u64ad", null);
            ChatRoomManager.sendMessage(roomInfo.chat_room_id, shareMessage);
            messageListView.addMessage(shareMessage);
        }
    }

    // 关注主播
    @Override
    public final void onActorFollowed() {
        // Sent as type 8 and shown locally. This needs roomInfo to hold its chat room id.
        UserInfo info = IMMessageFactory.toUserInfo(UserSessionApi.getLoggedInUser());
        IMMessage followMessage = new IMMessage(8, info, "\u5173\u6ce8\u4e86\u4e3b\u64ad", null);
        ChatRoomManager.sendMessage(roomInfo.chat_room_id, followMessage);
        messageListView.addMessage(followMessage);
    }

    private static Animator createRedBagAnimator(ImageView imageView, int resId) {
        // Each step fades and scales the image from 0 to 1 over 800 ms, slowing toward the end.
        // The listener receives this step's drawable id.
        ObjectAnimator alphaScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f));
        alphaScaleAnimator.setDuration(800);
        alphaScaleAnimator.setInterpolator(new DecelerateInterpolator());
        alphaScaleAnimator.addListener(new ImageFadeInListener(imageView, resId));
        return alphaScaleAnimator;
    }
}
