/*
 * Carries image, video and zip token strings with a rename value and host.
 */
package com.quadalio.qfim.qiniu.uploadtoken

data class QiNiuToken(
    val img: String,
    val video: String,
    val zip: String,
    val rename: Int,
    val host: String,
)
