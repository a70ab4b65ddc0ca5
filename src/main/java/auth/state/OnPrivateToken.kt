package auth.state

/** Event: the user entered a private API token and the app signed in with it. */
object OnPrivateToken
