package com.zenrimex.cyvabex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Chronometer;
import android.widget.TextView;

import com.zenrimex.cyvabex.model.CallCell;
import com.cyvabex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice conference list: one row per CallCell with name, state (a chronometer while talking)
 * and error text. The row's views are handed to the cell, which keeps them up to date itself; a
 * click on a row opens the cell's own menu.
 */
public class CallConferenceAdapter extends BaseAdapter {
    private final Context mContext;
    private List<CallCell> mCells = new ArrayList<>();

    public CallConferenceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Takes the list as given (callers pass a copy) and redraws.
     */
    public void setData(List<CallCell> cells) {
        mCells = cells != null ? cells : new ArrayList<CallCell>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCells.size();
    }

    @Override
    public CallCell getItem(int position) {
        return mCells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.call_conference_item, parent, false);
        }
        final CallCell cell = mCells.get(position);
        // A recycled row may still be the outlet of another cell; that cell lets go of it first.
        for (CallCell other : mCells) {
            if (other != cell && other.mTxtName != null && other.mTxtName == view.findViewById(R.id.call_conference_name)) {
                other.mTxtName = null;
                other.mChrState = null;
                other.mTxtError = null;
            }
        }
        cell.mTxtName = (TextView) view.findViewById(R.id.call_conference_name);
        cell.mChrState = (Chronometer) view.findViewById(R.id.call_conference_state);
        cell.mTxtError = (TextView) view.findViewById(R.id.call_conference_error);
        cell.refresh();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cell.onClick();
            }
        });
        return view;
    }
}
