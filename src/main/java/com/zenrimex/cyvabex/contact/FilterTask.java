/*
 * Runs a filter() pass on the AsyncTask background thread and gives the result to the loader
 * through notifyLoaded(list, true) on the UI thread. The loader is held weakly, so a pending task
 * does not keep it alive.
 */
package com.zenrimex.cyvabex.contact;

import android.os.AsyncTask;

import com.zenrimex.model.ExpectantBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

abstract class FilterTask extends AsyncTask<Void, Void, List<ExpectantBean>> {

    /**
     * Set to null by cancelAndClear, after which a finished result is thrown away.
     */
    private WeakReference<ExpectantLoader> weakLoader;

    protected Map<String, String> uriUidMap;
    protected Map<String, ExpectantBean> uriBeanMap;

    FilterTask(ExpectantLoader loader, Map<String, String> uriUidMap, Map<String, ExpectantBean> uriBeanMap) {
        weakLoader = new WeakReference<>(loader);
        this.uriUidMap = uriUidMap;
        this.uriBeanMap = uriBeanMap;
    }

    abstract List<ExpectantBean> filter();

    void cancelAndClear() {
        // cancel(true) may interrupt filter() while it runs; clearing the reference also stops
        // delivery if the task has already finished.
        cancel(true);
        weakLoader = null;
    }

    @Override
    protected List<ExpectantBean> doInBackground(Void... params) {
        return filter();
    }

    @Override
    protected void onPostExecute(List<ExpectantBean> list) {
        if (weakLoader != null) {
            ExpectantLoader loader = weakLoader.get();
            if (loader != null) {
                // notifyLoaded posts again to the loader's main handler, so listeners run on a
                // later main-looper turn.
                loader.notifyLoaded(list, true);
            }
        }
    }
}
