/*
 * Describes a token request, with callbacks taking the resulting QiNiuToken on success or a
 * failure message.
 */
package com.quadalio.qfim.qiniu.uploadtoken

data class TokenRequest(
    val spaceType: SpaceType,
    val position: Position,
    val mineType: Array<TokenMineType>,
    val onSuccess: (QiNiuToken) -> Unit,
    val onFailure: (String) -> Unit,
)
