package com.seldanex.kangeqiu.server;

import java.util.Arrays;
import java.util.List;

/** Every part's routes, one a line. */
final class Areas {
    static final List<Routes> ALL = Arrays.asList(
            new StartRoutes()
    );
}
