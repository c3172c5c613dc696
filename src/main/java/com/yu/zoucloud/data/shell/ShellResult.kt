package com.yu.zoucloud.data.shell

/**
 * What ShellUtil.execShell gives back: the shell's output, or its error text.
 */
sealed class ShellResult {
    class Success(val output: String) : ShellResult()
    /**
     * message is nullable, so an error can arrive with no text.
     */
    class Error(val message: String?) : ShellResult()
}
