/*
 * Keeps chosen objects as chips inside an EditText. Each chip is a TokenSpan covering one copy of
 * TOKEN_TEXT, and mTokens lists the spans in the order they were added. addObject inserts the
 * spanned text after the last token. Every text change runs syncTokens, which removes tokens that
 * were cut short and drops from mTokens any span no longer in the text, reporting each one.
 * removeObject, token clicks and the delete key all delete through deleteToken, so removals reach
 * the listener through syncTokens.
 */
package com.zenrimex.cyvabex.view.spantextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cyvabex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that holds chosen objects as chips (tokens) ahead of the text being typed. Each
 * token stands in the text as TOKEN_TEXT, drawn as a rounded chip with the object's label; the
 * rest of the text is the completion text. A token whose text is partly deleted is removed whole.
 * Every removal, whether by removeObject, by editing or by a click, is reported to the listener.
 */
public abstract class TokenCompleteTextView<T> extends EditText {

    public interface TokenListener<T> {
        void onTokenAdded(T token);

        void onTokenRemoved(T token);
    }

    /**
     * What a click on a token does: nothing, delete it, or select it first and delete it on the
     * second click (or on the delete key while selected).
     */
    public enum TokenClickStyle {
        None, Delete, Select
    }

    /** The text each token occupies. */
    public static final String TOKEN_TEXT = ",, ";

    /**
     * Must match the TokenSpans present in the text; syncTokens restores this after each edit.
     */
    private final List<TokenSpan> mTokens = new ArrayList<>();
    private TokenListener<T> mTokenListener;
    private TokenClickStyle mTokenClickStyle = TokenClickStyle.None;
    /**
     * Guards syncTokens against running again inside itself, since its own deletions fire
     * afterTextChanged.
     */
    private boolean mSyncing;

    private final Paint mChipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mChipColor;
    private final int mChipSelectedColor;
    private final int mChipTextColor;
    private final int mChipSelectedTextColor;
    private final float mChipPadding;
    private final float mChipMargin;

    public TokenCompleteTextView(Context context) {
        this(context, null);
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mChipColor = getResources().getColor(R.color.token_background);
        mChipSelectedColor = getResources().getColor(R.color.token_background_selected);
        mChipTextColor = getResources().getColor(R.color.token_text);
        mChipSelectedTextColor = getResources().getColor(R.color.token_text_selected);
        mChipPadding = 8 * density;
        mChipMargin = 4 * density;
        // Any edit, whether typed, pasted or made by this class, ends in syncTokens.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                syncTokens();
            }
        });
    }

    /**
     * The text drawn on the token of the given object.
     */
    protected abstract CharSequence getTokenLabel(T object);

    /**
     * Whether two objects are the same token; removeObject uses it to find the token.
     */
    protected boolean isSameObject(T a, T b) {
        // Falls back to equals, treating two nulls as the same object.
        return a == b || (a != null && a.equals(b));
    }

    public void setTokenListener(TokenListener<T> listener) {
        mTokenListener = listener;
    }

    public void setTokenClickStyle(TokenClickStyle style) {
        mTokenClickStyle = style;
    }

    /**
     * Adds a token after the existing ones, ahead of any completion text.
     */
    public void addObject(T object) {
        // The new token goes at the largest span end, right after the last token, so typed text
        // stays behind the chips.
        Editable text = getText();
        int insertAt = 0;
        for (TokenSpan span : mTokens) {
            insertAt = Math.max(insertAt, text.getSpanEnd(span));
        }
        TokenSpan span = new TokenSpan(object);
        SpannableString token = new SpannableString(TOKEN_TEXT);
        // Exclusive bounds keep text typed right before or after a chip out of its span.
        token.setSpan(span, 0, TOKEN_TEXT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span is listed before the insert, so the syncTokens run that the insert triggers
        // finds it both in the list and in the text and keeps it.
        mTokens.add(span);
        text.insert(insertAt, token);
        setSelection(text.length());
        if (mTokenListener != null) {
            mTokenListener.onTokenAdded(object);
        }
    }

    /**
     * Removes the token of the object, if there is one; the listener hears of it.
     */
    public void removeObject(T object) {
        // Iterates over a copy because each deletion runs syncTokens, which removes entries from
        // mTokens. Every matching token is removed, not just the first.
        for (TokenSpan span : new ArrayList<>(mTokens)) {
            if (isSameObject(span.mObject, object)) {
                deleteToken(span);
            }
        }
    }

    /**
     * Deletes the typed text, keeping the tokens.
     */
    public void clearCompletionText() {
        Editable text = getText();
        // Walks backwards, and at each character outside any token extends i back over the whole
        // run of untokened characters, deleting the run in one call; for a chip at 0..3 followed
        // by typed "ab" at 3..5, it deletes 3..5.
        for (int i = text.length() - 1; i >= 0; i--) {
            if (text.getSpans(i, i + 1, TokenSpan.class).length == 0) {
                int end = i + 1;
                while (i > 0 && text.getSpans(i - 1, i, TokenSpan.class).length == 0) {
                    i--;
                }
                text.delete(i, end);
            }
        }
    }

    /**
     * All removals go through this method: it edits the text, and the resulting syncTokens run
     * drops the span from mTokens and tells the listener.
     */
    private void deleteToken(TokenSpan span) {
        Editable text = getText();
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        text.removeSpan(span);
        // Removing the span first means syncTokens sees it gone. When the span had no text range,
        // nothing is deleted and no text change fires, so syncTokens is called directly to still
        // report the removal.
        if (start >= 0 && end > start) {
            text.delete(start, end);
        } else {
            syncTokens();
        }
    }

    /**
     * Drops tokens whose text was cut short and reports every token no longer in the text.
     */
    private void syncTokens() {
        if (mSyncing) {
            return;
        }
        mSyncing = true;
        Editable text = getText();
        List<TokenSpan> removed = new ArrayList<>();
        for (TokenSpan span : text.getSpans(0, text.length(), TokenSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // A span shorter than TOKEN_TEXT was partly deleted, for example a backspace that
            // leaves ",,". The remaining characters are deleted too, so the whole token goes.
            if (end - start < TOKEN_TEXT.length()) {
                text.removeSpan(span);
                text.delete(start, end);
            }
        }
        // Collects the spans still in the text after the trimming above, so that tokens trimmed
        // there count as removed.
        List<TokenSpan> current = new ArrayList<>();
        for (TokenSpan span : text.getSpans(0, text.length(), TokenSpan.class)) {
            current.add(span);
        }
        // Copies mTokens because entries are removed during the loop.
        for (TokenSpan span : new ArrayList<>(mTokens)) {
            if (!current.contains(span)) {
                mTokens.remove(span);
                removed.add(span);
            }
        }
        // The guard is cleared before the listener runs, so edits made in onTokenRemoved are
        // synced normally.
        mSyncing = false;
        if (mTokenListener != null) {
            for (TokenSpan span : removed) {
                mTokenListener.onTokenRemoved(span.mObject);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_UP over a token is taken; every other touch, and every touch when the
        // style is None, goes to the EditText.
        if (mTokenClickStyle != TokenClickStyle.None && event.getActionMasked() == MotionEvent.ACTION_UP) {
            TokenSpan span = findTokenAt(event.getX(), event.getY());
            if (span != null) {
                // Focus lets the delete key reach onKeyDown after a chip is selected.
                requestFocus();
                onTokenClicked(span);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void onTokenClicked(TokenSpan span) {
        // A selected token is deleted on its next click. In Delete style, any click deletes the
        // token.
        if (mTokenClickStyle == TokenClickStyle.Delete || span.mSelected) {
            deleteToken(span);
        } else if (mTokenClickStyle == TokenClickStyle.Select) {
            // Clears other selections first, so at most one token is selected at a time.
            for (TokenSpan other : mTokens) {
                other.mSelected = false;
            }
            span.mSelected = true;
            invalidate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // The delete key removes only the first selected token and consumes the key. With none
            // selected, the key falls through to normal backspace.
            for (TokenSpan span : new ArrayList<>(mTokens)) {
                if (span.mSelected) {
                    deleteToken(span);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private TokenSpan findTokenAt(float x, float y) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        // Converts the view-relative touch point into layout coordinates, allowing for padding,
        // drawables and scrolling.
        float localX = x - getTotalPaddingLeft() + getScrollX();
        float localY = y - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical((int) localY);
        Editable text = getText();
        for (TokenSpan span : mTokens) {
            int start = text.getSpanStart(span);
            if (start < 0 || layout.getLineForOffset(start) != line) {
                continue;
            }
            float left = layout.getPrimaryHorizontal(start);
            // Hit-tests against the width last computed in getSize, which includes the trailing
            // margin.
            if (localX >= left && localX < left + span.mWidth) {
                return span;
            }
        }
        return null;
    }

    private class TokenSpan extends ReplacementSpan {
        private final T mObject;
        private boolean mSelected;
        private int mWidth;

        TokenSpan(T object) {
            mObject = object;
        }

        private String label() {
            CharSequence label = getTokenLabel(mObject);
            // A null label is drawn as empty text.
            return label != null ? label.toString() : "";
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                // Filling fm with the paint's metrics gives the chip's line the normal text
                // height.
                paint.getFontMetricsInt(fm);
            }
            // Chip width is label width + padding on both sides + margin. For example, a 40px
            // label at density 2 gives 40 + 32 + 8 = 80px.
            mWidth = (int) Math.ceil(paint.measureText(label()) + 2 * mChipPadding + mChipMargin);
            return mWidth;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            String label = label();
            // The drawn chip leaves out the margin that getSize reserved, which leaves a gap after
            // each chip.
            float width = paint.measureText(label) + 2 * mChipPadding;
            mChipPaint.setColor(mSelected ? mChipSelectedColor : mChipColor);
            // Insets the chip by half the margin at top and bottom, and a radius of half its
            // height gives it fully rounded ends.
            RectF rect = new RectF(x, top + mChipMargin / 2, x + width, bottom - mChipMargin / 2);
            float radius = rect.height() / 2;
            canvas.drawRoundRect(rect, radius, radius, mChipPaint);
            // The paint is shared with the surrounding text, so its colour is restored after
            // drawing the label.
            int oldColor = paint.getColor();
            paint.setColor(mSelected ? mChipSelectedTextColor : mChipTextColor);
            canvas.drawText(label, x + mChipPadding, y, paint);
            paint.setColor(oldColor);
        }
    }
}
