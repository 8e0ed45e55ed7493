/*
 * One listed wait entry with its codes, registration date, Call_Cnt and DIDWaiting.
 */
package com.norretix.waitcall.service.model

import java.util.Date

data class DIDsData(
    val ButtonCode: String,
    val WaitCode: String,
    val RegDate: Date,
    val Call_Cnt: Int,
    val DIDWaiting: WaitingData,
)
