package com.quadalio.qfim.qiniu.uploadtoken

/**
 * 上传用途, value 为 tool/upload-token 的 position 参数.
 */
enum class Position(val value: String) {
    IM("im"),
}
