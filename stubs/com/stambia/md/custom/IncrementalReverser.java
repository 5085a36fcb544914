// Stand-in for the designer's incremental reverse: each existing node takes its new state.
package com.stambia.md.custom;

import com.stambia.md.MdNode;
import com.stambia.md.custom.exception.ReverseException;

import java.util.Map;

/**
 * Copies each new node's attributes and children onto the existing node it maps to.
 */
public class IncrementalReverser {
    public enum DefaulteverseMatchingStrategy { ByName }

    private final Map<MdNode, MdNode> reversedMap;

    public IncrementalReverser(MdNode container, Map<MdNode, MdNode> reversedMap,
            Object... options) {
        this.reversedMap = reversedMap;
    }

    public void reverse() throws ReverseException {
        reversedMap.forEach((newNode, node) -> {
            newNode.getAttribute().forEach(
                    attr -> node.setAttribute(attr.shortCode, attr.value, false));
            node.getNode().clear();
            node.getNode().addAll(newNode.getNode());
        });
    }
}
