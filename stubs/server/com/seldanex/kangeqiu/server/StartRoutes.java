package com.seldanex.kangeqiu.server;

/** The start: init/config, domains, splash ad. */
final class StartRoutes implements Routes {
    @Override
    public void register(StubServer server) {
    }
}
