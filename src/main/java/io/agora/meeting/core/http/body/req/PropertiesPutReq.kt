/*
 * Request body wrapping one map from property names to values.
 */
package io.agora.meeting.core.http.body.req

class PropertiesPutReq(val properties: Map<String, Any>)
