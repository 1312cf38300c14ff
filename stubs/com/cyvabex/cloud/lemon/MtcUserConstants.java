// Stand-in for the cloud SDK's MtcUserConstants: a constants interface that the app only implements.
package com.cyvabex.cloud.lemon;

public interface MtcUserConstants {
}
