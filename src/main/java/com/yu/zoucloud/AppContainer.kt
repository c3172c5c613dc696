/*
 * Declares the one dependency the app shares: a LanzouRepository.
 */
package com.yu.zoucloud

import com.yu.zoucloud.data.LanzouRepository

interface AppContainer {

    val lanzouRepository: LanzouRepository
}
