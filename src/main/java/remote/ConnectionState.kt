package remote

/** The result of a connection test to a device's service. */
enum class ConnectionState { SUCCESS, FAILURE }
