/*
 * Carries one name string, set once in the constructor and read from the public field.
 */
package com.zenrimex.cyvabex.realm;

public class DataChangeEvent {
    public final String name;

    public DataChangeEvent(String name) {
        this.name = name;
    }
}
