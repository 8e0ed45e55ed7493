/*
 * Declares the HTTP endpoints the app calls through Retrofit. Each method returns an RxJava
 * Observable that sends its request when subscribed. Paths are relative to the base URL of the
 * Retrofit instance that builds the proxy. That instance's converter turns each reply into the
 * named protocol class.
 */
package com.norretix.waitcall.service;

import com.norretix.waitcall.protocol.CheckAppVersionResponse;
import com.norretix.waitcall.protocol.DIDListResponse;
import com.norretix.waitcall.protocol.DefaultResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RestClient {
  /**
   * Takes no arguments because the package identifier is fixed in the path itself.
   */
  @GET("api/Common/GooglePlay/com.norretix.waitcall")
  Observable<CheckAppVersionResponse> RxCheckAppVersion();

  /**
   * Store identity goes out as the CallType, CompanyID and StoreCode query parameters. A null
   * argument drops that parameter from the URL instead of sending an empty value.
   */
  @GET("api/DID/GetAllDIDList")
  Observable<DIDListResponse> RxGetAllDIDList(@Query("CallType") String CallType,
                                      @Query("CompanyID")String CompanyID,
                                      @Query("StoreCode")String StoreCode);

  /**
   * CallCnt is a Boolean, so it is sent as the text true or false, or left out when null.
   */
  @GET("api/DID/GetDeleteDIDNum")
  Observable<DefaultResponse> RxGetDeleteDIDNum(@Query("CallCnt") Boolean CallCnt,
                            @Query("CallType") String CallType,
                            @Query("CompanyID") String CompanyID,
                            @Query("StoreCode")String StoreCode,
                            @Query("Type")String Type,
                            @Query("WaitCode")String WaitCode);

  @GET("api/DID/GetUpdateOrder")
  Observable<DefaultResponse> RxGetUpdateOrder(@Query("CallType") String CallType,
                               @Query("CompanyID")String CompanyID,
                               @Query("StoreCode")String StoreCode,
                               @Query("WaitCode")String WaitCode,
                               @Query("UpdateType") String UpdateType);

  @GET("api/DID/GetUpdateKitchenPrint")
  Observable<DefaultResponse> RxGetUpdateKitchenPrint(@Query("CallType") String CallType,
                     @Query("CompanyID") String CompanyID,
                     @Query("StoreCode") String StoreCode,
                     @Query("WaitCode") String WaitCode);


  /**
   * SaleKey travels as a request header, not in the query string, and SNO is sent as the decimal
   * text of the Integer.
   */
  @GET("api/DID/GetUpdateCallCnt")
  Observable<DefaultResponse> RxGetUpdateCallCnt(@Header("SaleKey")String SaleKey,
                                                @Query("CallType")String CallType,
                                                @Query("CompanyID")String CompanyID,
                                                @Query("StoreCode")String StoreCode,
                                                @Query("WaitCode")String WaitCode,
                                                @Query("SNO")Integer SNO,
                                                @Query("IsAlimTalk")String IsAlimTalk);


  /**
   * Although named Get, this is a POST. Store identity goes in three headers and params becomes
   * the request body. The reply is read as a list of loosely typed maps, not as a protocol class.
   */
  @POST("api/Download/PostSyncPOS")
  Observable<List<Map<String, Object>>> RxGetPosObservable(@Header("CompanyID") String CompanyID,
                                                   @Header("StoreCode") String StoreCode,
                                                   @Header("POSID") String POSID,
                                                   @Body Map<String, Object> params);
}
