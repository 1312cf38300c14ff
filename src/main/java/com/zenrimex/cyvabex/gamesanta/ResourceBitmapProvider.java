/*
 * Supplies bitmaps by name for the Santa game. A fixed table maps each name to a drawable
 * resource, and getBitmap decodes a resource the first time it is asked for and returns the cached
 * bitmap after that. Names outside the table yield null, and the game code answers null with
 * placeholder sprites.
 */
package com.zenrimex.cyvabex.gamesanta;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenrimex.cyvabex.g.BitmapProvider;
import com.cyvabex.R;

import java.util.HashMap;

public class ResourceBitmapProvider implements BitmapProvider {

    /**
     * Name-to-resource table, filled once in the constructor; mBitmapMap caches decoded bitmaps
     * under the same names.
     */
    private final HashMap<String, Integer> mResourceMap = new HashMap<>();
    private final HashMap<String, Bitmap> mBitmapMap = new HashMap<>();
    private final Context mContext;

    public ResourceBitmapProvider(Context context) {
        mContext = context;
        mResourceMap.put("santa_red", R.drawable.santa_red);
        mResourceMap.put("santa_blue", R.drawable.santa_blue);
        mResourceMap.put("column_body_red", R.drawable.column_body_red);
        mResourceMap.put("column_body_blue", R.drawable.column_body_blue);
        mResourceMap.put("column_cap_bottom_red", R.drawable.column_cap_bottom_red);
        mResourceMap.put("column_cap_bottom_blue", R.drawable.column_cap_bottom_blue);
        mResourceMap.put("column_cap_top_red", R.drawable.column_cap_top_red);
        mResourceMap.put("column_cap_top_blue", R.drawable.column_cap_top_blue);
        mResourceMap.put("propeller_1", R.drawable.propeller_1);
        mResourceMap.put("propeller_2", R.drawable.propeller_2);
        mResourceMap.put("propeller_3", R.drawable.propeller_3);
        mResourceMap.put("propeller_4", R.drawable.propeller_4);
        mResourceMap.put("propeller_5", R.drawable.propeller_5);
        mResourceMap.put("propeller_6", R.drawable.propeller_6);
        mResourceMap.put("ground_long_shot", R.drawable.ground_long_shot);
        mResourceMap.put("ground_close_shot", R.drawable.ground_close_shot);
    }

    @Override
    public Bitmap getBitmap(String name) {
        Bitmap resBitmap = null;
        int id = findIdByName(name);
        if (id > 0) {
            resBitmap = mBitmapMap.get(name);
            if (resBitmap == null) {
                resBitmap = BitmapFactory.decodeResource(mContext.getResources(), id);
                if (resBitmap != null) {
                    mBitmapMap.put(name, resBitmap);
                }
            }
        }
        return resBitmap;
    }

    /**
     * Returns 0 for names not in the table.
     */
    private int findIdByName(String name) {
        Integer id = mResourceMap.get(name);
        if (id != null) {
            return id;
        }
        return 0;
    }

}
