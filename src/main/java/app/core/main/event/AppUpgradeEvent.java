/*
 * Event carrying whether an app upgrade check was started by the user.
 */
package app.core.main.event;

/**
 * 检查应用升级事件；manual：用户手动检查
 */
public class AppUpgradeEvent {
    public boolean manual;

    public AppUpgradeEvent(boolean manual) {
        this.manual = manual;
    }
}
