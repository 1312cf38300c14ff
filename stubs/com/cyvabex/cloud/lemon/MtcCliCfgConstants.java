// Stand-in for the cloud SDK's MtcCliCfgConstants: a constants interface that the app only implements.
package com.cyvabex.cloud.lemon;

public interface MtcCliCfgConstants {
}
