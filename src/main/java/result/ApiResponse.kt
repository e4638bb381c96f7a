package result

/**
 * The result of one LMWeatherOwnApi call: the reply, or an error message. code is 0 when the reply
 * arrived and -1 otherwise.
 */
class ApiResponse<T>(val data: T? = null, val errorMessage: String? = null) {
    val code: Int
        get() = if (data != null) 0 else -1
}
