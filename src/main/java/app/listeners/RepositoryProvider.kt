/*
 * Exposes the two repositories that callers obtain through one provider object.
 */
package app.listeners

import com.yu.zoucloud.data.LanzouRepository
import com.yu.zoucloud.data.share.PostRepository

interface RepositoryProvider {
    val lanzouRepository: LanzouRepository

    val postRepository: PostRepository
}
