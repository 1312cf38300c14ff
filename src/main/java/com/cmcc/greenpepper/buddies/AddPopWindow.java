/*
 * Shows a drop-down popup menu. The constructor inflates the menu layout and sets wrap-content
 * size, focus, outside-touch dismissal, a transparent background and an animation. It then
 * registers itself as click listener for five rows and picks which rows are visible from the flag.
 * showPopupWindow toggles the popup open or closed. onClick only shows a toast naming the tapped
 * row.
 */
package com.cmcc.greenpepper.buddies;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cmcc.fun.R;

/**
 * 右上角弹出的菜单 popwindow
 */
public class AddPopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View conentView;
    /**
     * With flag 1, the rows re_saoyisao and re_activity are visible and re_adddealfriend is
     * hidden; any other value gives the reverse.
     */
    private int flag = -1;

    @SuppressLint("InflateParams")
    public AddPopWindow(final Activity context, int flag) {
        this.context = context;
        this.flag = flag;
        // 设置显示的布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        conentView = inflater.inflate(R.layout.pop_window_menu, null);
        setContentView(conentView);
        // 设置宽和高度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus outside touch lets a tap outside the popup close it; on older platforms this
        // also depends on the background drawable set below.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A fully transparent color, so only the layout's own background shows; without a
        // drawable, outside taps may not dismiss the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);// 设置背景透明
        setAnimationStyle(R.style.AnimationPreview);

        // 初始化控件
        RelativeLayout re_sys = (RelativeLayout) conentView.findViewById(R.id.re_saoyisao);
        RelativeLayout re_addfriends = (RelativeLayout) conentView.findViewById(R.id.re_addfriends);
        RelativeLayout re_create_group = (RelativeLayout) conentView.findViewById(R.id.re_create_group);
        RelativeLayout re_create_activity = (RelativeLayout) conentView.findViewById(R.id.re_activity);
        RelativeLayout re_addDealfriends = (RelativeLayout) conentView.findViewById(R.id.re_adddealfriend);


        // 设置监听
        re_sys.setOnClickListener(this);
        re_addfriends.setOnClickListener(this);
        re_create_group.setOnClickListener(this);
        re_create_activity.setOnClickListener(this);
        re_addDealfriends.setOnClickListener(this);
        //根据不同的flag 显示不同的控件
        if (flag == 1) {
            re_sys.setVisibility(View.VISIBLE);
            re_create_activity.setVisibility(View.VISIBLE);
            re_addDealfriends.setVisibility(View.GONE);
        } else {
            re_sys.setVisibility(View.GONE);
            re_create_activity.setVisibility(View.GONE);
            re_addDealfriends.setVisibility(View.VISIBLE);
        }
    }

    // 显示popWindow
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a second call while the popup is open closes it instead of reopening
        // it. The popup is anchored below the parent's bottom-left corner with no offset.
        if (!isShowing()) {
            showAsDropDown(parent, 0, 0);
        } else {
            dismiss();
        }
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Matches on view id; clicks from any id not listed do nothing, and the popup stays open
        // after a toast.
        int i = v.getId();
        if (i == R.id.re_activity) {

            Toast.makeText(context, "点击了创建活动", Toast.LENGTH_SHORT).show();

        } else if (i == R.id.re_adddealfriend) {

            Toast.makeText(context, "点击了添加密友", Toast.LENGTH_SHORT).show();

        } else if (i == R.id.re_addfriends) {

            Toast.makeText(context, "点击了添加好友", Toast.LENGTH_SHORT).show();

        } else if (i == R.id.re_create_group) {

            Toast.makeText(context, "点击了创建群组", Toast.LENGTH_SHORT).show();

        } else if (i == R.id.re_saoyisao) {

            Toast.makeText(context, "点击了扫一扫", Toast.LENGTH_SHORT).show();

        }
    }
}
