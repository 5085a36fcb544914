/*
 * Reads the schema of an Azure Table Storage account: the names of its tables, and for one table
 * the property names and Edm types found in a sample of its entities. initServiceClient must be
 * called first, as both other methods use the client it stores; storage failures surface as
 * unchecked exceptions wrapping the library's own.
 */
package com.drarara.xdi.component.azure.table.storage.runtime;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.table.CloudTableClient;
import com.microsoft.azure.storage.table.DynamicTableEntity;
import com.microsoft.azure.storage.table.TableQuery;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AzureTableStorageReverser {
    private CloudTableClient serviceClient;

    public void initServiceClient(String connectionString) {
        try {
            this.serviceClient = CloudStorageAccount.parse(connectionString)
                    .createCloudTableClient();
        } catch (Exception e) {
            // A malformed connection string or a bad account key ends up here, rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
    }

    public Set<String> getTables() {
        Set<String> tables = new HashSet<>();
        this.serviceClient.listTables().forEach(tables::add);
        return tables;
    }

    public Map<String, String> getTableProperties(String tableName, int sampleSize) {
        Map<String, String> properties = new HashMap<>();
        // One segment: execute would page through the whole table.
        TableQuery<DynamicTableEntity> query = TableQuery.from(DynamicTableEntity.class)
                .take(sampleSize);
        try {
            for (DynamicTableEntity entity : this.serviceClient.getTableReference(tableName)
                    .executeSegmented(query, null).getResults()) {
                // Unions properties across the sampled entities; if two entities give one property
                // different types, the later one read wins. Example: with sampleSize 1 only the
                // first entity is read, so an entity holding age as Int32 gives {age=Edm.Int32}.
                entity.getProperties().forEach((name, property) -> properties.put(name,
                        property.getEdmType().toString()));
            }
        } catch (Exception e) {
            // Also covers a table that does not exist, which the query reports as a
            // StorageException.
            throw new IllegalStateException(e);
        }
        return properties;
    }
}
