package com.seldanex.kangeqiu.server;

/** One part of the app's paths, registered on the server at start. */
public interface Routes {
    void register(StubServer server);
}
