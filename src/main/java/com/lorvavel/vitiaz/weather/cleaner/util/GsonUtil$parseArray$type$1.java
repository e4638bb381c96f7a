/*
 * Gson TypeToken subclass that keeps the generic type List<Object> at runtime for parsing arrays.
 */
package com.lorvavel.vitiaz.weather.cleaner.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GsonUtil$parseArray$type$1 extends TypeToken<List<Object>> {
}
