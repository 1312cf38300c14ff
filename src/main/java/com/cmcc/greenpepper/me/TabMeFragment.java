/*
 * Shows the user's name, school line, certification badge and welfare row as a MeContract.View,
 * and opens other screens when rows are tapped. initView binds the views, hides the message count
 * and constructs a MePresenter with this fragment. mPresenter is assigned only in setPresenter,
 * and onResume and onPause use it to start and stop the presenter, so it must be set before the
 * first onResume.
 */
package com.cmcc.greenpepper.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.greenpepper.R;
import com.zenrimex.cyvabex.FeedbackActivity;
import com.zenrimex.jccomponent.base.BaseFragment;

public class TabMeFragment extends BaseFragment implements MeContract.View {

    @BindView(R.id.name_host)
    TextView mTvName;

    @BindView(R.id.school_message)
    TextView mTvSchoolInfo;

    @BindView(R.id.message_num)
    TextView mMessageNum;

    @BindView(R.id.iv_certification)
    ImageView mIvCertification;

    @BindView(R.id.welfare_item)
    RelativeLayout mWelfare;

    @BindView(R.id.welfare_divider)
    View mWelfareDivider;

    @BindView(R.id.welfare_count)
    TextView mWelfareCount;

    private MePresenter mPresenter;

    public TabMeFragment() {
    }

    public static TabMeFragment newInstance() {
        return new TabMeFragment();
    }
    @Override
    protected int bindLayout() {
        return com.cmcc.fun.R.layout.fragment_me;
    }

    @Override
    protected void initView(final View view, final Bundle savedInstanceState) {
        ButterKnife.bind(this,view);

        // INVISIBLE rather than GONE, so the count keeps its space in the layout.
        mMessageNum.setVisibility(View.INVISIBLE);

        new MePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stop();
    }

    /**********  MeContract.View implement start **********/

    @Override
    public void setPresenter(final MeContract.Presenter presenter) {
        // The cast means only a MePresenter may be passed; any other Presenter implementation
        // throws ClassCastException here.
        mPresenter = (MePresenter) presenter;
    }

    @Override
    public void onDisplayNameUpdated(final String name) {
        mTvName.setText(name);
    }

    @Override
    public void onSchoolInfoUpdated(final String university, final String className) {
        // Both parts must be non-empty. A university of "X" with an empty class name hides the
        // line completely, while both values set shows "X", a space and the class name.
        if (TextUtils.isEmpty(university) || TextUtils.isEmpty(className)) {
            mTvSchoolInfo.setVisibility(View.GONE);
        } else {
            mTvSchoolInfo.setVisibility(View.VISIBLE);
            mTvSchoolInfo.setText(university + " " + className);
        }
    }

    @Override
    public void onThumbUpdated(final String url) {
    }

    @Override
    public void onVerifyStateUpdated(final boolean isVerified) {
        mIvCertification.setImageResource(isVerified ? com.cmcc.fun.R.mipmap.icyrz : com.cmcc.fun.R.mipmap.icwrz);
    }

    @Override
    public void onWelfareEnabled(final boolean isEnabled) {
        // The row and its divider toggle together and use GONE, so neither takes space when
        // welfare is off.
        mWelfare.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        mWelfareDivider.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSetWelfareCount(final int count) {
        // A count of 0 or less hides the badge as INVISIBLE but still writes the number; for
        // example, 0 becomes the hidden text "0".
        mWelfareCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        mWelfareCount.setText(String.valueOf(count));
    }

    /**********  MeContract.View implement end **********/

    @OnClick(R.id.profile_ptoto)
    public void onMe() {
        startActivity(new Intent(getActivity(), MeDetailsActivity.class));
    }

    @OnClick(R.id.my_activity)
    public void onMyActivity() {
        // No group_name or group_id extras are attached, so MyActiveActivity reads null for both.
        startActivity(new Intent(getActivity(), MyActiveActivity.class));
    }

    @OnClick(R.id.message_reminding)
    public void onNotification() {
        // As with onMyActivity, no group extras are attached, so both values arrive as null.
        startActivity(new Intent(getActivity(), MyNoticeActivity.class));
    }

    @OnClick(R.id.common_use)
    public void onGeneral() {
        Toast.makeText(getContext(), "Oops, function not ready!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.about_close_frined)
    public void onAbout() {
        startActivity(new Intent(getContext(), AboutActivity.class));
    }

    @OnClick(R.id.update)
    public void onUpdate() {
        Toast.makeText(getContext(), "Oops, function not ready!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.welfare_item)
    public void onWelfare() {
        startActivity(new Intent(getContext(), WelfareActivity.class));
    }

    @OnClick(R.id.feedback_item)
    public void onFeedback() {
        startActivity(new Intent(getContext(), FeedbackActivity.class));
    }
}
