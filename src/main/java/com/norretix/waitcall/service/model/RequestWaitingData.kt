package com.norretix.waitcall.service.model

/**
 * The same body shape is sent for the call, cancel and check-in requests.
 */
data class RequestWaitingData(
    val CallType: String, // 구분
    val HDate: String, // 주문 일자
    val HNO: String, // 주문 번호
    val ReceiptKey: String, // 키오스크에서 대기카드 출력한 영수증번호
)
