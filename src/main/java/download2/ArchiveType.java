/*
 * Enumerates the two archive kinds: ZIP and ASSET.
 */
package download2;

public enum ArchiveType {
    ZIP,
    ASSET
}
