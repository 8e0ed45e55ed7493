package com.norretix.waitcall

/**
 * Port and call type are strings, not numbers, so callers pass them as text.
 */
object Constants {
    const val PREF_POS_IP = "posIP"
    const val PREF_COMPANY_ID = "companyID"
    const val PREF_STORE_CODE = "storeCode"

    // POS API 통신용 서버 기본포트
    const val POS_SERVER_PORT = "15959"

    // DID 목록 호출 구분(대기목록)
    const val CALL_TYPE_WAITING = "3"
}
