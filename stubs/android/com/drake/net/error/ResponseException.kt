// Stand-in for Drake Net (not served): a request the server answered with a failure.
package com.drake.net.error

class ResponseException(val code: Int, message: String) : Exception(message)
