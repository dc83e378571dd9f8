package android.comment.lib.network.client

/**
 * Shared network settings of the library. An app may set commonProvider to take errors before the
 * subscribers do; while it is null every error goes to XSubscriber.onFail.
 */
object XClient {

    /**
     * Java can then call XClient.getCommonProvider() and setCommonProvider() without going through
     * INSTANCE.
     */
    @JvmStatic
    var commonProvider: NetProvider? = null

    interface NetProvider {
        /**
         * @return true when the error is fully handled and onFail must not be called
         */
        fun handleError(error: NetError): Boolean
    }
}
