package app.files

import androidx.lifecycle.LiveDataScope
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.data.LanzouGroupFrom

class GroupFilesSource(private val group: LanzouGroupFrom) {

    suspend fun collect(liveDataScope: LiveDataScope<Result<List<LanzouFile>>>) {
        val repo = (ZouCouldApplication.context as ZouCouldApplication).container().repository()
        liveDataScope.emit(repo.getLanzouGroupFile(group))
    }
}
