/*
 * Builds a metadata table node named after the table, with one property child per map entry: the
 * key becomes the child's name and the value its type attribute, added in the map's iteration
 * order.
 */
package com.drarara.xdi.component.azure.table.storage.designer;

import com.stambia.md.MdNode;
import com.stambia.md.util.MdFactoryHelper;

import java.util.Map;

public class MdConverter {
    public static MdNode createTableNode(MdNode parent, String tableName,
            Map<String, String> properties) {
        MdNode tableNode = MdFactoryHelper.createMdNode("com.stambia.azure.table.table");
        tableNode.setName(tableName);
        properties.forEach((name, type) -> {
            MdNode propNode = MdFactoryHelper.createMdNode("com.stambia.azure.table.property");
            propNode.setName(name);
            propNode.setAttribute("type", type, false);
            tableNode.getNode().add(propNode);
        });
        return tableNode;
    }
}
