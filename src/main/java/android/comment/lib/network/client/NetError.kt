package android.comment.lib.network.client

/**
 * The one error type that XSubscriber.onFail receives. type is the HTTP status for HTTP errors
 * (AppSubscriber sends 401 to the login screen) and 0 for everything else.
 */
class NetError @JvmOverloads constructor(message: String, val type: Int = 0) : Exception(message)
