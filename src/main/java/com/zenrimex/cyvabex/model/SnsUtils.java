/*
 * Builds and shows a bottom-sheet chooser of share, invite and notify targets, then runs the
 * chosen target's action through InvitationUtils and reports it to Tracker. showBottomSheetDialog
 * uses the type argument to pick one of five list builders. Each builder checks which messaging
 * apps are installed and returns SnsMessageItem rows whose ids are the SNS_ITEM_ constants. The
 * nested adapter draws those rows, tags each row view with its item, and forwards taps to a single
 * listener set by the dialog code. That listener reads the tag back and switches on the item id,
 * so row ids and switch cases must stay in step: an id with no case does nothing and records no
 * event.
 */
package com.zenrimex.cyvabex.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.doodle.DoodleLayout;
import com.zenrimex.cyvabex.invitation.InvitationUtils;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class SnsUtils {
    /**
     * Values for the type argument of showBottomSheetDialog; any value other than 1, 2, 4 or 5
     * gets the notify title and rows. TYPE_SHARE, TYPE_INVITE and TYPE_NOTIFY are also handed to
     * the InvitationUtils calls in the click handler.
     */
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_INVITE = 2;
    public static final int TYPE_NOTIFY = 3;
    public static final int TYPE_SHARE_DOODLE = 4;
    public static final int TYPE_SHARE_VIDEO = 5;

    /**
     * Action ids carried by each row and matched in the click switch; they must stay distinct so
     * that a tap maps to exactly one action. The public ids can be compared by outside code with
     * the id passed to DoodleLayout.SaveDoodleListener.onSaveDoodle.
     */
    private static final int SNS_ITEM_WECHAT = 0;
    private static final int SNS_ITEM_MOMENTS = 1;
    private static final int SNS_ITEM_QQ = 2;
    private static final int SNS_ITEM_QZONE = 3;
    private static final int SNS_ITEM_MESSAGE_INVITE = 12;
    private static final int SNS_ITEM_MAIL_INVITE = 13;
    private static final int SNS_ITEM_MESSAGE_SHARE = 14;
    private static final int SNS_ITEM_MAIL_SHARE = 15;
    private static final int SNS_ITEM_SYSTEM_INVITE = 16;
    public static final int SNS_ITEM_SYSTEM_SHARE = 17;
    private static final int SNS_ITEM_SYSTEM_NOTIFY = 18;
    private static final int SNS_ITEM_MESSAGE_NOTIFY = 19;
    private static final int SNS_ITEM_MAIL_NOTIFY = 20;
    public static final int SNS_ITEM_WECHAT_SHARE_DOODLE = 21;
    public static final int SNS_ITEM_MOMENTS_SHARE_DOODLE = 22;
    public static final int SNS_ITEM_QQ_SHARE_DOODLE = 23;
    // for save doodle
    public static final int SNS_ITEM_LOCAL = 28;

    /**
     * Invite rows are built in this order: WeChat only when the WeChat SDK reports its app
     * installed, QQ only when the package com.tencent.mobileqq is installed, then SMS, email and
     * the system chooser, which are always added. The list therefore holds three to five rows.
     */
    private static List<SnsMessageRecyclerViewAdapter.SnsMessageItem> getInviteList(Context context) {
        List<SnsMessageRecyclerViewAdapter.SnsMessageItem> list = new ArrayList<>();
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        if (countryCode.equals("86")) {
            // A fresh IWXAPI is created on each call just to ask whether the app is installed;
            // nothing is registered with it here.
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
            if (api.isWXAppInstalled()) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_wechat, R.string.Wechat, SNS_ITEM_WECHAT));
            }
            if (MtcUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_qq, R.string.QQ, SNS_ITEM_QQ));
            }
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
            if (api.isWXAppInstalled()) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_wechat, R.string.Wechat, SNS_ITEM_WECHAT));
            }
            if (MtcUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_qq, R.string.QQ, SNS_ITEM_QQ));
            }
        }
        list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_message, R.string.Sms, SNS_ITEM_MESSAGE_INVITE));
        list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_mail, R.string.Email, SNS_ITEM_MAIL_INVITE));
        list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_more, R.string.More, SNS_ITEM_SYSTEM_INVITE));
        return list;
    }

    /**
     * Video sharing offers only the system chooser row, so the list always has exactly one item
     * and the context is not read.
     */
    private static List<SnsMessageRecyclerViewAdapter.SnsMessageItem> getShareVideoList(Context context) {
        List<SnsMessageRecyclerViewAdapter.SnsMessageItem> list = new ArrayList<>();
        list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_more, R.string.More, SNS_ITEM_SYSTEM_SHARE));
        return list;
    }

    /**
     * Share rows add WeChat and Moments together when the WeChat app is installed, then QQ when
     * its package is installed, then SMS last. There is no email or chooser row here, so the list
     * has one to four rows.
     */
    private static List<SnsMessageRecyclerViewAdapter.SnsMessageItem> getShareList(Context context) {
        List<SnsMessageRecyclerViewAdapter.SnsMessageItem> list = new ArrayList<>();
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        if (countryCode.equals("86")) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
            if (api.isWXAppInstalled()) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_wechat, R.string.Wechat, SNS_ITEM_WECHAT));
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_moments, R.string.Moments, SNS_ITEM_MOMENTS));
            }
            if (MtcUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_qq, R.string.QQ, SNS_ITEM_QQ));
            }
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
            if (api.isWXAppInstalled()) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_wechat, R.string.Wechat, SNS_ITEM_WECHAT));
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_moments, R.string.Moments, SNS_ITEM_MOMENTS));
            }
            if (MtcUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_qq, R.string.QQ, SNS_ITEM_QQ));
            }
        }
        // SNS_ITEM_MESSAGE_SHARE makes the click handler call sendMessage with TYPE_SHARE rather
        // than TYPE_INVITE or TYPE_NOTIFY.
        list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_message, R.string.Sms, SNS_ITEM_MESSAGE_SHARE));
        return list;
    }

    /**
     * Doodle rows use the _SHARE_DOODLE ids, so the click handler passes the decoded bitmap or its
     * file path instead of sending a text share. The save row comes first when requested, and the
     * chooser row comes last. Example: save requested, WeChat installed and QQ absent gives save,
     * WeChat, Moments and chooser, four rows; the full range is one to five.
     */
    private static List<SnsMessageRecyclerViewAdapter.SnsMessageItem> getShareDoodleList(Context context, boolean showSaveDoodle) {
        List<SnsMessageRecyclerViewAdapter.SnsMessageItem> list = new ArrayList<>();
        if (showSaveDoodle) {
            list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_save, R.string.Save_doodle, SNS_ITEM_LOCAL));
        }
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        if (countryCode.equals("86")) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
            if (api.isWXAppInstalled()) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_wechat, R.string.Wechat, SNS_ITEM_WECHAT_SHARE_DOODLE));
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_moments, R.string.Moments, SNS_ITEM_MOMENTS_SHARE_DOODLE));
            }
            if (MtcUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_qq, R.string.QQ, SNS_ITEM_QQ_SHARE_DOODLE));
            }
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
            if (api.isWXAppInstalled()) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_wechat, R.string.Wechat, SNS_ITEM_WECHAT_SHARE_DOODLE));
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_moments, R.string.Moments, SNS_ITEM_MOMENTS_SHARE_DOODLE));
            }
            if (MtcUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_qq, R.string.QQ, SNS_ITEM_QQ_SHARE_DOODLE));
            }
        }
        // This chooser row reuses SNS_ITEM_SYSTEM_SHARE; the handler tells doodle sharing apart by
        // passing type == TYPE_SHARE_DOODLE to onShare.
        list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_more, R.string.More, SNS_ITEM_SYSTEM_SHARE));
        return list;
    }

    /**
     * Notify rows follow the invite layout but carry the _NOTIFY ids, so SMS, email and the
     * chooser send with TYPE_NOTIFY; the list has three to five rows.
     */
    private static List<SnsMessageRecyclerViewAdapter.SnsMessageItem> getNotifyList(Context context) {
        List<SnsMessageRecyclerViewAdapter.SnsMessageItem> list = new ArrayList<>();
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        if (countryCode.equals("86")) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
            if (api.isWXAppInstalled()) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_wechat, R.string.Wechat, SNS_ITEM_WECHAT));
            }
            if (MtcUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_qq, R.string.QQ, SNS_ITEM_QQ));
            }
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
            if (api.isWXAppInstalled()) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_wechat, R.string.Wechat, SNS_ITEM_WECHAT));
            }
            if (MtcUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_qq, R.string.QQ, SNS_ITEM_QQ));
            }
        }
        list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_message, R.string.Sms, SNS_ITEM_MESSAGE_NOTIFY));
        list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_mail, R.string.Email, SNS_ITEM_MAIL_NOTIFY));
        list.add(new SnsMessageRecyclerViewAdapter.SnsMessageItem(R.drawable.share_invite_more, R.string.More, SNS_ITEM_SYSTEM_NOTIFY));
        return list;
    }

    /**
     * Short form for text-only types: no image path, no save row and no listener, so every tap
     * reaches the switch in the full overload.
     */
    public static void showBottomSheetDialog(final Activity context, String displayName, final String number, final String mail, final int type, final String scenario) {
        showBottomSheetDialog(context, displayName, number, mail, type, scenario, null, false, null);
    }

    /**
     * Decodes the optional image, builds the sheet, picks the title and rows by type, wires the
     * tap handler and shows the dialog. The image is decoded once, before the dialog appears, and
     * the same Bitmap is reused for every tap. It stays null when bitmapPath is null or empty, or
     * when decoding fails. showSaveLocal matters only for TYPE_SHARE_DOODLE. A non-null listener
     * receives every tapped id, and the built-in actions and tracking are then skipped.
     */
    public static void showBottomSheetDialog(final Activity context, String displayName, final String number, final String mail, final int type, final String scenario, final String bitmapPath, boolean showSaveLocal, final DoodleLayout.SaveDoodleListener listener) {
        Bitmap bmp = null;
        if (!TextUtils.isEmpty(bitmapPath)) {
            bmp = BitmapFactory.decodeFile(bitmapPath);
        }
        final Bitmap finalBitmap = bmp;
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.sns_message, null);

        // setContentView must come first, because the view's parent, which the next line hands to
        // BottomSheetBehavior.from, exists only once the view is placed in the dialog. Forcing the
        // expanded state opens the sheet with all rows visible instead of at the collapsed height.
        dialog.setContentView(view);
        BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        // The translucent status flag exists only from KitKat on, hence the version check; the
        // window is null-checked before the flag is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        TextView textView = (TextView) view.findViewById(R.id.title);
        // Only the invite title uses this name, and it falls back to the number when displayName
        // is null or empty. Example: displayName "" and number "12345" give the Invite string, a
        // space, then "12345".
        final String text = TextUtils.isEmpty(displayName) ? number : displayName;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_bottom_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        SnsMessageRecyclerViewAdapter adapter;
        if (type == TYPE_INVITE) {
            textView.setText(context.getString(R.string.Invite) + " " + text);
            adapter = new SnsMessageRecyclerViewAdapter(context, getInviteList(context), number, mail);
        } else if (type == TYPE_SHARE) {
            // The share title names the application label rather than the contact.
            textView.setText(context.getString(R.string.Share) + " " + MtcDelegate.getApplicationLabel());
            adapter = new SnsMessageRecyclerViewAdapter(context, getShareList(context), number, mail);
        } else if (type == TYPE_SHARE_DOODLE) {
            // This title is the two resource strings joined directly, with no separator added.
            textView.setText(context.getString(R.string.Share) + context.getString(R.string.Share_doodle));
            adapter = new SnsMessageRecyclerViewAdapter(context, getShareDoodleList(context, showSaveLocal), number, mail);
        } else if (type == TYPE_SHARE_VIDEO) {
            textView.setText(context.getString(R.string.Share) + context.getString(R.string.Share_video));
            adapter = new SnsMessageRecyclerViewAdapter(context, getShareVideoList(context), number, mail);
        } else {
            textView.setText(context.getString(R.string.Notify_friend));
            adapter = new SnsMessageRecyclerViewAdapter(context, getNotifyList(context), number, mail);
        }

        recyclerView.setAdapter(adapter);

        // set listener
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the SnsMessageItem put on the row view in onBindViewHolder; a tap on
                // a view without it is ignored and the sheet stays open.
                SnsMessageRecyclerViewAdapter.SnsMessageItem item = (SnsMessageRecyclerViewAdapter.SnsMessageItem) v.getTag();
                if (item != null) {
                    // The sheet is closed before the listener or any action runs, so every tap
                    // that carries an item ends the dialog.
                    dialog.dismiss();
                    int id = item.getId();
                    // With a listener set, the id goes only to it, even for ids that are not
                    // doodle ids, and nothing below runs.
                    if (listener != null) {
                        listener.onSaveDoodle(id);
                        return;
                    }
                    // Stays empty for ids with no case, such as SNS_ITEM_LOCAL reached without a
                    // listener, and that skips the tracking call.
                    String analyticsEventName = "";
                    switch (id) {
                        case SNS_ITEM_MESSAGE_SHARE:
                            analyticsEventName = "sns_share_message";
                            InvitationUtils.sendMessage(context, number, TYPE_SHARE);
                            break;
                        case SNS_ITEM_MAIL_SHARE:
                            analyticsEventName = "sns_share_email";
                            InvitationUtils.sendMail(context, mail, TYPE_SHARE);
                            break;
                        case SNS_ITEM_WECHAT_SHARE_DOODLE:
                            analyticsEventName = "doodle_share_wechat";
                            // finalBitmap is null here when no usable image path was given, and it
                            // is passed on as it is.
                            InvitationUtils.onShareImageViaWeChat(context, false, finalBitmap);
                            break;
                        case SNS_ITEM_MOMENTS_SHARE_DOODLE:
                            // This uses the same event name as SNS_ITEM_MOMENTS, so text and
                            // doodle Moments shares are counted under one name.
                            analyticsEventName = "sns_share_moments";
                            InvitationUtils.onShareImageViaWeChat(context, true, finalBitmap);
                            break;
                        case SNS_ITEM_QQ_SHARE_DOODLE:
                            analyticsEventName = "doodle_share_qq";
                            // The doodle QQ row hands over the file path, not the decoded bitmap.
                            InvitationUtils.onShareViaQQ(context, bitmapPath);
                            break;
                        case SNS_ITEM_SYSTEM_SHARE:
                            analyticsEventName = "sns_share_more";
                            // bitmapPath and the doodle flag are forwarded, so this one row serves
                            // plain, doodle and video sharing.
                            InvitationUtils.onShare(context, context.getString(R.string.Invite_friends_via), TYPE_SHARE, bitmapPath, type == TYPE_SHARE_DOODLE);
                            break;
                        case SNS_ITEM_WECHAT:
                            analyticsEventName = "sns_invite_wechat";
                            InvitationUtils.onShareViaWechat(context, false);
                            break;
                        case SNS_ITEM_MOMENTS:
                            analyticsEventName = "sns_share_moments";
                            InvitationUtils.onShareViaWechat(context, true);
                            break;
                        case SNS_ITEM_QQ:
                            analyticsEventName = "sns_invite_qq";
                            // This passes a null path, unlike the doodle QQ row, which passes
                            // bitmapPath.
                            InvitationUtils.onShareViaQQ(context, null);
                            break;
                        case SNS_ITEM_QZONE:
                            analyticsEventName = "Qzone";
                            InvitationUtils.onShareViaQzone(context);
                            break;
                        case SNS_ITEM_MESSAGE_INVITE:
                            analyticsEventName = "sns_invite_message";
                            InvitationUtils.sendMessage(context, number, TYPE_INVITE);
                            break;
                        case SNS_ITEM_MAIL_INVITE:
                            analyticsEventName = "sns_invite_email";
                            InvitationUtils.sendMail(context, mail, TYPE_INVITE);
                            break;
                        case SNS_ITEM_SYSTEM_INVITE:
                            analyticsEventName = "sns_invite_more";
                            InvitationUtils.onShare(context, context.getString(R.string.Invite_friends_via), TYPE_INVITE, null, false);
                            break;
                        case SNS_ITEM_MESSAGE_NOTIFY:
                            // The notify SMS and email rows reuse the invite event names, so
                            // tracking does not separate notify from invite on these channels.
                            analyticsEventName = "sns_invite_message";
                            InvitationUtils.sendMessage(context, number, TYPE_NOTIFY);
                            break;
                        case SNS_ITEM_MAIL_NOTIFY:
                            analyticsEventName = "sns_invite_email";
                            InvitationUtils.sendMail(context, mail, TYPE_NOTIFY);
                            break;
                        case SNS_ITEM_SYSTEM_NOTIFY:
                            analyticsEventName = "sns_invite_more";
                            InvitationUtils.onShare(context, context.getString(R.string.Notify_with_text), TYPE_NOTIFY, null, false);
                            break;
                    }
                    // Tracker is called only when a case ran and set an event name.
                    if (!TextUtils.isEmpty(analyticsEventName)) {
                        Tracker.trackShareOrInvitePlatform(context, analyticsEventName);
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Adapter for the sheet's vertical list. It holds the item list it was given and acts as the
     * click listener for every row, forwarding each tap to the one listener set through
     * setOnClickListener. Number and mail are stored for the getters but are not used when
     * binding.
     */
    static class SnsMessageRecyclerViewAdapter extends RecyclerView.Adapter<SnsMessageRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {
        private List<SnsMessageItem> mSnsMessageItemList;
        private Context mContext;
        private View.OnClickListener mOnClickListener;
        private String mNumber;
        private String mMail;

        /**
         * One row: icon and label resource ids plus the action id matched in the click switch.
         */
        static class SnsMessageItem {
            int mDrawableResId;
            int mTextResId;
            int mId;

            SnsMessageItem(int drawableResId, int textResId, int id) {
                mDrawableResId = drawableResId;
                mTextResId = textResId;
                mId = id;
            }

            public int getId() {
                return mId;
            }
        }

        /**
         * Holds the icon and label views, looked up once per inflated sns_item row.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image);
                text = (TextView) itemView.findViewById(R.id.text);
            }
        }

        SnsMessageRecyclerViewAdapter(Context context, List<SnsMessageItem> snsMessageItemList, String number, String mail) {
            mContext = context;
            mSnsMessageItemList = snsMessageItemList;
            mNumber = number;
            mMail = mail;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row the RecyclerView's layout
            // params without adding it to the parent here.
            View view = LayoutInflater.from(mContext).inflate(R.layout.sns_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SnsMessageItem item = mSnsMessageItemList.get(position);
            holder.image.setImageResource(item.mDrawableResId);
            // Both the icon and the whole row carry the item as their tag. Clicks are registered
            // only on the row, and that row tag is what the dialog handler reads.
            holder.image.setTag(item);
            holder.text.setText(item.mTextResId);
            holder.itemView.setTag(item);
            // The adapter itself is each row's listener and reads mOnClickListener at tap time, so
            // a listener set after binding still applies.
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty sheet instead of throwing.
            return null == mSnsMessageItemList ? 0 : mSnsMessageItemList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public String getNumber() {
            return mNumber;
        }

        public String getMail() {
            return mMail;
        }

        /**
         * Can be called after setAdapter, because the field is only read when a row is tapped.
         */
        public void setOnClickListener(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while no listener is set, or after it is set to null.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }
    }
}
