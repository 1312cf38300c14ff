/*
 * Keeps a process-wide list of weakly held MemorySensitive objects and gathers their memory
 * summaries into a map keyed by id. Objects register through registerMemorySensitive.
 * getMemorySummaryMap walks the list and skips any object that has been garbage-collected, so
 * registering an object does not keep it alive.
 */
package com.zenrimex.cyvabex.memory;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class MemoryHelper {

    /**
     * Created lazily on the first registration. Entries whose objects have been collected are
     * never removed here, only skipped when read.
     */
    private static LinkedList<WeakReference<MemorySensitive>> sMemorySensitives;
    
    public static void registerMemorySensitive(MemorySensitive memorySensitive) {
        if (sMemorySensitives == null) {
            sMemorySensitives = new LinkedList<>();
        }
        sMemorySensitives.add(new WeakReference<>(memorySensitive));
    }

    /**
     * 
     * @param summaryMap 如果参数为null，方法会新建一个Map，并填充内容后返回
     * @return 参数非null时，返回参数Map，否则返回新建的Map
     */
    public static Map<String, String> getMemorySummaryMap(Map<String, String> summaryMap) {
        if (summaryMap == null) {
            summaryMap = new LinkedHashMap<>();
        }
        if (sMemorySensitives != null) {
            for (WeakReference<MemorySensitive> reference : sMemorySensitives) {
                MemorySensitive memorySensitive = reference.get();
                if (memorySensitive != null) {
                    // Entries that share an id overwrite earlier ones, so the later-registered
                    // object's summary wins. LinkedHashMap keeps the position where that id was
                    // first inserted.
                    summaryMap.put(memorySensitive.getId(), memorySensitive.getMemorySummary());
                }
            }
        }
        return summaryMap;
    }
}
