/*
 * Shows stored recollections from a Realm database in a vertical RecyclerView, in one of two modes
 * chosen by whether a "uri" argument was supplied. Without a uri it lists every RecollectionGroup
 * newest first, and each row shows that group's latest item; tapping a row opens the same list
 * screen for that group's uri. With a uri it lists the items of the matching group, and tapping a
 * thumbnail or play button opens a pager at that item's position. The Realm instance opened in
 * onCreateView backs both the queries and the adapter, and it is closed in onDestroyView together
 * with the change listener and the EventBus registration. Realm change notifications and
 * "ServerFriend" data events refresh the rows and the activity title.
 */
package com.zenrimex.cyvabex;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrimex.cyvabex.common.BaseFragment;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.doodle.MyFavoriteManager;
import com.zenrimex.cyvabex.realm.DataChangeEvent;
import com.zenrimex.model.RecollectionGroup;
import com.zenrimex.model.RecollectionItem;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.LanguageUtil;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.view.CircleButton;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.text.DateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the one click listener for every thumbnail and play button the adapter creates;
 * onClick tells the rows apart by the type of object stored in the view's tag.
 */
public class RecollectionListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys written by createArguments and read back in onCreateView.
     */
    private static final String EXTRA_URI = "uri";
    private static final String EXTRA_DEFAULT_NAME = "default_name";

    private View mEmptyView;
    private RecyclerView mRecyclerView;

    private MyAdapter mAdapter;

    /**
     * Null selects the all-groups mode (see isUserListMode); otherwise this is the uri whose
     * group's items are listed.
     */
    private String mUri;
    private String mDefaultName;

    /**
     * Items of the single matching group in per-uri mode; it stays null in list mode and when no
     * group matches, and getItemCount counts that as zero rows.
     */
    private RealmList<RecollectionItem> mRecollectionItems;
    private RealmResults<RecollectionGroup> mRecollectionGroups;

    private DateFormat mDateFormat;

    /**
     * Opened in onCreateView and closed and nulled in onDestroyView; the results and items the
     * adapter reads come from it.
     */
    private Realm mRealm;

    /**
     * Arguments are attached only when non-null; with none, mUri stays null and the fragment opens
     * in all-groups mode.
     */
    public static RecollectionListFragment getInstance(Bundle arguments) {
        RecollectionListFragment fragment = new RecollectionListFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    public static Bundle createArguments(String uri, String defaultName) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_URI, uri);
        arguments.putString(EXTRA_DEFAULT_NAME, defaultName);
        return arguments;
    }

    /**
     * True only when the host is RecollectionListActivity; setTitleForActivity changes the action
     * bar title only in that case.
     */
    private boolean mIsPrimaryFragment;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recollection_list, container, false);

        mIsPrimaryFragment = getActivity() instanceof RecollectionListActivity;

        mEmptyView = view.findViewById(R.id.text_view_empty);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mRealm = RealmHelper.getInstance();

        // Arguments must be read before the mode checks below, because isUserListMode depends on
        // mUri.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUri = arguments.getString(EXTRA_URI);
            mDefaultName = arguments.getString(EXTRA_DEFAULT_NAME);
        }

        if (isUserListMode()) {
            // Sorted on latestDate descending, so position 0 is the most recently updated group.
            mRecollectionGroups = mRealm.where(RecollectionGroup.class).findAllSorted("latestDate", Sort.DESCENDING);
            setTitleForActivity(getString(R.string.Memories));
        } else {
            // Only the first group with a matching uri supplies the items.
            mRecollectionGroups = mRealm.where(RecollectionGroup.class).equalTo("uri", mUri).findAll();
            mRecollectionItems = mRecollectionGroups.size() > 0 ? mRecollectionGroups.get(0).getItems() : null;
            setTitleForActivity(getDisplayName(mRealm, mUri, mDefaultName));
        }

        // Any change to the queried groups redraws every row and rechecks the empty view; in
        // per-uri mode the rows come from these groups' item list.
        mRecollectionGroups.addChangeListener(recollectionGroups -> {
            mAdapter.notifyDataSetChanged();
            configEmptyView();
        });

        // Medium date style in the app's current locale, used for each row's date text.
        mDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, LanguageUtil.getCurrentLocale(getContext()));
        if (isUserListMode()) {
            // The legacy import is only started from the all-groups list.
            importLegacyIfNeeded();
        }
        configEmptyView();

        // Registered here and unregistered in onDestroyView, so onDataChanged is only delivered
        // while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Shows the empty-state text exactly when the adapter reports zero rows, so it follows the
     * counting rules of both modes in getItemCount.
     */
    private void configEmptyView() {
        if (mAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the Realm closes, because the results cannot be read
        // after close.
        mRecollectionGroups.removeChangeListeners();
        mRealm.close();
        mRealm = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter and the action bar. Only
     * "ServerFriend" events matter: in list mode rebinding recomputes every row's display name,
     * and in per-uri mode only the title is recomputed, since those rows get no display name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(DataChangeEvent event) {
        if ("ServerFriend".equals(event.name)) {
            if (isUserListMode()) {
                mAdapter.notifyDataSetChanged();
            } else {
                setTitleForActivity(getDisplayName(mRealm, mUri, mDefaultName));
            }
        }
    }

    /**
     * The imported flag is set before the background thread starts, so a later call, such as on
     * the next onCreateView, does not start a second import while the first is still running.
     * Returns true only when it started the thread.
     */
    private boolean importLegacyIfNeeded() {
        boolean doAsync = false;
        if (!MyFavoriteManager.hasLegacyFavoriteFilesImported()) {
            MyFavoriteManager.setLegacyFavoriteFilesImported();
            Thread thread = new Thread(MyFavoriteManager::importLegacyFavoriteFilesAsRecollectionItems);
            thread.start();
            doAsync = true;
        }
        return doAsync;
    }

    private boolean isUserListMode() {
        return mUri == null;
    }

    /**
     * Returns an empty string when MtcUser rejects the uri. For a valid uri it splits out the id
     * type and the id, and falls back to the id when the default name is empty (an empty default
     * with id "123" passes "123"). It supplies a contact lookup only for the "phone" type and
     * returns the result of MtcUtils.getNameByAccount.
     */
    private String getDisplayName(Realm realm, String uri, String defaultName) {
        String displayName = "";
        if (MtcUser.Mtc_UserIsValidUri(uri)) {
            String type = MtcUser.Mtc_UserGetIdTypeX(uri);
            String id = MtcUser.Mtc_UserGetId(uri);
            if (TextUtils.isEmpty(defaultName)) {
                defaultName = id;
            }
            displayName = MtcUtils.getNameByAccount(realm, type, id,
                    "phone".equals(type) ? ContactsUtils.getContactInfoByNumber(id) : null, defaultName);
        }
        return displayName;
    }

    /**
     * Does nothing when the fragment is embedded in another activity, or when the host has no
     * support action bar.
     */
    private void setTitleForActivity(String title) {
        if (!mIsPrimaryFragment) {
            return;
        }
        Activity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(title);
            }
        }
    }

    /**
     * Item tags come from per-uri rows and carry their adapter position under view_tag_common_1,
     * which becomes the pager's start index (0 if absent). Group tags come from list-mode
     * thumbnails and open a per-uri list for the uri of the group's latest item, titled with the
     * group name.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof RecollectionItem) {
            int index = 0;
            Object object = v.getTag(R.id.view_tag_common_1);
            if (object instanceof Integer) {
                index = (int) object;
            }
            RecollectionPagerActivity.openRecollectionGroup(getContext(), mUri, index);
        } else if (tag instanceof RecollectionGroup) {
            RecollectionGroup group = (RecollectionGroup) tag;
            RecollectionItem latestItem = group.getLatestItem();
            RecollectionListActivity.openItemList(getContext(), latestItem.getUri(), group.getName());
        }
    }

    /**
     * mTextViewDisplayName and mCircleButtonPlay are null when the inflated layout has no such
     * view, which is why callers check them before use in shared code paths.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextViewDisplayName;
        public TextView mTextViewDate;
        public ImageView mImageViewThumbnail;
        public View mViewFooter;
        public CircleButton mCircleButtonPlay;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImageViewThumbnail = (ImageView) itemView.findViewById(R.id.thumb);
            mTextViewDisplayName = (TextView) itemView.findViewById(R.id.name);
            mTextViewDate = (TextView) itemView.findViewById(R.id.date);
            mViewFooter = itemView.findViewById(R.id.footer);
            mCircleButtonPlay = (CircleButton) itemView.findViewById(R.id.button_play);
            if (mCircleButtonPlay != null) {
                colorNormalCircleButton(mCircleButtonPlay, R.drawable.memories_play);
            }
        }

        /**
         * Sets the stroke, with width 2, and a background color for each button state from fixed
         * resources, then sets the icon.
         */
        private void colorNormalCircleButton(CircleButton circleButton, int drawableId) {
            Resources resources = itemView.getResources();
            circleButton.setStroke(2, resources.getColor(R.color.call_menu_default_stroke_color));
            circleButton.setDisabledStroke(2, resources.getColor(R.color.call_menu_default_disabled_stroke_color));
            circleButton.setBackgroundNormalColor(resources.getColor(R.color.call_menu_default_bg_video_normal_color));
            circleButton.setBackgroundPressedColor(resources.getColor(R.color.call_menu_default_bg_pressed_color));
            circleButton.setBackgroundSelectedColor(resources.getColor(R.color.call_menu_default_bg_selected_color));
            circleButton.setBackgroundDisabledColor(resources.getColor(R.color.call_menu_default_bg_disabled_color));
            circleButton.setImageResource(drawableId);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        /**
         * Assigned in onCreateViewHolder and read in onBindViewHolder, which only runs after a
         * holder has been created.
         */
        private int margin;
        private Transformation transformation;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            margin = getResources().getDimensionPixelOffset(R.dimen.recollection_margin);
            transformation = new RoundedTransformationBuilder()
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .cornerRadius(getResources().getDimensionPixelSize(R.dimen.recollection_corner_size))
                    .oval(false)
                    .build();
            // The layout depends on the mode: item_recollection_for_user for groups,
            // item_recollection_item for items.
            View view = LayoutInflater.from(parent.getContext()).inflate(isUserListMode() ? R.layout.item_recollection_for_user : R.layout.item_recollection_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            // Thumbnails are square, with an edge equal to the list's measured width minus a
            // margin on each side: a 1080 px list with a 24 px margin gives 1032 px. This needs
            // the RecyclerView to be measured already.
            holder.mImageViewThumbnail.getLayoutParams().height = mRecyclerView.getMeasuredWidth() - margin * 2;
            holder.mImageViewThumbnail.setOnClickListener(RecollectionListFragment.this);
            if (holder.mCircleButtonPlay != null) {
                holder.mCircleButtonPlay.setOnClickListener(RecollectionListFragment.this);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            String name = null;
            RecollectionItem item = null;
            if (isUserListMode()) {
                // A group row shows its latest item, and the group's name is the fallback passed
                // to getDisplayName.
                RecollectionGroup group = mRecollectionGroups.get(position);
                item = group.getLatestItem();
                name = getDisplayName(mRealm, item.getUri(), group.getName());
                holder.mImageViewThumbnail.setTag(group);
            } else {
                item = mRecollectionItems.get(position);
                holder.mCircleButtonPlay.setTag(item);
                holder.mCircleButtonPlay.setTag(R.id.view_tag_common_1, position);
                holder.mImageViewThumbnail.setTag(item);
                holder.mImageViewThumbnail.setTag(R.id.view_tag_common_1, position);
            }
            // The image path is derived from the item's file key by MyFavoriteManager.
            File file = new File(MyFavoriteManager.getFullPath(item.getFileKey()));
            String date = mDateFormat.format(item.getDate());
            int size = mRecyclerView.getMeasuredWidth() - margin * 2;
            // Picasso scales and center-crops the file to the same square size set on the view,
            // then rounds its corners with the shared transformation.
            Picasso.with(getContext())
                    .load(file)
                    .resize(size, size)
                    .centerCrop()
                    .transform(transformation)
                    .into(holder.mImageViewThumbnail);
            // In list mode a row with no resolvable name shows its date in the name slot and
            // leaves the date line blank.
            if (isUserListMode() && TextUtils.isEmpty(name)) {
                name = date;
                date = "";
            }
            holder.mTextViewDate.setText(date);
            if (holder.mTextViewDisplayName != null) {
                holder.mTextViewDisplayName.setText(name);
            }
            // Only the last row shows its footer, so the footer moves when notifyDataSetChanged
            // rebinds the rows after a size change.
            if (position == getItemCount() - 1) {
                holder.mViewFooter.setVisibility(View.VISIBLE);
            } else {
                holder.mViewFooter.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // List mode counts groups. Per-uri mode counts items only while the list exists and is
            // still valid, and otherwise returns zero, so a deleted or missing group shows an
            // empty list.
            return isUserListMode() ? (
                mRecollectionGroups.size()
            ) : (
                mRecollectionItems != null && mRecollectionItems.isValid() ? mRecollectionItems.size() : 0
            );
        }
    }
}
