/*
 * Serializable health knowledge category: a display name and its id, both strings.
 */
package com.brameria.oasismedical.im.bean;

import java.io.Serializable;

public class HealthKnowledgeBean implements Serializable{

    private static final long serialVersionUID = -2919301546501371358L;
    
    /**
     * 知识类名
     */
    public String name;
    
    /**
     * 类名Id
     */
    public String id;

}
