// Example in the designer wizard's place: a connection string, then the tables to check.
package com.stambia.tech.provider.wizard;

import com.drarara.xdi.component.azure.table.storage.designer.wizard.BeanMdLinker;
import com.stambia.md.MdNode;
import com.stambia.md.util.MdFactoryHelper;

import java.util.Arrays;

/**
 * Command-line reverse: args[0] is the connection string; remaining arguments name tables to check
 * and print.
 */
public class ReverseWizard {
    public static void main(String[] args) throws Exception {
        MdNode node = MdFactoryHelper.createMdNode("com.stambia.azure.table.storage");
        node.setAttribute("connectionString", args[0], false);
        BeanMdLinker linker = new BeanMdLinker();
        linker.setNode(node);
        linker.reverseTables();
        linker.getBean().getCheckedTables().addAll(Arrays.asList(args).subList(1, args.length));
        linker.reverseTableProperties();
        linker.updateMdNode();
        linker.setNode(node);
        linker.getBean().getTables()
                .forEach((table, properties) -> System.out.println(table + " " + properties));
    }
}
