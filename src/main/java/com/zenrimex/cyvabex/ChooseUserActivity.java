/*
 * Lets the user pick people from a ChooseUserFragment for one of six modes, which are read from
 * intent extras: single call, group call, user search, adding group members, sharing a name card,
 * or creating a group. The static start methods build that intent, and onCreate adds the fragment
 * that matches the mode. The fragment reports selection changes through onFragmentEvent. In
 * single-call and search mode it acts on the picked user at once; in other modes it recounts the
 * selection and slides one of two button panels in or out. A button click then creates a group,
 * adds members through ServerGroupManager, or places one call per chosen user. When current group
 * members were unticked, a confirmation dialog runs first.
 */
package com.zenrimex.cyvabex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.zenrimex.cyvabex.calllog.CombinedCallLog;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.group.GroupEvents;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.cyvabex.im.JusImManager;
import com.zenrimex.cyvabex.model.UserBean;
import com.zenrimex.cyvabex.view.ThemeButton;
import com.zenrimex.model.CallLog;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerGroup;
import com.cyvabex.R;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseUserActivity extends BaseActionBarActivity implements View.OnClickListener {

    private static final String EXTRA_IS_VIDEO = "is_video";
    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_SHARE_NAME = "share_name";
    private static final String EXTRA_SHARE_URI = "share_uri";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_UIDS = "uids";
    private static final String EXTRA_GROUP_NAME = "group_name";

    /**
     * Result key for the uids from mExistedUids that the user unticked. They are returned with
     * RESULT_OK only from the removal dialog's OK button.
     */
    public static final String EXTRA_OUT_REMOVED_URIS = "removed_uris";

    /**
     * Mode values are sent under EXTRA_MODE. onCreate and the event, title and button logic all
     * branch on them.
     */
    private static final int MODE_START_CALL = 0;
    private static final int MODE_GROUP_CALL = 1;
    private static final int MODE_SEARCH_USER = 2;
    private static final int MODE_ADD_GROUP_MEMBER = 3;
    private static final int MODE_SHARE_NAME_CARD = 4;
    private static final int MODE_CREATE_GROUP = 5;

    /**
     * Used as the slide distance, so the button panels animate from or to just below the screen.
     */
    private int mScreenHeight;

    /**
     * Which button panel is shown. NONE hides both, VOICE_AND_VIDEO shows mCallButtons, and
     * VOICE_ONLY shows the single mCallButton.
     */
    private static final int STATE_BUTTON_NONE = 0;
    private static final int STATE_BUTTON_VOICE_AND_VIDEO = 1;
    private static final int STATE_BUTTON_VOICE_ONLY = 2;

    private View mCallButtons;
    private View mCallButton;

    private int mMode;
    /**
     * Passed unchanged to MtcCallDelegate.call when a user is picked in single-call mode.
     */
    private int mExtraId;
    private String mShareUri;
    private String mShareName;
    private String mGroupId;
    private String mGroupName;
    /**
     * Starts empty so the removal check in onClick is a no-op outside add-member mode. The intent
     * list replaces it in add-member mode.
     */
    private ArrayList<String> mExistedUids = new ArrayList<>();
    /**
     * Display names of current group members, keyed by uid. Each name is recorded the first time
     * the fragment reports that member, and showDialog uses them to list removed members.
     */
    private HashMap<String, String> mExistedUidName = new HashMap<>();

    private ThemeButton mStartVoiceCall;
    private ThemeButton mStartVideoCall;
    private ThemeButton mVoiceOnlyCall;

    private ChooseUserFragment mFragment;

    /**
     * Changed only through setCallButtonState, which compares against it to decide which panel to
     * animate.
     */
    private int mCallButtonState = STATE_BUTTON_NONE;

    public static void startCall(Context context, int id) {
        Intent intent = new Intent(context, ChooseUserActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_START_CALL);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    public static void startGroupCall(Context context) {
        Intent intent = new Intent(context, ChooseUserActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_GROUP_CALL);
        context.startActivity(intent);
    }

    public static void startSearchUser(Context context) {
        Intent intent = new Intent(context, ChooseUserActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_SEARCH_USER);
        context.startActivity(intent);
    }

    public static void startShareNameCard(Context context, String uri, String name) {
        Intent intent = new Intent(context, ChooseUserActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_SHARE_NAME_CARD);
        intent.putExtra(EXTRA_SHARE_URI, uri);
        intent.putExtra(EXTRA_SHARE_NAME, name);
        context.startActivity(intent);
    }

    /**
     * The caller gets its result through startActivityForResult; see EXTRA_OUT_REMOVED_URIS for
     * what comes back.
     */
    public static void startAddGroupMember(Activity activity, String groupId, ArrayList<String> existedUids, boolean isVideo, int requestCode) {
        Intent intent = new Intent(activity, ChooseUserActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_ADD_GROUP_MEMBER);
        intent.putStringArrayListExtra(EXTRA_UIDS, existedUids);
        intent.putExtra(EXTRA_IS_VIDEO, isVideo);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCreateGroup(Activity activity, String groupName, ArrayList<String> chosenUids, boolean isVideo, int requestCode) {
        Intent intent = new Intent(activity, ChooseUserActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_CREATE_GROUP);
        intent.putStringArrayListExtra(EXTRA_UIDS, chosenUids);
        intent.putExtra(EXTRA_IS_VIDEO, isVideo);
        intent.putExtra(EXTRA_GROUP_NAME, groupName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user);

        MtcUtils.setupToolbar(this);

        mScreenHeight = MtcUtils.getScreenHeight(this);

        Intent intent = getIntent();
        // A missing mode extra falls back to single-call mode, while an unknown value ends the
        // activity in the branch below.
        mMode = intent.getIntExtra(EXTRA_MODE, MODE_START_CALL);
        mExtraId = intent.getIntExtra(EXTRA_ID, 0);
        mShareUri = intent.getStringExtra(EXTRA_SHARE_URI);
        mShareName = intent.getStringExtra(EXTRA_SHARE_NAME);
        mGroupName = intent.getStringExtra(EXTRA_GROUP_NAME);
        mGroupId = intent.getStringExtra(EXTRA_GROUP_ID);

        mStartVoiceCall = (ThemeButton) findViewById(R.id.start_voice_call);
        mStartVoiceCall.setOnClickListener(this);
        mStartVideoCall = (ThemeButton) findViewById(R.id.start_video_call);
        mStartVideoCall.setOnClickListener(this);
        mCallButtons = findViewById(R.id.call_buttons);
        mCallButton = findViewById(R.id.call_button);
        mVoiceOnlyCall = (ThemeButton) mCallButton.findViewById(R.id.start_voice_call);
        mVoiceOnlyCall.setOnClickListener(this);
        // Sets the add-member and create-group labels on the single button before both panels are
        // hidden. updateButton shows a panel later, once enough users are selected.
        updateCallButton();

        mCallButtons.setVisibility(View.GONE);
        mCallButton.setVisibility(View.GONE);

        // On recreation the fragment manager restores the fragment, so mFragment is looked up
        // again instead of being added.
        if (savedInstanceState == null) {
            if (mMode == MODE_GROUP_CALL) {
                mFragment = ChooseUserFragment.newMultipleModeInstance();
            } else if (mMode == MODE_START_CALL) {
                mFragment = ChooseUserFragment.newSingleModeInstance();
            } else if (mMode == MODE_SEARCH_USER) {
                mFragment = ChooseUserFragment.newSearchModeInstance();
            } else if (mMode == MODE_ADD_GROUP_MEMBER) {
                // The existing uids go both to the fragment and into mExistedUids. onClick and
                // updateButton compare the selection against this list.
                mExistedUids = intent.getStringArrayListExtra(EXTRA_UIDS);
                mFragment = ChooseUserFragment.newAddGroupMemberModeInstance(mExistedUids);
            } else if (mMode == MODE_SHARE_NAME_CARD) {
                mFragment = ChooseUserFragment.newShareNameCard(mShareUri, mShareName);
            } else if (mMode == MODE_CREATE_GROUP) {
                mFragment = ChooseUserFragment.newCreateGroupInstance();
            } else {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.content, mFragment).commit();
        } else {
            if (mMode == MODE_ADD_GROUP_MEMBER) {
                // The uid list lives only in the intent, so it must be read again when the
                // activity is recreated.
                mExistedUids = intent.getStringArrayListExtra(EXTRA_UIDS);
            }
            mFragment = (ChooseUserFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int itemId = item.getItemId();
        // The toolbar's up arrow just closes the screen, with no result set.
        if (itemId == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onFragmentEvent(String tag, Object[] params) {
        if ("selected_changed".equals(tag)) {
            // In multi-select modes only the title and button panel react to the new selection.
            // Nothing is sent anywhere until a button is clicked.
            if (mMode == MODE_GROUP_CALL || mMode == MODE_CREATE_GROUP) {
                updateTitle();
                updateButton();
            } else if (mMode == MODE_START_CALL) {
                // Single-call mode calls the one reported user straight away and closes, so no
                // button is needed.
                if (params != null && params.length == 1 && params[0] instanceof UserBean) {
                    UserBean userBean = (UserBean) params[0];
                    MtcCallDelegate.call(userBean.getUri(), userBean.getDefaultName(), true, mExtraId, "offline");
                    finish();
                }
            } else if (mMode == MODE_SEARCH_USER) {
                if (params != null && params.length == 1 && params[0] instanceof UserBean) {
                    UserBean userBean = (UserBean) params[0];
                    // Opens the richest record available, in this order: friend profile, then
                    // device contact, then combined call log.
                    String friendUid = userBean.getFriendUid();
                    if (friendUid != null) {
                        InfoActivity.openFriend(this, friendUid, "search_user");
                    } else {
                        ContactInfo contactInfo = userBean.getContactInfo();
                        if (contactInfo != null) {
                            InfoActivity.openContact(this, contactInfo, true, "search_user");
                        } else {
                            CombinedCallLog combinedCallLog = userBean.getCombinedCallLog();
                            if (combinedCallLog != null) {
                                ContactInfo ci = null;
                                CallLog latestCallLog = combinedCallLog.getLatest();
                                // For a phone call log, the latest entry's account id is used as a
                                // number to find a matching contact. That contact, or null, goes
                                // along with the full log.
                                if ("phone".equals(latestCallLog.getAccountType())) {
                                    ci = ContactsUtils.getContactInfoByNumber(latestCallLog.getAccountId());
                                }
                                InfoActivity.openCallLog(this, combinedCallLog.getAll(), ci, "call_log");
                            }
                        }
                    }
                }
            } else if (mMode == MODE_ADD_GROUP_MEMBER) {
                if (params != null && params.length == 1 && params[0] instanceof UserBean) {
                    UserBean userBean = (UserBean) params[0];
                    String uid = userBean.getUid();
                    // Only current members get a name recorded, and only once. A later report for
                    // the same uid keeps the first name.
                    if (mExistedUids.contains(uid)) {
                        if (!mExistedUidName.containsKey(uid)) {
                            mExistedUidName.put(uid, userBean.getDisplayName());
                        }
                    }
                    updateTitle();
                    updateButton();
                }
            }
        } else if ("init_title".equals(tag)) {
            updateTitle();
        }
    }

    @Override
    public void onClick(View v) {
        // Without network the screen closes at once, whichever button was pressed.
        if (!MtcCallDelegate.checkNet(this)) {
            finish();
            return;
        }

        int id = v.getId();
        if (id == R.id.start_voice_call || id == R.id.start_video_call) {
            // In create-group mode, with at least one user selected, either button creates the
            // group instead of calling.
            if (shouldCreateGroup()) {
                createGroup();
                return;
            }

            boolean isVideo = false;
            if (id == R.id.start_video_call) {
                isVideo = true;
            }
            Map<String, UserBean> chosenFriends = new HashMap<>();
            if (mFragment != null) {
                chosenFriends = mFragment.getChosenFriends();
            }

            // 如果是邀人加入群组的话，检查一下已经在群里的人是否要被去除
            if (mExistedUids != null) {
                // Example: existing uids [a, b] and chosen {b, c}. Then removedUids is [a] and the
                // chosen map shrinks to {c}, so only newcomers get added or called.
                ArrayList<String> removedUids = new ArrayList<>();
                for (String uid : mExistedUids) {
                    if (!chosenFriends.containsKey(uid)) {
                        removedUids.add(uid);
                    }
                }
                Map<String, UserBean> newChosenFriends = new HashMap<>();
                for (String uid : chosenFriends.keySet()) {
                    if (!mExistedUids.contains(uid)) {
                        newChosenFriends.put(uid, chosenFriends.get(uid));
                    }
                }
                chosenFriends = newChosenFriends;
                // The dialog takes over. The result and then the member add (or, outside
                // add-member mode, finish and calls) happen only on its OK button.
                if (removedUids.size() > 0) {
                    showDialog(removedUids, chosenFriends, isVideo);
                    return;
                }
            }
            // When nothing was unticked, the already-filtered map goes straight to the member add,
            // and the activity stays open until the server replies.
            if (shouldAddGroupMember()) {
                addGroupMembers(chosenFriends);
                return;
            }
            call(isVideo, chosenFriends);
        }
        // Reached after calls are placed, or when some other view was clicked. Either way the
        // caller sees RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private boolean shouldCreateGroup() {
        // True only in create-group mode with a non-empty selection. With no selection, onClick
        // goes on to the call path with an empty map.
        return mMode == MODE_CREATE_GROUP && (mFragment != null && mFragment.getChosenFriends().keySet().size() > 0);
    }

    private boolean shouldAddGroupMember() {
        return mMode == MODE_ADD_GROUP_MEMBER && (mFragment != null && mFragment.getChosenFriends().keySet().size() > 0);
    }

    /**
     * Builds the member list with the current user as owner at index 0, followed by one entry per
     * selected user. It then asks ServerGroupManager to create the group under mGroupName, showing
     * a progress dialog that the back key can cancel.
     */
    private void createGroup() {
        final List<GroupMember> groupMembers = new ArrayList<>();
        groupMembers.add(ServerGroupManager.getSelfAsOwner());
        for (Map.Entry<String, UserBean> entry : mFragment.getChosenFriends().entrySet()) {
            GroupMember groupMember = new GroupMember();
            groupMember.setUid(entry.getKey());
            groupMember.setDisplayName(entry.getValue().getDisplayName());
            groupMember.setRelationType(259);
            groupMember.setUri(entry.getValue().getUri());
            groupMembers.add(groupMember);
        }
        final ProgressDialog pd = ProgressDialog.show(this, null, getString(R.string.Creating), false, true);
        ServerGroupManager.createGroup(mGroupName, groupMembers, new ServerGroupManager.GroupListener() {
            @Override
            public void onCreateGroupOk(ServerGroup group) {
                // Dismiss the progress and finish first. The posted event carries the list
                // including self, and the chat opens in a new task with the server-assigned id.
                pd.dismiss();
                finish();
                EventBus.getDefault().post(new GroupEvents.CreateEvent(groupMembers));
                Intent intent = new Intent("com.cmcc.greenpepper.talk.GroupChatActivity");
                intent.putExtra("group_id", group.getGroupId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                JusImManager.getInstance().createGroupConversation(group.getGroupId());
            }

            @Override
            public void onCreateGroupFailed(int error) {
                // On failure the activity stays open with the selection intact, so the user can
                // retry.
                pd.dismiss();
                Toast.makeText(ChooseUserActivity.this, R.string.Oops_error_occurred, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The map holds only new members, since onClick and the dialog have already removed existing
     * uids. The activity closes only on server success; on failure a toast is shown and the screen
     * stays.
     */
    private void addGroupMembers(Map<String, UserBean> chosenFriends) {
        List<GroupMember> groupMembers = new ArrayList<>();
        for (Map.Entry<String, UserBean> entry : chosenFriends.entrySet()) {
            GroupMember groupMember = new GroupMember();
            groupMember.setUid(entry.getKey());
            groupMember.setDisplayName(entry.getValue().getDisplayName());
            groupMember.setRelationType(259);
            groupMember.setUri(entry.getValue().getUri());
            groupMembers.add(groupMember);
        }
        final ProgressDialog pd = ProgressDialog.show(this, null, getString(R.string.Adding), false, true);
        ServerGroupManager.setGroupMembers(mGroupId, groupMembers, null, null, new ServerGroupManager.GroupListener() {
            @Override
            public void onUpdateGroupOk(ServerGroup group) {
                pd.dismiss();
                finish();
            }

            @Override
            public void onUpdateGroupFailed(int error) {
                pd.dismiss();
                Toast.makeText(ChooseUserActivity.this, R.string.Oops_error_occurred, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One separate voice call per chosen entry, using the user's uri as the call target. Null or
     * empty input does nothing.
     */
    private void callVoice(Map<String, UserBean> chosenFriends) {
        if (chosenFriends != null) {
            ArrayList<String> uris = new ArrayList<>();
            for (Map.Entry<String, UserBean> entry : chosenFriends.entrySet()) {
                String uri = entry.getValue().getUri();
                UserBean userBean = entry.getValue();
                MtcCallDelegate.call(uri, userBean.getDisplayName(), false, "choose_user_button");
                uris.add(uri);
            }
        }
    }

    /**
     * Same pattern as callVoice, but the call flag is true. Each chosen user gets a separate call.
     */
    private void callVideo(Map<String, UserBean> chosenFriends) {
        if (chosenFriends != null) {
            for (Map.Entry<String, UserBean> entry : chosenFriends.entrySet()) {
                String uri = entry.getValue().getUri();
                UserBean userBean = entry.getValue();
                MtcCallDelegate.call(uri, userBean.getDisplayName(), true, "choose_user_button");
            }
        }
    }

    /**
     * Only add-member and create-group modes relabel the single button. In add-member mode the
     * icon follows the intent's video flag but is hidden right after; other modes keep the
     * layout's defaults.
     */
    private void updateCallButton() {
        if (mMode == MODE_ADD_GROUP_MEMBER) {
            boolean isVideo = getIntent().getBooleanExtra(EXTRA_IS_VIDEO, false);
            mVoiceOnlyCall.setText(R.string.Add_members);
            if (isVideo) {
                mVoiceOnlyCall.setImageResource(R.drawable.video_call);
            } else {
                mVoiceOnlyCall.setImageResource(R.drawable.voice_call);
            }
            mVoiceOnlyCall.setImageVisibility(false);
        } else if (mMode == MODE_CREATE_GROUP) {
            mVoiceOnlyCall.setText(R.string.Create_group);
            mVoiceOnlyCall.setImageVisibility(false);
        }
    }

    /**
     * Joins the names of removed members with commas, looking them up in mExistedUidName, and asks
     * for confirmation. The dialog can't be dismissed by back or by touching outside it, so only
     * OK or Cancel closes it.
     */
    private void showDialog(final ArrayList<String> removedUris, final Map<String, UserBean> chosenUris, final boolean isVideo) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < removedUris.size(); i++) {
            String removedUri = removedUris.get(i);
            String removedName = mExistedUidName.get(removedUri);
            builder.append(removedName);
            if (i != removedUris.size() - 1) {
                builder.append(",");
            }
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(
                        getString(R.string.Remove_member_dialog, builder.toString())
                )
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The removal result is set before any member add or call, so it reaches
                        // the caller even if the later add fails.
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra(EXTRA_OUT_REMOVED_URIS, removedUris);
                        setResult(Activity.RESULT_OK, intent);
                        if (shouldAddGroupMember()) {
                            addGroupMembers(chosenUris);
                            return;
                        }
                        // Outside add-member mode, the screen closes and then calls the remaining
                        // chosen users.
                        finish();
                        call(isVideo, chosenUris);
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .setCancelable(false)
                .show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    private void call(boolean isVideo, Map<String, UserBean> chosenUris) {
        if (isVideo) {
            callVideo(chosenUris);
        } else {
            callVoice(chosenUris);
        }
    }

    /**
     * Public so that init_title events can set the title; returns without doing anything if there
     * is no action bar yet.
     */
    public void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (mMode == MODE_START_CALL) {
            actionBar.setTitle(R.string.Start_call);
        } else if (mMode == MODE_GROUP_CALL) {
            actionBar.setTitle(R.string.Start_call);
        } else if (mMode == MODE_ADD_GROUP_MEMBER) {
            actionBar.setTitle(R.string.Add_members);
        } else if (mMode == MODE_SEARCH_USER) {
            actionBar.setTitle(R.string.Search);
        } else if (mMode == MODE_SHARE_NAME_CARD) {
            actionBar.setTitle(R.string.Share_to);
        } else if (mMode == MODE_CREATE_GROUP) {
            actionBar.setTitle(R.string.Select_members);
        }
    }

    /**
     * Decides which panel to show from the selection size n. In add-member mode with 3 existing
     * uids the threshold is 4: n=3 hides the button and n=4 shows it. Create-group needs n≥1.
     * Other modes show both buttons for exactly one user and voice only for more than one.
     */
    private void updateButton() {
        int n;
        if (mFragment == null) {
            n = 0;
        } else {
            n = mFragment.getChosenFriends().size();
        }
        if (mMode == MODE_ADD_GROUP_MEMBER || mMode == MODE_CREATE_GROUP) {
            int hasExistedCount;
            if (mMode == MODE_ADD_GROUP_MEMBER) {
                hasExistedCount = mExistedUids.size() + 1;
            } else {
                hasExistedCount = 1;
            }
            if (n < hasExistedCount) {
                setCallButtonState(STATE_BUTTON_NONE);
            } else {
                setCallButtonState(STATE_BUTTON_VOICE_ONLY);
            }
        } else {
            if (n < 1) {
                setCallButtonState(STATE_BUTTON_NONE);
            } else if (n == 1) {
                setCallButtonState(STATE_BUTTON_VOICE_AND_VIDEO);
            } else if (n > 1) {
                setCallButtonState(STATE_BUTTON_VOICE_ONLY);
            }
        }
    }

    /**
     * Shows the view first, then slides it up from one screen height below over 200 ms.
     */
    private void translateIntoScreen(final View v) {
        v.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, mScreenHeight, 0); // 从最底下
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        v.startAnimation(animation);
    }

    /**
     * The view is hidden only when the 400 ms slide ends, not when it starts.
     */
    private void translateOutOfScreen(final View v) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, mScreenHeight); // 到最底下
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reads the state at the time the animation ends. setCallButtonState has already
                // saved its new state by then, so the view ends GONE unless a visible state was
                // set during the slide.
                v.setVisibility(mCallButtonState == STATE_BUTTON_VOICE_AND_VIDEO ||
                        mCallButtonState == STATE_BUTTON_VOICE_ONLY ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(animation);
    }

    /**
     * Does nothing when the state is unchanged, so a repeated update doesn't restart an animation.
     * A panel is animated out only if it was the one showing; the other is simply set to GONE.
     */
    private void setCallButtonState(int state) {
        if (mCallButtonState != state) {
            if (state == STATE_BUTTON_NONE) {
                if (mCallButtonState == STATE_BUTTON_VOICE_AND_VIDEO) {
                    translateOutOfScreen(mCallButtons);
                } else {
                    mCallButtons.setVisibility(View.GONE);
                }
                if (mCallButtonState == STATE_BUTTON_VOICE_ONLY) {
                    translateOutOfScreen(mCallButton);
                } else {
                    mCallButton.setVisibility(View.GONE);
                }
            } else if (state == STATE_BUTTON_VOICE_AND_VIDEO) {
                mCallButton.setVisibility(View.GONE);
                translateIntoScreen(mCallButtons);
            } else if (state == STATE_BUTTON_VOICE_ONLY) {
                mCallButtons.setVisibility(View.GONE);
                translateIntoScreen(mCallButton);
            }
            mCallButtonState = state;
        }
    }
}
