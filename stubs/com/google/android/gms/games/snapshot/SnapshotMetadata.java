// Stand-in for Google Play services (com.google.android.gms.games.snapshot.SnapshotMetadata): what is known
// of a saved game besides its bytes.
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadata {
    long getLastModifiedTimestamp();
}
