/*
 * Groups the wait entries listed under one button code and title.
 */
package com.norretix.waitcall.service.model

data class DIDData(
    val ButtonCode: String,
    val Title: String,
    val DIDs: MutableList<DIDsData>,
)
