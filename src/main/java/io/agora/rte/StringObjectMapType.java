/*
 * Gives Gson the Map<String, ?> type needed to parse JSON objects.
 */
package io.agora.rte;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringObjectMapType extends TypeToken<Map<String, ? extends Object>> {
}
