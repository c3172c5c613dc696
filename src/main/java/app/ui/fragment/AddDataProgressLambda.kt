package app.ui.fragment

import android.database.Cursor

import kotlinx.coroutines.CoroutineScope

class AddDataProgressLambda(
    private val fragment: AllFileFragment,
    private val cursor: Cursor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.secondary.progress = 100 * cursor.position / cursor.count
    }
}
