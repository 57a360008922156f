package com.seldanex.kangeqiu.server;

import java.util.ArrayList;
import java.util.List;

/** Every part's routes, one a line. */
final class Areas {
    static final List<Routes> ALL = new ArrayList<>();

    static {
        ALL.add(new StartRoutes());
        ALL.add(new TabRoutes());
        ALL.add(new MainRoutes());
        ALL.add(new DataRoutes());
        ALL.add(new AdRoutes());
        ALL.add(new MineRoutes());
        ALL.add(new MatchRoutes());
        ALL.add(new LiveRoutes());
        ALL.add(new NewsRoutes());
        ALL.add(new AccountRoutes());
    }
}
