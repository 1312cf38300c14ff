package com.zenrimex.cyvabex.view.spantextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrimex.cyvabex.model.UserBean;

/**
 * The chosen-users field: one token per user, labelled with the display name. Users are the same
 * token when their uids match.
 */
public class SpanTextView extends TokenCompleteTextView<UserBean> {

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence getTokenLabel(UserBean user) {
        String name = user.getDisplayName();
        return TextUtils.isEmpty(name) ? user.getUri() : name;
    }

    @Override
    protected boolean isSameObject(UserBean a, UserBean b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        String uidA = a.getUid();
        return uidA != null && uidA.equals(b.getUid());
    }
}
