/*
 * Merges the results of the child loaders in mLoaders into one sorted list; here that array holds
 * only the not-friend contacts loader. The constructor starts that loader whenever the all-mode
 * contacts loader finishes, and puts one shared listener on every child. Once every child reports
 * loaded, their beans are joined and given to a SortThread, which publishes them in natural order.
 * After a flagged source change, a CalculateNewThread also diffs the old and new lists by account
 * id and reports the added and removed beans.
 */
package com.zenrimex.cyvabex.contact;

import com.zenrimex.model.ExpectantBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExpectantAllLoader extends ExpectantLoader {

    /**
     * Every loop in this class walks this array, so a loader added here also takes part in
     * loading, clearing and source-change tracking.
     */
    private ExpectantLoader[] mLoaders = { ExpectantContactsLoader.getNotFriendModeInstance() };

    private static volatile ExpectantAllLoader sInstance;

    /**
     * Double-checked lazy singleton; the volatile field lets threads that skip the lock see the
     * fully built instance.
     */
    public static ExpectantAllLoader getInstance() {
        if (sInstance == null) {
            synchronized (ExpectantAllLoader.class) {
                if (sInstance == null) {
                    sInstance = new ExpectantAllLoader();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getId() {
        return "ExpectantAllLoader";
    }

    private ExpectantAllLoader() {
        // Contacts All load 结束后加载 Contacts NotFriend
        ExpectantContactsLoader.getAllModeInstance().addListener(new ExpectantLoader.ExpectantLoaderListener() {
            @Override
            public void onLoaded(boolean add) {
                ExpectantContactsLoader.getNotFriendModeInstance().load();
            }

            @Override
            public void onNewLoaded() {

            }
        });

        // 当所有 loader 都加载结束后，合并排序
        ExpectantLoaderListener loaderListener = new ExpectantLoaderListener() {
            @Override
            public void onLoaded(boolean add) {
                // The merge waits until every child reports loaded, so with several children the
                // list is built once, on the last child's callback.
                boolean loaded = true;
                for (ExpectantLoader loader : mLoaders) {
                    if (!loader.isLoaded()) {
                        loaded = false;
                        break;
                    }
                }
                if (loaded) {
                    List<ExpectantBean> list = new ArrayList<>();
                    for (ExpectantLoader loader : mLoaders) {
                        list.addAll(loader.getLoadedBeans());
                    }
                    new SortThread(list).start();
                }
            }

            @Override
            public void onNewLoaded() {

            }
        };
        for (ExpectantLoader loader : mLoaders) {
            loader.addListener(loaderListener);
        }
    }

    @Override
    public void load() {
        log("load");
        // A call made while a load is running (flag false) is ignored; the flag is cleared before
        // the children start, so further calls do nothing until a result arrives.
        if (isLoaded()) {
            setLoaded(false);
            for (ExpectantLoader loader : mLoaders) {
                loader.load();
            }
        }
    }

    @Override
    public void clear() {
        for (ExpectantLoader loader : mLoaders) {
            loader.clear();
        }
    }

    @Override
    public boolean isSourceChanged() {
        // One changed child is enough to report a change, and that triggers the diff in
        // SortThread.
        boolean source = false;
        for (ExpectantLoader loader : mLoaders) {
            if (loader.isSourceChanged()) {
                source = true;
                break;
            }
        }
        return source;
    }

    @Override
    public void setSourceChanged(boolean sourceChanged) {
        for (ExpectantLoader loader : mLoaders) {
            loader.setSourceChanged(sourceChanged);
        }
    }

    @Override
    protected void log(String msg) {
        super.log("AllLoader: " + msg);
    }

    private class SortThread extends Thread {

        private final List<ExpectantBean> mList;

        SortThread(List<ExpectantBean> list) {
            mList = list;
        }

        @Override
        public void run() {
            // The diff runs only on a reload flagged as a source change and only when an earlier
            // result exists. Both lists are copied because the diff re-sorts them by account id on
            // another thread while this thread sorts mList.
            if (isSourceChanged() && mLoadedBeans != null) {
                List<ExpectantBean> oldLoadedBeans = new ArrayList<>(mLoadedBeans.size());
                for (ExpectantBean bean : mLoadedBeans) {
                    oldLoadedBeans.add(bean);
                }
                List<ExpectantBean> newLoadedBeans = new ArrayList<>(mList.size());
                for (ExpectantBean bean : mList) {
                    newLoadedBeans.add(bean);
                }
                new CalculateNewThread(oldLoadedBeans, newLoadedBeans).start();
            }
            Collections.sort(mList);
            notifyLoaded(mList, true);
        }
    }

    private class CalculateNewThread extends Thread {

        private final List<ExpectantBean> oldList;
        private final List<ExpectantBean> newList;

        CalculateNewThread(List<ExpectantBean> oldList, List<ExpectantBean> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public void run() {
            calculateNewList(oldList, newList);
            notifyNewLoaded(newListResult, deleteListResult, true);
        }

        private List<ExpectantBean> newListResult;
        private List<ExpectantBean> deleteListResult;

        /**
         * Both lists are sorted by account id and walked like a merge. A smaller old id is
         * deleted, a smaller new id is added, and equal ids advance both. Example: old [1,3,5] and
         * new [3,4,5] give added [4] and deleted [1].
         */
        private void calculateNewList(List<ExpectantBean> oldList, List<ExpectantBean> newList) {
            DiffComparator comparator = new DiffComparator();
            Collections.sort(oldList, comparator);
            Collections.sort(newList, comparator);
            newListResult = new ArrayList<>();
            deleteListResult = new ArrayList<>();
            int i = 0;
            int j = 0;
            int nOld = oldList.size();
            int nNew = newList.size();
            int compare;
            while (i < nOld && j < nNew) {
                compare = comparator.compare(oldList.get(i), newList.get(j));
                if (compare > 0) {
                    newListResult.add(newList.get(j));
                    j++;
                } else if (compare < 0) {
                    deleteListResult.add(oldList.get(i));
                    i++;
                } else {
                    i++;
                    j++;
                }
            }
            // Once one list runs out, whatever remains in the other is entirely added or entirely
            // deleted.
            while (j < nNew) {
                newListResult.add(newList.get(j));
                j++;
            }
            while (i < nOld) {
                deleteListResult.add(oldList.get(i));
                i++;
            }
            log("CalculateNewThread calculateNewList size: " + newListResult.size() +
                    ", deleted size: " + deleteListResult.size());
        }

    }

    /**
     * Beans with the same account id compare equal whatever their name or uri, so duplicates pair
     * off one to one.
     */
    private static class DiffComparator implements Comparator<ExpectantBean> {

        @Override
        public int compare(ExpectantBean o1, ExpectantBean o2) {
            return o1.getAccountId().compareTo(o2.getAccountId());
        }
    }

}
