/*
 * Builds the ringtone picker list and renders each entry as a row with a radio button. Entries
 * come from resource arrays, VIP raw files first and then free ones, plus an optional custom URI
 * entry at position 0. mSelectedPos is the shared selection: initRingtones derives it from the
 * saved ringtone, setSelected and setCustomRingtone change it and persist the choice through
 * MtcRing, and binding checks the matching row. Row clicks go to the listener with a flag that is
 * true for a VIP ringtone not yet in use, the same test setSelected applies before saving.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.ui.MtcRing;
import com.cyvabex.ui.MtcUtils;

import java.util.ArrayList;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter
        .RingtoneViewHolder> {

    static class RingtoneViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioButton;
        public TextView title;
        public View plus;

        RingtoneViewHolder(View itemView) {
            super(itemView);
            plus = itemView.findViewById(R.id.plus);
            title = (TextView) itemView.findViewById(R.id.title);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio_button);
        }
    }

    /**
     * Receives the row position and whether that ringtone is a type 3 entry, VIP is shown, and it
     * differs from the present ringtone.
     */
    interface OnItemClickListener {
        void onItemClick(int position, boolean needVip);
    }

    private static final int ITEM_TYPE_PAY = 0;
    private static final int ITEM_TYPE_FREE = 1;

    private Context mContext;
    private List<Ringtone> mRingtones;
    private OnItemClickListener mItemClickListener;
    /**
     * -1 means no row matched, so binding checks no radio.
     */
    private int mSelectedPos = -1;

    public RingtoneAdapter(Context context) {
        mContext = context;
        initRingtones();
    }

    /**
     * After this the adapter should not bind or select, since those paths pass mContext on.
     */
    public void clean() {
        mContext = null;
    }

    /**
     * Replaces an existing custom entry (a non-raw item at index 0) or inserts a new one there,
     * then selects it. The list must be non-empty, because index 0 is read first.
     */
    public void setCustomRingtone(Uri uri, int type) {
        String title = getRingtoneTitle(uri, type);
        if (!mRingtones.get(0).isRawFile()) {
            mRingtones.remove(0);
        }
        mRingtones.add(0, new Ringtone(uri, title, type));
        boolean select = setSelected(0);
        if (!select) {
            notifyDataSetChanged();
        }
    }

    // Ringtone types: 3 = VIP raw file, 0 = free raw file, others = custom ringtone uri
    public boolean setSelected(int position) {
        Ringtone ring = mRingtones.get(position);
        // A VIP ringtone that is not already the present one is only marked as selected, not
        // saved, and false tells the caller it was not applied.
        if (MtcUtils.canShowVip(mContext) && ring.getType() == 3 &&
                !TextUtils.equals(MtcRing.getPresentRingtone(mContext), ring.getRawFile())) {
            mSelectedPos = position;
            notifyDataSetChanged();
            return false;
        } else {
            String raw = ring.getRawFile();
            // An empty raw file means a URI entry, so it is saved by URI.
            if (TextUtils.isEmpty(raw)) {
                MtcRing.setRingtone(ring.getUri(), ring.getType(), ring.getTitle());
            } else {
                int defaultId = position;
                // A custom ringtone occupies the first slot, so shift the index
                if (!mRingtones.get(0).isRawFile()) {
                    // For example, with a custom entry at 0, the raw item at position 4 is saved
                    // with defaultId 3, its index in the resource-only list.
                    defaultId = position - 1;
                }
                MtcRing.setRingtone(raw, ring.getType(), ring.getTitle(), defaultId);
            }
            mSelectedPos = position;
            notifyDataSetChanged();
            return true;
        }
    }

    public int getSelectedPosition() {
        return mSelectedPos;
    }

    @Override
    public int getItemViewType(int position) {
        Ringtone ring = mRingtones.get(position);
        // Only type 3 rows are the pay kind; free and custom types share the free branch.
        return ring.getType() == 3 ? ITEM_TYPE_PAY : ITEM_TYPE_FREE;
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.ringtone_item,
                parent, false);
        return new RingtoneViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RingtoneViewHolder holder, int position) {
        final Ringtone ringtone = mRingtones.get(position);
        if (getItemViewType(position) == ITEM_TYPE_PAY) {
            holder.title.setText(ringtone.getTitle());
            holder.plus.setTag(ringtone);
            // The plus marker appears only when VIP is shown.
            holder.plus.setVisibility(MtcUtils.canShowVip(mContext) ? View.VISIBLE : View.GONE);
            holder.radioButton.setChecked(position == mSelectedPos);
        } else {
            holder.title.setText(ringtone.getTitle());
            holder.radioButton.setChecked(position == mSelectedPos);
            holder.plus.setVisibility(View.GONE);
        }
        // The lambda captures the bound position. Each selection calls notifyDataSetChanged, which
        // rebinds the rows and so refreshes the captured position.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position, MtcUtils.canShowVip(mContext) &&
                        ringtone.getType() == 3 &&
                        !TextUtils.equals(MtcRing.getPresentRingtone(mContext),
                                ringtone.getRawFile()));
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mRingtones.size();
    }

    public Ringtone getItem(int position) {
        return mRingtones.get(position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    private void initRingtones() {
        mRingtones = new ArrayList<>();
        // Titles and keys are indexed over the VIP entries followed by the free ones, so those two
        // arrays need at least vipRings.length + freeRings.length items.
        String[] vipRings = mContext.getResources().getStringArray(R.array.vip_ringtone_files);
        String[] freeRings = mContext.getResources().getStringArray(R.array.free_ringtone_files);
        String[] ringtoneTitles = mContext.getResources().getStringArray(R.array.ringtone_titles);
        String[] ringtoneKeys = mContext.getResources().getStringArray(R.array.ringtone_keys);

        String ringtone = MtcRing.getRingtone(mContext);
        if (TextUtils.isEmpty(ringtone)) {
            // With no saved ringtone, the resource default is used for matching.
            ringtone = mContext.getResources().getString(R.string.ringtone_spring_ding_dong);
        }

        for (int i = 0; i < vipRings.length + freeRings.length; i++) {
            if (i < vipRings.length) {
                Ringtone rt = new Ringtone(vipRings[i], ringtoneTitles[i], ringtoneKeys[i], 3);
                mRingtones.add(rt);
                if (TextUtils.equals(vipRings[i], ringtone)) {
                    mSelectedPos = i;
                }
            } else {
                mRingtones.add(new Ringtone(freeRings[i - vipRings.length], ringtoneTitles[i],
                        ringtoneKeys[i], 0));
                if (TextUtils.equals(freeRings[i - vipRings.length], ringtone)) {
                    // The VIP entries are listed either way, so a match at i is at position i.
                    mSelectedPos = i;
                }
            }
        }

        // Types other than 0 and 3 denote a custom URI stored by MtcRing. It goes to index 0 and
        // becomes the selection, shifting every resource row down by one.
        if (MtcRing.getRingtoneType() != 0 && MtcRing.getRingtoneType() != 3) {
            String ringFile = MtcRing.getRingtone(mContext);
            String ringTitle = MtcRing.getRingtoneTitle(mContext);
            int ringType = MtcRing.getRingtoneType();
            if (TextUtils.isEmpty(ringTitle)) {
                ringTitle = getRingtoneTitle(Uri.parse(ringFile), ringType);
                // A missing title is derived from the URI and written back, together with the
                // resource-row position found above, or -1 if none matched.
                MtcRing.setRingtone(ringFile, ringType, ringTitle, mSelectedPos);
            }
            mRingtones.add(0, new Ringtone(Uri.parse(ringFile), ringTitle, ringType));
            mSelectedPos = 0;
        }
    }

    private String getRingtoneTitle(Uri uri, int type) {
        String title = null;
        // Type 1 resolves the title through RingtoneManager and falls back to the URI's last path
        // segment. Other types read the media DISPLAY_NAME column.
        if (type == 1) {
            android.media.Ringtone ring = RingtoneManager.getRingtone(mContext, uri);
            if (ring == null) {
                title = uri.getLastPathSegment();
            } else {
                title = ring.getTitle(mContext);
                ring.stop();
            }
        } else {
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore
                        .MediaColumns.DISPLAY_NAME}, null, null, null);
                // A null or empty cursor leaves the title null; only an exception falls back to
                // the path segment.
                if (cursor != null && cursor.moveToFirst()) {
                    title = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                title = uri.getLastPathSegment();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return title;
    }

    /**
     * Matches by key. URI entries carry no key unless setKey was called, and an unknown key yields
     * 0, the first row.
     */
    public int getItemPosition(String ringKey) {
        for (int i = 0; i < mRingtones.size(); ++i) {
            Ringtone ringtone = mRingtones.get(i);
            if (TextUtils.equals(ringtone.getKey(), ringKey)) {
                return i;
            }
        }
        return 0;
    }
}
