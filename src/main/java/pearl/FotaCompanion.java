package pearl;

/** FotaManager's companion: FotaManager keeps one in Companion; it carries no state. */
public final class FotaCompanion {
}
