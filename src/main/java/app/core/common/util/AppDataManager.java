package app.core.common.util;

import android.content.Context;

import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu.bean.Initialize;
import com.seldanex.kangeqiu.bean.OfficialNewsBean;

import app.common.core.util.NewsInstance;

import java.util.List;

/**
 * The app's shared state: the server's start-up config (kept in settings), the official notices,
 * and which tab a jump from a notice, an ad or a push asks the tab screens to show.
 */
public class AppDataManager {
    private static final AppDataManager INSTANCE = new AppDataManager();

    private Initialize config;
    private List<OfficialNewsBean> officialNews;
    /** Tab of the match pager to show next; -1: none asked. */
    private int tabIndex = -1;
    private int subTabIndex = -1;
    /** Ball type the Home tab shows next: 1 football, 2 basketball, 0 all. */
    private int gameType;
    /** Ball type the Data tab shows: 3 football, 4 basketball. */
    private int ballType = 3;
    /** Set when a jump targets a data tag: the data screen opens its player tab once. */
    private boolean switchToPlayer;

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the init reply: the settings the screens read, the notices, the tags. */
    public void saveConfig(Context context, Initialize data) {
        config = data;
        officialNews = data.noticeList;
        SPHelper.saveInt(context, "isShowLive", data.showLive);
        SPHelper.saveInt(context, "isShowPrediction", data.showPrediction);
        SPHelper.saveInt(context, "channel_ad_status", data.channelAdStatus);
        SPHelper.saveString(context, "siteUrl", data.siteUrl);
        SPHelper.saveString(context, "serviceEmail", data.serviceEmail);
        SPHelper.saveString(context, "businessEmail", data.businessEmail);
        SPHelper.saveString(context, "introduction", data.introduction);
        if (data.adPositionControl != null) {
            SPHelper.saveObject(context, "adPositionControl", data.adPositionControl);
        }
        if (data.adConfig != null) {
            SPHelper.saveObject(context, "adConfig", data.adConfig);
        }
        if (data.appH5 != null) {
            SPHelper.saveObject(context, "appH5", data.appH5);
        }
    }

    public Initialize getConfig() {
        return config;
    }

    public List<OfficialNewsBean> getOfficialNews() {
        return officialNews;
    }

    public void setTagIndex(int index) {
        tabIndex = index;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void resetTabIndex() {
        tabIndex = -1;
    }

    public void resetSubTabIndex() {
        subTabIndex = -1;
    }

    public void setHomeTagType(int type) {
        gameType = type;
    }

    public int getGameType() {
        return gameType;
    }

    /** The Home tab has applied the asked ball type. */
    public void onHomeInitialized() {
        gameType = 0;
    }

    public void setDataTagType(int type) {
        ballType = type;
    }

    public int getBallType() {
        return ballType;
    }

    public void setDataTagFlag(boolean flag) {
        switchToPlayer = flag;
    }

    public boolean isSwitchToPlayer() {
        return switchToPlayer;
    }

    public void clearSwitchToPlayer() {
        switchToPlayer = false;
    }

    /** The news tag to open: NewsFragment reads it from NewsInstance when its tags load. */
    public void setNewsTagId(String id) {
        NewsInstance.getInstance().setType(id);
    }

    public void setArrivalValue(String value) {
        NewsInstance.getInstance().setType(value);
    }

    public void setSelectedId(String id) {
        NewsInstance.getInstance().setType(id);
    }
}
