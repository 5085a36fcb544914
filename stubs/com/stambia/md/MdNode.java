// Stand-in for the designer's metadata node.
package com.stambia.md;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MdNode {
    private final String code;
    private final List<Attribute> attributes = new ArrayList<>();
    private final List<MdNode> nodes = new ArrayList<>();

    public MdNode(String code) {
        this.code = code;
    }

    public String getName() {
        return getAttributeValueByShortCode("name");
    }

    public void setName(String name) {
        setAttribute("name", name, false);
    }

    public List<Attribute> getAttribute() {
        return attributes;
    }

    public Attribute getAttributeByShortCode(String shortCode) {
        return attributes.stream().filter(attr -> attr.shortCode.equals(shortCode))
                .findFirst().orElse(null);
    }

    public String getAttributeValueByShortCode(String shortCode) {
        Attribute attr = getAttributeByShortCode(shortCode);
        return attr == null ? null : attr.value;
    }

    public void setAttribute(String shortCode, String value, boolean notify) {
        attributes.remove(getAttributeByShortCode(shortCode));
        attributes.add(new Attribute(shortCode, value));
    }

    public List<MdNode> getNode() {
        return nodes;
    }

    public List<MdNode> getNodeByCode(String code) {
        return nodes.stream().filter(child -> child.code.equals(code)).collect(Collectors.toList());
    }

    public MdNode copy(int depth) {
        MdNode copy = new MdNode(code);
        copy.attributes.addAll(attributes);
        return copy;
    }

    /**
     * Always null in this stub, even for a node added to another's getNode list, whereas EMF's
     * eContainer gives the object that contains it.
     */
    public MdNode eContainer() {
        return null;
    }

    public void setSubstituteContainer(MdNode container) {
    }
}
