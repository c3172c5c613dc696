/*
 * Supplies fake Lanzou and post repositories, each created on first access through a synchronized
 * lazy delegate and reused afterwards.
 */
package app.listeners

import com.yu.zoucloud.data.LanzouRepository
import com.yu.zoucloud.data.impl.FakeLanzouRepository
import com.yu.zoucloud.data.share.PostRepository
import com.yu.zoucloud.data.share.imple.FakePostRepository

class LazyRepositoryProvider : RepositoryProvider {
    override val lanzouRepository: LanzouRepository by lazy { FakeLanzouRepository() }

    override val postRepository: PostRepository by lazy {
        FakePostRepository()
    }
}
