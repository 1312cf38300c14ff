/*
 * Shows a bottom-sheet dialog of share targets for a ShareConfig and routes a tap to the matching
 * ShareUtils method. showDialog picks one of three list builders by share type. Each builder
 * appends ShareItem entries from the static sShareItemMap, skips apps whose install check fails,
 * and orders entries by the profile country code. ShareAdapter binds each ShareItem as its row's
 * tag and forwards row clicks to the dialog's handler. That handler reads the tag back, dispatches
 * by item id, notifies the optional ShareDialogListener and dismisses the dialog.
 */
package com.zenrimex.cyvabex.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    /**
     * These ids are both the keys of sShareItemMap and the cases of the click switch in
     * showDialog. Each must stay unique, and a new one needs an entry in both places.
     */
    private static final int ITEM_WECHAT = 0;
    private static final int ITEM_MOMENTS = 1;
    private static final int ITEM_QQ = 2;
    private static final int ITEM_FACEBOOK = 3;
    private static final int ITEM_MESSENGER = 4;
    private static final int ITEM_TWITTER = 5;
    private static final int ITEM_WHATSAPP = 6;
    private static final int ITEM_INSTAGRAM = 7;
    private static final int ITEM_MESSAGE = 8;
    private static final int ITEM_MAIL = 9;
    private static final int ITEM_SYSTEM = 10;

    /**
     * Shared by every dialog: the list builders add these same ShareItem objects rather than
     * copies. Each key matches the id stored in its item.
     */
    private static SparseArray<ShareItem> sShareItemMap = new SparseArray<>();

    static {
        sShareItemMap.put(ITEM_WECHAT, new ShareItem(R.drawable.share_wechat, R.string.Wechat, ITEM_WECHAT));
        sShareItemMap.put(ITEM_MOMENTS, new ShareItem(R.drawable.share_moments, R.string.Moments, ITEM_MOMENTS));
        sShareItemMap.put(ITEM_QQ, new ShareItem(R.drawable.share_invite_qq, R.string.QQ, ITEM_QQ));
        sShareItemMap.put(ITEM_WHATSAPP, new ShareItem(R.drawable.share_invite_whatsapp, R.string.WhatsApp, ITEM_WHATSAPP));
        sShareItemMap.put(ITEM_FACEBOOK, new ShareItem(R.drawable.share_facebook, R.string.Facebook, ITEM_FACEBOOK));
        sShareItemMap.put(ITEM_MESSENGER, new ShareItem(R.drawable.share_invite_messenger, R.string.Messenger, ITEM_MESSENGER));
        sShareItemMap.put(ITEM_TWITTER, new ShareItem(R.drawable.share_invite_twitter, R.string.Twitter, ITEM_TWITTER));
        sShareItemMap.put(ITEM_INSTAGRAM, new ShareItem(R.drawable.share_invite_instagram, R.string.Instagram, ITEM_INSTAGRAM));
        sShareItemMap.put(ITEM_MESSAGE, new ShareItem(R.drawable.share_invite_message, R.string.Sms, ITEM_MESSAGE));
        sShareItemMap.put(ITEM_MAIL, new ShareItem(R.drawable.share_invite_mail, R.string.Email, ITEM_MAIL));
        sShareItemMap.put(ITEM_SYSTEM, new ShareItem(R.drawable.share_invite_more, R.string.More, ITEM_SYSTEM));
    }

    /**
     * Same as the three-argument form with no listener, so selection and cancel go unreported.
     */
    public static void showDialog(final Activity context, @NonNull final ShareConfig config) {
        showDialog(context, null, config);
    }

    /**
     * Reads the config fields up front, builds and expands the bottom sheet, sets the title and
     * item list by share type, then shows the sheet. The dialog is tied to the given Activity, and
     * config is passed unchanged to whichever ShareUtils method a tap selects.
     */
    public static void showDialog(final Activity context, final ShareDialogListener listener, @NonNull final ShareConfig config) {
        final String path = config.getBitmapPath();
        final String displayName = config.getDisplayName();
        final String number = config.getNumber();
        final String mail = config.getMail();
        final String scenario = config.getScenario();
        final int type = config.getShareType();

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.sns_message, null);
        bottomSheetDialog.setContentView(contentView);
        // The behavior is looked up on the sheet container that setContentView wrapped the content
        // in, so this must follow setContentView. Forcing STATE_EXPANDED shows the whole list at
        // once instead of a partly collapsed sheet.
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check. A dialog
        // without a window is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = bottomSheetDialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        TextView titleTv = (TextView) contentView.findViewById(R.id.title);
        // The invite title falls back to the number when no display name is set. For example,
        // displayName "" and number "123" give the Invite text, a space and "123".
        String name = TextUtils.isEmpty(displayName) ? number : displayName;
        RecyclerView view = (RecyclerView) contentView.findViewById(R.id.recycler_view_bottom_sheet);
        view.setLayoutManager(new LinearLayoutManager(context));
        ShareAdapter adapter;
        // The share type picks both the title and the item list. Number and mail are passed to the
        // adapter in every case.
        if (type == ShareConfig.TYPE_INVITE) {
            titleTv.setText(context.getString(R.string.Invite) + " " + name);
            adapter = new ShareAdapter(context, createInviteItemList(context), number, mail);
        } else if (type == ShareConfig.TYPE_SHARE) {
            titleTv.setText(context.getString(R.string.Share) + " " + MtcDelegate.getApplicationLabel());
            adapter = new ShareAdapter(context, createShareItemList(context), number, mail);
        } else {
            titleTv.setText(context.getString(R.string.Share_to));
            adapter = new ShareAdapter(context, createDailyShareItemList(context), number, mail);
        }
        view.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBindViewHolder stores the ShareItem as the row's tag. A view without one makes
                // the click do nothing: the dialog stays open and the listener is not notified.
                ShareItem item = (ShareItem) view.getTag();
                if (item == null) {
                    return;
                }
                int id = item.getId();
                switch (id) {
                    case ITEM_WECHAT:
                        ShareUtils.onShareViaWechat(context, false, config);
                        break;
                    case ITEM_MOMENTS:
                        ShareUtils.onShareViaWechat(context, true, config);
                        break;
                    case ITEM_MAIL:
                        ShareUtils.sendMail(context, config);
                        break;
                    case ITEM_MESSAGE:
                        ShareUtils.sendMessage(context, config);
                        break;
                    case ITEM_WHATSAPP:
                        ShareUtils.onShareWhatsApp(context, config);
                        break;
                    case ITEM_QQ:
                        ShareUtils.onShareViaQQ(context, config);
                        break;
                    case ITEM_SYSTEM:
                        ShareUtils.onShare(context, config);
                        break;
                    case ITEM_FACEBOOK:
                        ShareUtils.onShareFacebook(context, config);
                        break;
                    case ITEM_MESSENGER:
                        ShareUtils.onShareMessenger(context, config);
                        break;
                    case ITEM_INSTAGRAM:
                        ShareUtils.onShareInstagram(context, config);
                        break;
                    case ITEM_TWITTER:
                        ShareUtils.onShareTwitter(context, config);
                        break;
                    default:
                        break;
                }
                // The listener hears of the choice after the ShareUtils call returns. dismiss does
                // not fire the cancel listener below, so a selection never also reports
                // onCanceled.
                if (listener != null) {
                    listener.onShareItemSelected();
                }
                bottomSheetDialog.dismiss();
            }
        });
        // Runs only when the user cancels the sheet, such as with back or a tap outside, not on
        // the dismiss after a selection.
        bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCanceled();
                }
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Builds the invite targets: four app entries ordered by country code, each kept only if its
     * check passes, then SMS, mail and the system chooser, which always appear. For a code other
     * than "86" with WhatsApp and QQ installed but not WeChat, the list is WhatsApp, QQ, Sms,
     * Email, More, since Messenger is never available.
     */
    private static List<ShareItem> createInviteItemList(Context context) {
        List<ShareItem> shareItems = new ArrayList<>();
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        if (countryCode.equals("86")) {
            appendShareItem(shareItems, ITEM_WECHAT, AppInstallUtils.isWechatInstalled(context));
            appendShareItem(shareItems, ITEM_QQ, AppInstallUtils.isQQInstalled(context));
            appendShareItem(shareItems, ITEM_WHATSAPP, AppInstallUtils.isWhatsAppInstalled(context));
            appendShareItem(shareItems, ITEM_MESSENGER, isMessengerAvailable());
        } else {
            appendShareItem(shareItems, ITEM_MESSENGER, isMessengerAvailable());
            appendShareItem(shareItems, ITEM_WHATSAPP, AppInstallUtils.isWhatsAppInstalled(context));
            appendShareItem(shareItems, ITEM_WECHAT, AppInstallUtils.isWechatInstalled(context));
            appendShareItem(shareItems, ITEM_QQ, AppInstallUtils.isQQInstalled(context));
        }
        appendShareItem(shareItems, ITEM_MESSAGE, true);
        appendShareItem(shareItems, ITEM_MAIL, true);
        appendShareItem(shareItems, ITEM_SYSTEM, true);
        return shareItems;
    }

    /**
     * Returns a constant false, so appendShareItem leaves ITEM_MESSENGER out of every list.
     */
    private static boolean isMessengerAvailable() {
        return false;
    }

    /**
     * Builds the TYPE_SHARE targets. Twitter and Facebook are added without any install check, and
     * Instagram only if installed. For code "86", only Moments, Twitter and Facebook come before
     * the fixed SMS, mail and More entries.
     */
    private static List<ShareItem> createShareItemList(Context context) {
        List<ShareItem> shareItems = new ArrayList<>();
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        if (countryCode.equals("86")) {
            appendShareItem(shareItems, ITEM_MOMENTS, AppInstallUtils.isWechatInstalled(context));
            appendShareItem(shareItems, ITEM_TWITTER, true);
            appendShareItem(shareItems, ITEM_FACEBOOK, true);
        } else {
            appendShareItem(shareItems, ITEM_FACEBOOK, true);
            appendShareItem(shareItems, ITEM_INSTAGRAM, AppInstallUtils.isInstagramInstalled(context));
            appendShareItem(shareItems, ITEM_TWITTER, true);
            appendShareItem(shareItems, ITEM_MOMENTS, AppInstallUtils.isWechatInstalled(context));
            appendShareItem(shareItems, ITEM_MESSENGER, isMessengerAvailable());
            appendShareItem(shareItems, ITEM_WHATSAPP, AppInstallUtils.isWhatsAppInstalled(context));
            appendShareItem(shareItems, ITEM_WECHAT, AppInstallUtils.isWechatInstalled(context));
            appendShareItem(shareItems, ITEM_QQ, AppInstallUtils.isQQInstalled(context));
        }
        appendShareItem(shareItems, ITEM_MESSAGE, true);
        appendShareItem(shareItems, ITEM_MAIL, true);
        appendShareItem(shareItems, ITEM_SYSTEM, true);
        return shareItems;
    }

    /**
     * Builds the list for any other share type. Both branches offer the same candidates in
     * different orders. WeChat and Moments use one install check, so they appear or vanish
     * together.
     */
    private static List<ShareItem> createDailyShareItemList(Context context) {
        List<ShareItem> shareItems = new ArrayList<>();
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        if (countryCode.equals("86")) {
            appendShareItem(shareItems, ITEM_WECHAT, AppInstallUtils.isWechatInstalled(context));
            appendShareItem(shareItems, ITEM_MOMENTS, AppInstallUtils.isWechatInstalled(context));
            appendShareItem(shareItems, ITEM_QQ, AppInstallUtils.isQQInstalled(context));
            appendShareItem(shareItems, ITEM_FACEBOOK, true);
            appendShareItem(shareItems, ITEM_MESSENGER, isMessengerAvailable());
            appendShareItem(shareItems, ITEM_TWITTER, true);
            appendShareItem(shareItems, ITEM_WHATSAPP, AppInstallUtils.isWhatsAppInstalled(context));
        } else {
            appendShareItem(shareItems, ITEM_FACEBOOK, true);
            appendShareItem(shareItems, ITEM_MESSENGER, isMessengerAvailable());
            appendShareItem(shareItems, ITEM_TWITTER, true);
            appendShareItem(shareItems, ITEM_WHATSAPP, AppInstallUtils.isWhatsAppInstalled(context));
            appendShareItem(shareItems, ITEM_WECHAT, AppInstallUtils.isWechatInstalled(context));
            appendShareItem(shareItems, ITEM_MOMENTS, AppInstallUtils.isWechatInstalled(context));
            appendShareItem(shareItems, ITEM_QQ, AppInstallUtils.isQQInstalled(context));
        }
        appendShareItem(shareItems, ITEM_MESSAGE, true);
        appendShareItem(shareItems, ITEM_MAIL, true);
        appendShareItem(shareItems, ITEM_SYSTEM, true);
        return shareItems;
    }

    /**
     * Adds the shared map entry for id when install is true. Every ITEM id has an entry, so the
     * list never gets a null.
     */
    private static void appendShareItem(List<ShareItem> items, int id, boolean install) {
        if (install) {
            items.add(sShareItemMap.get(id));
        }
    }

    /**
     * Lists the chosen ShareItem rows and serves as the click listener for every row, passing
     * clicks on to the listener set last. It reads that field at click time, so setting it after
     * setAdapter still takes effect.
     */
    static class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder>
            implements View.OnClickListener {
        private List<ShareItem> mShareItemList;
        private Context mContext;

        private View.OnClickListener mOnClickListener;
        private String mNumber;
        private String mMail;

        ShareAdapter(Context context, List<ShareItem> shareItems, String number, String mail) {
            mContext = context;
            // The list is kept by reference, not copied.
            mShareItemList = shareItems;
            mNumber = number;
            mMail = mail;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.sns_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Both the icon and the row get the item as tag, but only the row gets the click
            // listener, so the dialog reads the tag from the row view.
            ShareItem item = mShareItemList.get(position);
            holder.image.setImageResource(item.mDrawableResId);
            holder.image.setTag(item);
            holder.text.setText(item.mTextResId);
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this);
            holder.itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            return mShareItemList == null ? 0 : mShareItemList.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so an item's id changes if the list order changes.
            return position;
        }

        public String getNumber() {
            return mNumber;
        }

        public String getMail() {
            return mMail;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        /**
         * Forwards only when a listener has been set; otherwise the tap is ignored.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }

        /**
         * Caches the icon and label views of one sns_item row, so binding does not search the row
         * again.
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
    }

    /**
     * Pairs an icon and a label resource with the item id used for dispatch. Instances live in
     * sShareItemMap and are shared across dialogs.
     */
    private static class ShareItem {
        int mDrawableResId;
        int mTextResId;
        int mId;

        ShareItem(int drawableResId, int textResId, int id) {
            this.mDrawableResId = drawableResId;
            this.mTextResId = textResId;
            this.mId = id;
        }

        public int getId() {
            return mId;
        }
    }

    /**
     * onShareItemSelected is called after a tapped item has been dispatched, just before the
     * dialog is dismissed. onCanceled is called when the user cancels the sheet.
     */
    public interface ShareDialogListener {
        void onShareItemSelected();
        void onCanceled();
    }
}
