package com.yu.zoucloud.data

class LanzouFileRecycle {
    companion object{
        const val RESTORE_FILE = 1
        const val RESTORE_FOLDER = 2
        const val RESTORE_ALL = 3
        const val DELETE_ALL = 4
    }
}
