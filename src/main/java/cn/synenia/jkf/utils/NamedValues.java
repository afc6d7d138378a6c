/*
 * Plain mutable holder pairing a key and a label with an array of string values.
 */
package cn.synenia.jkf.utils;

public final class NamedValues {
    public String key;
    public String label;
    public String[] values;
}
