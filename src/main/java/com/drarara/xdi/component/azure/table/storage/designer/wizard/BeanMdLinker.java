/*
 * Connects a wizard bean to an Azure Table Storage metadata node. setNode copies the node's name,
 * connection string, sample size and per-table property types into the bean. The wizard then edits
 * the bean, and reverseTables and reverseTableProperties can fill its tables from the service.
 * updateMdNode builds a fresh node from the bean and merges it back with an incremental reverse
 * matched by name. setNode must run before getNewNode, updateMdNode or reverseFromMdNode, because
 * all three dereference node.
 */
package com.drarara.xdi.component.azure.table.storage.designer.wizard;

import com.drarara.xdi.component.azure.table.storage.designer.MdConverter;
import com.drarara.xdi.component.azure.table.storage.runtime.AzureTableStorageReverser;
import com.stambia.md.Attribute;
import com.stambia.md.MdNode;
import com.stambia.md.custom.IncrementalReverser;
import com.stambia.md.custom.exception.ReverseException;
import com.stambia.md.util.MdFactoryHelper;
import com.stambia.tech.provider.wizard.IBeanLinker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class BeanMdLinker implements IBeanLinker {
    private MdNode node;
    private AzureTableStorageReverser reverser;

    private AzureBean bean = new AzureBean();

    public BeanMdLinker() {
        this.reverser = new AzureTableStorageReverser();
    }

    public void setNode(MdNode node) {
        this.node = node;
        if (node.getName() != null) {
            this.bean.setName(node.getName());
        }
        // Missing attributes leave the bean's existing values untouched, so only the attributes
        // actually present on the node overwrite the bean.
        String connString = node.getAttributeValueByShortCode("connectionString");
        if (connString != null) {
            this.bean.setConnectionString(connString);
        }
        String reverseEngineeringSampleSize = node.getAttributeValueByShortCode("reverseEngineeringSampleSize");
        // Integer.valueOf throws NumberFormatException when the stored text is not a whole number.
        if (reverseEngineeringSampleSize != null) {
            this.bean
                    .setReverseEngineeringSampleSize(Integer.valueOf(reverseEngineeringSampleSize));
        }

        // Each table name maps to a map from property name to its type attribute; if two tables or
        // properties share a name, the later one replaces the earlier.
        Map<String, Map<String, String>> tables = new HashMap<>();
        List<MdNode> tableNodes = node.getNodeByCode("com.stambia.azure.table.table");
        for (MdNode tableNode : tableNodes) {
            Map<String, String> properties = new HashMap<>();
            List<MdNode> propNodes = tableNode.getNodeByCode("com.stambia.azure.table.property");
            for (MdNode propNode : propNodes) {
                String type = propNode.getAttributeValueByShortCode("type");
                properties.put(propNode.getName(), type);
            }
            tables.put(tableNode.getName(), properties);
        }
        this.bean.setTables(tables);
    }

    public MdNode updateMdNode() throws Exception {
        MdNode newNode = getNewNode();
        Map<MdNode, MdNode> reversedMap = new HashMap<>();
        reverseFromMdNode(newNode, reversedMap);
        return newNode;
    }

    public void reverseFromMdNode(MdNode newNode, Map<MdNode, MdNode> reversedMap)
            throws ReverseException {
        // Registers the new node as the counterpart of the current node in the map handed to the
        // reverser.
        reversedMap.put(newNode, node);
        Attribute attr = newNode.getAttributeByShortCode("name");
        newNode.getAttribute().remove(attr);
        // on lance la reverse
        final IncrementalReverser ir = new IncrementalReverser(this.node.eContainer(), reversedMap,
                new ArrayList<String>(), true, null,
                null, IncrementalReverser.DefaulteverseMatchingStrategy.ByName,
                Collections.<String, Boolean>emptyMap(), true);
        ir.reverse();
    }

    @Override
    public AzureBean getBean() {
        return bean;
    }

    /**
     * @return newNode
     */
    public MdNode getNewNode() {
        MdNode newNode = node.copy(0);
        newNode.setName(bean.getName());
        // The copy hangs below a dummy node whose substitute container is the original, so it sits
        // two levels under the original without being added to its children.
        MdNode dummyNode = MdFactoryHelper.createMdNode("dummy");
        dummyNode.setSubstituteContainer(this.node);
        newNode.setSubstituteContainer(dummyNode);
        newNode.setAttribute("name", bean.getName(), false);
        newNode.setAttribute("connectionString", bean.getConnectionString(), false);
        newNode.setAttribute("reverseEngineeringSampleSize",
                String.valueOf(bean.getReverseEngineeringSampleSize()), false);

        Map<String, Map<String, String>> tables = bean.getTables();
        // Each bean table becomes a child node built by MdConverter, so tables edited or reversed
        // in the wizard appear in the new node.
        for (Entry<String, Map<String, String>> entry : tables.entrySet()) {
            MdNode tableNode = MdConverter.createTableNode(newNode, entry.getKey(),
                    entry.getValue());
            newNode.getNode().add(tableNode);
        }
        return newNode;
    }

    /**
     * Reverse table properties of Azure table storage
     */
    public void reverseTableProperties() {
        Set<String> checkedTables = bean.getCheckedTables();
        // Only checked tables are re-read; their fresh properties replace any earlier entry, while
        // unchecked tables keep theirs.
        for (String tableName : checkedTables) {
            Map<String, String> tableProps = this.reverser.getTableProperties(tableName,
                    bean.getReverseEngineeringSampleSize());
            bean.getTables().put(tableName, tableProps);
        }
    }

    /**
     * Reverse tables of Azure table storage
     */
    public void reverseTables() {
        // This is the only method here that gives the reverser the connection string.
        this.reverser.initServiceClient(bean.getConnectionString());
        Set<String> tables = this.reverser.getTables();
        Map<String, Map<String, String>> tablesMap = new HashMap<>();
        for (String table : tables) {
            // Every table starts with an empty, immutable property map, and properties from
            // earlier reverses are discarded.
            tablesMap.put(table, Collections.<String, String>emptyMap());
        }
        this.bean.setTables(tablesMap);
    }
}
