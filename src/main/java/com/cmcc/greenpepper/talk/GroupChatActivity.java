/*
 * Shows one group's chat screen: a Realm query keeps the message list filtered to the current
 * group id, and text, emoji, picked or shot media, and held-to-record voice clips are sent through
 * the group's ChatSession. The group id comes from the launch intent and is also copied into a
 * static field that other code can read. Meeting state flows in through MeetingManager and
 * JusImManager listener callbacks, which toggle a banner showing how many members are in the group
 * call. Listeners, the EventBus subscription and the Realm instance are set up in onCreate and
 * released in onDestroy, and the message change listener is detached in onPause and reattached in
 * onResume.
 */
package com.cmcc.greenpepper.talk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvitro.filepicker.ShootActivity;
import com.lorvitro.filepicker.filepicker.activity.ImagePickActivity;
import com.lorvitro.filepicker.filepicker.filter.entity.ImageFile;
import com.cmcc.greenpepper.R;
import com.cmcc.greenpepper.emoji.EmojiView;
import com.cmcc.greenpepper.me.AuthActivity;
import com.zenrimex.jccomponent.base.RecyclerViewClickListener;
import com.zenrimex.jccomponent.multicall.JCMultiCallManager;
import com.zenrimex.jccomponent.multicall.model.JCMultiCallInfo;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.WeakReferenceHandler;
import com.zenrimex.cyvabex.group.GroupEvents;
import com.zenrimex.cyvabex.group.GroupIm;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.cyvabex.group.meeting.MeetingEventHandler;
import com.zenrimex.cyvabex.group.meeting.MeetingInviteActivity;
import com.zenrimex.cyvabex.group.meeting.MeetingManager;
import com.zenrimex.cyvabex.im.AudioUtils;
import com.zenrimex.cyvabex.im.ChatSession;
import com.zenrimex.cyvabex.im.ChatSessionManager;
import com.zenrimex.cyvabex.im.JusImManager;
import com.zenrimex.cyvabex.im.JusImUtils;
import com.zenrimex.cyvabex.im.MessageListAdapter;
import com.zenrimex.cyvabex.view.ThemeButton;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.model.RealmConversations;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.storage.PersonalInfoStorage;
import com.cyvabex.ui.FileUtils;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that is also the meeting-state and multi-call-info listener, registered with
 * MeetingManager and JusImManager in onCreate and removed from both in onDestroy.
 */
public class GroupChatActivity extends BaseActionBarActivity implements JusImManager.MultiCallInfoListener, MeetingManager.MeetingStateListener {

    private static final int REQUEST_CODE_ATTACH_IMAGE = 1000;
    private static final String EXTRA_GROUP_ID = "group_id";
    /**
     * The what code that GroupChatHandler reacts to; onDestroy removes any queued copies so no
     * meeting refresh runs after teardown.
     */
    private static final int MESSAGE_REFRESH_MEETING = 9000;
    /**
     * Per instance, so each chat keeps its own group id. The async
     * transaction and the click handlers read it from here.
     */
    String mGroupId;
    @BindView(R.id.rv_messages)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_chat_send)
    Button mMessageSend;
    @BindView(R.id.tv_chat_pic)
    TextView mImgSend;
    @BindView(R.id.tv_chat_video)
    TextView mVideoChat;
    @BindView(R.id.btn_start_meeting)
    ThemeButton mBtnStartMeeting;
    @BindView(R.id.ll_notification)
    LinearLayout mLlNotification;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    private ImageView mEmoji;
    private EmojiView mEmojiView;
    @BindView(R.id.iv_notification_call)
    ImageView mIvNotificationCall;
    /**
     * Goes through a WeakReferenceHandler so queued messages do not keep a finished activity
     * reachable.
     */
    Handler mHandler = new GroupChatHandler(this);

    boolean mDestroyed;
    int mCallerCount;
    ServerGroup mGroup;
    /**
     * onHandleMessage receives the activity as a non-null argument, so each case can call into it
     * directly.
     */
    static class GroupChatHandler extends WeakReferenceHandler<GroupChatActivity> {
        public GroupChatHandler(GroupChatActivity groupChatActivity) {
            super(groupChatActivity);
        }
        @Override
        public void onHandleMessage(Message msg, @NonNull GroupChatActivity groupChatActivity) {
            // Any what value other than MESSAGE_REFRESH_MEETING is ignored.
            switch (msg.what) {
                case MESSAGE_REFRESH_MEETING:
                    groupChatActivity.refreshMeeting();
                    break;
            }
        }
    }
    Handler mEmojiHandler = new Handler() {
        public void handleMessage(final android.os.Message msg) {
            if (mInputEdit != null) {
            }
        };
    };
    private FrameLayout mReplace;

    private EditText mInputEdit;
    // positions in the input text right after an inserted emoji
    private ArrayList<String> mEmojiList=new ArrayList<>();
    final int keyCode=KeyEvent.KEYCODE_DEL;
    final KeyEvent keyEventDown=new KeyEvent(KeyEvent.ACTION_DOWN,keyCode);
    final KeyEvent keyEventUp=new KeyEvent(KeyEvent.ACTION_UP,keyCode);
    private TextView mMemberCount;
    private ImageView mTouchToRecord;
    private LinearLayout mGroupLayout;
    private View mViewRecord;
    private LinearLayout mActiveLayout;
    private ImageView mShowMore;

    private TextView mRecordNoticeTextView;
    private ImageView mRecordLeftImageView;
    private ImageView mRecordRightImageView;
    private ImageView mRecordStatusImageView;
    private TextView mRecordTimeCountTextView;
    private ImageView mRecordBackgroundImageView;
    private RelativeLayout mSingleLayout;
    private RelativeLayout mMeetingLayout;
    Realm mRealm;
    ChatSession mChatSession;
    public GroupChatActivity() {
    }
    /**
     * Entry point for opening a group chat from any Context, with the group id passed as an intent
     * extra.
     */
    public static void launch(Context context, String groupId) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        // NEW_TASK allows a non-activity context to start it; SINGLE_TOP sends a repeat launch to
        // onNewIntent when this screen is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        // Every per-group binding (query, session, adapter, static current id) is made in
        // onCreate. A different group therefore gets a fresh activity and this one finishes; the
        // same group id does nothing.
        if (!TextUtils.equals(groupId, mGroupId)) {
            Intent next = new Intent(this, GroupChatActivity.class);
            next.putExtra(EXTRA_GROUP_ID, groupId);
            startActivity(next);
            finish();
        }
    }

    MessageListAdapter mAdapter;

    RealmResults<RealmImMessage> mMessageResults;
    /**
     * Realm calls this after the group's message results change; the adapter is handed the live
     * results, not a copy.
     */
    private OrderedRealmCollectionChangeListener<RealmResults<RealmImMessage>> mOrderChangeListener = new OrderedRealmCollectionChangeListener<RealmResults<RealmImMessage>>() {
        @Override
        public void onChange(RealmResults<RealmImMessage> realmRcsMessages, OrderedCollectionChangeSet changeSet) {
            if (mAdapter != null) {
                mAdapter.setConversations(realmRcsMessages);
            }
            // Scrolls only when rows were inserted, so edits such as read flags do not move the
            // list.
            if (changeSet.getInsertions().length > 0) {
                mRecyclerView.smoothScrollToPosition(realmRcsMessages.size());
            }
        }
    };
    /**
     * A tap on a message opens LoadWebActivity with the card URL plus the group id and name.
     * Messages without a card URL ignore taps, and long presses are ignored too.
     */
    private RecyclerViewClickListener.SimpleOnItemClickListener mOnItemClickListener = new RecyclerViewClickListener.SimpleOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            RealmImMessage message = mMessageResults.get(position);
            if (!TextUtils.isEmpty(message.getCardUrl())) {
                Intent intent = new Intent(GroupChatActivity.this, LoadWebActivity.class);
                intent.putExtra("url", message.getCardUrl());
                intent.putExtra("group_id", mGroupId);
                intent.putExtra("group_name", mGroup.getName());
                startActivity(intent);
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        mReplace = (FrameLayout) findViewById(R.id.replace);
        mEmoji = (ImageView) findViewById(R.id.iv_chat_smile);
        mEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The smiley button toggles the emoji panel; when it opens, the soft keyboard is
                // hidden so both are not on screen together.
                if (mReplace.getVisibility() == View.VISIBLE){
                    mReplace.setVisibility(View.GONE);
                }
                else{
                    mReplace.setVisibility(View.VISIBLE);
                    hideKeyboard(mInputEdit);
                }
            }
        });
        mInputEdit = (EditText) findViewById(R.id.et_chat);
        mEmojiView = new EmojiView(this, null);
        mEmojiView.setOnItemClickListener(new EmojiView.OnItemClickListener() {
            @Override
            public void onClick(View parent, String str) {
                // Appends the emoji to the end of the text, whatever the cursor position. It
                // treats each emoji as two characters: e.g. "hi" gives a caret at 4 and records
                // "4" in mEmojiList.
                String text = mInputEdit.getText().toString();
                mInputEdit.setText(text+str);
                mInputEdit.setSelection(text.length() + 2);
                mEmojiList.add(String.valueOf(text.length()+2));
            }
        });
        mEmojiView.setOnDeleateListener(new EmojiView.OnDeleateListener() {
            @Override
            public void OnDelete(View parent) {
                // Backspace from the emoji panel. If the text length matches a recorded emoji end,
                // two characters are dropped and the record is removed; otherwise one character
                // goes. E.g. "hi" plus an emoji (length 4, "4" recorded) becomes "hi". Empty text
                // is left alone.
                String text =mInputEdit.getText().toString();
                if (!TextUtils.isEmpty(text)){
                    if (mEmojiList.contains(String.valueOf(text.length()))){
                        mInputEdit.setText(text.substring(0,text.length()-2));
                        mEmojiList.remove(String.valueOf(text.length()));
                    }
                    else {
                        mInputEdit.setText(text.substring(0,text.length()-1));
                    }
                }
            }
        });
        // Tapping the text box closes the emoji panel, which leaves room for the keyboard.
        mInputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReplace.getVisibility() == View.VISIBLE){
                    mReplace.setVisibility(View.GONE);
                }
            }
        });
        mReplace.addView(mEmojiView);

        ButterKnife.bind(this);
        mSingleLayout = (RelativeLayout) findViewById(R.id.single_layout);
        mGroupLayout = (LinearLayout) findViewById(R.id.group_layout);
        mActiveLayout = (LinearLayout) findViewById(R.id.lay_chat_group);
        // The group layout is shown, while the single-chat layout and the extra-actions row start
        // hidden; onClickMore toggles the actions row later.
        mGroupLayout.setVisibility(View.VISIBLE);
        //更多选项显示
        mShowMore = (ImageView)findViewById(R.id.iv_chat_more);

        mSingleLayout.setVisibility(View.GONE);
        mActiveLayout.setVisibility(View.GONE);

        mTouchToRecord = (ImageView) findViewById(R.id.iv_chat_recording);
        // The hold-to-record button sends every touch event to mRecordAudioRmsListener, which runs
        // the voice-message state machine.
        mTouchToRecord.setOnTouchListener(mRecordAudioRmsListener);
        mViewRecord = findViewById(R.id.record_view);
        mRecordBackgroundImageView = (ImageView) findViewById(R.id.record_view_background_view);
        mRecordStatusImageView = (ImageView) findViewById(R.id.voice_record_status);
        mRecordLeftImageView = (ImageView) findViewById(R.id.voice_record_left);
        mRecordRightImageView = (ImageView) findViewById(R.id.voice_record_right);
        mRecordNoticeTextView = (TextView) findViewById(R.id.record_notice);
        mRecordTimeCountTextView = (TextView) mViewRecord.findViewById(R.id.record_time_count);
        mMeetingLayout = (RelativeLayout) findViewById(R.id.lay_chat_tip);

        mMemberCount = (TextView) findViewById(R.id.how_many_member);

        initViews();
        // The group id is also published statically through JusImUtils.sGroupCurrentUid, so
        // getCurGroupId reports the chat most recently created.
        mGroupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        JusImUtils.sGroupCurrentUid = mGroupId;
        mGroup = ServerGroupManager.getGroupByUid(mGroupId);
        mChatSession = ChatSessionManager.getInstance().createChatSessionWithGroupId(mGroupId, this);
        mRealm = RealmHelper.getInstance();

        mDestroyed = false;
        // Must be paired with the unregister in onDestroy; this makes onGroupLeft receive leave
        // events.
        EventBus.getDefault().register(this);
        ServerGroupManager.refreshGroup(mGroupId);

        MeetingManager.addStateListener(this);

        // loadData needs mRealm, mGroupId, mGroup and mChatSession, which are all assigned just
        // above.
        loadData();
    }


    /**
     * Builds the live query of this group's messages, attaches the adapter and item click
     * handling, and registers for multi-call info.
     */
    private void loadData() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes the soft keyboard if it is open. Returning false lets
                // the RecyclerView still scroll and handle clicks.
                if(isSoftShowing())
                {
                    hideKeyboard(mInputEdit);
                }
                return false;
            }
        });
        // Matches every RealmImMessage whose uid equals the group id; the results update
        // themselves as Realm changes.
        mMessageResults = mRealm.where(RealmImMessage.class)
                .equalTo("uid", mGroupId)
                .findAll();
        mMessageResults.addChangeListener(mOrderChangeListener);
        mAdapter = new MessageListAdapter(this, mMessageResults, true, mGroup);
        mAdapter.setChatSession(mChatSession);
        mAdapter.setRealm(mRealm);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(this, mRecyclerView, mOnItemClickListener));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacks rows from the bottom so short conversations sit next to the input bar, as chat
        // screens do.
        manager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.smoothScrollToPosition(mMessageResults.size());
        JusImManager.getInstance().setMultiCallInfoListener(this);
    }

    /**
     * Static accessor for the group id last stored in onCreate, readable without an activity
     * reference.
     */
    public static String getCurGroupId() {
        return JusImUtils.sGroupCurrentUid;
    }

    @Override
    protected void onDestroy() {
        // A synthetic ACTION_CANCEL sent to the record listener cancels its timer, drops pending
        // ticks and stops an active recording without sending it.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        mRecordAudioRmsListener.onTouch(mTouchToRecord, cancel);
        cancel.recycle();
        if (mRealm != null) {
            mRealm.close();
        }
        mDestroyed = true;
        mHandler.removeMessages(MESSAGE_REFRESH_MEETING);
        AudioUtils.getInstance().stopPlay();
        MeetingManager.removeStateListener(this);
        JusImManager.getInstance().removeMultiCallInfoListener();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        JusImUtils.sGroupConversationRunning = false;
        mMessageResults.removeAllChangeListeners();
        super.onPause();
    }

    @Override
    protected void onResume() {
        MtcUtils.setupToolbar(this, mGroup.getName());
        JusImUtils.sGroupConversationRunning = true;
        mMessageResults.addChangeListener(mOrderChangeListener);
        setUnreadMsgToRead();
        refreshMeeting();
        super.onResume();
        if (mGroup != null) {
            setTitle(mGroup.getName());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_group_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();

        if (id == R.id.action_details) {
            GroupDetailsActivity.launch(this, mGroupId);
        } else if (id == android.R.id.home) {
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @OnClick(R.id.btn_start_meeting)
    public void onClickStartMeeting(View view) {
        GroupIm.sendInfo(mGroupId, 7, mGroup.realmGet$groupMembers());
        MeetingManager.joinRoom(mGroupId, mGroup.getName());
    }

    @OnClick(R.id.how_many_people)
    public void onClickJoinMeeting(View v) {
        final JCMultiCallInfo info = new JCMultiCallInfo(mGroupId);
        info.setTitle(mGroup.getName());
        info.setAddMemberEnabled(false);
        info.setVideoEnabled(true);
        info.setTheme(MtcThemeColor.getCurrentTheme().getAppThemeResource());
        info.setThemeDrawable(MtcThemeColor.getThemeBackground());
        JCMultiCallManager.getInstance().joinRoom(info, new MeetingEventHandler(mGroupId));
    }

    @OnClick(R.id.iv_notification_call)
    public void onClickNotification(View view) {
        MeetingInviteActivity.launch(GroupChatActivity.this, mGroupId);
    }

    @OnClick(R.id.tv_chat_pic)
    public void onClickSendImg(View v) {
        ImagePickActivity.startActivityForResult(this, 1, false);
    }

    @OnClick(R.id.tv_chat_video)
    public void onClickVideoMeeting(View v) {
        final JCMultiCallInfo info = new JCMultiCallInfo(mGroupId);
        info.setTitle(mGroup.getName());
        info.setAddMemberEnabled(false);
        info.setVideoEnabled(true);
        info.setTheme(MtcThemeColor.getCurrentTheme().getAppThemeResource());
        info.setThemeDrawable(MtcThemeColor.getThemeBackground());
        JCMultiCallManager.getInstance().joinRoom(info, new MeetingEventHandler(mGroupId));
    }

    @OnClick(R.id.tv_chat_shortvideo)
    public void onClickShortVideo (View v) {
        ShootActivity.startActivityForResult(this);
    }

    @OnClick(R.id.iv_chat_more)
    public void onClickMore(View v) {
        if (mActiveLayout.getVisibility() == View.VISIBLE) {
            mActiveLayout.setVisibility(View.GONE);
        }
        else {
            mActiveLayout.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.iv_chat_tip_close)
    public void OnClickHideMemberLayout(View v) {
        mMeetingLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_chat_send)
    public void onClickMsgSend(View v) {
        String content = mInputEdit.getText().toString();
        if(!TextUtils.isEmpty(content)) {
            mChatSession.sendTextMsg(content, mRealm);
            mInputEdit.setText("");
            mEmojiList.clear();
        }
    }

    @OnClick(R.id.tv_active_add)
    public void onClickGroupActivity(View v) {

        // 判断是否实名制
        PersonalInfoStorage mStorage = PersonalInfoStorage.newInstance();
        mStorage.start();
        PersonalInfo mPersonalInfo = mStorage.getPersonalInfo();

        // The info is read between start and stop on the storage object, so it must be used before
        // mStorage.stop below.
        if(mPersonalInfo.isCertificationStudent()) {
            Intent intent = new Intent(GroupChatActivity.this, CreateActiveActivity.class);
            intent.putExtra("group_name", mGroup.getName());
            intent.putExtra("group_id", mGroupId);
            startActivity(intent);
        }else {
            AlertDialog.Builder b = new AlertDialog.Builder(GroupChatActivity.this);
            b.setMessage(getString(R.string.go_to_auth));
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new Intent(GroupChatActivity.this, AuthActivity.class));
                }
            });
            b.setNegativeButton(android.R.string.cancel, null);
            b.create().show();
        }
        mStorage.stop();


    }

    @OnClick(R.id.tv_active_group_notice)
    public void onClickGroupNotice(View v) {
        Intent intent = new Intent(GroupChatActivity.this, CreateNoticeActivity.class);
        intent.putExtra("group_name", mGroup.getName());
        intent.putExtra("group_id", mGroupId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_active_group_vote)
    public void onClickGroupVote(View v) {

        Intent intent = new Intent(GroupChatActivity.this, CreateVoteActivity.class);
        intent.putExtra("group_name", mGroup.getName());
        intent.putExtra("group_id", mGroupId);
        startActivity(intent);

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupLeft(GroupEvents.LeaveEvent event) {
        if (TextUtils.equals(event.getGroupId(), mGroupId)) {
            finish();
        }
    }

    /**
     * Themes the call-notification row. mCallerCount is formatted into its text when this runs,
     * which is during onCreate.
     */
    private void initViews() {
        mLlNotification.setBackgroundDrawable(MtcThemeColor.getWhiteListItemBackground());
        mIvNotificationCall.setImageDrawable(MtcThemeColor.getColoredDrawableWithColor(R.drawable.voice_call, MtcThemeColor.getThemeColor()));
        mTvMessage.setText(getString(R.string.Some_members_are_making_voice_call_format, String.valueOf(mCallerCount)));
    }

    /**
     * Only asks MeetingManager for the room state; the reply comes back through the
     * MeetingStateListener callbacks such as onMemberCountChanged.
     */
    private void refreshMeeting() {
        MeetingManager.queryRoom(mGroupId);
    }

    @Override
    public void onMultiCallInfoRecved(String groupId) {
        if (TextUtils.equals(groupId, mGroupId)) {
            refreshMeeting();
        }
    }

    @Override
    public void onMemberCountChanged(String tunnelId, int count) {
        if (TextUtils.equals(tunnelId, mGroupId)) {
            if (count > 0) {
                mMemberCount.setText(getString(R.string.how_many_people_is_in_meeting, count));
                mMeetingLayout.setVisibility(View.VISIBLE);
            } else {
                mMeetingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Assumes the keyboard is open when the visible frame ends above the bottom of the decor view.
     * E.g. height 1920 with visible bottom 1200 leaves a 720 gap, so the result is true.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight - rect.bottom != 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ImagePickActivity.REQUEST_CODE_PICK_IMAGE:
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    List<String> photos = new ArrayList<String>();
                    for (ImageFile file : list) {
                        photos.add(file.getPath());
                    }
                    // Several images may be picked, but only the first path is sent, with kind 2.
                    if (photos.size() > 0) {
                        mChatSession.sendThumbMsg(photos.get(0), mRealm, 2);
                    }
                    break;
                // Result code from ShootActivity. A shot video is sent with kind 3 and a shot
                // photo with kind 2, and both are sent if both extras are present.
                case 257:
                    String path = data.getStringExtra("result_shoot_video");
                    if(!TextUtils.isEmpty(path)) {
                        mChatSession.sendThumbMsg(path, mRealm, 3);
                    }

                    String path1 = data.getStringExtra("result_shoot_image");
                    if(!TextUtils.isEmpty(path1)) {
                        mChatSession.sendThumbMsg(path1, mRealm, 2);
                    }
                    break;
            }
        }
    }

    /**
     * Voice-message state machine: press starts recording, dragging above the button arms cancel,
     * release sends or discards, and a once-per-second timer drives the elapsed time and the final
     * countdown.
     */
    private final View.OnTouchListener mRecordAudioRmsListener = new View.OnTouchListener() {

        private final AudioUtils mAudioRecorder = AudioUtils.getInstance();
        // Start time of the last real recording. -1 makes the first press always pass the
        // one-second gap check.
        private long startTimeStamp = -1;
        private boolean isRecording = false;
        // Set on press, cleared by dragging above the button or by ACTION_CANCEL, and read on
        // release to choose between sending and discarding.
        private boolean isMessageNeedSend = false;
        // True during the last ten seconds, when the countdown image owns the status view and the
        // move handler must not replace it.
        private boolean isCountdown = false;
        private String mFileName;
        private static final int MAX_AUDIO_MESSAGE_LENGTH = 180;
        private Timer mTimer;
        private TimerTask mTimerTask;
        // Pending "too short" cleanup. Its identity check lets a newer press run it early and
        // makes the delayed copy a no-op.
        private Runnable mStopTooShort;

        private int mCurrentTimeCount;
        private int[] mHoldButtonLocation = new int[2];

        private AnimationDrawable mRecordLeft;
        private AnimationDrawable mRecordRight;

        // Receives one tick per second, with the elapsed seconds in msg.what, and always schedules
        // the next tick.
        private final Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                int timeCount = msg.what;
                // Up to 170 s the elapsed time is shown as "0m:ss", e.g. 75 gives "01:15". The
                // single leading "0" fits because 170 s is under ten minutes.
                if (timeCount <= 170) {
                    String minutes = String.valueOf(timeCount / 60);
                    String seconds = String.valueOf(timeCount % 60);
                    if (seconds.length() < 2) {
                        seconds = "0" + seconds;
                    }
                    mRecordTimeCountTextView.setText("0" + minutes + ":" + seconds);
                } else if (timeCount <= 180) {
                    isCountdown = true;

                    mRecordTimeCountTextView.setVisibility(View.INVISIBLE);
                    mRecordLeftImageView.setVisibility(View.INVISIBLE);
                    mRecordRightImageView.setVisibility(View.INVISIBLE);

                    switch (180 - timeCount) {
                        case 0:
                            mRecordStatusImageView.setVisibility(View.INVISIBLE);
                            mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_countdown_1));
                            break;
                        case 1:
                            mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_countdown_1));
                            break;
                        case 2:
                            mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_countdown_2));
                            break;
                        case 3:
                            mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_countdown_3));
                            break;
                        case 4:
                            mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_countdown_4));
                            break;
                        case 5:
                            mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_countdown_5));
                            break;
                        case 6:
                            mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_countdown_6));
                            break;
                        case 7:
                            mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_countdown_7));
                            break;
                        case 8:
                            mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_countdown_8));
                            break;
                        case 9:
                            mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_countdown_9));
                            break;
                    }
                } else {
                    // Past 180 s the recorder is stopped.
                    mAudioRecorder.stopRecord();
                }
                // Each tick schedules the next one, since startTimerTask only arms a single
                // one-second task.
                startTimerTask();
            }

            ;
        };


        private void vibrate() {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50);
        }

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                isMessageNeedSend = true;
                isCountdown = false;
                mRecordLeftImageView.setVisibility(View.VISIBLE);
                mRecordRightImageView.setVisibility(View.VISIBLE);
                mRecordTimeCountTextView.setVisibility(View.VISIBLE);
                mRecordStatusImageView.setVisibility(View.VISIBLE);
                mRecordBackgroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_record_background));
                mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_voice));
                mRecordTimeCountTextView.setText("00:00");
                mRecordNoticeTextView.setText(R.string.swipe_up_will_cancel_send_audio_message);
                // Keeps the button's window position; the MOVE branch compares the finger against
                // its top edge.
                v.getLocationInWindow(mHoldButtonLocation);
                // The first tick fires a second later, so resetting the counter on the next line
                // still takes effect first.
                startTimerTask();
                mCurrentTimeCount = 0;

                // A new recording starts only if at least a second has passed since the last
                // start. Quicker presses update the overlay but record nothing, and isRecording
                // stays as it was.
                if (System.currentTimeMillis() - startTimeStamp >= 1000) {
                    // Runs any pending "too short" cleanup now, so the old clip is stopped before
                    // a new one starts; this also nulls the field, which disarms the delayed copy.
                    if (mStopTooShort != null) {
                        mStopTooShort.run();
                    }
                    mViewRecord.setVisibility(View.VISIBLE);

                    vibrate();

                    ImageView leftView = (ImageView) (mViewRecord.findViewById(R.id.voice_record_left));
                    leftView.setImageResource(R.drawable.animation_voice_record_left);
                    mRecordLeft = (AnimationDrawable) leftView.getDrawable();
                    mRecordLeft.start();

                    ImageView RightView = (ImageView) (mViewRecord.findViewById(R.id.voice_record_right));
                    RightView.setImageResource(R.drawable.animation_voice_record_right);
                    mRecordRight = (AnimationDrawable) RightView.getDrawable();
                    mRecordRight.start();

                    // Each clip gets a new file in the audio directory, named by the current time
                    // in milliseconds.
                    mFileName = MtcDelegate.getAudioDir() + "/" + System.currentTimeMillis() + ".amr";
                    mAudioRecorder.startRecord(mFileName);

                    startTimeStamp = System.currentTimeMillis();
                    isRecording = true;
                }

            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {

                // Stopping the timer and clearing queued ticks ends the second counter, so no tick
                // reaches the handler after release.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                mHandler.removeCallbacksAndMessages(null);
                // A cancel from the system, or the synthetic one from onDestroy, never sends a
                // message.
                if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    isMessageNeedSend = false;
                }

                // The rest runs only if a recording was actually started, which the one-second gap
                // check may have prevented.
                if (isRecording) {
                    if (mRecordLeft != null) {
                        mRecordLeft.stop();
                    }

                    if (mRecordRight != null) {
                        mRecordRight.stop();
                    }

                    isRecording = false;
                    isCountdown = false;
                    mCurrentTimeCount = 0;

                    // Cancelled by dragging above the button or by ACTION_CANCEL: hide the
                    // overlay, stop recording, send nothing.
                    if (isMessageNeedSend == false) {
                        mViewRecord.setVisibility(View.INVISIBLE);
                        mAudioRecorder.stopRecord();
                        return true;
                    }

                    // Clips held at least a second are sent with the duration read back from the
                    // file; shorter ones show a "too short" notice.
                    if (System.currentTimeMillis() - startTimeStamp >= 1000) {
                        mAudioRecorder.stopRecord();
                        int duration = FileUtils.getMediaDuring(mFileName);
                        mChatSession.sendVoiceMsg(mFileName, mRealm, duration);
                        mViewRecord.setVisibility(View.INVISIBLE);
                        vibrate();
                    } else {
                        mRecordBackgroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_record_background));
                        mRecordLeftImageView.setVisibility(View.INVISIBLE);
                        mRecordRightImageView.setVisibility(View.INVISIBLE);
                        mRecordTimeCountTextView.setVisibility(View.INVISIBLE);

                        mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_record_too_short));
                        mRecordTimeCountTextView.setVisibility(View.INVISIBLE);
                        mRecordNoticeTextView.setText(R.string.audio_length_too_short);

                        // The "too short" state stays on screen for a second before the cleanup
                        // hides the overlay and stops the recorder.
                        Handler handler = new Handler();
                        mStopTooShort = new Runnable() {
                            public void run() {
                                // Does nothing if a later press already ran or replaced this
                                // cleanup, so the recorder is not stopped a second time.
                                if (mStopTooShort != this) {
                                    return;
                                }
                                mStopTooShort = null;
                                mViewRecord.setVisibility(View.INVISIBLE);
                                mAudioRecorder.stopRecord();
                            }
                        };
                        handler.postDelayed(mStopTooShort, 1000);
                    }

                }

            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

                // A raw Y above the button's recorded top switches to cancel mode, and moving back
                // down re-arms sending; the countdown visuals are kept either way.
                float positionY = Math.abs(ev.getRawY());

                if (positionY < mHoldButtonLocation[1]) {
                    if (isCountdown == false) {
                        mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_cancel_record_status));
                    }
                    mRecordNoticeTextView.setText(R.string.touch_up_will_cancel_send_audio_message);

                    mRecordLeftImageView.setVisibility(View.INVISIBLE);
                    mRecordRightImageView.setVisibility(View.INVISIBLE);
                    mRecordTimeCountTextView.setVisibility(View.INVISIBLE);

                    mRecordBackgroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_cancel_record_background));
                    isMessageNeedSend = false;
                } else {
                    if (isCountdown == false) {
                        mRecordLeftImageView.setVisibility(View.VISIBLE);
                        mRecordRightImageView.setVisibility(View.VISIBLE);
                        mRecordTimeCountTextView.setVisibility(View.VISIBLE);

                        mRecordStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_voice));
                    }

                    mRecordBackgroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_record_background));
                    mRecordNoticeTextView.setText(R.string.swipe_up_will_cancel_send_audio_message);
                    isMessageNeedSend = true;
                }
            }

            return true;
        }

        // Reuses a single Timer and schedules one task that fires after 1000 ms. Each firing
        // increments the counter off the main thread and posts it to mHandler.
        private void startTimerTask() {
            if (mTimer == null) {
                mTimer = new Timer();
            }
            mTimerTask = new TimerTask() {
                public void run() {
                    mHandler.sendEmptyMessage(++mCurrentTimeCount);
                }
            };
            mTimer.schedule(mTimerTask, (long) 1000);
        }

    };



    /**
     * Runs in a background Realm transaction: sets the group's conversation unread count to zero
     * and sets every unread message for this group to read.
     */
    private void setUnreadMsgToRead() {
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmConversations conversations = realm.where(RealmConversations.class)
                        .equalTo("uid", mGroupId)
                        .findFirst();
                if (conversations != null) {
                    conversations.setUnReadCount(0);
                }
                RealmResults<RealmImMessage> messages = realm.where(RealmImMessage.class)
                        .equalTo("uid", mGroupId)
                        .equalTo("isRead", false)
                        .findAll();
                // The count is taken before the loop, so it makes exactly that many passes even as
                // the live results shrink; e.g. 3 unread means three passes, each marking the
                // current first entry.
                int sum = messages.size();
                // the unread results shrink as each message is marked read
                for (int i=0; i < sum; i++) {
                    messages.get(0).setRead(true);
                }
            }
        });
    }
}
