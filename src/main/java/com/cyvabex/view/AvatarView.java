package com.cyvabex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrimex.jccomponent.view.CircleAvatarView;

/**
 * A CircleAvatarView that takes a whole display name: AvatarHelper picks the one character and
 * the background colour for it, or the default avatar when the name gives no character.
 */
public class AvatarView extends CircleAvatarView {

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setName(String name) {
        AvatarHelper.setName(this, name);
    }
}
