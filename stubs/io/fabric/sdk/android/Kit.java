// Stand-in for Fabric's Kit (crash reporting service): the type of what Fabric.with is given.
package io.fabric.sdk.android;

public abstract class Kit {
}
