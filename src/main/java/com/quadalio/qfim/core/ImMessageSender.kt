package com.quadalio.qfim.core

/**
 * 消息发送工具.
 */
object ImMessageSender : BaseSender()
