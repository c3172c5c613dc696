/*
 * Suspending source of share posts that fetches content by id, loads a page of posts and submits a
 * post, each wrapped in Result.
 */
package com.yu.zoucloud.data.share

interface PostRepository {
    suspend fun getShareContent(id: Int): Result<CharSequence>

    suspend fun getShareFiles(page: Int): Result<List<SharePost>>

    suspend fun submitShareFile(post: SharePost): Result<String>
}
