// Stand-in for the Google Play services app and Google's servers: the one holder of their state (the
// device's advertising id, the Play Games player, achievements, saved games, player stats). Runs and tests
// seed it with the setters and read it back; reset() starts clean.
package com.google.android.gms;

import com.google.android.gms.games.stats.PlayerStats;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class PlayServicesStandIn {
    /** A saved game as the service keeps it. */
    public record Save(byte[] data, String description, long lastModified) {
    }

    private record Conflict(Save save, int answersLeft) {
    }

    /** Null: no advertising id, so getAdvertisingIdInfo throws GooglePlayServicesNotAvailableException. */
    private static String advertisingId;
    private static boolean limitAdTracking;
    private static boolean signedIn;
    private static final Set<String> unlocked = new LinkedHashSet<>();
    private static final Map<String, Integer> steps = new HashMap<>();
    private static final Map<String, Save> saves = new HashMap<>();
    private static final Map<String, Conflict> conflicts = new HashMap<>();
    private static final Set<String> openSaves = new LinkedHashSet<>();
    /** Null: loadPlayerStats answers success with no stats. */
    private static PlayerStats playerStats;

    private PlayServicesStandIn() {
    }

    public static synchronized void reset() {
        advertisingId = null;
        limitAdTracking = false;
        signedIn = false;
        unlocked.clear();
        steps.clear();
        saves.clear();
        conflicts.clear();
        openSaves.clear();
        playerStats = null;
    }

    public static synchronized void setAdvertisingId(String id, boolean limitAdTrackingEnabled) {
        advertisingId = id;
        limitAdTracking = limitAdTrackingEnabled;
    }

    public static synchronized String getAdvertisingId() {
        return advertisingId;
    }

    public static synchronized boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }

    public static synchronized void setSignedIn(boolean playerSignedIn) {
        signedIn = playerSignedIn;
    }

    public static synchronized boolean isSignedIn() {
        return signedIn;
    }

    public static synchronized void unlockAchievement(String id) {
        unlocked.add(id);
    }

    public static synchronized Set<String> getUnlockedAchievements() {
        return Set.copyOf(unlocked);
    }

    public static synchronized void incrementAchievement(String id, int numSteps) {
        steps.merge(id, numSteps, Integer::sum);
    }

    public static synchronized int getSteps(String id) {
        return steps.getOrDefault(id, 0);
    }

    public static synchronized void setSave(String name, byte[] data, String description, long lastModified) {
        saves.put(name, new Save(data.clone(), description, lastModified));
    }

    /** Opening a save marks it open until it is committed or discarded. */
    public static synchronized void setOpen(String name, boolean open) {
        if (open)
            openSaves.add(name);
        else
            openSaves.remove(name);
    }

    /** The names of the saves that are open. */
    public static synchronized Set<String> getOpenSaves() {
        return new LinkedHashSet<>(openSaves);
    }

    /** The save of that name, or null. */
    public static synchronized Save getSave(String name) {
        return saves.get(name);
    }

    /**
     * Makes the next `answers` opens/resolves of the save `name` answer STATUS_SNAPSHOT_CONFLICT against this
     * other save (conflict id: the save's name). answers = 4 makes the code give up after three resolves.
     */
    public static synchronized void setConflict(String name, byte[] data, long lastModified, int answers) {
        conflicts.put(name, new Conflict(new Save(data.clone(), null, lastModified), answers));
    }

    /** The conflicting save that the next open/resolve of `name` answers, counting one answer down; or null. */
    public static synchronized Save nextConflict(String name) {
        Conflict conflict = conflicts.remove(name);
        if (conflict == null || conflict.answersLeft() <= 0) {
            return null;
        }
        if (conflict.answersLeft() > 1) {
            conflicts.put(name, new Conflict(conflict.save(), conflict.answersLeft() - 1));
        }
        return conflict.save();
    }

    /** The stats that loadPlayerStats answers, in the order of PlayerStats' getters. */
    public static synchronized void setPlayerStats(float averageSessionLength, float churnProbability,
            int daysSinceLastPlayed, int numberOfPurchases, int numberOfSessions, float sessionPercentile,
            float spendPercentile, float spendProbability, float highSpenderProbability,
            float totalSpendNext28Days) {
        playerStats = new Stats(averageSessionLength, churnProbability, daysSinceLastPlayed, numberOfPurchases,
                numberOfSessions, sessionPercentile, spendPercentile, spendProbability, highSpenderProbability,
                totalSpendNext28Days);
    }

    public static synchronized PlayerStats getPlayerStats() {
        return playerStats;
    }

    private record Stats(float averageSessionLength, float churnProbability, int daysSinceLastPlayed,
            int numberOfPurchases, int numberOfSessions, float sessionPercentile, float spendPercentile,
            float spendProbability, float highSpenderProbability, float totalSpendNext28Days)
            implements PlayerStats {
        public float getAverageSessionLength() { return averageSessionLength; }
        public float getChurnProbability() { return churnProbability; }
        public int getDaysSinceLastPlayed() { return daysSinceLastPlayed; }
        public int getNumberOfPurchases() { return numberOfPurchases; }
        public int getNumberOfSessions() { return numberOfSessions; }
        public float getSessionPercentile() { return sessionPercentile; }
        public float getSpendPercentile() { return spendPercentile; }
        public float getSpendProbability() { return spendProbability; }
        public float getHighSpenderProbability() { return highSpenderProbability; }
        public float getTotalSpendNext28Days() { return totalSpendNext28Days; }
    }
}
