/*
 * Builds the list of candidates that are not yet friends. It goes through the uri-to-uid entries,
 * looks up each bean and leaves out any that has a matching ServerFriend record whose status is
 * not "adding". The rest get their uid, are sorted with uid holders first, and are flagged as
 * multiple when neighbouring beans share a contact id.
 */
package com.zenrimex.cyvabex.contact;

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

public class FilterNotFriendTask extends FilterTask {

    FilterNotFriendTask(ExpectantLoader loader, Map<String, String> uriUidMap, Map<String, ExpectantBean> uriBeanMap) {
        super(loader, uriUidMap, uriBeanMap);
    }

    @Override
    List<ExpectantBean> filter() {
        Realm realm = RealmHelper.getInstance();
        // Only uris present in uriUidMap are considered; beans that appear only in uriBeanMap are
        // ignored.
        List<ExpectantBean> list = new ArrayList<>(uriUidMap.size());
        for (Map.Entry<String, String> entry : uriUidMap.entrySet()) {
            ExpectantBean bean = uriBeanMap.get(entry.getKey());
            if (bean != null) {
                ServerFriend friend =  realm.where(ServerFriend.class)
                        .equalTo("accountInfos.accountType", MtcUser.Mtc_UserTypeT2s(bean.getAccountType()))
                        .equalTo("accountInfos.accountId", bean.getAccountId())
                        .notEqualTo("status", "adding")
                        .findFirst();

                if (friend == null) {
                    // The uid is set only on beans that are kept, and it can still be null if the
                    // map holds a null value.
                    bean.setUid(entry.getValue());
                    list.add(bean);
                }
            }
        }
        realm.close();

        //按首字母排序（JusTalk优先）
        Collections.sort(list, new Comparator<ExpectantBean>() {
            @Override
            public int compare(ExpectantBean o1, ExpectantBean o2) {
                // Beans with a uid come before beans without one; ties fall back to natural order.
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
        while (i < n) {
            long id = list.get(i).getContactId();
            // The loop has an empty body and only moves j to the end of the run of equal contact
            // ids.
            for (j = i + 1; (j < n) && (list.get(j).getContactId() == id); j++) {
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
