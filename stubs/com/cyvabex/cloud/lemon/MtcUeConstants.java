// Stand-in for the cloud SDK's MtcUeConstants: a constants interface that the app only implements.
package com.cyvabex.cloud.lemon;

public interface MtcUeConstants {
}
