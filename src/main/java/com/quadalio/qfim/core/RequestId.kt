package com.quadalio.qfim.core

import java.util.concurrent.atomic.AtomicLong

/**
 * 生成请求id, 用于把服务器的应答对应到请求.
 */
object RequestId {
    private val sequence = AtomicLong()

    /**
     * Unique within the process: creation time in ms and a running number, e.g. "1700000000000-7".
     */
    fun create(): String {
        return "${System.currentTimeMillis()}-${sequence.incrementAndGet()}"
    }
}
