package top.zibin.luban;

/**
 * Stand-in for Luban's CompressionPredicate (the registry does not serve Luban): tells for each
 * path whether Luban compresses it; a path it refuses is handed on as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
