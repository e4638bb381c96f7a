/*
 * Captures the generic type List<Object> in a TypeToken subclass so Gson can read it at runtime.
 */
package com.lorvavel.vitiaz.weather.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GsonUtil$parseArray$type$1 extends TypeToken<List<Object>> {

}
