/*
 * Runs the anchor side of a live broadcast: camera preview and stream push, the chat room, and the
 * start, quit, share, red bag and camera-switch controls. onCreate finds the views and calls
 * checkVersionAndInit, which either shows a version message or requests /live/liveInit/. The start
 * and continue buttons call createLive, and package-level static helpers take the activity as a
 * parameter to create the streamer, apply the push URL and report the start. The streamer reports
 * through notifyState, whose ready state starts the push thread once isStartLive is set; its push
 * and shutdown states send come-back and leave messages to the chat room. finish ends the
 * broadcast on the server and leaves the chat room whenever liveRoomInfo has been set.
 */
package com.mia.miababy.module.live;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.utils.NetworkUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.LiveApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveCreateLive;
import com.mia.miababy.dto.LiveInit;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.live.im.ChatMessageReceiver;
import com.mia.miababy.module.live.im.ChatRoomManager;
import com.mia.miababy.module.live.im.IMMessage;
import com.mia.miababy.module.live.im.IMMessageFactory;
import com.mia.miababy.module.live.im.IMMessageP0;
import com.mia.miababy.module.live.stream.KsyStreamController;
import com.mia.miababy.module.live.stream.PiliStreamController;
import com.mia.miababy.module.live.stream.StreamController;
import com.mia.miababy.module.live.stream.StreamEventListener;
import com.mia.miababy.module.live.view.LiveActorView;
import com.mia.miababy.module.live.view.LiveMessageListView;
import com.mia.miababy.module.live.view.LiveStatisticsView;
import com.mia.miababy.module.live.view.periscope.PeriscopeLayout;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.LiveIMConnectedEvent;
import com.pili.pldroid.streaming.StreamingEnv;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

@SwipeBackDisabled
public class LiveActivity extends BaseActivity implements View.OnClickListener, StreamEventListener, ChatMessageReceiver{
	PageLoadingView pageLoadingView;
	private View contentView;
	RelativeLayout streamContainer;
	StreamController liveStreamer;
	RelativeLayout startLiveLayout;
	View startLiveButton; // 主播点击开始直播按钮
	View continueLastButton; // 主播点击继续上次直播按钮
	RelativeLayout livingLayout;
	LiveActorView actorView; // 主播信息
	private LiveStatisticsView statisticsView; // 在线人数等信息
	private LiveMessageListView messageListView; // 聊天内容
	private View exitButton;
	ImageView redBagButton;
	private View shareButton;

	private MYAlertDialog quitDialog;
	private PeriscopeLayout periscopeLayout;

	String anchorId;
	String streamInfo; // 推流信息
	LiveRoomInfo liveRoomInfo;

	String chatRoomId;
	String redBagId;

	private long lastClickTime;
	/**
	 * Gates three behaviors. notifyState starts the push thread on ready only when this is set,
	 * startLive skips the server call once it is set, and onBackPressed asks for confirmation
	 * instead of leaving.
	 */
	boolean isStartLive; // 主播是否已点击开始直播按钮
	private boolean isAnchorLeave; // 主播是否不在聊天室
	private boolean isEndLive; // 直播是否结束
	/**
	 * Sent as is_last. The start button forces "0", the continue button sends whatever value it
	 * holds, and an empty value is also sent as "0".
	 */
	String isLast; // 是否为上次被打断的直播

	String source;

	private LiveShareDialogHelper shareDialog;
	private String logTag = "cameraManager";

	/**
	 * 检测当前android系统版本
	 */
	private void checkVersionAndInit() {
		// Below API 15 the page shows an empty-state message and no request is sent.
		// onEventErrorRefresh calls this method again.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			pageLoadingView.setEmptyText(R.string.live_android_version_low);
			pageLoadingView.showEmpty();
		} else {
			LiveApi.request("/live/liveInit/", LiveInit.class, new LiveInitCallback(this));
		}
	}

	/**
	 * 5秒后处理切换摄像头提示
	 */
	static void showSwitchCameraTip(LiveActivity activity) {
		TextView tipView = (TextView) activity.findViewById(R.id.switch_camera_text);
		// Posting on the tip view runs the task on the UI thread after 5000 ms. The task receives
		// both the activity and the view.
		tipView.postDelayed(new SwitchCameraTipRunnable(activity, tipView), 5000L);
	}

	/**
	 * 按类型创建推流控制器并加入推流容器
	 */
	static void initStreamer(LiveActivity activity, int type) {
		// Type 1 creates the Pili controller and type 2 the Ksy controller. The preview is added
		// full-size to streamContainer before configure and resume, and this activity is
		// registered last as the status listener that receives notifyState.
		activity.liveStreamer = 1 == type ? new PiliStreamController()
				: 2 == type ? new KsyStreamController() : null;
		View streamView = activity.liveStreamer.createPreviewView(activity);
		activity.streamContainer.addView(streamView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		activity.liveStreamer.configure();
		activity.liveStreamer.resume();
		activity.liveStreamer.setStatusCallback(activity);
	}

	private void setButtonsEnabled(final boolean enabled) {
		// Goes through runOnUiThread so it can be called from stream or network callbacks on any
		// thread. On the UI thread it runs at once.
		this.runOnUiThread(new SetButtonsEnabledRunnable(this, enabled));
	}

	/**
	 * 调用后台API创建直播
	 */
	private void createLive() {
		// Buttons are disabled first so a second tap cannot send another /live/createlive/ while
		// one is pending. They are turned back on through setButtonsEnabled(true), as in
		// enableButtons and in notifyState's ready state.
		setButtonsEnabled(false);
		String source = this.source;
		String isLast = this.isLast;
		LiveCreateCallback callback = new LiveCreateCallback(this);
		String isLastParam = TextUtils.isEmpty(isLast) ? "0" : isLast;
		LiveApi.request("/live/createlive/", LiveCreateLive.class, callback, new ApiParam("is_last", isLastParam),
				new ApiParam("source", source));
	}

	/**
	 * 显示错误提示
	 */
	private void showErrorTip(final int strResId) {
		this.runOnUiThread(new MessageDialogTask(this, strResId));
	}

	/**
	 * 加入聊天室
	 */
	final void joinChatRoom() {
		// The room is joined with no callback, and then this activity is registered so
		// onMessageReceived gets messages. The system message built from anchorId is only added to
		// the local list; it is not sent to the room.
		ChatRoomManager.joinChatRoom(chatRoomId, null);
		ChatRoomManager.addListener(this); // 添加消息监听

		// 显示系统消息
		IMMessage message = IMMessageFactory.createTextMessage(IMMessageFactory.createSystemUserInfo(), anchorId);
		messageListView.addMessage(message);
	}

	/**
	 * 开启线程，开始推流
	 */
	final void startPushStream() {
		// Each call starts a new thread, so the push work stays off the caller's thread.
		new Thread(new PushStreamRunnable(this)).start();
	}

	static void enableButtons(LiveActivity activity) {
		activity.setButtonsEnabled(true);
	}

	static void applyStreamInfo(LiveActivity activity) {
		// An empty streamInfo leaves the streamer's URL unchanged.
		if (!TextUtils.isEmpty(activity.streamInfo)) {
			activity.liveStreamer.setStreamUrl(activity.streamInfo);
		}
	}

	/**
	 * 尚未开始直播时，通知后台开始直播
	 */
	static void startLive(LiveActivity activity) {
		// The start is reported only once, and only when room info exists. The room, live and chat
		// room ids sent here are the same three that finish sends to /live/endlive/.
		if (!activity.isStartLive) {
			LiveRoomInfo roomInfo = activity.liveRoomInfo;
			StartLiveCallback callback = new StartLiveCallback(activity);
			if (roomInfo != null) {
				LiveApi.request("/live/startlive/", BaseDTO.class, callback, new ApiParam("room_id", roomInfo.id),
						new ApiParam("live_id", roomInfo.live_id),
						new ApiParam("chat_room_id", roomInfo.chat_room_id));
			}
		}
	}

	@Override
	public final void notifyState(final int state) {
		// Codes follow the log text: 0 preparing, 1 ready, 2 connecting, 3 pushing, 4 shutdown, 10
		// camera permission failure, 11 audio failure, 12 and 13 error tips.
		switch (state) {
			case 0:
				Log.e(logTag, "准备");
				break;
			case 1:
				Log.e(logTag, "准备就绪时开始推流");
				this.setButtonsEnabled(true);
				// Ready starts pushing only after the anchor has tapped start. Before that it only
				// enables the buttons.
				if (isStartLive) {
					this.startPushStream(); // 开启线程，开始推流
				}
				break;
			case 2:
				Log.e(logTag, "连接中");
				break;
			case 3:
				Log.e(logTag, "推流中");
				if (isAnchorLeave) { // 主播离开后重新推流，发送回归消息
					IMMessage message = IMMessageFactory.createComeBackMessage(IMMessageFactory.createSystemUserInfo(), true);
					ChatRoomManager.sendMessage(chatRoomId, message);
					// Cleared so that only the first push after a leave announces the return.
					isAnchorLeave = false;
				}
				break;
			case 4:
				Log.e(logTag, "关机");
				// 当直播已结束，退出的时候，不再发送离开提示
				if (!isEndLive) {
					isAnchorLeave = true; // 标记主播离开，并发送离开消息
					IMMessage message = IMMessageFactory.createComeBackMessage(IMMessageFactory.createSystemUserInfo(), false);
					ChatRoomManager.sendMessage(chatRoomId, message);
				}

				// This check runs even after the live has ended, so a shutdown with no
				// connectivity still shows the network tip.
				if (!NetworkUtils.isNetworkAvailable()) {
					showErrorTip(R.string.live_network_error_tip);
				}
				break;
			case 10:
				Log.e(logTag, "相机没有权限打开失败了。。。");
				// Both permission failures disable the buttons so a live cannot be started without
				// camera or audio.
				this.setButtonsEnabled(false);
				this.runOnUiThread(new CameraPermissionDialogTask(this));
				break;
			case 11:
				Log.e(logTag, "音频记录失败");
				this.setButtonsEnabled(false);
				this.runOnUiThread(new AudioPermissionDialogTask(this));
				break;
			case 12:
				showErrorTip(R.string.live_network_error_tip);
				break;
			case 13:
				showErrorTip(R.string.live_unknown_error_tip);
				break;
			default:
				break;
		}
	}

	/**
	 * 收到IM消息回调
	 */
	@Override
	public final void onMessageReceived(Message message, IMMessage imMessage) {
		if (message == null || imMessage == null) {
			return;
		}

		switch (imMessage.type) {
			case 0:
			case 1:
			case 2:
			case 4:
			case 8:
				messageListView.addMessage(imMessage); // 添加消息
				break;
			case 3: // 点赞
				int likeNum = imMessage.getExtraLikeNum();
				// A like message with a count of 3 adds three hearts; a count of zero or less adds
				// none.
				if (likeNum > 0) {
					for (int i = 0; i < likeNum; i++) {
						periscopeLayout.addHeart();
					}
				}
				break;
			case 5: // 在线人数
                statisticsView.setOnlineCount(imMessage.getExtraOnlineNum());
				break;

            case 11: // 红包
                // Shows the button and stores the id. The click handler sends that id and hides
                // the button again.
                redBagButton.setVisibility(View.VISIBLE);
                redBagId = imMessage.getExtraRedBagId();
                break;

			default:
				break;
		}
    }

	@Override
    protected boolean allowMultiTouch() {
        return true;
    }

	@Override
	public void finish() {
		// Teardown runs only when a room was created, and super.finish at the end is called either
		// way.
		if (liveRoomInfo != null) {
			if (quitDialog != null) {
				quitDialog.dismiss();
			}

			// Set before stopping the stream, so a shutdown notification caused by the stop sends
			// no leave message.
			isEndLive = true; // 直播结束

			// Exceptions from stopping are swallowed so the end message, the server call and
			// leaving the room still run.
			try { // 停止推流
				liveStreamer.stopStream();
			} catch (Exception e) {

			}

			// A type-9 message goes to the chat room before the server is told the live has ended.
			IMMessageP0 endMessage = new IMMessageP0(9, null, null, null);
			ChatRoomManager.sendMessage(chatRoomId, endMessage);

			LiveRoomInfo roomInfo = liveRoomInfo;
			EndLiveCallback callback = new EndLiveCallback(this);
			if (roomInfo != null) {
				LiveApi.request("/live/endlive/", BaseDTO.class, callback, new ApiParam("room_id", roomInfo.id),
						new ApiParam("live_id", roomInfo.live_id),
						new ApiParam("chat_room_id", roomInfo.chat_room_id));
			}
			// Leaving the room and removing the listener stop messages from reaching the finishing
			// activity.
			ChatRoomManager.quitChatRoom(liveRoomInfo.chat_room_id);
			ChatRoomManager.removeListener(this);
		}

		super.finish();
	}

	@Subscribe
	public void liveIMConnectSuccess(LiveIMConnectedEvent liveIMConnectSuccess) {
		this.joinChatRoom(); // 加入聊天室
		// Unregistering after the first event means later connection events don't join the room
		// again.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onBackPressed() {
		if (isStartLive) { // 主播退出时，应把直播也结束，所以显示特殊对话框
	        // Quitting a started live must also end it, so the positive button is handled by
	        // QuitLiveClickListener and the negative button just closes the dialog.
	        this.quitDialog = new MYAlertDialog(this, R.string.live_quit_live_tip);
	        this.quitDialog.setNegativeButton(R.string.live_keep_live_btn, null);
	        this.quitDialog.setPositiveButton(R.string.live_quit_live_btn, new QuitLiveClickListener(this));
	        this.quitDialog.show();
		} else { // 未开始直播时直接退出
			super.onBackPressed();
		}
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_start_live: // 开始直播
				isLast = "0";
				this.createLive();
				break;
			case R.id.live_continue_last: // 继续上次直播
				this.createLive();
				break;
			case R.id.live_red_bag:
				// A tap before any red bag message arrives does nothing. The request uses a plain
				// ApiCallback, so its result is not handled here.
				if (!TextUtils.isEmpty(redBagId)) {
					redBagButton.setVisibility(View.GONE);
					String roomId = liveRoomInfo.id;
					String bagId = this.redBagId;
					ApiCallback callback = new ApiCallback<>();
					Map<String, Object> params = new HashMap<>();
					params.put("room_id", roomId);
					params.put("redbag_id", bagId);
					LiveApi.requestWithMap("/live/sendLiveRedbag/", BaseDTO.class, callback, params);
				}
				break;
			case R.id.live_exit: // 退出
				this.onBackPressed();
				break;
            case R.id.live_share: // 分享直播视频
				if (liveRoomInfo != null) {
					// The helper is created once with the share_info present at that time and
					// reused for later taps.
					if (shareDialog == null) {
						shareDialog = new LiveShareDialogHelper(this, liveRoomInfo.share_info);
					}

					shareDialog.showShareDialog();
				}

                break;
			case R.id.start_live_layout:
			case R.id.living_layout: // 500ms内再次点击视为双击
				// The last time is not updated on a double tap. With taps at 1000, 1300 and 1450
				// ms, the first is recorded and both the second and the third (450 ms after the
				// first) each post a camera switch 100 ms later.
				if (System.currentTimeMillis() - this.lastClickTime <= 500) {
					this.livingLayout.postDelayed(new SwitchCameraRunnable(this), 100);
				} else {
					this.lastClickTime = System.currentTimeMillis();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes ahead of both
		// super.onCreate and the layout.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		super.onCreate(savedInstanceState);

		// The streaming environment is initialized before any streamer can be created by
		// initStreamer.
		StreamingEnv.init(this.getApplicationContext());
		setContentView(R.layout.activity_live);

		this.pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
		this.contentView = findViewById(R.id.content);
		this.pageLoadingView.setContentView(this.contentView);
		this.pageLoadingView.subscribeRefreshEvent(this);
		this.pageLoadingView.showLoading();

		this.streamContainer = (RelativeLayout) findViewById(R.id.live_stream_container);
		this.startLiveLayout = (RelativeLayout) findViewById(R.id.start_live_layout);
		this.startLiveButton = findViewById(R.id.btn_start_live);
		this.continueLastButton = findViewById(R.id.live_continue_last);
		this.livingLayout = (RelativeLayout) findViewById(R.id.living_layout);
		this.actorView = (LiveActorView) findViewById(R.id.live_actor);
		this.statisticsView = (LiveStatisticsView) findViewById(R.id.live_statistics);
		this.exitButton = findViewById(R.id.live_exit);
		this.messageListView = (LiveMessageListView) findViewById(R.id.live_message_listview);
		this.redBagButton = (ImageView)findViewById(R.id.live_red_bag);
		this.shareButton = findViewById(R.id.live_share);
		periscopeLayout = (PeriscopeLayout) findViewById(R.id.live_like_effect);
		// Uses the same like-effect drawables as RoomActivity.
		periscopeLayout.setEffectDrawables(RoomActivity.likeEffectIds);

		checkVersionAndInit();

		this.startLiveLayout.setOnClickListener(this);
		this.livingLayout.setOnClickListener(this);

		this.redBagButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
		this.startLiveButton.setOnClickListener(this);
		this.continueLastButton.setOnClickListener(this);
		this.exitButton.setOnClickListener(this);
	}

	@Override
    protected void onDestroy() {
		super.onDestroy();
		// The streamer exists only after initStreamer ran, hence the null check.
		if (liveStreamer != null) {
			this.liveStreamer.destroy();
		}

		EventBus.getDefault().unregister(this);
	}

	public void onEventErrorRefresh() {
		checkVersionAndInit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (liveStreamer != null) {
			// Pausing the stream goes with clearing keep-screen-on; onResume restores both.
			this.liveStreamer.pause();
		}
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	// Only these four values survive recreation. Room info, chat room id and the streamer
    	// start again from their defaults.
    	streamInfo = savedInstanceState.getString("streamInfo");
    	isStartLive = savedInstanceState.getBoolean("isStartLive");
    	isAnchorLeave = savedInstanceState.getBoolean("isAnchorLeave");
    	isEndLive = savedInstanceState.getBoolean("isEndLive");
    }

	@Override
	protected void onResume() {
		super.onResume();

		try {
			if (liveStreamer != null) {
				// A resume failure is only logged, so the activity stays open without a working
				// device.
				this.liveStreamer.resume();
			}
		} catch (Exception e) {
			Log.e(logTag, "Device open error!");
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("streamInfo", streamInfo);
        outState.putBoolean("isStartLive", isStartLive);
        outState.putBoolean("isAnchorLeave", isAnchorLeave);
        outState.putBoolean("isEndLive", isEndLive);
    }

}
