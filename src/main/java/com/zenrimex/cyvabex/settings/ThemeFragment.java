/*
 * Shows a three-column grid for picking an app theme: a header row, the solid-colour themes, then
 * a second header and the festival themes. onCreateView sizes the thumbnails and wires the
 * adapter, and onResume picks the selected theme from the arguments or the current theme. Tapping
 * a tile calls changeTheme, which records the choice and previews its background on the activity.
 * save() then applies it. mSelectedThemeId and mRunningThemeId are shared by the adapter, the
 * click handler and save(), and a difference between them marks an unsaved choice.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.zenrimex.cyvabex.common.BaseFragment;
import com.zenrimex.cyvabex.theme.ThemeBean;
import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

public class ThemeFragment extends BaseFragment implements View.OnClickListener {
    private static final int THEME_PURE_TYPE_POSITION = 0;
    /**
     * The first header sits at 0 and is followed by the solid-colour items, so the festival header
     * comes right after them; with 8 solid and 5 festival themes it is at 9, and its items fill 10
     * to 14.
     */
    private static final int THEME_FESTIVAL_TYPE_POSITION = THEME_PURE_TYPE_POSITION + MtcThemeColor.THEME_PURE.length + 1;
    private static final int THEME_SUPPORT_US_TYPE_POSITION = THEME_FESTIVAL_TYPE_POSITION + MtcThemeColor.THEME_FESTIVAL.length + 1;
    private static final int THEME_SUPPORT_US_TYPE_POSITION_SHOW_VIP = THEME_FESTIVAL_TYPE_POSITION + MtcThemeColor.THEME_FESTIVAL.length + 1;
    /**
     * Tag put on festival tiles while the VIP flag is on, in place of the theme id, unless the
     * tile is the present theme.
     */
    private static final int LOCK_THEME_ID = -100;
    private static final int RECYCLER_VIEW_COLUMN = 3;
    public static final String THEME_KEY_EXTRA = "theme_key_extra";
    /**
     * Index 0 labels the first header and index 1 the festival header; the array length also
     * counts both header rows in getItemCount.
     */
    private final int[] THEME_NAME = new int[]{R.string.Theme_pure_type, R.string.Theme_festival_type};
    private RecyclerView mRecyclerView;
    private ThemeAdapter mAdapter;
    /**
     * 正在使用的主题ID
     */
    private int mRunningThemeId;
    /**
     * 用户选择的主题ID
     */
    private int mSelectedThemeId;
    private boolean mIsPadMode;

    /**
     * Pixel size of the first festival thumbnail bitmap; it stays 0 when that drawable is not a
     * BitmapDrawable.
     */
    private int mPureThemeHeight = 0;
    private int mPureThemeWidth = 0;
    /**
     * Thumbnail height for pads in portrait, worked out by setThemeWidth from the column width.
     */
    private int mPureThemeHeightInPortraitPad = 0;
    /**
     * Refreshed in each onResume; it decides the lock tag and whether festival tiles show the plus
     * view.
     */
    private boolean mShowVip;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_theme, container, false);

        mIsPadMode = MtcUtils.isPad(getContext());

        // The first festival thumbnail gives the reference size that solid-colour tiles are
        // stretched to, since those tiles are plain colours with no size of their own.
        Drawable drawable = getContext().getResources()
                .getDrawable(MtcThemeColor.THEME_FESTIVAL[0].getBackgroundThumbnailResource());
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            mPureThemeHeight = bitmap.getHeight();
            mPureThemeWidth = bitmap.getWidth();
        }
        if (mIsPadMode) {
            setThemeWidth();
        }

        mRecyclerView = (RecyclerView) view.findViewById(R.id.theme_listview);
        mAdapter = new ThemeAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        GridLayoutManager manager = new GridLayoutManager(getContext(), RECYCLER_VIEW_COLUMN);
        // Header rows span all three columns, so each section starts on a fresh row, and the other
        // cells take one column each.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //类型标题和支持项占满一行，其他item占1个位置
                return (position == THEME_FESTIVAL_TYPE_POSITION || position == THEME_PURE_TYPE_POSITION
                        || position == (mShowVip ? THEME_SUPPORT_US_TYPE_POSITION_SHOW_VIP : THEME_SUPPORT_US_TYPE_POSITION))
                        ? RECYCLER_VIEW_COLUMN : 1;
            }

        });
        mRecyclerView.setLayoutManager(manager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before binding so the plus view and lock tags match the current VIP state.
        mShowVip = MtcUtils.canShowVip(getContext());
        // A theme key passed in arguments takes priority, and that theme is previewed at once.
        // mRunningThemeId is left unchanged, so save() applies the theme if it differs from the
        // running one.
        if (getArguments() != null && getArguments().get(THEME_KEY_EXTRA) != null) {
            Bundle bundle = getArguments();
            String themeKey = bundle.getString(THEME_KEY_EXTRA);
            changeTheme(MtcThemeColor.getThemeIdByKey(themeKey));
        } else {
            mRunningThemeId = MtcThemeColor.getCurrentThemeId();
            // A custom theme has its own id that matches no tile, so the selection is mapped to
            // the custom tile to show its check mark, and no background preview is set.
            if (MtcThemeColor.isCustomTheme(mRunningThemeId)) {
                mSelectedThemeId = MtcThemeColor.THEME_PURE_CUSTOM.getId();
            } else {
                changeTheme(mRunningThemeId);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setThemeWidth() {
        if (mIsPadMode) {
            // 平板竖屏模式下按列宽计算主题缩略图高度
            int themePadding = getResources().getDimensionPixelSize(R.dimen.theme_padding);
            int leftFragmentWidthPort = getResources().getDimensionPixelSize(R.dimen.left_fragment_width);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // The smaller screen side is the portrait width whatever the current orientation, so
            // the result is the same after rotation. Example: 1200 px wide, left panel 400,
            // padding 10 gives (1200 - 400 - 20) / 3 - 20 = 240 px.
            int screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
            int width = (screenWidth - leftFragmentWidthPort - themePadding * 2) / RECYCLER_VIEW_COLUMN - themePadding * 2;
            // Keeps the thumbnail aspect ratio at the new width, multiplying before dividing to
            // limit integer rounding; a 200×300 bitmap at width 240 gives 300 * 240 / 200 = 360.
            mPureThemeHeightInPortraitPad = mPureThemeHeight * width / mPureThemeWidth;
        }
    }

    static class ThemeHolder extends RecyclerView.ViewHolder {

        private RelativeLayout themeInfoLayout;
        private ImageView themeImage;
        private TextView themeName;
        private TextView themeType;
        private ImageView themeChoice;
        private View themeSupportLayout;
        private TextView themeSupportTitle;
        private ImageView themeNewTag;
        private View plus;

        /**
         * Only the views of the given row type are looked up and the rest stay null, so binding
         * code must touch only the fields that match getItemViewType for that position.
         */
        ThemeHolder(View itemView, int type) {
            super(itemView);
            switch (type) {
                case ThemeAdapter.THEME_TYPE_NAME:
                    themeType = (TextView) itemView.findViewById(R.id.theme_type_textview);
                    break;
                case ThemeAdapter.THEME_ITEM:
                    themeInfoLayout = (RelativeLayout) itemView.findViewById(R.id.theme_info_layout);
                    themeImage = (ImageView) itemView.findViewById(R.id.theme_image);
                    themeName = (TextView) itemView.findViewById(R.id.theme_name);
                    themeChoice = (ImageView) itemView.findViewById(R.id.theme_choice);
                    themeNewTag = (ImageView) itemView.findViewById(R.id.theme_new_tag);
                    plus = itemView.findViewById(R.id.plus);
                    break;
                case ThemeAdapter.THEME_SUPPORT_US:
                    themeSupportTitle = (TextView) itemView.findViewById(R.id.theme_support_title);
                    themeSupportLayout = itemView.findViewById(R.id.theme_support_layout);
                    break;
            }
        }
    }

    public class ThemeAdapter extends RecyclerView.Adapter<ThemeHolder> {
        private static final int THEME_TYPE_NAME = 0;
        private static final int THEME_ITEM = 1;
        private static final int THEME_SUPPORT_US = 2;
        private Context mContext;

        public ThemeAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = 0;
            switch (viewType) {
                case THEME_TYPE_NAME:
                    layout = R.layout.item_theme_type;
                    break;
                case THEME_ITEM:
                    layout = R.layout.item_theme_info;
                    break;
                case THEME_SUPPORT_US:
                    layout = R.layout.item_theme_support;
                    break;
            }

            // Only support rows get the fragment as click listener here; theme tiles get theirs on
            // the info layout during binding.
            View view = View.inflate(mContext, layout, null);
            if (viewType == THEME_SUPPORT_US) {
                view.setOnClickListener(ThemeFragment.this);
            }
            return new ThemeHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(ThemeHolder holder, int position) {
            // The branch follows the row type, so each branch uses only the holder fields filled
            // for that type.
            int type = getItemViewType(position);
            if (type == THEME_TYPE_NAME) {
                if (position == THEME_PURE_TYPE_POSITION) {
                    holder.themeType.setText(THEME_NAME[0]);
                } else {
                    holder.themeType.setText(THEME_NAME[1]);
                }
            } else if (type == THEME_SUPPORT_US) {
                holder.themeSupportTitle.setTextColor(MtcThemeColor.getThemeColor());
                holder.themeSupportLayout.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
            } else {
                boolean isNew = false;
                ThemeBean theme;
                int themeId;
                ViewGroup.LayoutParams imageParam = holder.themeImage.getLayoutParams();

                boolean isFestivalType = true;
                // Positions before the festival header belong to solid-colour themes; subtracting
                // 1 skips the header at 0.
                if (position < THEME_FESTIVAL_TYPE_POSITION) {
                    isFestivalType = false;
                    //纯色主题
                    theme = MtcThemeColor.THEME_PURE[position - 1];
                    // The custom entry shows its thumbnail image, and the other solid themes are
                    // drawn as a flat ColorDrawable of their colour.
                    if (theme == MtcThemeColor.THEME_PURE_CUSTOM) {
                        holder.themeImage.setImageResource(theme.getBackgroundThumbnailResource());
                    } else {
                        holder.themeImage.setImageDrawable(new ColorDrawable(theme.getColor()));
                    }
                    holder.themeName.setText(theme.getName());
                    // On a pad in portrait the computed column height is used; otherwise solid
                    // tiles take the reference bitmap height so the flat colours match the
                    // festival thumbnails.
                    if (mIsPadMode && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        imageParam.height = mPureThemeHeightInPortraitPad;
                    } else {
                        imageParam.height = mPureThemeHeight;
                    }
                    holder.plus.setVisibility(View.GONE);
                    themeId = theme.getId();
                } else {
                    //节日主题
                    theme = MtcThemeColor.THEME_FESTIVAL[position - THEME_FESTIVAL_TYPE_POSITION - 1];
                    holder.plus.setVisibility(mShowVip ? View.VISIBLE : View.GONE);
                    themeId = theme.getId();
                    holder.themeImage.setImageResource(theme.getBackgroundThumbnailResource());
                    holder.themeName.setText(theme.getName());
                    isNew = false;
                    if (mIsPadMode && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        imageParam.height = mPureThemeHeightInPortraitPad;
                    } else {
                        // Festival thumbnails are real images, so outside pad portrait they keep
                        // their own height.
                        imageParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                }
                holder.themeNewTag.setVisibility(isNew ? View.VISIBLE : View.GONE);
                holder.themeImage.setLayoutParams(imageParam);

                // The check mark follows the user's pick, not the running theme, so it can differ
                // from what is applied until save() runs.
                if (mSelectedThemeId == themeId) {
                    holder.themeChoice.setVisibility(View.VISIBLE);
                } else {
                    holder.themeChoice.setVisibility(View.GONE);
                }
                holder.themeInfoLayout.setOnClickListener(ThemeFragment.this);
                // onClick reads this tag back: a match with the custom-theme integer resource
                // opens the custom screen, and any other value goes to changeTheme.
                holder.themeInfoLayout.setTag(mShowVip && MtcThemeColor.getPresentThemeId() != theme.getId() && isFestivalType ? LOCK_THEME_ID : themeId);
            }
        }

        @Override
        public int getItemCount() {
            // Two header rows plus one row per theme; with 8 solid and 5 festival themes this is
            // 15.
            return THEME_NAME.length + MtcThemeColor.THEME_FESTIVAL.length + MtcThemeColor.THEME_PURE.length;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == THEME_FESTIVAL_TYPE_POSITION || position == THEME_PURE_TYPE_POSITION) {
                return THEME_TYPE_NAME;
            } else if (position == (mShowVip ? THEME_SUPPORT_US_TYPE_POSITION_SHOW_VIP : THEME_SUPPORT_US_TYPE_POSITION)) {
                return THEME_SUPPORT_US;
            } else {
                return THEME_ITEM;
            }
        }
    }

    private void changeTheme(int id) {
        // Only the selection and the activity background change here; the theme is stored only by
        // save().
        mSelectedThemeId = id;
        Drawable drawable = MtcThemeColor.getThemeBackgroundWithThemeId(mSelectedThemeId);
        MtcUtils.setThemeDrawable(getActivity(), drawable);
    }

    /**
     * 保存设置
     */
    public void save() {
        // The theme is applied and a change event logged only when the pick differs from the
        // running theme, while the finished event is logged on every call.
        if (mSelectedThemeId != mRunningThemeId) {
            MtcThemeColor.changeThemeIdAndApply(mSelectedThemeId);
            mRunningThemeId = mSelectedThemeId;
            trackEvent("theme_changed", new ParametersBuilder()
                    .putString("info", String.valueOf(mSelectedThemeId))
                    .create());
        }

        trackEvent("theme_set_finished", null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The thumbnail height is recomputed and all rows rebound, because binding checks the
        // orientation again to choose between the portrait-pad height and the default.
        setThemeWidth();
        mAdapter.notifyDataSetChanged();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.theme_support_layout:
                break;
            case R.id.theme_info_layout:
                Object object = v.getTag();
                // Only views tagged during binding carry an Integer, so views with any other tag
                // are ignored.
                if (object instanceof Integer) {
                    int newId = (Integer) v.getTag();
                    int customId = getResources().getInteger(R.integer.theme_custom);
                    if (newId == customId) {
                        //跳转到自定义纯色界面
                        startActivity(new Intent(getActivity(), CustomPureThemeActivity.class));
                    } else {
                        changeTheme(newId);
                        mAdapter.notifyDataSetChanged();
                        // On pads each pick is applied and logged at once through save().
                        if (mIsPadMode) {
                            save();
                        }
                    }
                }
                break;
        }
    }
}
