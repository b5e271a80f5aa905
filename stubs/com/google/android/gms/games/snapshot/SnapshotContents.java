// Stand-in for Google Play services (com.google.android.gms.games.snapshot.SnapshotContents): the bytes of an
// open saved game.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public interface SnapshotContents {
    boolean writeBytes(byte[] content);

    byte[] readFully() throws IOException;
}
