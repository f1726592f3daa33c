/*
 * Holds shared IM settings: the page size, the key names used to store the token and its expiry,
 * and image and voice directories under the app's external files area, each ending in a path
 * separator.
 */
package com.quadalio.qfim.config

import com.quadalio.qfim.utils.ImApplicationUtils

import java.io.File

object ImConfig {

    const val PAGE_SIZE = 20

    val IMAGE_COMPRESS_DIR :String = "${ImApplicationUtils.getApp().getExternalFilesDir("im_image")?.path}${File.separator}"

    val VOICE_SAVE_DIR :String = "${ImApplicationUtils.getApp().getExternalFilesDir("im_voice")?.path}${File.separator}"

    const val IM_TOKEN = "im_token"
    const val IM_TOKEN_EXPIRED_AT = "im_token_expired_at"
}
