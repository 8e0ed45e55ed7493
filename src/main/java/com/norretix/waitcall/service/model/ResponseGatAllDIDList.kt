/*
 * Result of the DID list request; DATA is nullable and defaults to null, so readers must handle a
 * missing list.
 */
package com.norretix.waitcall.service.model

data class ResponseGatAllDIDList(
    val RET_CODE: Int,
    val RET_MSG: String,
    val DATA: MutableList<DIDData>? = null,
)
