package com.yu.zoucloud.data

class LanzouFileDescribe(val url:String, val describe:String) {
}
