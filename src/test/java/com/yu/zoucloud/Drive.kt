package com.yu.zoucloud

import server.DriveServer

/** The stand-in server that every test of this run talks to; the app's hosts point at it. */
object Drive {
    const val UID = "user1"
    const val PWD = "secret1"

    /**
     * The server starts once per JVM, and the property is set before the first caller gets it.
     * Every test class shares its accounts and files.
     */
    val server: DriveServer by lazy {
        DriveServer.start(0, UID, PWD).also {
            it.setShareHost("www.lanzoui.com")
            System.setProperty("zoucloud.server", it.url())
        }
    }
}
