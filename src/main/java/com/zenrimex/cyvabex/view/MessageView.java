/*
 * A reply picker for calls: a radio group holds three preset text replies plus a fourth choice
 * tied to a free-text box, with send and cancel buttons below. setMessagesWithState fills the
 * three preset labels from one of two text sources and checks the first, and getMessage later
 * reads either the checked label or the typed text. Touching the text box selects the fourth radio
 * button, and choosing any other button hides the soft keyboard. The caller gives one click
 * listener for both buttons and normally calls getMessage from it.
 */
package com.zenrimex.cyvabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zenrimex.cyvabex.settings.CallNotifySettingsActivity;
import com.zenrimex.cyvabex.settings.DeclineResponsesActivity;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

public class MessageView extends RelativeLayout {

    //每次调用setMessagesWithState会有三个常用消息
    private static final int COMMON_MESSAGE_COUNT = 3;
    //特殊的为编辑框
    private static final int EDIT_TEXT_POSITION = 3;

    private RadioGroup mRadioGroup;
    private Button mSend;
    private Button mCancel;
    private EditText mInput;
    private Context mContext;

    public MessageView(Context context) {
        this(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_message, this, true);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mSend = (Button) findViewById(R.id.send);
        mCancel = (Button) findViewById(R.id.cancel);
        mInput = (EditText) findViewById(R.id.input);
        // Returning false lets the EditText still handle the touch itself (focus, cursor,
        // keyboard). It assumes the layout's child at index 3 is a RadioButton.
        mInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((RadioButton) mRadioGroup.getChildAt(EDIT_TEXT_POSITION)).setChecked(true);
                return false;
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking a preset reply, say index 1, hides the keyboard. Picking index 3, the
                // text-box choice, leaves the keyboard alone.
                if (mRadioGroup.indexOfChild(findViewById(checkedId)) != EDIT_TEXT_POSITION) {
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(group.getWindowToken(), 0);
                }
            }
        });

        mContext = context;
        // Only on tablets are both buttons resized to the same dimen width and height. On phones
        // they keep the sizes from the layout.
        if (MtcUtils.isPad(context)) {
            ViewGroup.LayoutParams sendLP = mSend.getLayoutParams();
            ViewGroup.LayoutParams cancelLP = mCancel.getLayoutParams();
            sendLP.width = getResources().getDimensionPixelSize(R.dimen.call_im_message_button_width);
            cancelLP.width = getResources().getDimensionPixelSize(R.dimen.call_im_message_button_width);
            sendLP.height = getResources().getDimensionPixelSize(R.dimen.call_im_message_button_height);
            cancelLP.height = getResources().getDimensionPixelSize(R.dimen.call_im_message_button_height);
            mSend.setLayoutParams(sendLP);
            mCancel.setLayoutParams(cancelLP);
        }
    }

    /**
     * True takes the decline-response texts and false takes the call-notify texts. Either array
     * must hold at least three entries for setMessages.
     */
    public void setMessagesWithState(boolean isCallStatePre) {
        if (isCallStatePre) {
            String[] arr = DeclineResponsesActivity.DeclineResponsesFragment.getDeclineResponseTxts(mContext);
            setMessages(arr);
        } else {
            String[] arr = CallNotifySettingsActivity.CallNotifyFragment.getCallNotifyTxts(mContext);
            setMessages(arr);
        }
    }

    /**
     * The index of the checked button chooses the source. Indices 0 to 2 return that button's
     * label, and index 3 returns the typed text.
     */
    public String getMessage() {
        String msg;
        RadioButton radioButton = (RadioButton) findViewById(mRadioGroup.getCheckedRadioButtonId());
        int count = mRadioGroup.indexOfChild(radioButton);
        if (count < EDIT_TEXT_POSITION) {
            msg = radioButton.getText().toString();
        } else {
            msg = mInput.getText().toString();
        }
        // The box is cleared on every call, even when a preset was returned. A second call after
        // choosing the text box therefore returns an empty string.
        mInput.setText("");
        return msg;
    }

    /**
     * Send and cancel share one listener, so it must tell them apart by the clicked view.
     */
    public void setClickListener(View.OnClickListener listener) {
        mSend.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * The first button is checked before the labels are set, so getMessage always finds a checked
     * item after this runs. Only msgs[0] to msgs[2] are read: extra entries are ignored, and fewer
     * than three throw ArrayIndexOutOfBoundsException.
     */
    private void setMessages(String[] msgs) {
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        ((RadioButton) mRadioGroup.getChildAt(0)).setText(msgs[0]);
        ((RadioButton) mRadioGroup.getChildAt(1)).setText(msgs[1]);
        ((RadioButton) mRadioGroup.getChildAt(2)).setText(msgs[2]);
    }
}
