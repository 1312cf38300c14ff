/*
 * A screen that collects a group name and passes it on to the member chooser. onCreate binds the
 * views, caps the name at 64 characters, attaches a text watcher that shows or hides the next
 * button, and registers on EventBus; onDestroy undoes the watcher and the registration. Tapping
 * next checks for an empty name and then starts ChooseUserActivity.startCreateGroup. This screen
 * stays open until a GroupEvents.CreateEvent arrives, which finishes it.
 */
package com.zenrimex.cyvabex.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.fun.R;
import com.zenrimex.cyvabex.ChooseUserActivity;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.view.ThemeButton;
import com.cyvabex.ui.MtcUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建群
 */
public class CreateGroupActivity extends BaseActionBarActivity {

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.btn_next)
    ThemeButton mBtnNext;

    /**
     * NEW_TASK lets callers start this screen from a non-Activity context, and SINGLE_TOP reuses
     * the instance when it is already on top instead of stacking a second copy.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyvabex.R.layout.activity_create_group);
        MtcUtils.setupToolbar(this, getString(com.cyvabex.R.string.Create_group));
        ButterKnife.bind(this);

        // LengthFilter truncates typed or pasted input to 64 characters, so the name handed to the
        // chooser never exceeds that length.
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        mEtName.addTextChangedListener(mTextWatcher);
        mBtnNext.setImageVisibility(false);
        // Registration is what lets onCreateGroupOk receive CreateEvent; it must be paired with
        // the unregister in onDestroy, or the bus keeps a reference to a dead activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        mEtName.removeTextChangedListener(mTextWatcher);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        // The toolbar's up arrow just finishes this screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @OnClick(com.cyvabex.R.id.btn_next)
    public void onClickNext(View v) {
        verifyAndCreate();
    }

    private void verifyAndCreate() {
        // The error is needed because the button stays visible until the text first changes, so an
        // empty name can still be submitted; for example, tapping next on a fresh screen shows the
        // error and goes nowhere.
        if (mEtName.length() <= 0) {
            mEtName.setError(getString(com.cyvabex.R.string.Group_name_must_not_be_empty));
        } else {
            // Only the entered name is passed on here; this screen remains underneath until the
            // create event closes it.
            ChooseUserActivity.startCreateGroup(this, mEtName.getText().toString(), null,  false, 0);
        }

    }

    private void showNextButton(boolean show) {
        if (mBtnNext != null) {
            // INVISIBLE keeps the button's space in the layout, so the screen does not shift as
            // the field empties and fills; the null check skips the call when the button is not
            // bound.
            mBtnNext.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * MAIN delivery runs finish() on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateGroupOk(GroupEvents.CreateEvent event) {
        finish();
    }

    final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting the last character gives length 0 and hides the button; typing one
            // character shows it again.
            showNextButton(s.length() > 0);
        }
    };
}
