// Stand-in for the designer's metadata factory.
package com.stambia.md.util;

import com.stambia.md.MdNode;

public class MdFactoryHelper {
    public static MdNode createMdNode(String code) {
        return new MdNode(code);
    }
}
