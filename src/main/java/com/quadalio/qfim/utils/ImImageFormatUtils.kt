/*
 * Reads only image headers with BitmapFactory bounds decoding, from a resource, file path or
 * content Uri, to detect GIFs or report the MIME type without allocating pixels.
 */
package com.quadalio.qfim.utils

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import java.io.FileNotFoundException

object ImImageFormatUtils {

    fun isGif(resources: Resources?, id: Int): Boolean {
        val options = BitmapFactory.Options().apply {
            // Bounds-only decoding returns no bitmap but still fills outMimeType.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(resources, id, options)
        val type = options.outMimeType
        // outMimeType stays null when the data can't be decoded, so that case reports false.
        if (!TextUtils.isEmpty(type)) {
            if (type.contains("gif")) {
                return true
            }
        }
        return false
    }

    fun isGif(path: String): Boolean {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        val type = options.outMimeType
        if (!TextUtils.isEmpty(type)) {
            if (type.contains("gif")) {
                return true
            }
        }
        return false
    }

    fun getMimeType(path: String): String {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        // Declared non-null, so an undecodable file makes this assignment throw instead of
        // returning null.
        val outMimeType: String = options.outMimeType
        return outMimeType
    }

    @Throws(FileNotFoundException::class)
    fun getMimeType(uri: Uri): String {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // use closes the stream after decoding; openInputStream throws FileNotFoundException when
        // the Uri can't be opened.
        ImApplicationUtils.getApp().contentResolver.openInputStream(uri).use {
            BitmapFactory.decodeStream(it, null ,options)
        }
        val outMimeType: String = options.outMimeType
        return outMimeType
    }
}
