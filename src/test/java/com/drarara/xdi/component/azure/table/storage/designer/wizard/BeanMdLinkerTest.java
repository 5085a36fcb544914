/*
 * Runs a reverse end to end against the local storage emulator, which must be running. It creates
 * a new table holding two entities with one Int32 property each, reverses it through BeanMdLinker
 * with a sample size of one, and stores the result in a metadata node. It then checks that a fresh
 * linker reads back only the first entity's property.
 */
package com.drarara.xdi.component.azure.table.storage.designer.wizard;

import static org.junit.Assert.assertEquals;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.table.CloudTable;
import com.microsoft.azure.storage.table.DynamicTableEntity;
import com.microsoft.azure.storage.table.EntityProperty;
import com.microsoft.azure.storage.table.TableOperation;
import com.stambia.md.MdNode;
import com.stambia.md.util.MdFactoryHelper;

import java.util.Collections;

import org.junit.Test;

public class BeanMdLinkerTest {
    @Test
    public void reversesSampledPropertiesIntoTheNode() throws Exception {
        // A timestamp suffix gives each run a new table, since create fails on a table that
        // already exists.
        String tableName = "people" + System.currentTimeMillis();
        CloudTable table = CloudStorageAccount.parse("UseDevelopmentStorage=true")
                .createCloudTableClient().getTableReference(tableName);
        table.create();
        for (String property : new String[] {"age", "height"}) {
            // Both rows share partition p, and the service returns rows sorted by row key, so age
            // comes before height and the one sampled entity is the age one.
            DynamicTableEntity entity = new DynamicTableEntity("p", property);
            entity.getProperties().put(property, new EntityProperty(1));
            table.execute(TableOperation.insert(entity));
        }
        MdNode node = MdFactoryHelper.createMdNode("com.stambia.azure.table.storage");
        node.setAttribute("connectionString", "UseDevelopmentStorage=true", false);
        node.setAttribute("reverseEngineeringSampleSize", "1", false);

        BeanMdLinker linker = new BeanMdLinker();
        linker.setNode(node);
        linker.reverseTables();
        // Selects every listed table, including ones left by earlier runs, so the new table is
        // reversed too.
        linker.getBean().getCheckedTables().addAll(linker.getBean().getTables().keySet());
        linker.reverseTableProperties();
        linker.updateMdNode();
        // A fresh linker, so the assertion sees what is read back from the node rather than the
        // first linker's bean.
        linker = new BeanMdLinker();
        linker.setNode(node);
        assertEquals(Collections.singletonMap("age", "Edm.Int32"),
                linker.getBean().getTables().get(tableName));
    }
}
