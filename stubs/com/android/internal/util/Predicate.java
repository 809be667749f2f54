package com.android.internal.util;

/**
 * Stands in for the Android platform's internal Predicate, which ACRA 4.9.2 (IOUtils, LogCatCollector)
 * was compiled against and which newer Android releases, SDK 35 among them, no longer ship.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
