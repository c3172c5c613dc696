/*
 * Supplies the repository as a FakeLanzouRepository, created once, on first access.
 */
package com.yu.zoucloud

import com.yu.zoucloud.data.LanzouRepository
import com.yu.zoucloud.data.impl.FakeLanzouRepository

class AppContainerImpl : AppContainer {
    override val lanzouRepository: LanzouRepository by lazy {
        FakeLanzouRepository()
    }
}
