package com.yanzhenjie.kalle;

/** Stand-in for Kalle's request methods (not served). */
public enum RequestMethod {
    GET, POST
}
