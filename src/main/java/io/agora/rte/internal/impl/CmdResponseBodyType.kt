/*
 * Gson TypeToken capturing the generic CmdResponseBody<Any?> type for deserialization.
 */
package io.agora.rte.internal.impl

import com.google.gson.reflect.TypeToken

import io.agora.rte.internal.sync.cmd.CmdResponseBody

class CmdResponseBodyType : TypeToken<CmdResponseBody<Any?>>()
