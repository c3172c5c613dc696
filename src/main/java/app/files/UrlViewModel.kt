package app.files

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouGroupFrom

class UrlViewModel: ViewModel() {

    val groupInput = MutableLiveData<LanzouGroupFrom>()
    val files: LiveData<Result<List<LanzouFile>>> = Transformations.switchMap(groupInput) {
        liveData<Result<List<LanzouFile>>> { GroupFilesSource(it).collect(this) }
    }

    fun setGroup(from: LanzouGroupFrom) {
        groupInput.value = from
    }
}
