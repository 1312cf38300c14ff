/*
 * Contract for objects that report a memory summary under an id.
 */
package com.zenrimex.cyvabex.memory;

public interface MemorySensitive {
    String getId();
    String getMemorySummary();
}
