/*
 * Checks StoragePaths.getStoragePaths against volumes registered on Robolectric's shadow
 * StorageManager: the paths come back in the order the volumes were added, and with no volumes the
 * list is empty.
 */
package app.storage

import android.content.Context
import android.os.Process
import android.os.storage.StorageManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.StorageVolumeBuilder

@RunWith(RobolectricTestRunner::class)
class StoragePathsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun listsPrimaryAndSecondaryVolumePathsInOrder() {
        val storage = shadowOf(context.getSystemService(Context.STORAGE_SERVICE) as StorageManager)
        val user = Process.myUserHandle()
        // A primary emulated volume comes first, then a removable one with a filesystem UUID, both
        // mounted for the current user.
        storage.addStorageVolume(
            StorageVolumeBuilder("emulated", File("/storage/emulated/0"), "Internal", user, "mounted")
                .setIsPrimary(true).setIsEmulated(true).build()
        )
        storage.addStorageVolume(
            StorageVolumeBuilder("sd", File("/storage/1A2B-3C4D"), "SD card", user, "mounted")
                .setIsRemovable(true).setFsUuid("1A2B-3C4D").build()
        )

        assertEquals(listOf("/storage/emulated/0", "/storage/1A2B-3C4D"), StoragePaths.getStoragePaths(context))
    }

    @Test
    fun noVolumesGiveAnEmptyList() {
        // Clears every volume, so the result must be an empty list rather than null or an error.
        shadowOf(context.getSystemService(Context.STORAGE_SERVICE) as StorageManager).resetStorageVolumeList()

        assertEquals(emptyList<String>(), StoragePaths.getStoragePaths(context))
    }
}
