/*
 * Card that lists call log entries as rows, one per valid record, with separators between rows.
 * The owner sets a click listener first and then passes the list to setCallLogs, which builds
 * every row from the current listener and the group flag. updateTheme later recolors the existing
 * rows. The dialog flag, fixed at construction, switches the layout and makes rows show the
 * contact name instead of the call time.
 */
package com.cyvabex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrimex.cyvabex.calllog.CallLogUtils;
import com.zenrimex.model.CallLog;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;

import io.realm.Realm;

import java.util.ArrayList;

public class CallLogEntryCardView extends CardView {

    private LinearLayout mEntriesViewGroup;
    private View.OnClickListener mOnClickListener;
    private boolean mIsDialog;

    public CallLogEntryCardView(Context context, boolean isDialog) {
        super(context);
        mIsDialog = isDialog;
        initView();
    }

    /**
     * Inflation from XML leaves the dialog flag false, so the regular layout is used.
     */
    public CallLogEntryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        int resId = mIsDialog ? R.layout.log_entry_card_view_in_dialog : R.layout.log_entry_card_view;
        View view = LayoutInflater.from(getContext()).inflate(resId, this);
        mEntriesViewGroup = (LinearLayout) view.findViewById(R.id.content_area_linear_layout);
    }

    public void setItemClickListener(OnClickListener itemClickListener) {
        this.mOnClickListener = itemClickListener;
    }

    /**
     * Rows are rebuilt from scratch on each call, and a null list leaves the card empty. One Realm
     * instance serves the display-name lookups for all rows and is closed after the loop.
     */
    public void setCallLogs(boolean isGroup, ArrayList<CallLog> callLogList) {
        mEntriesViewGroup.removeAllViews();
        if (callLogList != null) {
            Realm realm = RealmHelper.getInstance();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0, count = callLogList.size(); i < count; i++) {
                CallLog callLog = callLogList.get(i);
                // Records that are no longer valid in Realm are skipped, but i still counts them,
                // so group tags are positions in the full list.
                if (!callLog.isValid()) {
                    continue;
                }
                // The row is inflated without attaching so it can be added after an optional
                // separator.
                View ci = inflater.inflate(R.layout.log_entry_card_item, this, false);
                View groupInfo = ci.findViewById(R.id.group_info);
                ci.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                // With a listener, group mode shows the group-info area tagged with the row's list
                // index, while single mode tags the whole row with its CallLog, so the listener
                // tells them apart by the tag. Without a listener, rows are made non-clickable.
                if (mOnClickListener != null) {
                    if (isGroup) {
                        groupInfo.setVisibility(View.VISIBLE);
                        groupInfo.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                        groupInfo.setTag(i);
                        groupInfo.setOnClickListener(mOnClickListener);
                    } else {
                        groupInfo.setVisibility(View.GONE);
                    }
                    if (!isGroup) {
                        ci.setTag(callLog);
                    }
                    ci.setOnClickListener(mOnClickListener);
                } else {
                    ci.setClickable(false);
                }
                TextView logTime = (TextView) ci.findViewById(R.id.log_time);
                if (mIsDialog) {
                    logTime.setText(CallLogUtils.getDisplayName(realm, callLog));
                    logTime.setTextColor(Color.BLACK);
                } else {
                    logTime.setText(CallLogUtils.getSpecificTimeString(callLog.getTimestamp()));
                    logTime.setTextColor(CallLogUtils.getTextColor(callLog));
                }
                String durationStr = null;
                int typeIcon;
                int typeColor;
                if (isGroup) {
                    // In group mode, state 2 with a positive reason shows the not-connected text
                    // in place of a duration.
                    if (callLog.getState() == 2 && callLog.getReason() > 0) {
                        durationStr = getResources().getString(R.string.Not_connected_call);
                    }
                    typeIcon = CallLogUtils.getGroupCallTypeIcon(callLog);
                    typeColor = CallLogUtils.getGroupTypeColor(callLog);
                } else {
                    typeIcon = CallLogUtils.getCallTypeIcon(callLog);
                    typeColor = MtcThemeColor.getThemeCallIconColor();
                }
                // Any row not given that text falls back to the computed duration.
                if (TextUtils.isEmpty(durationStr)) {
                    durationStr = CallLogUtils.getDuration(callLog);
                }
                TextView logDuration = (TextView) ci.findViewById(R.id.log_duration);
                logDuration.setText(durationStr);
                ImageView typeImageView = (ImageView) ci.findViewById(R.id.log_type);
                typeImageView.setImageResource(typeIcon);
                typeImageView.setColorFilter(typeColor);
                if (mEntriesViewGroup.getChildCount() > 0) { // not the first row added
                    mEntriesViewGroup.addView(createSeparator());
                }
                mEntriesViewGroup.addView(ci);
            }
            realm.close();
        }
    }

    /**
     * Reapplies the theme background and call icon tint to the rows, and separators are plain
     * Views, so the ViewGroup check skips them. Every row gets the single-call icon color,
     * including rows first tinted with a group type color.
     */
    public void updateTheme() {
        for (int i = 0, count = mEntriesViewGroup.getChildCount(); i < count; i++) {
            View view = mEntriesViewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                view.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                ImageView typeImageView = (ImageView) view.findViewById(R.id.log_type);
                typeImageView.setColorFilter(MtcThemeColor.getThemeCallIconColor());
            }
        }
    }

    /**
     * Builds a thin divider in the login divider color that spans the full width minus a left
     * margin, with the height and margin taken from dimension resources.
     */
    private View createSeparator() {
        View view = new View(getContext());
        Resources res = getResources();
        view.setBackgroundColor(res.getColor(R.color.login_divider_color));
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(R.dimen.expanding_entry_card_item_separator_height));
        params.leftMargin = res.getDimensionPixelSize(R.dimen.expanding_entry_card_item_margin_left);
        view.setLayoutParams(params);
        return view;
    }
}
