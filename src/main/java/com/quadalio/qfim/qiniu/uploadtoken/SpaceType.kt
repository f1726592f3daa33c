package com.quadalio.qfim.qiniu.uploadtoken

/**
 * 七牛空间类型, value 为 tool/upload-token 的 type 参数.
 */
enum class SpaceType(val value: Int) {
    PUBLIC(1),
    PRIVATE(2),
}
