// Stand-in for the designer's link between a wizard and its bean.
package com.stambia.tech.provider.wizard;

public interface IBeanLinker {
    Object getBean();
}
