package com.quadalio.qfim.qiniu.uploadtoken

/**
 * 上传文件类别, value 为 tool/upload-token 的 mine_type 参数.
 */
enum class TokenMineType(val value: String) {
    IMG("img"),
    VIDEO("video"),
    ZIP("zip"),
}
