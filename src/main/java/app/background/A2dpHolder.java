package app.background;

/**
 * One entry of the profile writer's slice table (AssetStreamLoader.sliceTable): the loader keeps
 * the table and reads no member of an entry.
 */
public final class A2dpHolder {
}
