/*
 * Wraps a single mutable string.
 */
package de.torrotia.model;

public class ValueHolder {

    private String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    /**
     * Leaves value null until setValue is called.
     */
    public ValueHolder() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
