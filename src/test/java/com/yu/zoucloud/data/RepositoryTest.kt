/*
 * Exercises the app's repositories against the running test server through the application's
 * container. Each test logs in first, then checks results through the repository and the server's
 * own helpers. Server data is never removed, so checks look for contained names rather than exact
 * listings.
 */
package com.yu.zoucloud.data

import com.yu.zoucloud.Drive
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.share.SharePost
import com.yu.zoucloud.interfaces.LanzouUploadListener
import com.yu.zoucloud.utils.LanzouUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Touching the lazy property starts the server and sets the zoucloud.server system
            // property before any test asks the application for a repository.
            Drive.server
        }
    }

    private lateinit var repo: LanzouRepository

    @Before
    fun login() = runBlocking {
        // Runs before each test, so every test starts logged in with the server's user id and
        // password.
        repo = (RuntimeEnvironment.getApplication() as ZouCouldApplication).appContainer.lanzouRepository
        assertTrue(repo.loginLanzou(LoginFrom(Drive.UID, Drive.PWD)).isSuccess)
    }

    /**
     * Pages start at 1, and getOrThrow turns a failed listing into the test's exception.
     */
    private fun list(folderId: Int, page: Int = 1) =
        runBlocking { repo.getLanzouFiles(LanzouPage(folderId, "", page)).getOrThrow() }

    private fun names(folderId: Int) = list(folderId).map { it.name_all }

    @Test
    fun refusedLoginFails() = runBlocking {
        assertFalse(repo.loginLanzou(LoginFrom(Drive.UID, "wrong")).isSuccess)
    }

    @Test
    fun rootHasBinAndFavouritesAndFoldersPage() {
        val folder = Drive.server.addFolder(-1, "paged")
        repeat(20) { Drive.server.addFile(folder, "f$it.txt", byteArrayOf(1)) }
        val root = list(-1)
        // The root listing starts with two special entries, folder ids -2 and -3; -2 is read below
        // as the recycle bin.
        assertEquals(listOf(-2, -3), root.take(2).map { it.folderId })
        assertTrue(root.any { it.folderId == folder })
        // Twenty files split 18 on page one and 2 on page two, so a page holds 18 items.
        assertEquals(18, list(folder, 1).size)
        assertEquals(2, list(folder, 2).size)
    }

    @Test
    fun newFolderEditAndFolderList() = runBlocking {
        // The new folder's id comes back from mkdir. After it is renamed to papers, both the root
        // listing and getFolderList(0) must show the new name.
        val id = repo.mkdirLanzouFolder(LanzouNewFolder("docs", "my docs", -1)).getOrThrow().toInt()
        assertTrue(repo.editFolder(id, "papers", "d").isSuccess)
        assertTrue(names(-1).contains("papers"))
        assertTrue(repo.getFolderList(0).getOrThrow().any { it.folder_name == "papers" })
        assertTrue(repo.editFolderPassword(1, "abcd", id).isSuccess)
    }

    @Test
    fun moveAndDeleteToRecycleBinThenRestoreAndPurge() = runBlocking {
        val target = Drive.server.addFolder(-1, "target")
        val a = Drive.server.addFile(-1, "a.txt", byteArrayOf(1))
        val b = Drive.server.addFile(-1, "b.txt", byteArrayOf(2))
        val gone = Drive.server.addFolder(-1, "gone")
        assertEquals(target, repo.moveLanzouFile(LanzouFile(fileId = a, folderId = target)).getOrThrow())
        assertTrue(names(target).contains("a.txt"))
        repo.deleteFileOrFolder(LanzouFile(fileId = a)).getOrThrow()
        repo.deleteFileOrFolder(LanzouFile(fileId = b)).getOrThrow()
        repo.deleteFileOrFolder(LanzouFile(folderId = gone)).getOrThrow()
        val bin = list(-2)
        assertTrue(bin.map { it.name }.containsAll(listOf("a.txt", "b.txt", "gone")))
        // Passing true puts a.txt back into target, where it was before deletion. Passing false
        // removes b.txt from the bin for good.
        repo.restoreLanzouFile(bin.first { it.name == "a.txt" }, true).getOrThrow()
        assertTrue(names(target).contains("a.txt"))
        repo.restoreLanzouFile(bin.first { it.name == "b.txt" }, false).getOrThrow()
        assertFalse(list(-2).any { it.name == "b.txt" })
        // A null file acts on the whole bin. True restores everything left (here gone), and false,
        // after gone is deleted again, empties the bin.
        repo.restoreLanzouFile(null, true).getOrThrow()
        assertTrue(names(-1).contains("gone"))
        repo.deleteFileOrFolder(LanzouFile(folderId = gone)).getOrThrow()
        repo.restoreLanzouFile(null, false).getOrThrow()
        assertTrue(list(-2).isEmpty())
    }

    @Test
    fun shareInfoDescriptionAndDirectLink() = runBlocking {
        val id = Drive.server.addFile(-1, "s.bin", "hello".toByteArray())
        assertTrue(repo.saveFileDescribe(id, "about s").isSuccess)
        assertEquals("about s", repo.getFileDescribe(id).getOrThrow())
        val info = repo.getLanzouFileUrl(id).getOrThrow()
        // The share link is the returned url joined with f_id. Downloading through it must give
        // the file's bytes: first without a password, then only with the one set.
        val link = info.url + "/" + info.f_id
        assertEquals("about s", info.describe)
        assertEquals("hello", download(LanzouUtils.getLanZouFile(link)))
        assertTrue(repo.setLanzouPasswordAndState(LanzouPassword(id, 1, "pw12")).isSuccess)
        assertEquals("hello", download(LanzouUtils.getLanZouFile(link, "pw12")))
        // A wrong password must make getLanZouFile throw rather than return a link.
        assertTrue(runCatching { LanzouUtils.getLanZouFile(link, "nope") }.isFailure)
    }

    @Test
    fun sharePostsSubmitListAndContent() = runBlocking {
        val posts = (RuntimeEnvironment.getApplication() as ZouCouldApplication).appContainer.postRepository
        val post = SharePost(username = "ann", content = "see this", model = "phone", images = listOf("a.png"))
        assertTrue(posts.submitShareFile(post).isSuccess)
        val listed = posts.getShareFiles(1).getOrThrow().first()
        assertEquals(listOf("ann", "a.png"), listOf(listed.username, listed.images!![0]))
        assertEquals("see this", posts.getShareContent(listed.id).getOrThrow().toString())
    }

    private fun download(url: String) = java.net.URL(url).readText()

    @Test
    fun accountSettings() = runBlocking {
        assertTrue(repo.editOuterChain("title", "intro").isSuccess)
        assertTrue(repo.editPublisher(true, "pub").isSuccess)
        assertFalse(repo.editUserPassword("new1", "wrong").isSuccess)
        // The second argument is the current password. The last call changes it back, so later
        // logins with the account's password still work.
        assertTrue(repo.editUserPassword("new1", Drive.PWD).isSuccess)
        assertTrue(repo.editUserPassword(Drive.PWD, "new1").isSuccess)
    }

    @Test
    fun uploadReportsProgress() = runBlocking {
        val file = File.createTempFile("upload", ".txt").apply { writeBytes(ByteArray(50_000) { 7 }) }
        val seen = mutableListOf<Int>()
        val listener = object : LanzouUploadListener {
            override fun onUpload(progress: Int, byteCount: Long) {
                seen.add(progress)
            }
        }
        val uploaded = repo.uploadLanzouFile(LanzouUpload(-1, file, listener)).getOrThrow()
        assertEquals(file.name, uploaded.name_all)
        // Progress must end at 100, and the uploaded file keeps its local name as name_all.
        assertEquals(100, seen.last())
        assertTrue(names(-1).contains(file.name))
    }
}
