package w.T.w;

/**
 * A node configuration component.
 */
public interface v {
}
