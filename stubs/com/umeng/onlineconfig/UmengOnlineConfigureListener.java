// Stand-in for the Umeng online config SDK (com.umeng.onlineconfig.UmengOnlineConfigureListener):
// told when new online parameters arrive.
package com.umeng.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
