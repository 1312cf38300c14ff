/*
 * Shows a refreshable, searchable list of contacts that can be added as friends or invited, and
 * acts as the passive view for a presenter. initData builds the list and hands its adapter a
 * presenter, which supplies every row count, type and item. The activity's own mPresenter is set
 * only through setPresenter. It receives search text, refresh requests and row taps, and is
 * started on resume and stopped on pause. The presenter answers through the View callbacks here,
 * which redraw the list, toggle the refresh spinner, show toasts or dialogs, rebuild the menu or
 * close the screen.
 */
package com.cmcc.greenpepper.buddies.addfriend;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.zenrimex.jccomponent.base.RecyclerViewClickListener;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.ui.MtcThemeColor;

import java.lang.reflect.Field;

public class AddFriendActivity extends BaseActionBarActivity implements AddFriendContract.View,
        SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    @BindView(com.cmcc.greenpepper.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(com.cmcc.greenpepper.R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AddFriendAdapter mAddFriendAdapter;
    private AddFriendPresenter mPresenter;
    /**
     * Routes a tap by the id of the touched view. The row button, whether it reads Add or Invite,
     * shares the id R.id.button and goes to requestAddFriend; a tap anywhere else opens the
     * number. The position is the adapter position, which the presenter maps to its own rows.
     */
    private RecyclerViewClickListener.SimpleOnItemClickListener mOnItemClickListener =
            new RecyclerViewClickListener.SimpleOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (view.getId() == R.id.button) {
                        mPresenter.requestAddFriend(position);
                    } else {
                        mPresenter.openNumber(position);
                    }
                }
            };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_contacts;
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        if (mAppBar != null) {
            mAppBar.setDisplayHomeAsUpEnabled(true);
            mAppBar.setDisplayShowHomeEnabled(true);
            mAppBar.setTitle(R.string.add_friend);
        }
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(this, mRecyclerView, mOnItemClickListener));
        // The adapter asks the presenter created here for counts, types and items on every layout
        // pass.
        mAddFriendAdapter = new AddFriendAdapter(this, new AddFriendPresenter(this));
        mRecyclerView.setAdapter(mAddFriendAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(MtcThemeColor.getThemeColor());
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Expects setPresenter to have run before the first resume; start and stop bracket the
        // time the screen is in the foreground.
        mPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_find_contacts, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.setQueryHint(getResources().getString(R.string.Search));

        View queryTextViewParent = searchView.findViewById(R.id.search_plate);

        queryTextViewParent.setBackgroundResource(R.drawable.search_textfield_selector);
        // Walks SearchView's internal child order to reach the query field: child 0, then its
        // child 2, then that one's child 1, whose child 0 must be an AutoCompleteTextView or the
        // casts throw.
        LinearLayout linearLayout = (LinearLayout) ((LinearLayout) searchView.getChildAt(0)).getChildAt(2);
        LinearLayout container = (LinearLayout) linearLayout.getChildAt(1);

        AutoCompleteTextView textView = (AutoCompleteTextView) container.getChildAt(0);
        textView.setHintTextColor(ContextCompat.getColor(this, R.color.search_hint_text_color));
        textView.setTextColor(ContextCompat.getColor(this, R.color.search_text_color));

        setSearchViewCursorDrawable(searchView);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.refresh) {
            // Guards against a refresh chosen before setPresenter has run.
            if (mPresenter != null) {
                mPresenter.requestRefresh();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onClose() {
        // A null query clears the filter. Returning false keeps SearchView's own close handling,
        // which clears and collapses the field.
        mPresenter.search(null);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView run its default submit action; filtering already happens
        // on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke, including an empty string when the field is cleared.
        mPresenter.search(newText);
        return false;
    }

    @Override
    public void onRefresh() {
        mPresenter.requestRefresh();
    }

    @Override
    public void setPresenter(AddFriendContract.Presenter presenter) {
        // The cast requires the concrete AddFriendPresenter; any other Presenter implementation
        // throws ClassCastException here.
        mPresenter = (AddFriendPresenter) presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onQuit() {
        finish();
    }

    @Override
    public void onRequestRefreshMenu() {
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onRecyclerViewVisibilityChanged(int v) {
        mRecyclerView.setVisibility(v);
    }

    @Override
    public void onNotifyDataSetChanged() {
        mAddFriendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshStateChanged(boolean isEnable, boolean isLoading) {
        // Enabled decides whether a pull gesture can start, while refreshing only shows or hides
        // the spinner, so the two can differ, e.g. pulling disabled while a load is still shown.
        mSwipeRefreshLayout.setEnabled(isEnable);
        mSwipeRefreshLayout.setRefreshing(isLoading);
    }


    @Override
    public void onShowToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowAlertDialog(int title, int message, int positiveButton,
                                     DialogInterface.OnClickListener positiveListener,
                                     int negativeButton,
                                     DialogInterface.OnClickListener negativeListener) {
        // A zero resource id means that part is left out. The id check runs first, so getString is
        // never called with 0, and a part whose string resolves to empty is skipped too. For
        // example, title 0 with a message and two buttons gives an untitled dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (title != 0 && !StringUtils.isEmpty(getString(title))) {
            alert.setTitle(title);
        }
        if (message != 0 && !StringUtils.isEmpty(getString(message))) {
            alert.setMessage(message);
        }
        if (positiveButton != 0 && !StringUtils.isEmpty(getString(positiveButton))) {
            alert.setPositiveButton(positiveButton, positiveListener);
        }
        if (negativeButton != 0 && !StringUtils.isEmpty(getString(negativeButton))) {
            alert.setNegativeButton(negativeButton, negativeListener);
        }
        alert.create().show();
    }

    /**
     * Uses reflection to set the private cursor drawable resource of SearchView's query field to
     * 0, so the field stops using its themed cursor drawable. Any failure, such as a missing
     * field, is printed and ignored so the menu still builds.
     */
    private void setSearchViewCursorDrawable(SearchView searchView) {
        try {
            Field mCursorDrawableRes = TextView.class
                    .getDeclaredField("mCursorDrawableRes");
            Field mQueryTextView = SearchView.class
                    .getDeclaredField("mSearchSrcTextView");
            mQueryTextView.setAccessible(true);
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(mQueryTextView.get(searchView), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
