/*
 * Mutable holder for one reverse: connection string, node name, sample size, the reversed tables
 * and the names of tables picked for property reversal.
 */
package com.drarara.xdi.component.azure.table.storage.designer.wizard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AzureBean {
    private String name;
    private String connectionString;
    /**
     * Default of 100 entities per table holds until setReverseEngineeringSampleSize replaces it.
     */
    private int reverseEngineeringSampleSize = 100;
    /**
     * Table name to a map of property name to Edm type name, for example people to
     * {age=Edm.Int32}.
     */
    private Map<String, Map<String, String>> tables = new HashMap<>();
    private Set<String> checkedTables = new HashSet<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConnectionString() {
        return connectionString;
    }

    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    public int getReverseEngineeringSampleSize() {
        return reverseEngineeringSampleSize;
    }

    public void setReverseEngineeringSampleSize(int reverseEngineeringSampleSize) {
        this.reverseEngineeringSampleSize = reverseEngineeringSampleSize;
    }

    public Map<String, Map<String, String>> getTables() {
        return tables;
    }

    public void setTables(Map<String, Map<String, String>> tables) {
        this.tables = tables;
    }

    /**
     * No setter, so callers change the selection by mutating this returned set, as the test and
     * the wizard example do with addAll.
     */
    public Set<String> getCheckedTables() {
        return checkedTables;
    }
}
