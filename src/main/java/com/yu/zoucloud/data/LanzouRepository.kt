/*
 * Contract for the cloud drive operations the app calls, covering login, listing, upload, moving,
 * deleting, passwords and profile edits. All but getFileIcon wrap their outcome in a Kotlin
 * Result. Only restoreLanzouFile and getFileIcon are non-suspending, so the rest must be called
 * from a coroutine.
 */
package com.yu.zoucloud.data

import android.graphics.drawable.Drawable

interface LanzouRepository{
    fun restoreLanzouFile(file: LanzouFile?,restore:Boolean):Result<LanzouFile?>
    /**
     * Returns a Drawable directly rather than a Result, so it has no failure value.
     */
    fun getFileIcon(fileName: String,extension:String?):Drawable
    suspend fun loginLanzou(from:LoginFrom):Result<String>
    suspend fun getLanzouFileUrl(fileId:Int):Result<LanzouFileInfo>
    suspend fun getLanzouFiles(page:LanzouPage):Result<List<LanzouFile>>
    suspend fun getLanzouGroupFile(from:LanzouGroupFrom):Result<List<LanzouFile>>
    suspend fun mkdirLanzouFolder(folder:LanzouNewFolder):Result<String>
    suspend fun getFileDescribe(fileId:Int):Result<String>
    suspend fun saveFileDescribe(fileId:Int,describe:String):Result<String>
    suspend fun moveLanzouFile(file:LanzouFile):Result<Int>
    suspend fun getFolderList(folderId:Int):Result<List<LanzouFolder>>
    suspend fun setLanzouPasswordAndState(password: LanzouPassword):Result<String>
    suspend fun uploadLanzouFile(upload: LanzouUpload):Result<LanzouFile>
    suspend fun deleteFileOrFolder(file: LanzouFile):Result<LanzouFile>
    suspend fun editFolder(folderId:Int,name:String,describe:String):Result<String>
    /**
     * Parameter order differs from LanzouPassword, with isEnable before password and folderId
     * last.
     */
    suspend fun editFolderPassword(isEnable:Int,password:String,folderId:Int):Result<String>
    suspend fun editUserPassword(newPassword: String,oldPassword:String):Result<String>
    suspend fun editPublisher(isShown: Boolean, name: String):Result<String>
    suspend fun editOuterChain(title: String, introduction: String):Result<String>
}
