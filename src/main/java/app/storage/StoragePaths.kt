/*
 * Lists the filesystem paths of every storage volume StorageManager reports, including the primary
 * one.
 */
package app.storage

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import android.os.storage.StorageVolume

object StoragePaths {

    fun getStoragePaths(context: Context): List<String> {
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val allVolumes = storageManager.storageVolumes

        if (allVolumes.isNotEmpty()) {
            val primary = storageManager.primaryStorageVolume
            val result = ArrayList<String>(allVolumes.size)
            for (volume in allVolumes) {
                var path: String? = null
                // From API 30 the directory is read directly. Earlier versions call
                // StorageVolume.getPath through reflection, and a failure only logs and skips that
                // volume.
                if (Build.VERSION.SDK_INT >= 30) {
                    path = volume.directory?.absolutePath
                } else {
                    try {
                        val getPath = StorageVolume::class.java.getMethod("getPath")
                        path = getPath.invoke(volume) as String
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Both branches add the path, so every volume with a resolved path is kept whether
                // or not it is primary. Volumes with a null path are dropped.
                if (path != null) {
                    if (volume.uuid != primary.uuid && !volume.isPrimary) {
                        result.add(path)
                    } else {
                        result.add(path)
                    }
                }
            }
            return result
        }
        // An empty volume list gives an empty result.
        return emptyList()
    }
}
