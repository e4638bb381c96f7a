/*
 * Unchecked argument exception whose message is a fixed prefix ending in "::" followed by the
 * index, e.g. "::3" for 3.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager;

public final class RecallConfigException extends IllegalArgumentException {
    public RecallConfigException(int i) {
        super("未配置完全错误下标::" + i);
    }
}
