package com.glossomads;

/** Stand-in for the Sugar (Glossom Ads) SDK's string helpers. */
public class SugarUtil {

    public static boolean isEmptyValue(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmptyValue(String value) {
        return !isEmptyValue(value);
    }
}
