// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): only the members this app calls; not the original code.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.Map;

/**
 * Teams and team nicknames known on this device. Without a server none are fetched.
 */
public class TeamDataCache {

    private static final TeamDataCache INSTANCE = new TeamDataCache();

    private final Map<String, Team> teams = new HashMap<String, Team>();
    private final Map<String, String> teamNicks = new HashMap<String, String>();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public Team getTeamById(String tid) {
        return teams.get(tid);
    }

    public String getTeamNick(String tid, String account) {
        return teamNicks.get(tid + "/" + account);
    }

    public void clear() {
        teams.clear();
        teamNicks.clear();
    }
}
