package com.norretix.waitcall.service

import com.norretix.waitcall.service.model.RequestWaitingData
import com.norretix.waitcall.service.model.ResponseBase
import com.norretix.waitcall.service.model.ResponseGatAllDIDList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * POS 서버의 API 통신 인터페이스
 */
interface PosApiService {
    // DID 전체 목록 조회
    @GET("/api/DID/GetAllDIDList")
    suspend fun getAllDIDList(
        @Query("CallType") CallType: String,
    ): Response<ResponseGatAllDIDList>

    // 대기 호출
    @POST("/api/DID/PostCall")
    suspend fun postCall(@Body data: RequestWaitingData): Response<ResponseBase>

    // 대기 취소
    @POST("/api/DID/PostCancel")
    suspend fun postCancel(@Body data: RequestWaitingData): Response<ResponseBase>

    // 대기 입장
    @POST("/api/DID/PostCheckIn")
    suspend fun postCheckIn(@Body data: RequestWaitingData): Response<ResponseBase>
}
