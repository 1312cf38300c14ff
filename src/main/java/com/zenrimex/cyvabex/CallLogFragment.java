/*
 * Shows the user's call history as a RecyclerView list, with a fixed "daily" row at the top and a
 * blank spacer row at the bottom, in either a single-pane or a two-pane layout. A Realm query of
 * call logs feeds reload(), which groups the logs into CombinedCallLog rows, rebinds the adapter
 * and, after a 200 ms delay, runs applySelected() to highlight a row and fill the right-hand
 * InfoFragment. Changes to the Realm data, "ServerFriend" EventBus events and contact changes all
 * feed back into this path. Long-pressing starts an action mode for multi-selecting and deleting
 * groups; mIsInActionMode, mActionMode and the adapter's selected set must stay in step across the
 * callbacks that start and end it.
 */
package com.zenrimex.cyvabex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.calllog.CallLogUtils;
import com.zenrimex.cyvabex.calllog.CombinedCallLog;
import com.zenrimex.cyvabex.common.BaseFragment;
import com.zenrimex.cyvabex.common.WeakReferenceHandler;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.realm.DataChangeEvent;
import com.zenrimex.model.CallLog;
import com.zenrimex.model.RealmBlockFriend;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallLogFragment extends BaseFragment implements
        View.OnClickListener, View.OnLongClickListener, MtcContactsPrivacy.Callback {

    /**
     * Stored in mCurrentSelectedIndex while the daily row is selected; since list indexes start at
     * 0, no history row then matches it and none gets the selected colour.
     */
    private static final int DAILY_FRAGMENT_INDEX = -1;

    public static final String EVENT_ACTION_MODE_CHANGED =  "CallLogFragment.ActionModeChanged";

    public static final String EVENT_SHOWN_DATA_CHANGED = "CallLogFragment.ShownDataChanged";

    private boolean mIsStopped;

    private RecyclerView mRecyclerView;
    private HistoryAdapter mAdapter;
    private Realm mRealm;
    private RealmResults<CallLog> mCallLogList;
    private RealmResults<RealmBlockFriend> mBlockList;
    private View mViewEmpty;
    private TextView mTextViewEmpty;
    private List<CombinedCallLog> mCombinedCallLogs;
    /**
     * Id of the call log whose group should be highlighted in two-pane mode; -1 (not > 0) makes
     * applySelected fall back to the first group.
     */
    private int mSelectedCallId = -1;
    private boolean mTwoPanesMode;
    private View mRightFragmentContainer;
    private ContentObserver mContentObserver;
    private int mCurrentSelectedIndex = -1;
    /**
     * Set when applySelected runs while the fragment is stopped, so that onStart can replay it.
     */
    private boolean mHasPendingSelectedApply;

    private InfoFragment mInfoFragment;

    /**
     * Starts true, so in two-pane mode the daily row is the first selection; any click or
     * long-press on a call log row clears it.
     */
    private boolean mDailySelected = true;

    private static final int MESSAGE_APPLY_SELECTED = 1001;
    private MyHandler mHandler = new MyHandler(this);
    private TextView mTvSelectedCount;
    private View mViewMultiSelectActionBar;
    private boolean mIsInActionMode = false;
    private ActionMode mActionMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_call_logs, container, false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HistoryAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // When the view is recreated on the same fragment, the Realm opened by the previous
        // onCreateView is still open; its listeners are removed and it is closed before a new one
        // is opened, so only one pair of listeners calls reload().
        if (mRealm != null) {
            mCallLogList.removeChangeListeners();
            mBlockList.removeChangeListeners();
            mRealm.close();
        }
        mRealm = RealmHelper.getInstance();
        // Only logs with groupId 0 are listed, newest id first; this live result is what reload()
        // groups into rows.
        mCallLogList = mRealm.where(CallLog.class).equalTo("groupId", 0).findAllSorted("id", Sort.DESCENDING);
        mCallLogList.addChangeListener(new RealmChangeListener<RealmResults<CallLog>>() {
            @Override
            public void onChange(RealmResults<CallLog> element) {
                reload();
            }
        });
        // No rows are built from this result here; a change to it only triggers a full reload().
        mBlockList = mRealm.where(RealmBlockFriend.class).findAll();
        mBlockList.addChangeListener(new RealmChangeListener<RealmResults<RealmBlockFriend>>() {
            @Override
            public void onChange(RealmResults<RealmBlockFriend> element) {
                reload();
            }
        });
        mViewEmpty = v.findViewById(R.id.empty);
        mTextViewEmpty = (TextView) v.findViewById(R.id.empty_text);
        mRightFragmentContainer = v.findViewById(R.id.right_fragment);
        // The layout itself decides the mode: only the two-pane layout contains the right_fragment
        // container.
        mTwoPanesMode = mRightFragmentContainer != null;
        // The contacts observer is registered once per fragment instance, even if the view is
        // created again, and is unregistered in onDestroy.
        if (mContentObserver == null) {
            mContentObserver = new CallLogObserver(this, new Handler());
            getActivity().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, mContentObserver);
        }
        reload();
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so "ServerFriend" events reach
        // onDataChanged for the whole fragment lifetime, including while the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Listeners are removed before the Realm is closed, so no change callback can call
        // reload() on a closed instance.
        if (mRealm != null) {
            if (mCallLogList != null) {
                mCallLogList.removeChangeListeners();
            }
            if (mBlockList != null) {
                mBlockList.removeChangeListeners();
            }
            mRealm.close();
        }
        if (mContentObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(mContentObserver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any multi-select mode when the fragment pauses; onDestroyActionMode then clears the
        // selection and shows the right pane again.
        if (mIsInActionMode) {
            mActionMode.finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStopped = false;
        // Replays a selection update that applySelected deferred because the fragment was stopped.
        if (mHasPendingSelectedApply) applySelected();
    }

    @Override
    public void onStop() {
        super.onStop();
        // While this is true, applySelected only records that it is pending.
        mIsStopped = true;
    }

    /**
     * Ends multi-select mode, the same way onPause does.
     */
    public void onUnSelected() {
        if (mIsInActionMode) {
            mActionMode.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onDataChanged(DataChangeEvent event) {
        // Other DataChangeEvent names are ignored.
        if ("ServerFriend".equals(event.name)) {
            reload();
        }
    }

    @Override
    public void onThemeChanged() {
        // Rebinding is enough because onBindViewHolder reads every colour and drawable from
        // MtcThemeColor each time.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // History rows and their type icon carry their CombinedCallLog as the view tag, while the
        // daily row does not, so the tag tells which kind of row was tapped.
        if (v.getTag() instanceof CombinedCallLog) {
            mDailySelected = false;
            final CombinedCallLog combinedCallLog = (CombinedCallLog) v.getTag();
            // In action mode a tap only toggles the group's selection. Deselecting the last group
            // ends the mode, which is how the user leaves it without the menu.
            if (mIsInActionMode) {
                mAdapter.toggleChecked(combinedCallLog);
                if (mAdapter.getSelectedCount() == 0) {
                    mActionMode.finish();
                } else {
                    mTvSelectedCount.setText(String.valueOf(mAdapter.getSelectedCount()));
                }
                return;
            }

            if (viewId == R.id.call_log_item) {
                final CallLog callLog = combinedCallLog.getLatest();
                // In two-pane mode a row tap only selects the group and runs applySelected at once
                // to show its details; in single-pane mode it calls the newest log's account
                // again, as video if that log was video.
                if (mTwoPanesMode) {
                    mSelectedCallId = callLog.getId();
                    applySelected();
                } else {
                    MtcCallDelegate.call(MtcUser.Mtc_UserFormUriX(callLog.getAccountType(), callLog.getAccountId()), callLog.getName(),
                            callLog.isVideo(), "call_log_item");
                }
            } else if (viewId == R.id.call_log_info) {
                ContactInfo info = null;
                CallLog callLog = combinedCallLog.getLatest();
                // Only phone-number accounts are looked up in the device contacts; for other
                // account types the info screen gets null.
                if ("phone".equals(callLog.getAccountType())) {
                    info = ContactsUtils.getContactInfoByNumber(callLog.getAccountId());
                }
                InfoActivity.openCallLog(getActivity(), combinedCallLog.getAll(), info,
                        "call_log");
            } else if (viewId == R.id.call_log_item_type) {
                final CallLog callLog = combinedCallLog.getLatest();
                PopupMenu popupMenu = new PopupMenu(getActivity(), v, Gravity.START, 0,
                        R.style.PopupMenu_TopLeftPaddingNarrow);
                popupMenu.getMenuInflater().inflate(R.menu.action_select_call_back, popupMenu.getMenu());
                // The popup lets the user choose voice or video: the call is video exactly when
                // the chosen item is action_select_video_call.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        MtcCallDelegate.call(MtcUser.Mtc_UserFormUriX(callLog.getAccountType(), callLog.getAccountId()), callLog.getName(),
                                item.getItemId() == R.id.action_select_video_call, "call_log_type");
                        return true;
                    }
                });
                popupMenu.show();
            }
        } else if (viewId == R.id.call_log_daily_selection) {
            // The daily row is not selectable during multi-select. Outside two-pane mode a tap is
            // only tracked and changes no selection.
            if (mIsInActionMode) return;
            Tracker.trackDailyOpened(getActivity());
            if (mTwoPanesMode) {
                mDailySelected = true;
                applySelected();
            }
        }
    }

    /**
     * Only the history view type looks up its child views; holders for the daily and blank rows
     * keep all these fields null, so code must not touch them for those types.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewName;
        private TextView mTextViewDuration;
        private TextView mTextViewDate;
        private ImageView mImageViewInfo;
        private ImageView mImageViewType;
        private View mViewListDivider;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case HistoryAdapter.ITEM_HISTORY_TYPE:
                    mImageViewType = (ImageView) itemView.findViewById(R.id.call_log_item_type);
                    mTextViewName = (TextView) itemView.findViewById(R.id.call_log_item_name);
                    mTextViewDuration = (TextView) itemView.findViewById(R.id.call_log_item_time);
                    mTextViewDate = (TextView) itemView.findViewById(R.id.call_log_item_date);
                    mImageViewInfo = (ImageView) itemView.findViewById(R.id.call_log_info);
                    mViewListDivider = itemView.findViewById(R.id.list_divider);
                    break;
            }
        }
    }

    /**
     * Adapter positions are: 0 for the daily row, 1 to n for the n groups, and n+1 for the blank
     * row. For example, with 3 groups getItemCount is 5, and position 3 maps to group index 2.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<ViewHolder> {
        public static final int ITEM_HISTORY_TYPE = 0;
        public static final int ITEM_BLANK_BOTTOM_TYPE = 1;
        public static final int ITEM_DAILY_SELECTION_TYPE = 2;
        private static final int BLANK_BOTTOM_ITEM_COUNT = 1;

        private final Context mContext;
        private static final int DAILY_SELECTION_ITEM_COUNT = 1;

        /**
         * Groups checked in multi-select mode. The fragment reads this live set when deleting, so
         * it must not be cleared before the delete has run.
         */
        private final HashSet<CombinedCallLog> mSelectedLogs = new HashSet<>();


        public HistoryAdapter(Context context) {
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            ViewHolder holder;
            if (viewType == ITEM_HISTORY_TYPE) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_call_log, parent, false);
                holder = new ViewHolder(view, viewType);
                // All clicks go to the fragment's onClick, which tells the targets apart by view
                // id and tag.
                holder.itemView.setOnClickListener(CallLogFragment.this);
                holder.mImageViewInfo.setOnClickListener(CallLogFragment.this);
                holder.mImageViewType.setOnClickListener(CallLogFragment.this);
                holder.itemView.setOnLongClickListener(CallLogFragment.this);
            } else if (viewType == ITEM_DAILY_SELECTION_TYPE) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_call_log_daily_selection, parent, false);
                holder = new ViewHolder(view, viewType);
                holder.itemView.setOnClickListener(CallLogFragment.this);
            } else {
                // The blank bottom row is a plain view with a fixed height from resources and no
                // content or listeners.
                view = new View(getContext());
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.history_recycler_view_blank_bottom_height);
                view.setLayoutParams(layoutParams);
                holder = new ViewHolder(view, viewType);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = holder.getItemViewType();
            switch (type) {
                case ITEM_DAILY_SELECTION_TYPE:
                    ((ImageView) holder.itemView.findViewById(R.id.iv_daily_icon)).setImageDrawable(MtcThemeColor.getColoredDrawableWithColor(R.drawable.daily_selection, MtcThemeColor.getThemeColor()));
                    ((TextView) holder.itemView.findViewById(R.id.iv_daily_title)).setTextColor(MtcThemeColor.getThemeColor());
                    if (mDailySelected && mTwoPanesMode) {
                        holder.itemView.setBackgroundColor(MtcThemeColor.getListItemSelectedColor());
                    } else {
                        holder.itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                    }
                    break;
                case ITEM_HISTORY_TYPE: {
                    // Subtracts the daily row at position 0, so adapter position 1 is group index
                    // 0.
                    int realPosition = position - DAILY_SELECTION_ITEM_COUNT;
                    final CombinedCallLog combinedCallLog = mCombinedCallLogs.get(realPosition);
                    CallLog callLog = combinedCallLog.getLatest();
                    String postfix = "";
                    // A count is shown only for more than one missed call; for example 3 missed
                    // calls give " (3)", while 1 gives no suffix.
                    if (combinedCallLog.getMissedCallLogCount() > 1) {
                        postfix = " (" + combinedCallLog.getMissedCallLogCount() + ")";
                    }
                    CharSequence name;
                    // Anonymous callers show a localized italic label instead of a resolved name,
                    // still followed by the missed-call suffix.
                    if (MtcDelegate.isAnonymous(callLog.getAccountId())) {
                        SpannableString ss = new SpannableString(mContext.getString(R.string.Unverified_number) + postfix);
                        ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        name = ss;
                    } else {
                        name = CallLogUtils.getDisplayName(mRealm, callLog) + postfix;
                    }
                    holder.mTextViewName.setText(name);
                    holder.mTextViewName.setTextColor(CallLogUtils.getTextColor(callLog));
                    holder.mTextViewDuration.setText(CallLogUtils.getDuration(callLog));
                    holder.mTextViewDate.setText(CallLogUtils.getTimeStringX(mContext, callLog.getTimestamp(), false));
                    holder.mImageViewType.setImageResource(CallLogUtils.getCallTypeIcon(callLog));
                    holder.mImageViewType.setColorFilter(MtcThemeColor.getThemeCallIconColor());
                    holder.mImageViewType.setTag(combinedCallLog);
                    holder.mImageViewType.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                    holder.itemView.setTag(combinedCallLog);
                    // In two-pane mode the info button is hidden because details appear in the
                    // right pane. Checked groups take priority. Otherwise the current row is
                    // highlighted only when the daily row is not selected and nothing is checked.
                    if (mTwoPanesMode) {
                        holder.mImageViewInfo.setVisibility(View.GONE);
                        if (mSelectedLogs.contains(combinedCallLog)) {
                            holder.itemView.setBackgroundColor(MtcThemeColor.getListItemCheckedColor());
                        } else if (!mDailySelected && realPosition == mCurrentSelectedIndex && mSelectedLogs.isEmpty()) {
                            holder.itemView.setBackgroundColor(MtcThemeColor.getListItemSelectedColor());
                        } else {
                            holder.itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                        }
                    } else {
                        // The info button only gets a tag in single-pane mode, which is the only
                        // mode in which it is visible and clickable.
                        holder.mImageViewInfo.setTag(combinedCallLog);
                        holder.mImageViewInfo.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                        if (!mDailySelected && mSelectedLogs.contains(combinedCallLog)) {
                            holder.itemView.setBackgroundColor(MtcThemeColor.getListItemPressedColor());
                        } else {
                            holder.itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                        }
                    }
                    // The divider is hidden under the last group; for example with 3 groups, index
                    // 2 has none.
                    holder.mViewListDivider.setVisibility(realPosition == mCombinedCallLogs.size() - 1 ? View.GONE : View.VISIBLE);
                }
                break;
            }

        }

        @Override
        public int getItemCount() {
            // The daily and blank rows are always counted, so an empty or not-yet-loaded list
            // still has 2 items.
            return (mCombinedCallLogs != null ? mCombinedCallLogs.size() : 0) + DAILY_SELECTION_ITEM_COUNT + BLANK_BOTTOM_ITEM_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return ITEM_DAILY_SELECTION_TYPE;
            }
            // With n groups, positions 1 to n are history rows. For example with n = 0 the count
            // is 2 and position 1 is the blank row.
            return (position <= getItemCount() - 1 - BLANK_BOTTOM_ITEM_COUNT) ? ITEM_HISTORY_TYPE : ITEM_BLANK_BOTTOM_TYPE;
        }

        public int getSelectedCount() {
            return mSelectedLogs.size();
        }

        /**
         * Each call flips one group between checked and unchecked and rebinds every row so the
         * backgrounds change.
         */
        public void toggleChecked(CombinedCallLog combinedCallLog) {
            if (mSelectedLogs.contains(combinedCallLog)) {
                mSelectedLogs.remove(combinedCallLog);
            } else {
                mSelectedLogs.add(combinedCallLog);
            }
            notifyDataSetChanged();
        }

        public void exitActionMode() {
            mSelectedLogs.clear();
            notifyDataSetChanged();
        }

        public HashSet<CombinedCallLog> getSelectedLogs() {
            return mSelectedLogs;
        }
    }

    public void updateDailyUnread() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Once an action mode exists a long-press is not consumed and does not start a second
        // mode; taps toggle selection instead.
        if (mActionMode != null) return false;

        enterActionMode(v);

        return true;
    }

    private ActionMode.Callback mActionModeCallBack = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Every method that changes the selection or ends the mode reads this flag.
            mIsInActionMode = true;
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.actionmode_delete, menu);
            if (mViewMultiSelectActionBar == null) {
                mViewMultiSelectActionBar = LayoutInflater.from(getActivity()).inflate(R.layout.multi_select_actionbar, null);
                mTvSelectedCount = (TextView) mViewMultiSelectActionBar.findViewById(R.id.tv_selected_count);
                // The count is written only when the bar is first inflated; onPrepareActionMode
                // and the click handlers keep it current afterwards.
                mTvSelectedCount.setText(String.valueOf(mAdapter.getSelectedCount()));
            }
            mode.setCustomView(mViewMultiSelectActionBar);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Rebuilds the custom bar if it is missing, then refreshes the count from the adapter.
            if (mViewMultiSelectActionBar == null) {
                mViewMultiSelectActionBar = LayoutInflater.from(getActivity()).inflate(R.layout.multi_select_actionbar, null);
                mTvSelectedCount = (TextView) mViewMultiSelectActionBar.findViewById(R.id.tv_selected_count);
                mode.setCustomView(mViewMultiSelectActionBar);
            }
            mTvSelectedCount.setText(String.valueOf(mAdapter.getSelectedCount()));
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resets all mode state and clears the adapter's selection so the next long-press
            // starts from scratch. It also shows the right pane that enterActionMode hid and tells
            // the activity that the mode changed.
            mIsInActionMode = false;
            mActionMode = null;
            mViewMultiSelectActionBar = null;
            mTvSelectedCount = null;
            mAdapter.exitActionMode();
            if (mRightFragmentContainer != null) {
                mRightFragmentContainer.setVisibility(View.VISIBLE);
            }
            sendEventToActivity(EVENT_ACTION_MODE_CHANGED);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean ret = false;
            switch (item.getItemId()) {
                case R.id.action_delete:
                    onDeleteSelectedLog();
                    ret = true;
            }
            return ret;
        }
    };

    private void enterActionMode(View view) {
        // The count text set below uses mTvSelectedCount, which onCreateActionMode creates, so
        // this line needs that callback to have run already.
        mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(mActionModeCallBack);
        Object tag = view.getTag();
        // Entering selection mode leaves the daily row unselected, and the long-pressed group
        // becomes the first checked one.
        mDailySelected = false;
        if (tag instanceof CombinedCallLog) {
            mAdapter.toggleChecked((CombinedCallLog) tag);
            mTvSelectedCount.setText(String.valueOf(mAdapter.getSelectedCount()));
        }
        // The details pane is hidden for as long as multi-select lasts.
        if (mRightFragmentContainer != null) {
            mRightFragmentContainer.setVisibility(View.GONE);
        }
        sendEventToActivity(EVENT_ACTION_MODE_CHANGED);
    }


    private void onDeleteSelectedLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.Delete_selected_log_confirm).setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The delete runs before the mode is finished because finishing clears the
                // adapter's set, which is the same set passed to deleteSelectedLogs.
                if (!mAdapter.getSelectedLogs().isEmpty()) {
                    deleteSelectedLogs(mAdapter.getSelectedLogs());
                }
                if (mActionMode != null) {
                    mActionMode.finish();
                }
            }
        }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling also ends multi-select and so drops the selection.
                if (mActionMode != null) {
                    mActionMode.finish();
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    private void deleteSelectedLogs(final HashSet<CombinedCallLog> combinedCallLogs) {
        // Every log in every selected group is deleted in one Realm transaction. The resulting
        // change to mCallLogList triggers reload() through its listener.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (CombinedCallLog combinedCallLog : combinedCallLogs) {
                    for (CallLog callLog : combinedCallLog.getAll()) {
                        callLog.deleteFromRealm();
                    }
                }
            }
        });
    }

    public boolean isInActionMode() {
        return mIsInActionMode;
    }

    private void reload() {
        // The groups are rebuilt from the live query every time, so row indexes and
        // mCurrentSelectedIndex may shift after any change.
        mCombinedCallLogs = CombinedCallLog.combineAll(mCallLogList);
        sendEventToActivity(EVENT_SHOWN_DATA_CHANGED);
        // In two-pane mode the empty view is never shown, because the daily row and the right pane
        // still have content. Any earlier pending apply message is dropped, so a burst of reloads
        // within 200 ms leads to one applySelected call.
        if (mTwoPanesMode || mCombinedCallLogs.size() > 0) {
            mViewEmpty.setVisibility(View.GONE);
            mHandler.removeMessages(MESSAGE_APPLY_SELECTED);
            mHandler.sendMessageDelayed(Message.obtain(mHandler, MESSAGE_APPLY_SELECTED), 200L);
        } else {
            // The empty-state text is built only once; later reloads reuse the text already set on
            // the view.
            if (TextUtils.isEmpty(mTextViewEmpty.getText())) {
                String appName = getString(R.string.app_label);
                String text = getString(R.string.No_records_description_format, appName);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Each "##" placeholder in the text is replaced by the empty-list icon
                String special = "##";
                Pattern pattern = Pattern.compile(special);
                Matcher matcher = pattern.matcher(text);
                // Each match gets its own tinted icon span covering the two placeholder
                // characters; for example "Tap ## to start" shows the icon in place of "##".
                while (matcher.find()) {
                    Drawable icon = getResources().getDrawable(R.drawable.ic_call_log_empty);
                    icon.setColorFilter(getResources().getColor(R.color.empty_view_text_color), PorterDuff.Mode.SRC_ATOP);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);
                    builder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTextViewEmpty.setText(builder);
            }
            mViewEmpty.setVisibility(View.VISIBLE);
        }
        // Always rebinds, whether the list or the empty view is showing.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only rebinds rows and does not regroup the logs; the contacts observer calls this so names
     * and contact details are drawn again.
     */
    private void notifyDataChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onShow() {
    }

    @Override
    public void mtcContactsPrivacyAutorized() {
        // Rebinds every row so that display names are resolved again once the privacy callback
        // fires.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a configuration change the list width is reset from left_fragment_width, which is
        // resolved for the new configuration; the cast requires the list's parent to be a
        // RelativeLayout.
        if (mTwoPanesMode && mRecyclerView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.left_fragment_width);
            mRecyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds the fragment weakly, so the registration with the content resolver does not keep a
     * destroyed fragment in memory. Its Handler is created in onCreateView, so onChange runs on
     * that thread.
     */
    private static class CallLogObserver extends ContentObserver {
        private final WeakReference<CallLogFragment> ref;

        CallLogObserver(CallLogFragment callLogFragment, Handler handler) {
            super(handler);
            ref = new WeakReference<>(callLogFragment);
        }

        @Override
        public void onChange(boolean selfChange) {
            if (ref.get() != null) {
                ref.get().notifyDataChanged();
            }
        }
    }

    private void applySelected() {
        // Selection only matters in two-pane mode; in single-pane mode it is a no-op.
        if (!mTwoPanesMode) return;

        if (mIsStopped) {
            mHasPendingSelectedApply = true;
            return;
        }

        // Choosing the daily row only rebinds and marks the daily index; the right pane's content
        // is left as it is.
        if (mDailySelected) {
            mAdapter.notifyDataSetChanged();
            mCurrentSelectedIndex = DAILY_FRAGMENT_INDEX;
            mHasPendingSelectedApply = false;
            return;
        }

        // The default is the first group. For example, groups [A, B] with mSelectedCallId pointing
        // at a log in B give index 1. A selected id that has been deleted, or the initial -1,
        // falls back to index 0.
        int newSelectedIndex = 0;
        int newSelectedCallId = 0;

        if (mSelectedCallId > 0) {
            for (int i = 0; i < mCombinedCallLogs.size(); i++) {
                if (mCombinedCallLogs.get(i).contains(mSelectedCallId)) {
                    newSelectedIndex = i;
                    break;
                }
            }
        }

        // With an empty list, index 0 is out of range, so the new call id stays 0 and no details
        // are shown.
        if (newSelectedIndex < mCombinedCallLogs.size()) {
            newSelectedCallId = mCombinedCallLogs.get(newSelectedIndex).getLatest().getId();
        }
        // Nothing happens when the same group is still at the same index, so repeated reloads do
        // not rebuild the details pane.
        if (mSelectedCallId == newSelectedCallId && mCurrentSelectedIndex == newSelectedIndex) return;

        mSelectedCallId = newSelectedCallId;
        mCurrentSelectedIndex = newSelectedIndex;
        mAdapter.notifyDataSetChanged();
        // The details pane is left alone during multi-select. The first time, the InfoFragment is
        // added to right_fragment; after that it is updated in place and shown again if it was
        // hidden.
        if (mActionMode == null && mCurrentSelectedIndex < mCombinedCallLogs.size()) {
            CombinedCallLog combinedCallLog = mCombinedCallLogs.get(mCurrentSelectedIndex);
            CallLog callLog = combinedCallLog.getLatest();
            ContactInfo info = null;
            if ("phone".equals(callLog.getAccountType())) {
                info = ContactsUtils.getContactInfoByNumber(callLog.getAccountId());
            }
            Bundle arguments = InfoFragment.createArguments(combinedCallLog.getAll(), info);
            if (mInfoFragment == null) {
                mInfoFragment = InfoFragment.getInstance(arguments);
                getChildFragmentManager().beginTransaction().add(R.id.right_fragment, mInfoFragment).commit();
            } else {
                mInfoFragment.update(arguments);
                switchToFragment(true);
            }
        }
        mHasPendingSelectedApply = false;

    }

    private static class MyHandler extends WeakReferenceHandler<CallLogFragment> {

        public MyHandler(CallLogFragment callLogFragment) {
            super(callLogFragment);
        }

        @Override
        public void onHandleMessage(Message msg, @NonNull CallLogFragment fragment) {
            switch (msg.what) {
                case MESSAGE_APPLY_SELECTED:
                    fragment.applySelected();
                    break;
            }
        }
    }

    /**
     * Passing true needs mInfoFragment to be non-null, because it is used without a check; passing
     * false works without it. The transaction is committed even when no show or hide was added.
     */
    public void switchToFragment(boolean showInfoFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (showInfoFragment) {
            if (mInfoFragment.isHidden()) {
                ft.show(mInfoFragment);
            }
        } else {
            if (mInfoFragment != null && !mInfoFragment.isHidden()) {
                ft.hide(mInfoFragment);
            }
        }

        ft.commit();
    }
}
