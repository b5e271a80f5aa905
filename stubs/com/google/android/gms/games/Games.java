// Stand-in for Google Play services (com.google.android.gms.games.Games): Play Games answered at once in
// memory from PlayServicesStandIn: sign-out, achievements, saved games (with conflicts) and player stats.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.PlayServicesStandIn;
import com.google.android.gms.PlayServicesStandIn.Save;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats;

public final class Games {
    private static final Impl IMPL = new Impl();

    public static final Api<?> API = new Api<Void>("Games.API");
    public static final Achievements Achievements = IMPL;
    public static final Snapshots Snapshots = IMPL;
    public static final Stats Stats = IMPL;

    private Games() {
    }

    public static PendingResult<Status> signOut(GoogleApiClient client) {
        requireConnected(client);
        PlayServicesStandIn.setSignedIn(false);
        return new Done<>(ok());
    }

    // As the service does, calls on a client that is not connected are refused.
    private static void requireConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    private static Status ok() {
        return new Status(GamesStatusCodes.STATUS_OK, null);
    }

    // Achievements, saved games and stats in one.
    private static final class Impl implements Achievements, Snapshots, Stats {
        /** The service's "snapshot not found" code. */
        private static final int SNAPSHOT_NOT_FOUND = 4000;

        @Override
        public void unlock(GoogleApiClient client, String id) {
            requireConnected(client);
            PlayServicesStandIn.unlockAchievement(id);
        }

        @Override
        public void increment(GoogleApiClient client, String id, int numSteps) {
            requireConnected(client);
            PlayServicesStandIn.incrementAchievement(id, numSteps);
        }

        @Override
        public Intent getAchievementsIntent(GoogleApiClient client) {
            requireConnected(client);
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }

        @Override
        public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName,
                boolean createIfNotFound) {
            requireConnected(client);
            if (PlayServicesStandIn.getSave(fileName) == null) {
                if (!createIfNotFound) {
                    return new Done<>(new Answer(new Status(SNAPSHOT_NOT_FOUND, "No save " + fileName)));
                }
                PlayServicesStandIn.setSave(fileName, new byte[0], null, System.currentTimeMillis());
            }
            return new Done<>(opened(fileName));
        }

        @Override
        public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId,
                Snapshot snapshot) {
            requireConnected(client);
            Snap chosen = (Snap) snapshot;
            // The conflict id is the save's name.
            PlayServicesStandIn.setSave(conflictId, chosen.data, chosen.description, chosen.lastModified);
            return new Done<>(opened(conflictId));
        }

        @Override
        public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
                SnapshotMetadataChange metadataChange) {
            requireConnected(client);
            Snap snap = (Snap) snapshot;
            String description = metadataChange.getDescription() != null
                    ? metadataChange.getDescription() : snap.description;
            PlayServicesStandIn.setSave(snap.name, snap.data, description, System.currentTimeMillis());
            PlayServicesStandIn.setOpen(snap.name, false);
            return new Done<>(new Answer(ok()));
        }

        @Override
        public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
            requireConnected(client);
            PlayServicesStandIn.setOpen(((Snap) snapshot).name, false);
        }

        /**
         * forceReload is ignored, and stats always come from memory.
         */
        @Override
        public PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload) {
            requireConnected(client);
            Answer answer = new Answer(ok());
            answer.stats = PlayServicesStandIn.getPlayerStats();
            return new Done<>(answer);
        }

        // The save as it is now, left open: STATUS_OK, or a conflict while the run asked for more of them.
        private static Answer opened(String name) {
            PlayServicesStandIn.setOpen(name, true);
            Save conflicting = PlayServicesStandIn.nextConflict(name);
            Answer answer = new Answer(new Status(conflicting == null
                    ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT, null));
            answer.snapshot = new Snap(name, PlayServicesStandIn.getSave(name));
            if (conflicting != null) {
                answer.conflicting = new Snap(name, conflicting);
                answer.conflictId = name;
            }
            return answer;
        }
    }

    // An open copy of a save: the snapshot, its contents and its metadata in one.
    private static final class Snap implements Snapshot, SnapshotContents, SnapshotMetadata {
        final String name;
        final String description;
        final long lastModified;
        byte[] data;

        Snap(String name, Save save) {
            this.name = name;
            this.description = save.description();
            this.lastModified = save.lastModified();
            this.data = save.data().clone();
        }

        @Override
        public SnapshotContents getSnapshotContents() {
            return this;
        }

        @Override
        public SnapshotMetadata getMetadata() {
            return this;
        }

        @Override
        public boolean writeBytes(byte[] content) {
            // Writes still succeed after commit or discard, while Play services refuses to change
            // a closed snapshot's contents.
            data = content.clone();
            return true;
        }

        @Override
        public byte[] readFully() {
            return data.clone();
        }

        @Override
        public long getLastModifiedTimestamp() {
            return lastModified;
        }
    }

    // Every result the stand-in answers; each call fills the parts its result type has.
    private static final class Answer
            implements Snapshots.OpenSnapshotResult, Snapshots.CommitSnapshotResult, Stats.LoadPlayerStatsResult {
        final Status status;
        Snapshot snapshot;
        Snapshot conflicting;
        String conflictId;
        PlayerStats stats;

        Answer(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public Snapshot getSnapshot() {
            return snapshot;
        }

        @Override
        public Snapshot getConflictingSnapshot() {
            return conflicting;
        }

        @Override
        public String getConflictId() {
            return conflictId;
        }

        @Override
        public PlayerStats getPlayerStats() {
            return stats;
        }
    }

    // The answer is there already, so it is handed over at once.
    private static final class Done<R extends Result> extends PendingResult<R> {
        private final R result;

        Done(R result) {
            this.result = result;
        }

        /**
         * No main-thread check, unlike Play services, whose await throws IllegalStateException on
         * the UI thread.
         */
        @Override
        public R await() {
            return result;
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            // The callback runs on the caller's thread before this method returns, while the
            // library delivers it later on the main thread.
            callback.onResult(result);
        }
    }
}
