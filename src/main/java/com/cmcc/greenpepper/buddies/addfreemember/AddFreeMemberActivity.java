/*
 * Hosts a searchable list of contact candidates with a per-row add button, acting as the View half
 * of a presenter pair. initData creates the presenter, whose constructor calls back into
 * setPresenter, and then builds the adapter around it. onResume and onPause start and stop the
 * presenter each time the screen is shown or hidden. Search text, row button clicks and dialog
 * results go to the presenter. The presenter answers through the on* callbacks to refresh the
 * list, show progress, toasts or alert dialogs, or finish the screen.
 */
package com.cmcc.greenpepper.buddies.addfreemember;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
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

import java.lang.reflect.Field;

public class AddFreeMemberActivity extends BaseActionBarActivity implements AddFreeMemberContract.View,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    @BindView(com.cmcc.greenpepper.R.id.recycler_view) RecyclerView mRecyclerView;

    private ProgressDialog mProgressDialog;

    private AddFreeMemberPresenter mPresenter;

    private AddFreeMemberAdapter mAdapter;

    /**
     * Clicks are routed by the id of the touched view, so only the row's add button acts. The
     * position is the adapter position with the header included, and the presenter subtracts the
     * header offset itself.
     */
    private RecyclerViewClickListener.SimpleOnItemClickListener mItemClickListener
            = new RecyclerViewClickListener.SimpleOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (view.getId()) {
                case R.id.button:
                    mPresenter.addFreeMember(position);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_list;
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        if (mAppBar != null) {
            mAppBar.setDisplayShowHomeEnabled(true);
            mAppBar.setDisplayHomeAsUpEnabled(true);
            mAppBar.setTitle(R.string.Add_contact);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every other item falls through to the superclass.
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
        }
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_free_member, menu);

        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

        searchView.setQueryHint(getResources().getString(R.string.Search));
        // The lines below walk the SearchView's internal children by fixed indexes to reach its
        // text field. The casts throw if that child layout is different, so they depend on the
        // support library's SearchView structure.
        searchView.findViewById(R.id.search_plate).setBackgroundResource(R.drawable.search_textfield_selector);
        //更改搜索框字体颜色
        LinearLayout linearLayout = (LinearLayout) ((LinearLayout) searchView.getChildAt(0)).getChildAt(2);
        LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(1);
        AutoCompleteTextView acTv = (AutoCompleteTextView)linearLayout1.getChildAt(0);
        acTv.setHintTextColor(ContextCompat.getColor(this,R.color.search_hint_text_color));
        acTv.setTextColor(ContextCompat.getColor(this,R.color.search_text_color));
        setSearchViewCursorDrawable(searchView);


        // Returning true makes the menu, with its search action, visible.
        return true;
    }


    @Override
    protected void initData() {
        // The constructor assigns mPresenter through setPresenter, so it must run before the
        // adapter, which is handed mPresenter two lines below.
        new AddFreeMemberPresenter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddFreeMemberAdapter(this, mPresenter);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(
                new RecyclerViewClickListener(this, mRecyclerView, mItemClickListener));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-registers the loader listener and reloads, which shows the contacts
        // authorization dialog again if access is still not granted.
        mPresenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After this, no loader results reach the view while paused, and the unfiltered list
        // counts as empty until the next start.
        mPresenter.stop();
    }

    @Override
    public void setPresenter(AddFreeMemberContract.Presenter presenter) {
        mPresenter = (AddFreeMemberPresenter) presenter;
    }

    @Override
    public Context getContext() {
        return AddFreeMemberActivity.this;
    }

    @Override
    public void onQuit() {
        finish();
    }

    @Override
    public void onNotifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowProgressDialog(int stringResId) {
        // An already visible dialog only gets its text changed, so repeated calls never stack
        // dialogs; a newly created one is indeterminate.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(getString(stringResId));
        } else {
            mProgressDialog = ProgressDialog.show(getContext(), null, getString(stringResId), true);
        }
    }

    @Override
    public void onDismissProgressDialog() {
        // Nulling the field lets the next show call create a fresh dialog and makes a second
        // dismiss do nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onShowToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowAlertDialog(int titleRes, int messageRes,
                                  int positiveTextRes, DialogInterface.OnClickListener positiveClick,
                                  int negativeTextRes, DialogInterface.OnClickListener negativeClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Each part is added only for a non-zero resource whose text is not empty. The zero check
        // comes first so getString is never called with 0, which lets callers pass 0 to omit a
        // title or button.
        if (titleRes != 0 && !StringUtils.isEmpty(getString(titleRes))) {
            builder.setTitle(titleRes);
        }
        if (messageRes != 0 && !StringUtils.isEmpty(getString(messageRes))) {
            builder.setMessage(messageRes);
        }
        if (positiveTextRes != 0 && !StringUtils.isEmpty(getString(positiveTextRes))) {
            builder.setPositiveButton(positiveTextRes, positiveClick);
        }
        if (negativeTextRes != 0 && !StringUtils.isEmpty(getString(negativeTextRes))) {
            builder.setNegativeButton(negativeTextRes, negativeClick);
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onClose() {
        // A null key clears the filter so the full list returns; returning false keeps the
        // SearchView's default close behaviour.
        mPresenter.search(null);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra because filtering already happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        mPresenter.search(newText);
        return false;
    }

    //反射修改光标的颜色
    private void setSearchViewCursorDrawable(SearchView searchView) {
        try {
            // Reflection sets TextView's private cursor-resource field to 0 on the SearchView's
            // internal text field. Any failure is only printed, so the menu still builds with the
            // default cursor.
            Field textViewClass = TextView.class.getDeclaredField("mCursorDrawableRes");
            Field searchViewClass = SearchView.class.getDeclaredField("mSearchSrcTextView");
            searchViewClass.setAccessible(true);
            textViewClass.setAccessible(true);
            Object object=searchViewClass.get(searchView);
            textViewClass.set(object  , 0);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
