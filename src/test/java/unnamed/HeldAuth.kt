package unnamed

/** The state a successful auth fetch leaves in this process (AuthRepository.saveAuthInfo): the repository holds an AuthInfo. */
object HeldAuth {
    @JvmStatic
    fun hold() {
        AuthRepository::class.java.getDeclaredField("authInfo").apply { isAccessible = true }
            .set(AuthRepository.getInstance(), AuthInfo().apply { id = "1" })
    }
}
