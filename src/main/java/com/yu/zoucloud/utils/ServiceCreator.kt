/*
 * Declares an empty singleton object with no members.
 */
package com.yu.zoucloud.utils

object ServiceCreator
