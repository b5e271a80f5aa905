// Stand-in for Google Play services (com.google.android.gms.games.snapshot.Snapshots): the type of
// Games.Snapshots (saved games).
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

/**
 * Saved-game calls: open a snapshot, commit or discard it, and resolve a conflict, each answered
 * by a pending result.
 */
public interface Snapshots {
    String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";

    PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound);

    PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
            SnapshotMetadataChange metadataChange);

    void discardAndClose(GoogleApiClient client, Snapshot snapshot);

    PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot);

    interface OpenSnapshotResult extends Result {
        Snapshot getSnapshot();

        Snapshot getConflictingSnapshot();

        String getConflictId();
    }

    interface CommitSnapshotResult extends Result {
    }
}
