/*
 * Builds the full candidate list, or only the non-friends when noFriend is set. It gives each bean
 * its uid from the uri map and its friend status and name from the stored ServerFriend records.
 * Beans with a uid come first, then the rest in natural order. Beans that are next to each other
 * and share a display name are flagged as multiple.
 */
package com.zenrimex.cyvabex.contact;

import android.text.TextUtils;

import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.MtcUser;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FilterAllTask extends FilterTask {

    /**
     * When true, beans that are already friends are left out of the result.
     */
    private boolean mNoFriend = false;

    public FilterAllTask(ExpectantLoader loader, Map<String, String> uriUidMap, Map<String, ExpectantBean> uriBeanMap, boolean noFriend) {
        super(loader, uriUidMap, uriBeanMap);
        mNoFriend = noFriend;
    }

    @Override
    List<ExpectantBean> filter() {
        List<ExpectantBean> list = new ArrayList<>(uriBeanMap.size());
        Realm realm = RealmHelper.getInstance();
        for (Map.Entry<String, ExpectantBean> entry : uriBeanMap.entrySet()) {
            String uri = entry.getKey();
            ExpectantBean bean = entry.getValue();
            if (bean != null) {
                // A uri missing from uriUidMap gives a null uid, which puts the bean in the later
                // block when sorting.
                bean.setUid(uriUidMap.get(uri));
                // The account type is converted to its string form before matching, and records
                // whose status is "adding" do not count as friends.
                ServerFriend friend =  realm.where(ServerFriend.class)
                        .equalTo("accountInfos.accountType", MtcUser.Mtc_UserTypeT2s(bean.getAccountType()))
                        .equalTo("accountInfos.accountId", bean.getAccountId())
                        .notEqualTo("status", "adding")
                        .findFirst();
                bean.setFriend(friend != null);
                // Friend fields are set on every bean, including the ones that noFriend leaves out
                // of the list.
                bean.setFriendName(friend != null ? friend.getDisplayName() : null);
                if (mNoFriend) {
                    if (friend == null) {
                        list.add(bean);
                    }
                } else {
                    list.add(bean);
                }
            }
        }
        realm.close();

        //按首字母排序（JusTalk优先）
        Collections.sort(list, new Comparator<ExpectantBean>() {
            // Any bean with a non-null uid sorts before any bean with a null uid; inside each
            // block natural order decides. Utils.countCyvaBex depends on this order.
            @Override
            public int compare(ExpectantBean o1, ExpectantBean o2) {
                if (o1.getUid() == null && o2.getUid() != null) {
                    return 1;
                } else if (o1.getUid() != null && o2.getUid() == null) {
                    return -1;
                } else {
                    return o1.compareTo(o2);
                }
            }
        });

        // 设置重名
        int n = list.size();
        int i = 0;
        int j = 0;
        // Groups runs of equal names next to each other; TextUtils.equals treats two null names as
        // equal, so beans with null names next to each other are also marked multiple.
        while (i < n) {
            String name = list.get(i).getName();
            j = i + 1;
            while ((j < n) && (TextUtils.equals(name, list.get(j).getName()))) {
                j++;
            }
            if (j > (i + 1)) {
                // 发现重名.
                for (int k = i; k < j; k++) {
                    list.get(k).setMultiple(true);
                }
            }
            i = j;
        }

        return list;
    }
}
