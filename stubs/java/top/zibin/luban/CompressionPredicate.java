// Stand-in for top.zibin.luban.CompressionPredicate (Luban, not served here): false leaves a path uncompressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
