/*
 * Shows a searchable country list and returns the chosen country to its caller. onCreate builds
 * the toolbar with an embedded SearchView, then attaches a CountryListAdapter to the pinned-header
 * list. The adapter is also registered as the scroll listener so the pinned header tracks
 * scrolling. Each query change is pushed into the adapter's filter, and fast scrolling is offered
 * only for the unfiltered, sectioned list. onSelected reads the Country stored as a row's tag and,
 * if it has a code, finishes with RESULT_OK carrying both the code and the Country itself.
 */
package com.zenrimex.cyvabex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.model.CountryManager;
import com.zenrimex.cyvabex.view.PinnedHeaderListView;
import com.cyvabex.R;

import java.lang.reflect.Field;

public class CountryListActivity extends BaseActionBarActivity implements SearchView.OnQueryTextListener {

    public static final String EXTRA_COUNTRY_CODE = "extra_country_code";
    public static final String EXTRA_COUNTRY = "extra_country";

    /**
     * Set in onCreate and cleared in onDestroy; the query callback checks it, so it does nothing
     * once the screen is torn down and then returns false.
     */
    private CountryListAdapter mCountryListAdapter;
    private PinnedHeaderListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.countrycode);
        setupToolbar();

        mListView = (PinnedHeaderListView) findViewById(R.id.lst_countrycode);
        mCountryListAdapter = new CountryListAdapter(this);
        mListView.setAdapter(mCountryListAdapter);
        mListView.setOnScrollListener(mCountryListAdapter);
        mListView.setDividerHeight(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountryListAdapter != null) {
            mCountryListAdapter = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every keystroke in onQueryTextChange.
        return false;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onQueryTextChange(String s) {
        if (mCountryListAdapter != null) {
            mCountryListAdapter.setStringFilter(s);
            // Section headers are hidden while filtering, so the letter-indexed fast scroller is
            // offered only for an empty query and comes back when the query is cleared.
            mListView.setFastScrollEnabled(s.isEmpty());

            // setFastScrollAlwaysVisible exists only from API 11, hence the version check and the
            // lint suppression.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mListView.setFastScrollAlwaysVisible(s.isEmpty());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * A country with an empty code is ignored and the screen stays open. Both extras are set so
     * callers can use either the bare code or the whole Country object.
     */
    public void onSelected(View view) {
        CountryManager.Country country = (CountryManager.Country) view.getTag();
        String code = country.mCountryCode;
        if (!TextUtils.isEmpty(code)) {
            Intent data = new Intent();
            data.putExtra(EXTRA_COUNTRY_CODE, code);
            data.putExtra(EXTRA_COUNTRY, country);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Reaches the query field through private field names of the support SearchView and TextView
     * by reflection. Any lookup or access failure is caught and logged, and the default cursor
     * stays in place.
     */
    private void setSearchViewCursorDrawable(SearchView searchView, int drawableRes) {
        try {
            Field mCursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            Field mQueryTextViewField = SearchView.class.getDeclaredField("mSearchSrcTextView");
            mQueryTextViewField.setAccessible(true);
            mCursorDrawableResField.setAccessible(true);
            Object queryTextViewObject = mQueryTextViewField.get(searchView);
            mCursorDrawableResField.set(queryTextViewObject, 0);  // Set an empty cursor drawable.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        SearchView searchView = new SearchView(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setTitle(getString(R.string.Country_Region));
            actionBar.setCustomView(searchView);
        }

        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint(getString(R.string.Find_country_region));

        searchView.findViewById(R.id.search_plate).setBackgroundResource(R.drawable.search_textfield_selector);
        // Walks the SearchView's child views by fixed indexes to reach its text field, so these
        // casts depend on the support library's internal view nesting.
        LinearLayout searchEditLayout = (LinearLayout) ((LinearLayout) searchView.getChildAt(0)).getChildAt(2);
        LinearLayout searchTextFieldLayout = (LinearLayout) searchEditLayout.getChildAt(1);
        AutoCompleteTextView searchEditText = (AutoCompleteTextView) searchTextFieldLayout.getChildAt(0);
        searchEditText.setHintTextColor(getResources().getColor(R.color.search_hint_text_color));
        searchEditText.setTextColor(getResources().getColor(R.color.search_text_color));
        setSearchViewCursorDrawable(searchView, 0);

        // Expands the field up front, then drops focus, so the search box is visible without
        // holding input focus when the screen opens.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.clearFocus();
    }
}
