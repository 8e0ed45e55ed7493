/*
 * Result code and message returned by the POS call, cancel and check-in requests.
 */
package com.norretix.waitcall.service.model

data class ResponseBase(
    val RET_CODE: Int,
    val RET_MSG: String,
)
