/*
 * Declares a view model whose only state is a private, nullable-string LiveData.
 */
package com.yu.zoucloud.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MeViewModel : ViewModel() {
    // 使用 LiveData 存储用户信息
    private val _userLiveData = MutableLiveData<String?>()


}
