/*
 * Feeds the country picker list, either over CountryManager's full list or, in filter mode, over a
 * sublist rebuilt on each query. Section data comes from CountryManager: getSections gives the
 * titles and getFstSectPos the first row of each section. These drive the in-row headers, the
 * SectionIndexer lookups and the pinned header. The list reports scrolling through onScroll, which
 * passes the first visible row to PinnedHeaderListView.configureHeaderView; getPinnedHeaderState
 * and configurePinnedHeader are the adapter's side of that header interface. In filter mode every
 * in-row header is hidden and the pinned header state is 0.
 */
package com.zenrimex.cyvabex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenrimex.cyvabex.model.CountryManager;
import com.zenrimex.cyvabex.view.PinnedHeaderListView;
import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class CountryListAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener,
        PinnedHeaderListView.PinnedHeaderAdapter {
    private LayoutInflater mLayoutInflater;
    private ArrayList<CountryManager.Country> mCountryList;
    private ArrayList<CountryManager.Country> mCountryListFilter;
    /**
     * Chooses which list positions index: getCount, getView and getSectionForPosition all switch
     * on it.
     */
    private boolean mIsFilterMode;
    private int mPinnedHeaderBackgroundColor;
    private int mPinnedHeaderTextColor;

    public CountryListAdapter(Context context) {
        super();
        mLayoutInflater = LayoutInflater.from(context);
        mCountryList = CountryManager.getCountryList();
        mCountryListFilter = new ArrayList<CountryManager.Country>();

        Resources resources = context.getResources();
        mPinnedHeaderBackgroundColor = resources.getColor(R.color.background);
        mPinnedHeaderTextColor = resources.getColor(R.color.base);
    }

    /**
     * Lowercases the query with the default locale and keeps each country whose lowercased name
     * contains it or whose code contains it as typed. Example: "Ch" becomes "ch" and keeps any
     * name containing "ch". An empty query only leaves filter mode; the old filtered list stays
     * but is no longer read. A null query throws at isEmpty.
     */
    public void setStringFilter(String filter) {
        mIsFilterMode = !filter.isEmpty();

        if (mIsFilterMode) {
            Locale locale = Locale.getDefault();
            filter = filter.toLowerCase(locale);

            mCountryListFilter.clear();
            for (CountryManager.Country country : mCountryList) {
                String countryname = country.mCountryName.toLowerCase(locale);
                String countrycode = country.mCountryCode;

                if (countryname.contains(filter) 
                        || countrycode.contains(filter)) {
                    mCountryListFilter.add(country);
                }
            }
        }

        notifyDataSetChanged();
    }

    public boolean isFilterMode() {
        return mIsFilterMode;
    }

    @Override
    public int getCount() {
        return mIsFilterMode ? mCountryListFilter.size() : mCountryList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the Country; the Country for a row is reached through
        // the tag set in getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated without a parent, and the header text color is themed once here,
            // so recycled rows keep it.
            convertView = mLayoutInflater.inflate(R.layout.countrycode_item, null);
            holder = new ViewHolder();
            holder.header = convertView.findViewById(R.id.header);
            ((TextView) holder.header.findViewById(R.id.header_text)).setTextColor(MtcThemeColor.getThemeListSectionColor());
            holder.divider = convertView.findViewById(R.id.list_item_divider);
            holder.mLLCountry = convertView.findViewById(R.id.ll_country);
            holder.mLLCountry.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
            holder.mTvCountryName = (TextView) convertView.findViewById(R.id.tv_country_name);
            holder.mTvCountryCode = (TextView) convertView.findViewById(R.id.tv_country_code);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CountryManager.Country country = mIsFilterMode ? mCountryListFilter.get(position) : mCountryList.get(position);
        // The Country is stored on the clickable row view, so a click handler that receives that
        // view can read it back with getTag.
        holder.mLLCountry.setTag(country);
        holder.mTvCountryName.setText(country.mCountryName);
        holder.mTvCountryCode.setText(country.mCountryCode);
        holder.mPosition = position;

        bindSectionHeader(holder, position);
        return convertView;
    }

    /**
     * Every row uses one layout that carries its own header and divider, shown or hidden per
     * position in bindSectionHeader.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * A row shows its section header only when it is the first row of its section, and then hides
     * its divider. Example with first positions {0, 3, 7}: row 3 is in section 1, whose first row
     * is 3, so it gets a header; row 4 is also in section 1 but is not its first row, so it gets a
     * divider.
     */
    private void bindSectionHeader(ViewHolder holder, int position) {
        if (mIsFilterMode) {
            holder.header.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            final int section = getSectionForPosition(position);
            if (getPositionForSection(section) == position) {
                TextView titleTV = (TextView) holder.header.findViewById(R.id.header_text);
                String title = (String) getSections()[section];
                titleTV.setText(title);
                holder.header.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.header.setVisibility(View.GONE);
            }
        }
    }

    public static class ViewHolder {
        View mLLCountry;
        TextView mTvCountryName;
        TextView mTvCountryCode;
        View header;
        View divider;

        /**
         * Position last bound to this holder, refreshed on each getView.
         */
        int mPosition;
    }

    /**
     * Returns 0 for an empty list or while filtering, 2 for the last row of a section, and 1
     * otherwise. Example with first positions {0, 3, 7}: row 6 is in section 1 and the next
     * section starts at 7, so it returns 2. For the last section getPositionForSection gives -1,
     * so its rows return 1.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        if (getCount() <= 0) {
            return 0;
        }

        if (mIsFilterMode) {
            return 0;
        }

        // The header should get pushed up if the top item shown
        // is the last item in a section for a particular letter.
        int section = getSectionForPosition(position);
        int nextSectionPosition = getPositionForSection(section + 1);
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Sets the header to the title of the section holding the given row; an alpha of 255 keeps the
     * stored colors unchanged.
     */
    @Override
    public void configurePinnedHeader(View v, int position, int alpha) {
        TextView header = (TextView) v.findViewById(R.id.header_text);
        final int section = getSectionForPosition(position);
        final String title = (String) getSections()[section];
        header.setText(title);
        if (alpha == 255) {
            // Opaque: use the default background, and the original text color
            header.setBackgroundColor(mPinnedHeaderBackgroundColor);
            header.setTextColor(mPinnedHeaderTextColor);
        } else {
            // Faded: use reduced opacity versions of the background and text colors
            header.setBackgroundColor(Color.argb(alpha,
                    Color.red(mPinnedHeaderBackgroundColor),
                    Color.green(mPinnedHeaderBackgroundColor),
                    Color.blue(mPinnedHeaderBackgroundColor)));

            header.setTextColor(Color.argb(alpha,
                    Color.red(mPinnedHeaderTextColor),
                    Color.green(mPinnedHeaderTextColor),
                    Color.blue(mPinnedHeaderTextColor)));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Only a PinnedHeaderListView gets the first visible row, so its pinned header is
        // recomputed on every scroll callback.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView)view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public Object[] getSections() {
        return CountryManager.getSections();
    }

    /**
     * Sections outside the table give -1, which getPinnedHeaderState uses to spot the last
     * section.
     */
    @Override
    public int getPositionForSection(int section) {
        final int[] fstSectPos = CountryManager.getFstSectPos();
        if (section >= 0 && section < fstSectPos.length) {
            return fstSectPos[section];
        } else {
            return -1;
        }
    }

    /**
     * Arrays.binarySearch returns -(insertion point) - 1 when the row is not a section start, so
     * -s - 2 is the last section starting before it. Example with {0, 3, 7}: row 5 has insertion
     * point 2, s = -3, giving section 1; row 7 is found directly as section 2. Rows outside the
     * current list size give -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        final int[] fstSectPos = CountryManager.getFstSectPos();
        if (position >= 0 && position < (mIsFilterMode ? mCountryListFilter.size() : mCountryList.size())) {
            final int s = Arrays.binarySearch(fstSectPos, position);
            return (s < 0) ? (-s - 2) : s;
        } else {
            return -1;
        }
    }
}
