/*
 * Serves as the base holder for each kind of file row. It stores the context, the two selection
 * listeners and the maximum selectable count for subclasses. Each subclass fills its row through
 * bindHolder.
 */
package com.lorvitro.filepicker.filepicker.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvitro.filepicker.filepicker.adapter.OnSelectClickListener;
import com.lorvitro.filepicker.filepicker.adapter.OnSelectStateListener;
import com.lorvitro.filepicker.filepicker.filter.entity.BaseFile;

/**
 * 各种类型的文件的ViewHolder需要继承的类
 */
public abstract class TypeAbstractViewHolder extends RecyclerView.ViewHolder{

    protected Context mContext;
    protected OnSelectStateListener<BaseFile> mSelectStateChangeListener;
    protected OnSelectClickListener<BaseFile> mSelectClickListener;
    /**
     * Stored for subclasses to use; the base class never checks selections against it.
     */
    protected int mMaxNumber;

    public TypeAbstractViewHolder(View itemView, Context context,
                                  OnSelectStateListener<BaseFile> selectStateChangeListener,
                                  OnSelectClickListener<BaseFile> mSelectClickListener,
                                  int maxNumber) {
        super(itemView);
        this.mContext = context;
        this.mSelectStateChangeListener = selectStateChangeListener;
        this.mSelectClickListener = mSelectClickListener;
        this.mMaxNumber =maxNumber;
    }

    /**
     * Called with the adapter position and the file to show; subclasses fill their views and wire
     * the listeners here.
     */
    public abstract void bindHolder(int position, BaseFile file);

}
