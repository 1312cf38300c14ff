/*
 * Shows the items of one recollection group, looked up by uri in Realm, as swipeable pages. Each
 * page loads an image through Picasso and has a play button that either replays a doodle's
 * recorded moves in place or hands a video file to an outside viewer. onCreateView reads the uri
 * and start index from the arguments built by createArguments, queries the groups and registers a
 * change listener that refreshes the pager or closes the screen. mCurrentIndex is the shared
 * cursor: the page listener moves it, and the title, options menu, share, delete and stop actions
 * read the item at it.
 */
package com.zenrimex.cyvabex;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.common.BaseFragment;
import com.zenrimex.cyvabex.doodle.DoodleDelegate;
import com.zenrimex.cyvabex.doodle.DoodleLayout;
import com.zenrimex.cyvabex.doodle.MyFavoriteManager;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.model.RecollectionGroup;
import com.zenrimex.model.RecollectionItem;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.ui.LanguageUtil;
import com.cyvabex.view.CircleButton;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.text.DateFormat;

public class RecollectionPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Argument keys written by createArguments and read back in onCreateView.
     */
    private static String EXTRA_URI = "uri";
    private static String EXTRA_INDEX = "index";

    private ViewPager mViewPager;
    private Toolbar mToolbar;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Tracks which of hideSystemUI or showSystemUI ran last, so a page tap and doodle playback can
     * toggle the bars. onCreateView calls showSystemUI, so it is false once the view exists.
     */
    private boolean mSystemUIHidden = true;
    private int mToolbarBackgroundColor;

    private String mUri;
    /**
     * Position in mRecollectionItems of the page on screen. It starts from the arguments, is reset
     * to 0 when out of range, and then follows onPageSelected.
     */
    private int mCurrentIndex;
    private Realm mRealm;
    private RealmResults<RecollectionGroup> mRecollectionGroups;
    /**
     * Items of the first matching group. The adapter, title, menu and actions all index into this
     * list.
     */
    private RealmList<RecollectionItem> mRecollectionItems;
    private DateFormat mDateFormat;

    /**
     * Expects a bundle from createArguments; onCreateView reads both keys from it.
     */
    public static RecollectionPagerFragment getInstance(Bundle bundle) {
        RecollectionPagerFragment fragment = new RecollectionPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createArguments(String uri, int index) {
        Bundle args = new Bundle();
        args.putString(EXTRA_URI, uri);
        args.putInt(EXTRA_INDEX, index);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_pager, container, false);
        final Resources r = getResources();

        mToolbarBackgroundColor = r.getColor(R.color.recollection_toolbar_background);
        Bundle args = getArguments();
        mUri = args.getString(EXTRA_URI);
        mCurrentIndex = args.getInt(EXTRA_INDEX);
        mRealm = RealmHelper.getInstance();
        // Every group with this uri is queried, but only the first one supplies items and receives
        // deletions.
        mRecollectionGroups = mRealm.where(RecollectionGroup.class).equalTo("uri", mUri).findAll();
        mRecollectionGroups.addChangeListener(new RealmChangeListener<RealmResults<RecollectionGroup>>() {
            @Override
            public void onChange(RealmResults<RecollectionGroup> element) {
                // Runs after Realm changes the results, for example after deleteRecollectionItem
                // in the delete dialogs. If no group is left, the activity finishes. Otherwise
                // every page is rebuilt, and the title is refreshed only if the index still fits.
                // For example, deleting the last of 3 items while on index 2 leaves a count of 2,
                // so the title is not updated.
                if (mRecollectionGroups.isEmpty()) {
                    getActivity().finish();
                } else {
                    mPagerAdapter.notifyDataSetChanged();
                    if (mCurrentIndex < mPagerAdapter.getCount()) {
                        updateTitle();
                    }
                }
            }
        });
        if (mRecollectionGroups.size() > 0) {
            RecollectionGroup group = mRecollectionGroups.get(0);
            mRecollectionItems = group.getItems();
            // Clamps a stale or bad index, so an index of 5 with 3 items opens the first item
            // instead.
            if (mCurrentIndex < 0 || mCurrentIndex >= mRecollectionItems.size()) {
                mCurrentIndex = 0;
            }
        } else {
            // With no group there is nothing to page through, so the view is returned before the
            // toolbar and pager are built.
            getActivity().finish();
            return root;
        }

        // Must be set before initToolbar, which formats the first title with it.
        mDateFormat = DateFormat.getDateTimeInstance(
                DateFormat.SHORT, DateFormat.SHORT, LanguageUtil.getCurrentLocale(getContext()));

        // tool bar
        initToolbar(root);

        // pager
        mPagerAdapter = new MyPagerAdapter(getContext());
        mViewPager = (ViewPager) root.findViewById(R.id.pager);
        mViewPager.setAdapter(mPagerAdapter);
        // The page listener is added after this call, so selecting the initial page does not go
        // through onPageSelected or its neighbour prefetch.
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.addOnPageChangeListener(this);
        showSystemUI();

        setHasOptionsMenu(true);
        // Posted so the pager has created and tagged its pages before startPlay looks up the play
        // button by file key. The initial item then starts playing on its own.
        root.post(new Runnable() {
            @Override
            public void run() {
                if (!mRecollectionItems.isEmpty()) {
                    startPlay();
                }
            }
        });

        return root;
    }

    /**
     * Makes the layout's toolbar the activity's action bar with an up arrow, and titles it with
     * the date of the starting item.
     */
    private void initToolbar(View v) {
        mToolbar = (Toolbar) v.findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(mToolbarBackgroundColor);

        AppCompatActivity ac = (AppCompatActivity)getActivity();
        ac.setSupportActionBar(mToolbar);
        ActionBar actionBar = ac.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            RecollectionItem item = mRecollectionItems.get(mCurrentIndex);
            actionBar.setTitle(mDateFormat.format(item.getDate()));
        }
    }

    /**
     * Retitles the action bar with the date of the item at mCurrentIndex; callers make sure the
     * index is in range.
     */
    private void updateTitle() {
        AppCompatActivity ac = (AppCompatActivity)getActivity();
        ActionBar actionBar = ac.getSupportActionBar();
        if (actionBar != null) {
            RecollectionItem item = mRecollectionItems.get(mCurrentIndex);
            actionBar.setTitle(mDateFormat.format(item.getDate()));
        }
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUI() {
        mSystemUIHidden = true;
        Window window = getActivity().getWindow();
        // Hides the status and navigation bars in immersive low-profile mode. The layout-stable
        // and fullscreen layout flags are shared with showSystemUI, so content stays drawn behind
        // the bars and does not jump when they toggle.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        AppCompatActivity ac = (AppCompatActivity)getActivity();
        ActionBar ab = ac.getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
    }

    @SuppressLint("InlinedApi")
    private void showSystemUI() {
        mSystemUIHidden = false;
        final Window window = getActivity().getWindow();
        // Keeps the same layout flags but drops the hide flags, so the bars come back over the
        // content. On Lollipop and later they are tinted with the toolbar colour.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        AppCompatActivity ac = (AppCompatActivity)getActivity();
        ActionBar ab = ac.getSupportActionBar();
        if (ab != null) {
            ab.show();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mToolbarBackgroundColor);
            window.setNavigationBarColor(mToolbarBackgroundColor);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the listener and Realm instance set up in onCreateView.
        mRecollectionGroups.removeChangeListeners();
        mRealm.close();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_recollection_item, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The stop action is shown only while the current item is a doodle whose page holds a
        // playing DoodleLayout. onPageSelected and the playback listener invalidate the menu so
        // this check runs again.
        MenuItem stopItem = menu.findItem(R.id.action_stop);
        if (stopItem != null) {
            RecollectionItem item = mRecollectionItems.get(mCurrentIndex);
            if ("doodle".equals(item.getType())) {
                String fileKey = item.getFileKey();

                DoodleLayout dl = findDoodleLayout(fileKey);
                if (dl != null && dl.isPlaying()) {
                    stopItem.setVisible(true);
                } else {
                    stopItem.setVisible(false);
                }
            } else {
                stopItem.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            share(mCurrentIndex);
            return true;
        } else if (id == R.id.action_delete) {
            delete(mCurrentIndex);
            return true;
        } else if (id == R.id.action_stop) {
            stopDoodlePlay();
            return true;
        }

        return false;
    }

    /**
     * instantiateItem tags each page with its file key. The DoodleLayout is the first child of
     * doodle_container and is only added on first play, so this returns null before any play or
     * when the page is not instantiated.
     */
    private DoodleLayout findDoodleLayout(String key) {
        View v = mViewPager.findViewWithTag(key);
        if (v instanceof ViewGroup) {
            FrameLayout container = (FrameLayout) v.findViewById(R.id.doodle_container);
            if (container.getChildCount() > 0) {
                v = container.getChildAt(0);
                if (v instanceof DoodleLayout) {
                    return (DoodleLayout) v;
                }
            }
        }
        return null;
    }

    /**
     * Same tag lookup as findDoodleLayout; returns null when the page for the key is not currently
     * instantiated.
     */
    private CircleButton findPlayButton(String key) {
        View v = mViewPager.findViewWithTag(key);
        if (v instanceof ViewGroup) {
            return (CircleButton) v.findViewById(R.id.button_play);
        }

        return null;
    }

    private void stopDoodlePlay() {
        RecollectionItem item = mRecollectionItems.get(mCurrentIndex);
        String fileKey = item.getFileKey();

        DoodleLayout dl = findDoodleLayout(fileKey);
        if (dl != null && dl.isPlaying()) {
            dl.stopPlay();
        }
    }

    /**
     * Simulates a tap, so playback goes through PlayButtonClickListener just as a user tap would.
     * While a doodle plays the button is GONE, so isShown blocks a second start.
     */
    private void startPlay() {
        RecollectionItem item = mRecollectionItems.get(mCurrentIndex);
        String fileKey = item.getFileKey();

        CircleButton btnPlay = findPlayButton(fileKey);
        if (btnPlay != null && btnPlay.isShown()) {
            btnPlay.performClick();
        }
    }

    /**
     * Only doodle and video items can be shared; any other type is ignored.
     */
    private void share(int index) {
        RecollectionItem item = mRecollectionItems.get(index);
        if ("doodle".equals(item.getType())) {
            shareDoodle(item);
        } else if ("video".equals(item.getType())) {
            shareVideo(item);
        }
    }

    /**
     * Dispatches on item type like share; other types do nothing.
     */
    private void delete(int index) {
        RecollectionItem item = mRecollectionItems.get(index);
        if ("doodle".equals(item.getType())) {
            deleteDoodle(item);
        } else if ("video".equals(item.getType())) {
            deleteVideo(item);
        }
    }

    /**
     * After confirmation, deletes the doodle image, its moves file and its base image,
     * invalidating Picasso's cache for both images so a stale bitmap is not shown. Removing the
     * item from the group then fires the change listener, which rebuilds the pages or closes the
     * screen.
     */
    private void deleteDoodle(final RecollectionItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.Delete_doodle);
        builder.setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String f = MyFavoriteManager.getFullPath(item.getFileKey());
                File file = new File(f);

                Picasso.with(getContext()).invalidate(file);
                file.delete();

                // delete movements file
                File moves = MyFavoriteManager.getDoodleMovesFile(file);
                moves.delete();

                // delete base file
                File baseFile = MyFavoriteManager.getDoodleBaseFile(file);
                Picasso.with(getContext()).invalidate(baseFile);
                baseFile.delete();

                RecollectionGroup group = mRecollectionGroups.get(0);
                MyFavoriteManager.deleteRecollectionItem(group, item);
            }
        })
                .setNegativeButton(R.string.Cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Like deleteDoodle, but a video has just the one file to remove before the item leaves the
     * group.
     */
    private void deleteVideo(final RecollectionItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.Delete_video);
        builder.setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String f = MyFavoriteManager.getFullPath(item.getFileKey());
                File file = new File(f);
                Picasso.with(getContext()).invalidate(file);
                file.delete();

                RecollectionGroup group = mRecollectionGroups.get(0);
                MyFavoriteManager.deleteRecollectionItem(group, item);
            }
        })
                .setNegativeButton(R.string.Cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Records the share event, then opens the share sheet with the doodle's full file path.
     */
    private void shareDoodle(RecollectionItem item) {
        Tracker.trackShare(getContext(), "my_doodle");
        SnsUtils.showBottomSheetDialog(getActivity(),
                "",
                "",
                "",
                4, "my_doodle", MyFavoriteManager.getFullPath(item.getFileKey()), false, null);
    }

    /**
     * Opens the share sheet with the video's full path; unlike shareDoodle, no share event is
     * tracked.
     */
    private void shareVideo(RecollectionItem item) {
        SnsUtils.showBottomSheetDialog(getActivity(),
                "",
                "",
                "",
                5, "my_video", MyFavoriteManager.getFullPath(item.getFileKey()), false, null);
    }

    // pager listener
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Preloads the neighbouring pages' images into Picasso. For example, on position 0 of 3
        // only index 1 is fetched, and on position 2 only index 1 is fetched.
        mCurrentIndex = position;
        if (position > 0) {
            fetch(position - 1);
        }
        if (position + 1 < mPagerAdapter.getCount()) {
            fetch(position + 1);
        }
        updateTitle();

        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Chooses the file the same way instantiateItem does, using the base image for a doodle and
     * the file itself otherwise, so the prefetch warms the cache for that exact file.
     */
    private void fetch(int position) {
        RecollectionItem item = mRecollectionItems.get(position);
        File file = new File(MyFavoriteManager.getFullPath(item.getFileKey()));
        if ("doodle".equals(item.getType())) {
            file = MyFavoriteManager.getDoodleBaseFile(file);
        }
        Picasso.with(getContext()).load(file).fetch();
    }

    private class MyPagerAdapter extends PagerAdapter {
        private final Context mContext;
        private final LayoutInflater mLayoutInflater;

        public MyPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Reports 0 pages while the list is unset or its Realm object is no longer valid, for
            // example after its group was deleted.
            return mRecollectionItems != null && mRecollectionItems.isValid() ? mRecollectionItems.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is treated as gone, so notifyDataSetChanged after a Realm change destroys
            // and rebuilds all pages instead of reusing stale ones.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds one page with an image, a tap target that toggles the system UI and a play
            // button. Only doodles pass their container, which tells the listener to play in
            // place.
            View v = mLayoutInflater.inflate(R.layout.image_page_item, container, false);

            RecollectionItem item = mRecollectionItems.get(position);

            FrameLayout doodleContainer = (FrameLayout) v.findViewById(R.id.doodle_container);
            doodleContainer.setOnClickListener(mImageClickListener);
            final CircleButton button = (CircleButton) v.findViewById(R.id.button_play);
            colorNormalCircleButton(button, R.drawable.memories_play);
            if ("doodle".equals(item.getType())) {
                button.setOnClickListener(new PlayButtonClickListener(item.getFileKey(), doodleContainer));
            } else {
                button.setOnClickListener(new PlayButtonClickListener(item.getFileKey()));
            }

            File file = new File(MyFavoriteManager.getFullPath(item.getFileKey()));
            if ("doodle".equals(item.getType())) {
                file = MyFavoriteManager.getDoodleBaseFile(file);
            }
            Picasso.with(mContext).load(file).into((ImageView) v.findViewById(R.id.image));
            container.addView(v);

            // The file key becomes the page tag that findDoodleLayout and findPlayButton search
            // for.
            v.setTag(item.getFileKey());
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Applies the call-menu stroke and background colours for each button state, then sets the
         * icon.
         */
        private void colorNormalCircleButton(CircleButton btn, int icon) {
            // normal
            final Resources r = getResources();
            btn.setStroke(2, r.getColor(R.color.call_menu_default_stroke_color));
            btn.setDisabledStroke(2, r.getColor(R.color.call_menu_default_disabled_stroke_color));
            btn.setBackgroundNormalColor(r.getColor(R.color.call_menu_default_bg_video_normal_color));
            btn.setBackgroundPressedColor(r.getColor(R.color.call_menu_default_bg_pressed_color));
            btn.setBackgroundSelectedColor(r.getColor(R.color.call_menu_default_bg_selected_color));
            btn.setBackgroundDisabledColor(r.getColor(R.color.call_menu_default_bg_disabled_color));

            // image
            btn.setImageResource(icon);
        }
    }

    /**
     * Tapping a page's image area flips between immersive and visible bars.
     */
    private View.OnClickListener mImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mSystemUIHidden) {
                showSystemUI();
            } else {
                hideSystemUI();
            }
        }
    };

    /**
     * A non-null doodleContainer marks a doodle played in place; without it the file is opened as
     * a video.
     */
    private class PlayButtonClickListener implements View.OnClickListener {
        private final String fileKey;
        private final FrameLayout doodleContainer;

        public PlayButtonClickListener(String fileKey) {
            this.fileKey = fileKey;
            this.doodleContainer = null;
        }

        public PlayButtonClickListener(String fileKey, FrameLayout container) {
            this.fileKey = fileKey;
            this.doodleContainer = container;
        }

        @Override
        public void onClick(final View v) {
            String f = MyFavoriteManager.getFullPath(fileKey);
            if (doodleContainer != null) {
                File file = new File(f);
                if (file.exists()) {
                    DoodleLayout dl;
                    // Reuses the layout from an earlier play so repeated plays do not stack
                    // layouts. The container's first child is assumed to be the DoodleLayout added
                    // by initDoodleLayout.
                    if (doodleContainer.getChildCount() > 0) {
                        dl = (DoodleLayout) doodleContainer.getChildAt(0);
                    } else {
                        dl = initDoodleLayout(doodleContainer);
                    }
                    final DoodleLayout layout = dl;
                    // While playback runs, the play button and system bars are hidden and the menu
                    // is refreshed so stop appears. When playback ends, both are restored and the
                    // listener removes itself.
                    layout.setMovesPlayListener(new DoodleLayout.MovesPlayListener() {
                        @Override
                        public void onStartPlay() {
                            v.setVisibility(View.GONE);

                            if (!mSystemUIHidden) {
                                hideSystemUI();
                            }

                            if (getActivity() != null) {
                                getActivity().supportInvalidateOptionsMenu();
                            }
                        }

                        @Override
                        public void onStopPlay() {
                            v.setVisibility(View.VISIBLE);
                            layout.setMovesPlayListener(null);

                            if (mSystemUIHidden) {
                                showSystemUI();
                            }

                            if (getActivity() != null) {
                                getActivity().supportInvalidateOptionsMenu();
                            }
                        }
                    });

                    // Plays the moves file derived from the doodle's path. Nothing happens unless
                    // the doodle file itself exists.
                    file = MyFavoriteManager.getDoodleMovesFile(file);
                    dl.playDoodle(file.getAbsolutePath());
                }
            } else {
                File file = new File(f);
                if (file.exists()) {
                    // Hands the video to any app that handles ACTION_VIEW for video. If none is
                    // installed, the exception is only logged.
                    try {
                        Uri uri = Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Creates a DoodleLayout with its delegate and adds it to fill the page's container, where
     * findDoodleLayout and later plays find it as child 0.
     */
    private DoodleLayout initDoodleLayout(FrameLayout container) {
        DoodleLayout layout = new DoodleLayout(getContext(), true);
        layout.setDelegate(new DoodleDelegate(getContext()));
        layout.show(0);
        container.addView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        return layout;
    }
}
