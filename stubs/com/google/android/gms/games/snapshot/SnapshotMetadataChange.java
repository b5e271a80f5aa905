// Stand-in for Google Play services (com.google.android.gms.games.snapshot.SnapshotMetadataChange): the
// description a commit gives a saved game.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    private final String description;

    private SnapshotMetadataChange(String description) {
        this.description = description;
    }

    /** Read by the stand-in's commit; null keeps the save's description. */
    public String getDescription() {
        return description;
    }

    /**
     * Only the description can be set, while the library's builder also sets cover image, played
     * time and progress.
     */
    public static final class Builder {
        private String description;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(description);
        }
    }
}
