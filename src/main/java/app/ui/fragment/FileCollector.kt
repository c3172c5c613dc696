package app.ui.fragment

import java.io.File

class FileCollector(
    private val folder: FolderFragment
) : Function1<List<File>, Unit> {

    override fun invoke(collections: List<File>) {
        for (collection in collections) {
            folder.handleFile(collection)
        }
    }
}
