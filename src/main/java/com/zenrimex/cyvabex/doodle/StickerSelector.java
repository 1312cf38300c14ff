package com.zenrimex.cyvabex.doodle;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.view.Rotatable;

/**
 * A grid of stickers to pick from: image stickers first, then emoji. Each cell carries a
 * DoodleStickerHolder as its tag describing the sticker it places; clicks go to the listener set
 * with setItemOnClickListener. Image stickers travel to the peer by name, and findImageResourceId
 * turns a name back into its drawable.
 */
public class StickerSelector extends GridLayout implements Rotatable {
    private static final int COLUMNS = 4;

    private static final String[] STICKER_NAMES = {"heart", "star", "cloud", "leaf"};
    private static final int[] STICKER_RESOURCES = {
            R.drawable.doodle_sticker_heart, R.drawable.doodle_sticker_star,
            R.drawable.doodle_sticker_cloud, R.drawable.doodle_sticker_leaf
    };
    private static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDC4D"};

    /**
     * What a sticker cell places. The mTemp fields are scratch space for DoodleLayout while the
     * placed sticker is being pinched.
     */
    public static class DoodleStickerHolder {
        public String mStickerName;
        public int mImageResourceId;
        public boolean mIsEmoji;
        public String mEmojiText;
        public float mEmojiSizePX;
        public int mEmojiPadding;
        public int mWidthInPixel;
        public int mHeightInPixel;

        public int mTempOriginalX;
        public int mTempOriginalY;
        public int mTempWidthInPixel;
        public int mTempHeightInPixel;

        /**
         * A copy of what describes the sticker, without the scratch fields.
         */
        public DoodleStickerHolder minimallyCopy() {
            DoodleStickerHolder copy = new DoodleStickerHolder();
            copy.mStickerName = mStickerName;
            copy.mImageResourceId = mImageResourceId;
            copy.mIsEmoji = mIsEmoji;
            copy.mEmojiText = mEmojiText;
            copy.mEmojiSizePX = mEmojiSizePX;
            copy.mEmojiPadding = mEmojiPadding;
            copy.mWidthInPixel = mWidthInPixel;
            copy.mHeightInPixel = mHeightInPixel;
            return copy;
        }
    }

    public StickerSelector(Context context) {
        super(context);
        init(context);
    }

    public StickerSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The drawable of an image sticker by its name, or 0 for an unknown name.
     */
    public static int findImageResourceId(String name) {
        for (int i = 0; i < STICKER_NAMES.length; i++) {
            if (STICKER_NAMES[i].equals(name)) {
                return STICKER_RESOURCES[i];
            }
        }
        return 0;
    }

    private void init(Context context) {
        setColumnCount(COLUMNS);
        Resources res = getResources();
        int cellSize = res.getDimensionPixelSize(R.dimen.doodle_sticker_cell_size);
        int imageSize = res.getDimensionPixelSize(R.dimen.doodle_sticker_image_size);
        int emojiBox = res.getDimensionPixelSize(R.dimen.doodle_sticker_emoji_box_size);
        float emojiTextSize = res.getDimension(R.dimen.doodle_sticker_emoji_text_size);

        for (int i = 0; i < STICKER_NAMES.length; i++) {
            ImageView cell = new ImageView(context);
            cell.setImageResource(STICKER_RESOURCES[i]);
            cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DoodleStickerHolder holder = new DoodleStickerHolder();
            holder.mStickerName = STICKER_NAMES[i];
            holder.mImageResourceId = STICKER_RESOURCES[i];
            holder.mWidthInPixel = imageSize;
            holder.mHeightInPixel = imageSize;
            addCell(cell, holder, cellSize);
        }
        for (String emoji : EMOJIS) {
            TextView cell = new TextView(context);
            cell.setText(emoji);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellSize * 0.6f);
            DoodleStickerHolder holder = new DoodleStickerHolder();
            holder.mIsEmoji = true;
            holder.mEmojiText = emoji;
            holder.mEmojiSizePX = emojiTextSize;
            holder.mWidthInPixel = emojiBox;
            holder.mHeightInPixel = emojiBox;
            addCell(cell, holder, cellSize);
        }
    }

    private void addCell(View cell, DoodleStickerHolder holder, int cellSize) {
        cell.setTag(holder);
        cell.setClickable(true);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = cellSize;
        lp.height = cellSize;
        addView(cell, lp);
    }

    public void setItemOnClickListener(OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }

    /**
     * Turns every cell by the negative of the orientation, so the stickers stay upright.
     */
    @Override
    public void setOrientation(int orientation, boolean animation) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (animation) {
                child.animate().rotation(-orientation).setDuration(200).start();
            } else {
                child.setRotation(-orientation);
            }
        }
    }
}
