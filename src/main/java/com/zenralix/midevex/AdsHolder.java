/*
 * Holds one ad that may expire; get hands it out, release discards it.
 */
package com.zenralix.midevex;

public interface AdsHolder<T extends MideVex> {
    boolean isEmpty();

    void release();

    T get();
}
