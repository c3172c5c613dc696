/*
 * Parses a JDBC timestamp string into epoch seconds, giving 0 when parsing fails.
 */
package com.yu.zoucloud.utils

import java.sql.Timestamp

/**
 * @Description 日期工具类
 */
fun String.date2Long(): Long {
    return try {
        Timestamp.valueOf(this).time / 1000
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}
