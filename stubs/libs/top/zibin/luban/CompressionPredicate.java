// Stand-in for Luban (top.zibin.luban): decides per source path whether it is compressed; false
// hands the file back unchanged.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
