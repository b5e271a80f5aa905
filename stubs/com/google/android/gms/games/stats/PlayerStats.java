// Stand-in for Google Play services (com.google.android.gms.games.stats.PlayerStats): the player's play and
// spend figures (set with PlayServicesStandIn.setPlayerStats).
package com.google.android.gms.games.stats;

public interface PlayerStats {
    float getAverageSessionLength();

    float getChurnProbability();

    int getDaysSinceLastPlayed();

    int getNumberOfPurchases();

    int getNumberOfSessions();

    float getSessionPercentile();

    float getSpendPercentile();

    float getSpendProbability();

    float getHighSpenderProbability();

    float getTotalSpendNext28Days();
}
