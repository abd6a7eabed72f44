package com.valnodor.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the fields changes the default id
 * and breaks reading older data.
 */
public class TestBean implements Serializable {

    private boolean isSingleSelect;

    /**
     * Stays null until setName is called.
     */
    private String name;

    /**
     * is singleSelect boolean
     *
     * @return boolean
     */
    public boolean isSingleSelect() {
        return isSingleSelect;
    }

    /**
     * Sets single select.
     *
     * @param singleSelect the single select
     */
    public void setSingleSelect(boolean singleSelect) {
        isSingleSelect = singleSelect;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }
}
