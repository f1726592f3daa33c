/*
 * Records one cached token with its space type, mineType, position, deadline, rename value and
 * host.
 */
package com.quadalio.qfim.qiniu.uploadtoken

data class TokenCache(
    val type: SpaceType,
    val mineType: TokenMineType,
    val position: Position,
    val deadline: Long,
    val token: String,
    val rename: Int,
    val host: String,
)
