/*
 * Builds the candidate list for the free-member view: every bean that has a phone number is kept
 * and marked by whether a BuddyInfo with that phone exists. It then sorts the beans and flags the
 * ones that share a contact id. It runs in the background through FilterTask, which hands the
 * result to the loader.
 */
package com.zenrimex.cyvabex.contact;

import com.zenrimex.model.BuddyInfo;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.utils.StringUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FilterAllFreeMemberTask extends FilterTask {

    FilterAllFreeMemberTask(ExpectantLoader loader, Map<String, ExpectantBean> uriBeanMap) {
        // No uri-to-uid map is needed, so the base class gets null for it.
        super(loader, null, uriBeanMap);
    }

    @Override
    List<ExpectantBean> filter() {
        List<ExpectantBean> list = new ArrayList<>(uriBeanMap.size());
        Realm realm = RealmHelper.getInstance();
        for (Map.Entry<String, ExpectantBean> entry : uriBeanMap.entrySet()) {
            ExpectantBean bean = entry.getValue();
            if (bean != null) {
                String phone = bean.getAccountId();

                // Only the "+86" prefix is removed before the lookup, so "+8612345" is matched as
                // "12345"; other country prefixes stay as they are.
                if (!StringUtils.isEmpty(phone) && phone.startsWith("+86")) {
                    phone = phone.substring(3);
                }

                // Beans whose phone is empty are left out of the result.
                if (!StringUtils.isEmpty(phone)) {
                    BuddyInfo buddyInfo =  realm.where(BuddyInfo.class)
                            .equalTo("phone", phone)
                            .findFirst();
                    bean.setFreeMember(buddyInfo != null);
                    list.add(bean);
                }
            }
        }
        realm.close();
        // Uses the natural ordering of ExpectantBean, which the duplicate pass depends on to put
        // equal contact ids next to each other.
        Collections.sort(list);

        // 设置重名
        int n = list.size();
        int i = 0;
        int j = 0;
        // Walks runs of equal contact ids next to each other; with ids [3, 3, 8] the run from 0 to
        // 2 marks the first two beans as multiple. Beans are only ever set to multiple here, never
        // cleared.
        while (i < n) {
            long id = list.get(i).getContactId();
            j = i + 1;
            while ((j < n) && (list.get(j).getContactId() == id)) {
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
