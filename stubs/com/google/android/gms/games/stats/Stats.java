// Stand-in for Google Play services (com.google.android.gms.games.stats.Stats): the type of Games.Stats.
package com.google.android.gms.games.stats;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Stats {
    PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload);

    interface LoadPlayerStatsResult extends Result {
        PlayerStats getPlayerStats();
    }
}
