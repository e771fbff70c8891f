/*
 * Holds four single-value int arrays of attribute ids; the first two hold the same value.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] firstAttrIds = { 16842755 };
    
    public static final int[] secondAttrIds = { 16842755 };

    public static final int[] thirdAttrIds = { 2130969158 };

    public static final int[] fourthAttrIds = { 2130968839 };
}
