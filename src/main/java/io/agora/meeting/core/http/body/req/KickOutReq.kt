/*
 * Request body carrying a single user id that is fixed at construction.
 */
package io.agora.meeting.core.http.body.req

class KickOutReq(val userId: String)
