/*
 * Holds one GlideLoader, created on first access under a lock and shared by every caller.
 */
package android.comment.lib.imageloader

object ImageHelper {

    @get:JvmName("loader")
    val loader: ILoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy GlideLoader()
    }

    fun getLoader(): ILoader = loader
}
