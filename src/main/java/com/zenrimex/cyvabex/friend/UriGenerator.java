/*
 * Maps an arbitrary item to the user URI that UidManager looks up.
 */
package com.zenrimex.cyvabex.friend;

public interface UriGenerator<T> {
    String getUri(T t);
}
