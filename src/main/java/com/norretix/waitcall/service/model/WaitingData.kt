package com.norretix.waitcall.service.model

import java.util.Date

data class WaitingData(
    val HDate: String, // 주문 일자
    val HNO: String, // 주문 번호
    val ReceiptKey: String, // 키오스크에서 대기카드 출력한 영수증번호
    val waitNo: String, // 대기 번호
    val phoneNumber: String, // 전화번호
    val adults: Int, // 성인 인원
    val children: Int, // 어린이 인원
    val callCount: Int, // 호출 횟수
    val waitDateTime: Date, // 대기 접수 시각
)
